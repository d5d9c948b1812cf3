/*
 * Routes one shared callback object to a fragment or activity chosen by kind: load-more and
 * refresh events from the refresh layout, item child clicks, accepted files and report actions are
 * each forwarded with target as the receiver and payload as its binding, list or report. Every
 * method casts the three final fields, so target and payload must match the method that will
 * actually be called.
 */
package app.listener;

import android.view.View;

import com.fenvolin.tools.activity.PictureNineActivity;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.FragmentHlxAppBinding;
import com.fenvolin.tools.databinding.FragmentHomeThreeBinding;
import com.fenvolin.tools.databinding.FragmentHotSearchBinding;
import com.fenvolin.tools.databinding.FragmentMovieBinding;
import com.fenvolin.tools.databinding.FragmentPanBinding;
import com.fenvolin.tools.databinding.FragmentWallBinding;
import com.fenvolin.tools.fragment.HlxSqAppFragment;
import com.fenvolin.tools.fragment.HomeThreeFragment;
import com.fenvolin.tools.fragment.HotSearchFragment;
import com.fenvolin.tools.fragment.MovieSearchFragment;
import com.fenvolin.tools.fragment.PanThreeFragment;
import com.fenvolin.tools.fragment.StickerFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.event.Acceptor;
import app.event.Invoker;
import app.info.Report;
import app.load.Receiver;
import app.task.Actions;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class RefreshListener implements Actions.Action, Receiver, Invoker, BaseAdapter.ItemChildClickListener, Acceptor {

    public final Object target;
    public final Object payload;
    public final int kind;

    public RefreshListener(int kind, Object target, Object payload) {
        this.payload = payload;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void bindFragment(RefreshLayout smartRefreshLayout) {
        // Kinds 2 and 6 pick their own fragments; every other kind, including 4, falls to the
        // sticker fragment, so target must then be a StickerFragment and payload a
        // FragmentWallBinding.
        switch (kind) {
            case 2: {
                ((HlxSqAppFragment) target).loadMoreData((FragmentHlxAppBinding) payload, smartRefreshLayout);
                break;
            }

            case 6: {
                ((PanThreeFragment) target).loadMoreData((FragmentPanBinding) payload, smartRefreshLayout);
                break;
            }
            default:
                StickerFragment.dispatchLoadMore((StickerFragment) target, (FragmentWallBinding) payload, smartRefreshLayout);
                break;
        }
    }

    @Override
    public void refreshFragment(SmartRefreshLayout smartRefreshLayout) {
        // Only kind 4 goes to the hot search refresh; any other kind, such as 2, expects a
        // MovieSearchFragment target with a FragmentMovieBinding payload.
        switch (kind) {
            case 4: {
                HotSearchFragment.refresh((HotSearchFragment) target, (FragmentHotSearchBinding) payload, smartRefreshLayout);
                break;
            }
            default:
                ((MovieSearchFragment) target).refreshFirstPage((FragmentMovieBinding) payload, smartRefreshLayout);
                break;
        }
    }

    @Override
    public void accept(Object o) {
        // The accepted object must be a File, which the activity saves together with the payload
        // list.
        PictureNineActivity.savePictures((PictureNineActivity) target, (File) o, (ArrayList) payload);
    }

    @Override
    public void onItemChildClick(View view, int position, Object data) {
        // The clicked row's data must be a HashMap; it is passed to the detail dialog along with
        // its position.
        HomeThreeFragment.showDetailDialog((HomeThreeFragment) target, (FragmentHomeThreeBinding) payload, view, (HashMap) data, position);
    }

    @Override
    public void invoke(Object o) {
        LoadMoreListener.Request request = (LoadMoreListener.Request) target;
        Report report = (Report) payload;
        ((LoadMoreListener) o).onReport(request, report);
        int type = report.type;
    }

}
