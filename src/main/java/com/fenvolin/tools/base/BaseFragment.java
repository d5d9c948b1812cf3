/*
 * Base fragment that inflates its view binding once and keeps the root view for reuse across
 * onCreateView calls. It also triggers lazyLoad on the first resume only. As a result onInitView
 * runs once per fragment instance, while context is refreshed on every onCreateView.
 */
package com.fenvolin.tools.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.manager.ViewBindingInflater;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    public T binding;
    private boolean isFirstLoad = true;    // 是否是第一次加载数据
    protected View mRootView;
    public FragmentActivity context;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls return the cached root and skip both inflation and onInitView.
        if (mRootView == null) {
            binding = (T) ViewBindingInflater.inflateBinding(getClass(), inflater, container);
            mRootView=binding.getRoot();
            context = requireActivity();
            onInitView(savedInstanceState, binding, context);
        }
        context = requireActivity();
        return mRootView;
    }

    // 初始化视图，仅在首次创建根视图时调用
    public abstract void onInitView(Bundle savedInstanceState,T binding,FragmentActivity context);
    /**
     * 用于懒加载；
     * 第一次切换到当前页面，执行lazyLoad
     */
    @Override
    public void onResume() {
        super.onResume();
        // The flag is never set back to true, so later resumes skip lazyLoad for this instance.
        if (isFirstLoad) {
            lazyLoad();
            // 改变标记
            isFirstLoad = false;
        }
    }

    // 懒加载方法
    public abstract void lazyLoad();
}
