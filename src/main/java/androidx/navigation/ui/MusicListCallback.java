/*
 * Serves two roles for the music screens. As a load-more listener it always asks MusicListFragment
 * for the next page. As an item-click listener the kind picks between showing a playlist tag's
 * page and starting a detail request for a found song. first and second are cast per role, so a
 * callback built with the wrong objects throws ClassCastException only when an event arrives.
 */
package androidx.navigation.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.fenvolin.movie.adapter.MovieButtonAdapter;
import com.fenvolin.music.fragment.MusicListFragment;
import com.fenvolin.music.fragment.PlayListAllFragment;
import com.fenvolin.tools.activity.MusicSearchActivity;
import com.fenvolin.tools.activity.MusicSearchActivity$1;
import com.fenvolin.tools.activity.MusicSearchActivity$5;
import com.fenvolin.tools.adapter.MusicAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;

import http.HttpRequest2;

/** Load-more and list-item callback of the music screens; the kind picks the screen. */
public class MusicListCallback implements OnLoadMoreListener, BaseAdapter.OnItemClickListener {
    private final int kind;
    private final Object first;
    private final Object second;

    public MusicListCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Ignores kind, so any instance used as a load-more listener reads first as the fragment and
     * second as the key.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Kind 6: the next page of the song search for the key.
        MusicListFragment.loadMore((MusicListFragment) first, (String) second, refreshLayout);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        if (kind == 7) {
            // A playlist tag: mark it and show its page.
            ((MovieButtonAdapter) second).setSelection(position);
            // Finds the fragment from the clicked view, so the pager is reached through the view
            // rather than through first.
            PlayListAllFragment fragment = FragmentManager.findFragment(view);
            // Tags and pages share positions, so tag n shows page n.
            fragment.binding.viewPager.setCurrentItem(position);
            return;
        }
        // Kind 8: a found song is marked, and its details are fetched to offer the qualities.
        ((MusicAdapter) second).setSelection(position);
        HashMap song = (HashMap) item;
        MusicSearchActivity activity = ((MusicSearchActivity$5) first).this$0;
        // The request comes from a shared helper bound to the activity, and its url must be set
        // before build is called.
        HttpRequest2 request = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(activity);
        // The url joins a fixed prefix with one field of the song map, and a missing field appends
        // the text null.
        request.url = MusicSearchActivity$5.decryptString("") + song.get(MusicSearchActivity$5.decryptString(""));
        // The response goes to a MusicSearchActivity$1 built with the activity and another field
        // of the song, turned into text.
        request.build().enqueue(new MusicSearchActivity$1(activity, String.valueOf(song.get(MusicSearchActivity$5.decryptString("")))));
    }
}
