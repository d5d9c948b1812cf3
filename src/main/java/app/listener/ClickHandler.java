/*
 * Adapts one object to several callback interfaces: list item clicks, pull-to-refresh, load-more
 * and Callbacks invocation. Each is forwarded to the screen held in target, with extra as its
 * argument. The same two fields take different types depending on which method runs. Each instance
 * must therefore be built with the pair that matches the callbacks it will receive, or a cast
 * throws ClassCastException. Only the refresh and load-more paths read tag.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.fenvolin.movie.fragment.MovieSearchFragment;
import com.fenvolin.music.fragment.PlayListFragment;
import com.fenvolin.tools.activity.FirstActivity;
import com.fenvolin.tools.activity.ShixinActivity;
import com.fenvolin.tools.activity.ShixinActivity$1;
import com.fenvolin.tools.activity.ShixinListActivity;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.FragmentHlxAppBinding;
import com.fenvolin.tools.databinding.FragmentMovieBinding;
import com.fenvolin.tools.databinding.FragmentPanBinding;
import com.fenvolin.tools.databinding.FragmentPlaylistBinding;
import com.fenvolin.tools.databinding.FragmentShixinVideoBinding;
import com.fenvolin.tools.databinding.FragmentWallBinding;
import com.fenvolin.tools.fragment.HlxAppFragment;
import com.fenvolin.tools.fragment.PanFourFragment;
import com.fenvolin.tools.fragment.ShixinVideoFragment;
import com.fenvolin.tools.fragment.WallFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.Callbacks;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import app.widget.RefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

// Forwards each callback to one of several screens, chosen by tag.
public final class ClickHandler implements Callbacks.Invoker, BaseAdapter.OnItemClickListener, RefreshListener, OnLoadMoreListener {

   /**
    * Ignores tag: target must be a LoadMoreListener.Payload and extra a String.
    */
   @Override public void invoke(Object l) {
     ((LoadMoreListener) l).setString((LoadMoreListener.Payload) target, (String) extra);
   }
   
   /**
    * Cast per call site: a ShixinActivity$1 for item clicks, a payload for invoke, and a fragment
    * for refresh and load-more.
    */
   public final Object target;
   public final Object extra;
   public final int tag;
   
   // Opens the list screen for the clicked entry.
   @Override public void onItemClick(View view, final int position, final Object item) {
      // For clicks, target is a ShixinActivity$1 whose host activity supplies the context, and
      // extra is the list the adapter shows, indexed by the clicked position.
      ShixinActivity$1 outer = (ShixinActivity$1) target;
      ArrayList<HashMap<String,String>> list = (ArrayList<HashMap<String, String>>) extra;
      Intent intent= new Intent();
      ShixinActivity activity = outer.host;
      intent.setClass(activity.context,ShixinListActivity.class);
      intent.putExtra(ShixinActivity$1.stringDecrypt("53464541"),String.valueOf(list.get(position).get(ShixinActivity$1.stringDecrypt("4954545140"))));
      // The second extra joins a config value, with one substring removed, to a field of the
      // clicked row; String.valueOf turns a missing config entry into the text null.
      intent.putExtra(ShixinActivity$1.stringDecrypt("484e57"), String.valueOf(FirstActivity.config.get(ShixinActivity$1.stringDecrypt("da08602324680735661b3d76"))).replace(ShixinActivity$1.stringDecrypt("5750554809134545"), "") + list.get(position).get(ShixinActivity$1.stringDecrypt("5c4c495f5e5f49")));
      activity.startActivity(intent);
   }
   
   public ClickHandler(int tag, Object target, Object extra) {
      this.tag = tag;
      this.target = target;
      this.extra = extra;
   }
   
   @Override public void onLoadMore(RefreshLayout layout) {
      // Tags 2 and 5 choose their fragments; any other tag, including one meant for onRefresh such
      // as 1, falls through to ShixinVideoFragment.
      switch (tag) {
         case 2:
            ((PlayListFragment) target).doLoadMore((FragmentPlaylistBinding) extra, layout);
            break;
         case 5:
            ((PanFourFragment) target).requestNextPage((FragmentPanBinding) extra, layout);
            break;
         default:
            ((ShixinVideoFragment) target).loadMore((FragmentShixinVideoBinding) extra, layout);
      }
   }
   
   @Override public void onRefresh(final SmartRefreshLayout layout) {
      // Tags 1 and 4 pick their fragments; every other tag goes to WallFragment's static
      // dispatchRefresh.
      switch (tag) {
         case 1:
            ((MovieSearchFragment) target).refreshData((FragmentMovieBinding) extra, layout);
            break;
         case 4:
            ((HlxAppFragment) target).refreshData((FragmentHlxAppBinding) extra, layout);
            break;
         default:
            WallFragment.dispatchRefresh((WallFragment) target, (FragmentWallBinding) extra, layout);
            break;
      }
   }
}
