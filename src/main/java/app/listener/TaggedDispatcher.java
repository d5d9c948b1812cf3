/*
 * Routes adapter item clicks, pull-to-refresh, load-more, result callbacks and Callbacks
 * invocation to the object in target, with extra as the argument. Each method keys on its own tag
 * values and sends every other tag to a default branch, so one tag can mean different receivers in
 * different methods. For example, tag 5 makes invoke call dispatchData, an item click go to
 * XjTwoListAdapter.openPlayerActivity, load-more go to WallFragment and refresh go to
 * XjOneFragment. Casts throw ClassCastException when target and extra don't match the branch
 * taken.
 */
package app.listener;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenvolin.movie.fragment.MovieSearchFragment;
import com.fenvolin.music.activity.MusicActivity;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.FragmentHlxAppBinding;
import com.fenvolin.tools.databinding.FragmentHomeThreeBinding;
import com.fenvolin.tools.databinding.FragmentMovieBinding;
import com.fenvolin.tools.databinding.FragmentPanBinding;
import com.fenvolin.tools.databinding.FragmentWallBinding;
import com.fenvolin.tools.databinding.FragmentXjOneBinding;
import com.fenvolin.tools.fragment.HlxAppFragment;
import com.fenvolin.tools.fragment.HomeThreeFragment;
import com.fenvolin.tools.fragment.MovieFragment;
import com.fenvolin.tools.fragment.PanTwoFragment;
import com.fenvolin.tools.fragment.WallFragment;
import com.fenvolin.tools.hide.xiangjiao.XjOneFragment;
import com.fenvolin.tools.hide.xiangjiao.XjTwoListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.Callbacks;
import app.data.Entry;
import app.dispatch.DispatchData;
import app.dispatch.DispatchResult;
import app.result.ResultListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import app.widget.RefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

// Forwards each callback to one of several screens or listeners, chosen by tag.
public final class TaggedDispatcher implements Callbacks.Invoker, BaseAdapter.OnItemClickListener, RefreshListener, ResultListener, OnLoadMoreListener, BaseAdapter.OnItemSelectListener {
   /**
    * Typed per branch: a payload for invoke, and a fragment, activity or adapter elsewhere; extra
    * likewise becomes a binding, a list, a dialog or dispatch data.
    */
   public final Object target;
   public final Object extra;

   @Override public void invoke(Object l) {
      // Tags 0, 1 and 2 are handled explicitly; 3 and higher, and negative tags, go to
      // dispatchData.
      switch (tag) {
         case 0:
            ((LoadMoreListener) l).dispatchResult((LoadMoreListener.Payload) target, (DispatchResult) extra);
            break;
         case 1:
            ((LoadMoreListener) l).dispatchEntry((LoadMoreListener.Payload) target, (Entry) extra);
            break;
         case 2:
            // Nothing is forwarded for this tag.
            break;
         default:
            ((LoadMoreListener) l).dispatchData((LoadMoreListener.Payload) target, (DispatchData) extra);
      }
   }
   
   /**
    * Set once in the constructor and read by invoke, onItemClick, onLoadMore and onRefresh;
    * onResult ignores it.
    */
   public final int tag;
   
   public TaggedDispatcher(int tag, Object target, Object extra) {
      this.tag = tag;
      this.target = target;
      this.extra = extra;
   }

   /**
    * No tag check: target must be a MusicActivity and extra a BottomSheetDialog, handed to
    * MusicActivity's static handleResult along with the list and flag.
    */
   @Override public void onResult(final ArrayList list, final boolean flag) {
      MusicActivity.handleResult((MusicActivity) target, (BottomSheetDialog) extra, list, flag);
   }
   

   @Override public void onItemClick(final View view, final int position, final Object item) {
      // Tag 7 goes to HomeThreeFragment.showDeleteDialog with the clicked row as a HashMap; any
      // other tag uses extra as an ArrayList for XjTwoListAdapter.
      switch (tag) {
         case 7:
            HomeThreeFragment.showDeleteDialog((HomeThreeFragment) target, (FragmentHomeThreeBinding) extra, view, (HashMap) item, position);
            break;
         default:
            ((XjTwoListAdapter) target).openPlayerActivity((ArrayList) extra, view, (HashMap) item, position);
            break;
      }
   }
   
   @Override public void onLoadMore(RefreshLayout layout) {
      // Tags 4 and 6 select MovieSearchFragment and HlxAppFragment; all others go to
      // WallFragment's static dispatchLoadMore.
      switch (tag) {
         case 4:
            ((MovieSearchFragment) target).loadMoreData((FragmentMovieBinding) extra, layout);
            break;
         case 6:
            ((HlxAppFragment) target).loadMore((FragmentHlxAppBinding) extra, layout);
            break;
         default:
            WallFragment.dispatchLoadMore((WallFragment) target, (FragmentWallBinding) extra, layout);
      }
   }
   
   @Override public void onRefresh(final SmartRefreshLayout layout) {
      // Tag 8 calls MovieFragment's static handleRefresh, tag 9 calls PanTwoFragment, and any
      // other tag calls XjOneFragment.
      switch (tag) {
         case 8:
            MovieFragment.handleRefresh((MovieFragment) target, (FragmentMovieBinding) extra, layout);
            break;
         case 9:
            ((PanTwoFragment) target).doRefresh((FragmentPanBinding) extra, layout);
            break;
         default:
            ((XjOneFragment) target).onRefreshData((FragmentXjOneBinding) extra, layout);
      }
   }
}
