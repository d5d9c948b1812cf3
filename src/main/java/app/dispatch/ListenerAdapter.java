/*
 * Routes callbacks from ExoPlayer, Material components, the refresh layout and the screens' own
 * adapters to handlers in many activities and fragments. Each instance stores an integer kind and
 * a target object. Every interface method switches on kind to decide which type to cast target to
 * and which handler to call. A kind that a method does not list falls to that method's default
 * branch, so the kind and the target's type must be paired correctly when the instance is built.
 * Otherwise the cast fails with a ClassCastException only when the callback fires. Methods with a
 * single handler ignore kind entirely.
 */
package app.dispatch;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.Player;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenvolin.movie.activity.MovieActivity;
import com.fenvolin.tools.IconMakerActivity;
import com.fenvolin.tools.ImageActivity;
import com.fenvolin.tools.activity.AbbreviationActivity;
import com.fenvolin.tools.activity.AbbreviationActivity$1;
import com.fenvolin.tools.activity.AppManagerActivity;
import com.fenvolin.tools.activity.AppManagerActivity$2;
import com.fenvolin.tools.activity.AvatarTwoActivity$3;
import com.fenvolin.tools.activity.DialogEditShowListener;
import com.fenvolin.tools.activity.ExpressActivity;
import com.fenvolin.tools.activity.ExtractAudioActivity;
import com.fenvolin.tools.activity.IconSearchActivity;
import com.fenvolin.tools.activity.IconSearchActivity$1;
import com.fenvolin.tools.activity.IptvActivity;
import com.fenvolin.tools.activity.LanzouActivity;
import com.fenvolin.tools.activity.MovieDetailsActivity;
import com.fenvolin.tools.activity.MusicSearchActivity;
import com.fenvolin.tools.activity.MusicSearchActivity$6;
import com.fenvolin.tools.activity.PictureHideActivity;
import com.fenvolin.tools.activity.SearchPictureActivity;
import com.fenvolin.tools.activity.ShixinVideoListActivity;
import com.fenvolin.tools.activity.ShixinVideoListActivity$1;
import com.fenvolin.tools.activity.StickerSearchActivity$2;
import com.fenvolin.tools.activity.TextReplaceActivity;
import com.fenvolin.tools.activity.WallpaperTwoActivity$5;
import com.fenvolin.tools.activity.FileLinkDialogShowListener;
import com.fenvolin.tools.adapter.MusicAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.fragment.MovieSearchFragment;
import com.fenvolin.tools.fragment.MovieSearchFragment$2;
import com.fenvolin.tools.hide.chiguawang.CgwOneList1Fragment;
import com.fenvolin.tools.hide.chiguawang.CgwSearchActivity;
import com.fenvolin.tools.hide.wowoshequ.WwsqActivity;
import com.fenvolin.tools.hide.xiangjiao.XjActivity;
import com.fenvolin.tools.utils.StringUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

/**
 * One class implements every listener interface, so a single instance can be registered with any
 * of these libraries; only the method matching the registration is ever called, and its switch on
 * kind picks the handler.
 */
