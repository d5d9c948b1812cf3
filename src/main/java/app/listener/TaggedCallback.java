/*
 * Routes permission results, pull-to-refresh, load-more and Callbacks invocation to the screen
 * stored in target, passing extra as the argument. The types of target and extra depend on the
 * method called. For refresh and load-more they also depend on tag, so an instance works only for
 * the callbacks its constructor arguments match.
 */
package app.listener;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.tools.MainActivity;
import com.fenvolin.tools.activity.SgameImageActivity;
import com.fenvolin.tools.databinding.FragmentAppListBinding;
import com.fenvolin.tools.databinding.FragmentMovieBinding;
import com.fenvolin.tools.databinding.FragmentPanBinding;
import com.fenvolin.tools.databinding.FragmentVxatApkBinding;
import com.fenvolin.tools.fragment.AppListFragment;
import com.fenvolin.tools.fragment.MovieFragment;
import com.fenvolin.tools.fragment.PanTwoFragment;
import com.fenvolin.tools.fragment.VxatApkFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.callback.Callbacks;
import app.result.ResultListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import app.widget.RefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

// Forwards each callback to one of several screens, chosen by tag.
public final class TaggedCallback implements Callbacks.Invoker, ResultListener, RefreshListener, OnLoadMoreListener {
   public final Object target;
   public final Object extra;
   public final int tag;
   
   public TaggedCallback(int tag, Object op, Object data) {
      this.tag = tag;
      target = op;
      extra = data;
   }
   
   /**
    * Ignores tag and sends target, as a payload, to dispatch.
    */
   @Override public void invoke(Object l) {
      ((LoadMoreListener) l).dispatch((LoadMoreListener.Payload) target);
   }
   
   /**
    * Ignores tag: target must be a MainActivity and extra the AlertDialog passed on with the list
    * and flag.
    */
   @Override public void onResult(final ArrayList list, final boolean flag) {
      ((MainActivity) target).onPermissionCallback((AlertDialog) extra, list, flag);
   }
   
   @Override public void onRefresh(final SmartRefreshLayout layout) {
      // Tag 2 passes extra as a String, and tag 3 uses AppListFragment's static refresh. Every
      // other tag, 4 included, treats target as a VxatApkFragment.
      switch (tag) {
         case 2:
            ((SgameImageActivity) target).querySkins((String) extra, layout);
            break;
         case 3:
            AppListFragment.refresh((AppListFragment) target, (FragmentAppListBinding) extra, layout);
            break;
         default:
            ((VxatApkFragment) target).fetchFirstPage((FragmentVxatApkBinding) extra, layout);
      }
   }

   @Override public void onLoadMore(RefreshLayout layout) {
      // Only tag 4 reaches MovieFragment; an instance with tag 2 or 3 would be cast to
      // PanTwoFragment here.
      switch (tag) {
         case 4:
            MovieFragment.loadMore((MovieFragment) target, (FragmentMovieBinding) extra, layout);
            break;
         default:
            ((PanTwoFragment) target).doLoadMore((FragmentPanBinding) extra, layout);
      }
   }
}
