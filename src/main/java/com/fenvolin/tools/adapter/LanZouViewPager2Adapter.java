/*
 * Feeds a fixed list of fragments to a ViewPager2: the page count is the list size, and page n is
 * the fragment at index n. Each page's stable id is its fragment's hashCode. FragmentStateAdapter
 * relies on getItemId and containsItem sharing that rule to tell which pages still exist after the
 * list changes.
 */
package com.fenvolin.tools.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class LanZouViewPager2Adapter extends FragmentStateAdapter {

	private List<Fragment> mFragments;

	/**
	 * @param activity Activity
	 */
	public LanZouViewPager2Adapter(@NonNull FragmentActivity activity, List<Fragment> fragments){
		super(activity);
		this.mFragments = fragments;
	}

	/**
	 * @param position 位置
	 * @return Fragment
	 */
	@NonNull
	@Override
	public Fragment createFragment(int position){
		// Returns the stored instance rather than creating a new one, so the caller's list owns
		// the fragments.
		return mFragments.get(position);
	}

	/**
	 * 页面的数量
	 * @return 数目
	 */
	@Override
	public int getItemCount(){
		return mFragments.size();
	}

	@Override
	public long getItemId(int position) {
		return mFragments.get(position).hashCode();
	}

	@Override
	public boolean containsItem(long itemId) {
		// Scans the whole list, so the cost grows with the number of pages.
		for (Fragment fragment : mFragments) {
			if (fragment.hashCode() == itemId) {
				return true;
			}
		}
		return false;
	}
}