public final class ListenerAdapter
        implements com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent,
        com.google.android.exoplayer2.util.ListenerSet.Event,
        callback.CallbackHost.Callback,
        BaseAdapter.OnItemClickListener,
        TabLayoutMediator.TabConfigurationStrategy,
        ViewUtils.OnApplyWindowInsetsListener,
        ActivityResultCallback,
        loadmore.LoadMoreListener,
        MusicAdapter.OnMoreClickListener,
        com.google.android.material.slider.LabelFormatter,
        refreshing.RefreshListener,
        refreshing.PullListener,
        com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener {

    /**
     * The selector read by each switch; the values used here do not overlap between methods, for
     * example 5 to 23 for item clicks, 6 and 15 for tabs, and 11 and 19 for insets.
     */
    public final int kind;
    /**
     * Kept as Object and cast inside each case, so nothing checks at construction time that it
     * matches kind.
     */
    public final Object target;

    /** kind selects the forwarding case, target is the object the call is forwarded to. */
    public ListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Called by ListenerSet once per registered listener, with p being that listener. Kind 1 sends
     * the playbackState read from a PlaybackInfo target, and kind 2 sends the target itself as
     * Metadata.
     */
    @Override public void invoke(Object p) {
        switch (kind) {
            case 1:
                ((Player.Listener) p).onPlaybackStateChanged(((PlaybackInfo) target).playbackState);
                break;
            case 2:
                ((Player.Listener) p).onMetadata((com.google.android.exoplayer2.metadata.Metadata) target);
                break;
            // Reached by every kind other than 1 and 2, so p must then be a Receiver and target
            // its Message.
            default:
                ((app.listener.Receiver) p).receive((app.listener.Receiver.Message) target);
                break;
        }
    }

    /**
     * Item is a HashMap for most kinds and a model.AppInfo for kinds 8 and 9. Pos is the adapter
     * position and is passed on only where the handler takes it.
     */
    @Override public void onItemClick(View v, int pos, Object item) {
        switch (kind) {
            case 5:
                MovieActivity.onItemClicked((MovieActivity) target, v, (HashMap) item, pos);
                break;
            case 7: {
                // Copies one value from the clicked row to the clipboard, using the same decoded
                // string as both the system service name and the clip label, then shows a toast
                // whose duration 0 is Toast.LENGTH_SHORT.
                AbbreviationActivity$1 listener = (AbbreviationActivity$1) target;
                HashMap map = (HashMap) item;
                AbbreviationActivity activity = listener.this$0;
                ((ClipboardManager) activity.context.getSystemService(AbbreviationActivity$1.decode("357a706c67787b6663")))
                        .setPrimaryClip(ClipData.newPlainText(AbbreviationActivity$1.decode("357a706c67787b6663"),
                                String.valueOf(map.get(AbbreviationActivity$1.decode("387a797d")))));
                // The toast uses the outer activity's context, read through the listener, rather
                // than the clicked view's context.
                Toast.makeText(activity.context, AbbreviationActivity$1.decode("b3345c1d184b251b6d001a60"), 0)
                        .show();
                break;
            }
            case 8:
                ((AppManagerActivity) target).onSortedUserItemClick(v, (model.AppInfo) item, pos);
                break;
            // Only the item and position reach the handler; the clicked view is dropped.
            case 9: {
                AppManagerActivity$2 listener = (AppManagerActivity$2) target;
                listener.this$0.checked((model.AppInfo) item, pos);
                break;
            }
            case 10: {
                AvatarTwoActivity$3 listener = (AvatarTwoActivity$3) target;
                HashMap map = (HashMap) item;
                Context context = listener.this$0.context;
                // The three buttons get null listeners here, so each button's behaviour comes from
                // the show listener set below; the last argument of DialogEditShowListener tells it
                // which caller it serves.
                AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                        .setNeutralButton(AvatarTwoActivity$3.decode("c6244c0d085b"), null)
                        .setNegativeButton(AvatarTwoActivity$3.decode("c73956063065"), null)
                        .setPositiveButton(AvatarTwoActivity$3.decode("c50a7f133c59"), null).create();
                dialog.setTitle(AvatarTwoActivity$3.decode("c5107b0c3c441f154a393c56"));
                dialog.setMessage(String.valueOf(map.get(AvatarTwoActivity$3.decode("5779787d6a"))));
                // The show listener is attached before show() so it is in place when this dialog
                // first appears and can take over the three buttons.
                dialog.setOnShowListener(new DialogEditShowListener(listener, dialog, map, 0));
                dialog.show();
                break;
            }
            case 13: {
                // Opens IconMakerActivity with two string extras. Because map.get returns Object,
                // String.valueOf turns a missing key into the text "null" rather than passing a
                // null extra.
                IconSearchActivity$1 listener = (IconSearchActivity$1) target;
                HashMap map = (HashMap) item;
                IconSearchActivity activity = listener.outer;
                Context context = activity.context;
                activity.startActivity(new Intent(context, IconMakerActivity.class)
                        .putExtra(IconSearchActivity$1.decode("3635353021"),
                                String.valueOf(map.get(IconSearchActivity$1.decode("2c272420"))))
                        .putExtra(IconSearchActivity$1.decode("312d39"),
                                String.valueOf(map.get(IconSearchActivity$1.decode("31332f3000042d39")))));
                break;
            }
            case 14:
                ((IptvActivity) target).openPlayer(v, (HashMap) item, pos);
                break;
            case 21: {
                StickerSearchActivity$2 listener = (StickerSearchActivity$2) target;
                HashMap map = (HashMap) item;
                Context context = listener.outer.context;
                AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                        .setNeutralButton(StickerSearchActivity$2.decode("fb5830717427"), null)
                        .setNegativeButton(StickerSearchActivity$2.decode("fa452a7a4c19"), null)
                        .setPositiveButton(StickerSearchActivity$2.decode("f876036f4025"), null).create();
                // The title is the file name that URLUtil.guessFileName derives from a fixed
                // prefix plus the row's value, and the message shows the full joined string. A
                // missing value becomes "null" at the end of both.
                dialog.setTitle(URLUtil.guessFileName(StickerSearchActivity$2.decode("7605191d1a500c195f1d151f1b52531f190a0a5554151b5b")
                        + map.get(StickerSearchActivity$2.decode("6e080c05")), null, null));
                dialog.setMessage(StickerSearchActivity$2.decode("7605191d1a500c195f1d151f1b52531f190a0a5554151b5b")
                        + map.get(StickerSearchActivity$2.decode("6e080c05")));
                // FileLinkDialogShowListener also receives the clicked view, unlike the
                // DialogEditShowListener used by kinds 10 and 23.
                dialog.setOnShowListener(new FileLinkDialogShowListener(listener, dialog, map, v, 0));
                dialog.show();
                break;
            }
            case 23: {
                WallpaperTwoActivity$5 listener = (WallpaperTwoActivity$5) target;
                HashMap map = (HashMap) item;
                Context context = listener.this$0.context;
                AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                        .setNeutralButton(WallpaperTwoActivity$5.decode("9b650d4c491a"), null)
                        .setNegativeButton(WallpaperTwoActivity$5.decode("9a7817477124"), null)
                        .setPositiveButton(WallpaperTwoActivity$5.decode("984b3e527d18"), null).create();
                dialog.setTitle(WallpaperTwoActivity$5.decode("98513a4d7d055e540b787d17"));
                dialog.setMessage(String.valueOf(map.get(WallpaperTwoActivity$5.decode("0923"))));
                dialog.setOnShowListener(new DialogEditShowListener(listener, dialog, map, 2));
                dialog.show();
                break;
            }
            // Catches every kind not listed above, so target must be a MovieSearchFragment$2.
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when the click arrives.
            default: {
                MovieSearchFragment$2 listener = (MovieSearchFragment$2) target;
                HashMap map = (HashMap) item;
                MovieSearchFragment fragment = listener.this$0;
                Context context = fragment.requireContext();
                Intent intent = new Intent(context, MovieDetailsActivity.class);
                // Each extra copies one row value under a new key. As in the other cases,
                // String.valueOf stores "null" for an absent key.
                intent.putExtra(MovieSearchFragment$2.decode("0c6a696d"),
                        String.valueOf(map.get(MovieSearchFragment$2.decode("147c6e5e546a696d"))));
                intent.putExtra(MovieSearchFragment$2.decode("0169647f746e7f"),
                        String.valueOf(map.get(MovieSearchFragment$2.decode("147c6e5e5969647f746e7f"))));
                intent.putExtra(MovieSearchFragment$2.decode("0b61696367"),
                        String.valueOf(map.get(MovieSearchFragment$2.decode("147c6e5e4a7c6f"))));
                intent.putExtra(MovieSearchFragment$2.decode("10726d69767c7d"),
                        String.valueOf(map.get(MovieSearchFragment$2.decode("147c6e5e48726d69767c7d"))));
                intent.putExtra(MovieSearchFragment$2.decode("12607263607074"),
                        String.valueOf(map.get(MovieSearchFragment$2.decode("16686c705f546a696d"))));
                String extraKey = MovieSearchFragment$2.decode("1279687d69627b");
                FragmentActivity activity = fragment.context;
                // This value goes through StringUtil.replaceText with an empty replacement before
                // it is stored, so the matched text is removed rather than substituted.
                intent.putExtra(extraKey,
                        StringUtil.replaceText(String.valueOf(map.get(MovieSearchFragment$2.decode("147c6e5e4a79687d434f627b"))),
                                MovieSearchFragment$2.decode("466565"), ""));
                // Started from the fragment, so the launch goes through the fragment's host
                // activity.
                fragment.startActivity(intent);
                break;
            }
        }
    }

    /**
     * Called by TabLayoutMediator for each tab position when it builds the tabs. Kinds 6 and 15
     * hand the tab to their activity's setupTab, and any other kind labels it from the
     * ShixinVideoListActivity title list.
     */
    @Override public void onConfigureTab(TabLayout.Tab tab, int pos) {
        switch (kind) {
            case 6:
                ImageActivity.setupTab((ImageActivity) target, tab, pos);
                break;
            case 15:
                LanzouActivity.setupTab((LanzouActivity) target, tab, pos);
                break;
            default:
                // The title collection must hold an entry for every position the mediator asks
                // for, and each entry must be a CharSequence.
                tab.setText((CharSequence) ShixinVideoListActivity.getTabTitles(((ShixinVideoListActivity$1) target).this$0)
                        .get(pos));
                break;
        }
    }

    /**
     * Kind 11 passes the RelativePadding straight through. Kind 19 and the default first wrap it
     * in AppViewUtils.InitialPadding, because their handlers expect that type.
     */
    @Override public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets, ViewUtils.RelativePadding p) {
        switch (kind) {
            case 11:
                return ExpressActivity.onApplyWindowInsets((ExpressActivity) target, v, insets, p);
            case 19:
                return ((SearchPictureActivity) target).applyFabInsets(v, insets, new com.google.android.material.internal.AppViewUtils.InitialPadding(p));
            default:
                return TextReplaceActivity.onApplyWindowInsets((TextReplaceActivity) target, v, insets, new com.google.android.material.internal.AppViewUtils.InitialPadding(p));
        }
    }

    /**
     * Ignores kind. It reads two values from the row and passes them, in that order, to downMusic,
     * with a missing key arriving as the text "null".
     */
    @Override public void onMoreClick(HashMap item) {
        MusicSearchActivity$6 listener = (MusicSearchActivity$6) target;
        String firstValue = String.valueOf(item.get(MusicSearchActivity$6.decode("1a62616e6f")));
        String secondValue = String.valueOf(item.get(MusicSearchActivity$6.decode("3e6b")));
        listener.this$0.downMusic(firstValue, secondValue);
    }

    /**
     * The result is always cast to Uri, so only Uri-returning launchers may use this callback.
     * Kind 12 goes to ExtractAudioActivity and any other kind to PictureHideActivity.
     */
    @Override public void onActivityResult(Object result) {
        switch (kind) {
            case 12:
                ExtractAudioActivity.onActivityResult((ExtractAudioActivity) target, (Uri) result);
                break;
            default:
                PictureHideActivity.onImagePicked((PictureHideActivity) target, (Uri) result);
                break;
        }
    }

    /**
     * Forwards the RefreshLayout to CgwSearchActivity whatever the kind.
     */
    @Override public void onItemSelected(com.scwang.smart.refresh.layout.api.RefreshLayout refresh) {
        CgwSearchActivity.onItemSelected((CgwSearchActivity) target, refresh);
    }

    /**
     * Slider label formatter; the slider shows whatever string formatTime builds from the raw
     * float value.
     */
    @Override public String getFormattedValue(float value) {
        return MusicSearchActivity.formatTime((MusicSearchActivity) target, value);
    }

    /**
     * Kind 26 refreshes the CgwOneList1Fragment list; every other kind is treated as a
     * WwsqActivity refresh.
     */
    @Override public void onRefresh(SmartRefreshLayout refreshLayout) {
        switch (kind) {
            case 26:
                CgwOneList1Fragment.onRefresh((CgwOneList1Fragment) target, refreshLayout);
                break;
            default:
                WwsqActivity.onRefresh((WwsqActivity) target, refreshLayout);
                break;
        }
    }

    /**
     * The boolean is returned to NavigationBarView, where true shows the item as selected and
     * false leaves the selection unchanged.
     */
    @Override public boolean onNavigationItemSelected(MenuItem item) {
        return XjActivity.onMenuItemClick((XjActivity) target, item);
    }

    /**
     * Called by ListenerSet once per listener after a batch of events. It builds a new
     * Player.Events from the accumulated flags for each call and reports it with target as the
     * Player the events came from.
     */
    @Override public void invoke(Object player, com.google.android.exoplayer2.util.FlagSet flags) {
        Player engine = (Player) target;
        Player.Listener listener = (Player.Listener) player;
        Player.Events events = new Player.Events(flags);
        listener.onEvents(engine, events);
    }
}
