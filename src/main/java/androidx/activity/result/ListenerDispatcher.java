/*
 * Adapts one object to thirteen listener interfaces, so a screen can register a single instance
 * wherever it needs a callback. Each interface method reads the kind and target stored by the
 * constructor, casts target to the type that kind implies, and forwards the call's arguments to a
 * handler on that screen. The handler is usually a static helper that takes the screen as its
 * first argument. Methods with only one handler ignore kind, so an instance only works for the
 * interfaces whose branch matches its target. Item clicks either start a screen with extras copied
 * from the clicked map or open a dialog whose buttons DialogButtonSetupListener wires later.
 */
package androidx.activity.result;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.AppViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenvolin.movie.activity.MovieSearchActivity;
import com.fenvolin.movie.fragment.MovieSearchFragment;
import com.fenvolin.movie.fragment.MovieSearchFragment$2;
import com.fenvolin.music.activity.MusicActivity;
import com.fenvolin.music.adapter.MusicAdapter;
import com.fenvolin.music.fragment.MusicListFragment;
import com.fenvolin.music.fragment.MusicListFragment$1;
import com.fenvolin.tools.SniffActivity;
import com.fenvolin.tools.activity.AppSearchActivity;
import com.fenvolin.tools.activity.AtlasParseActivity;
import com.fenvolin.tools.activity.AvatarDetailsActivity$1;
import com.fenvolin.tools.activity.AvatarMakeActivity;
import com.fenvolin.tools.activity.AvatarOneActivity;
import com.fenvolin.tools.activity.AvatarOneActivity$1;
import com.fenvolin.tools.activity.AvatarTwoActivity;
import com.fenvolin.tools.activity.DecibelActivity;
import com.fenvolin.tools.activity.DiskSearchActivity;
import com.fenvolin.tools.activity.HistoryActivity;
import com.fenvolin.tools.activity.HistoryActivity$2;
import com.fenvolin.tools.activity.HomeActivity;
import com.fenvolin.tools.activity.LivePlayerActivity;
import com.fenvolin.tools.activity.MovieDetailsActivity;
import com.fenvolin.tools.activity.PictureBingActivity$1;
import com.fenvolin.tools.activity.ShixinListActivity;
import com.fenvolin.tools.activity.ShixinListActivity$1;
import com.fenvolin.tools.activity.ShortVideoTestActivity;
import com.fenvolin.tools.activity.WallpaperTwoActivity;
import com.fenvolin.tools.activity.WallpaperTwoActivity$1;
import com.fenvolin.tools.activity.DialogButtonSetupListener;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.fragment.HlxAppFragment$2;
import com.fenvolin.tools.fragment.HomeOneFragment;
import com.fenvolin.tools.fragment.WallFragment$4;
import com.fenvolin.tools.hide.chiguawang.CgwActivity;
import com.fenvolin.tools.hide.chiguawang.CgwOneListFragment;
import com.fenvolin.tools.hide.wowoshequ.WwCategoryActivity;
import com.fenvolin.tools.hide.wowoshequ.WwCategoryActivity$1;
import com.fenvolin.tools.utils.ToolUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import events.ListenerEvent;

import com.google.android.exoplayer2.Player;

import com.google.android.exoplayer2.text.CueGroup;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import refreshlistener.RefreshListener;
import refreshlistener.RefreshLayoutListener;

import callback.Callbacks;

import geometry.RectConstants;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;

import kotlin.jvm.functions.Function1;

/**
 * One shared callback type for many unrelated listener interfaces; the int tag picked at
 * construction selects which target and handler a call is routed to, and the Object field holds
 * that target.
 */
public final class ListenerDispatcher implements ActivityResultCallback,
    InputConnectionCompat.OnCommitContentListener,
    Callbacks.AppInfo,
    AccessibilityViewCommand,
    com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator,
    BaseAdapter.OnItemClickListener,
    MusicAdapter.OnMoreClickListener,
    TabLayoutMediator.TabConfigurationStrategy,
    RefreshListener,
    AppViewUtils.InsetsCallback,
    ListenerEvent,
    RefreshLayoutListener,
    com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener {
    /**
     * Dispatch tag. Each multi-target method switches on it; any value not matched explicitly
     * falls to that method's default branch, so a wrong tag casts the target to the wrong type and
     * fails with ClassCastException at call time.
     */
    public final int kind;
    /**
     * Receiver for the routed call. Its runtime type must match what the tag implies, since every
     * branch casts it without checking.
     */
    public final Object target;

    /**
     * Neither argument is validated; a null target only fails when a callback fires and the cast
     * value is dereferenced.
     */
    public ListenerDispatcher(int i, Object obj) {
        // Both fields are final, so one instance always routes to the same target, and a different
        // screen needs its own dispatcher.
        this.kind = i;
        // The target is stored as Object so one class can hold any screen; its type is recovered
        // only through the casts in each method.
        this.target = obj;
    }

    /**
     * TabLayoutMediator calls this once for each tab when it attaches, with positions counted from
     * 0.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        int i = this.kind;
        Object obj = this.target;
        // Tag 8 configures tabs through the activity itself; every other tag treats the target as
        // the category listener and titles the tab from its list, so the position must be within
        // that list's size or get throws IndexOutOfBoundsException.
        switch (i) {
            case 8:
                // SniffActivity decides the title itself; the tab and position are passed through
                // unchanged.
                SniffActivity.configureTab((SniffActivity) obj, tab, position);
                return;

            default:
                // The title list is read from the WwCategoryActivity held in the listener's this$0
                // field on each call, so it reflects that list as it stands when the tabs are
                // configured.
                tab.setText((CharSequence) WwCategoryActivity.getTitles(((WwCategoryActivity$1) obj).this$0)
                        .get(position));
                return;

        }
    }

    /**
     * This method ignores kind, so every instance that receives this call must have been built
     * with a CueGroup target.
     */
    @Override
    public final void invoke(Object item) {
        // Here the target is the cue list and the argument is the listener, the reverse of the
        // other methods: the same cues are handed to each listener this is invoked with.
        CueGroup cueList = (CueGroup) this.target;
        ((Player.Listener) item).onCues(cueList);
    }

    @Override
    public final void onActivityResult(Object result) {

        int i = this.kind;
        Object obj = this.target;

        // Tag 0 forwards the raw result to an item click listener; any other tag expects the
        // result to be a Uri, so a non-Uri result fails the cast.
        switch (i) {
            // Tag 0 passes the result through untouched, so any result type is accepted, including
            // null.
            case 0: {
                ((Function1) obj).invoke(result);
                return;
            }
            default: {
                // A null result passes the Uri cast and reaches handlePickResult as null.
                AvatarMakeActivity.handlePickResult((AvatarMakeActivity) obj, (Uri) result);
                return;
            }
        }
    }

    /**
     * Bridges content from the input method into the view's receive-content pipeline. It asks for
     * read permission when the flags carry the grant, wraps the content Uri in a one-item
     * ClipData, and lets the target view take it.
     */
    @Override
    public final boolean onCommitContent(InputContentInfoCompat contentInfo,int flags,Bundle opts) {
        // The target must be a View for this forwarding to work; the flags and options pass
        // through unchanged.
        if ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                // If the permission request throws, the content is refused by returning false, and
                // nothing is handed to the view.
                contentInfo.requestPermission();
            } catch (Exception e) {
                return false;
            }
        }
        // The clip reuses the content's description, so its MIME types describe the single item
        // built from the content Uri.
        ClipData clip = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        // SOURCE_INPUT_METHOD marks the payload as coming from the keyboard; the link Uri and the
        // opts bundle travel with it as its link and extras.
        ContentInfoCompat payload = new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
                .setLinkUri(contentInfo.getLinkUri()).setExtras(opts).build();
        // performReceiveContent returns the part the view did not consume. Null means the view
        // took everything, so the commit reports true; any leftover makes it report false.
        return ViewCompat.performReceiveContent((View) this.target, payload) == null;
    }

    /**
     * Ignores kind, the view and the arguments; the result is whatever performClick returns for
     * the handle.
     */
    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {

        // A click on the drag handle expands or collapses its bottom sheet.
        return ((BottomSheetDragHandleView) this.target).performClick();
    }

    @Override
    public final void dispatchEvent(RefreshLayout layout) {
        int i = this.kind;
        Object obj = this.target;

        // Only tag 9 goes to the app search loader; all other tags assume the target is the list
        // fragment.
        if (i == 9) {
            ((AppSearchActivity) obj).loadMore(layout);
            // This return keeps the call from reaching the fragment cast below, which would throw
            // for an AppSearchActivity target.
            return;
        }
        ((CgwOneListFragment) obj).onLoadMore(layout);
    }

    @Override
    public final void onItemsLoaded(ArrayList items,boolean ok) {

        int i = this.kind;
        Object obj = this.target;
        // Tag 14 routes to the decibel activity, every other tag to the home activity; both
        // receive the list and the success flag unchanged.
        if (i == 14) {
            DecibelActivity.加载数据((DecibelActivity) obj, items, ok);
            // Without this return, the HomeActivity cast below would also run and throw for a
            // DecibelActivity target.
            return;
        }
        ((HomeActivity) obj).onPermissionResult(items, ok);
    }

    /**
     * Ignores kind, so every instance receiving this refresh callback must target
     * WallpaperTwoActivity; the layout goes to its callLoadMoreData helper.
     */
    @Override
    public final void onRefresh(SmartRefreshLayout layout) {

        WallpaperTwoActivity.callLoadMoreData((WallpaperTwoActivity) this.target, layout);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // The boolean comes straight from CgwActivity and tells the navigation bar whether to show
        // the item as selected.
        return CgwActivity.onBottomNavItemSelected((CgwActivity) this.target, item);
    }

    @Override
    public final WindowInsetsCompat applyInsets(View view,
                                        WindowInsetsCompat ins,AppViewUtils.InitialPadding padding) {
        int i = this.kind;
        Object obj = this.target;
        // Tags 10 and 15 have their own inset handlers; any other tag is assumed to belong to the
        // short video screen. The returned insets are whatever the handler yields, so consumption
        // is decided there.
        if (i == 10) {
            return AtlasParseActivity.applyWindowInsets((AtlasParseActivity) obj, view, ins, padding);
        }
        if (i == 15) {
            return DiskSearchActivity.applyFabInsets$lambda$0((DiskSearchActivity) obj, view, ins, padding);
        }
        // Unlike the two branches above, this one calls an instance method on the target instead
        // of a static helper.
        return ((ShortVideoTestActivity) obj).applyFabInsets(view, ins, padding);
    }

    /**
     * Row clicks from BaseAdapter arrive here. Kind selects one of twelve handlers, and every
     * unlisted kind shares the dialog in the default branch.
     */
    @Override
    public final void onItemClick(View view, int pos,Object obj) {
        Object target = this.target;
        // The payload obj is cast to HashMap in every branch but 16, which ignores it and reads
        // the list by position instead, so pos must be a valid index into that list.
        switch (this.kind) {
            case 5:
                // Passes the view, the clicked map and its position unchanged; kind 18 below has
                // the same shape but targets the details screen.
                MovieSearchActivity.handleItemClick((MovieSearchActivity) target, view, (HashMap) obj, pos);
                return;
            case 6: {
                // The listener object only supplies its enclosing fragment through this$0; the
                // fragment provides the context and starts the next screen.
                MovieSearchFragment$2 listener = (MovieSearchFragment$2) target;
                HashMap map = (HashMap) obj;
                MovieSearchFragment fragment = listener.this$0;
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached, so a late click fails here before any extra is set.
                Intent intent = new Intent(fragment.requireContext(), MovieDetailsActivity.class);
                // String.valueOf turns a missing key into the text "null" rather than omitting the
                // extra, so the details screen always receives all six values.
                intent.putExtra("name", String.valueOf(map.get("vod_name")));
                // Every extra in this branch comes from a vod_ key of the map, except "pubdate",
                // which carries the map's type_name.
                intent.putExtra("content", String.valueOf(map.get("vod_content")));
                intent.putExtra("image", String.valueOf(map.get("vod_pic")));
                intent.putExtra("remarks", String.valueOf(map.get("vod_remarks")));
                intent.putExtra("pubdate", String.valueOf(map.get("type_name")));
                FragmentActivity activity = fragment.context;
                // The play URL has every "$$$" separator replaced with an empty string before it
                // is passed on.
                intent.putExtra("playurl",
                        ToolUtils.convertText(String.valueOf(map.get("vod_play_url")), "$$$", ""));
                // Starting from the fragment sends the launch through its host activity.
                fragment.startActivity(intent);
                return;
            }
            case 11: {
                // The listener's this$0 supplies the context the dialog is built on.
                AvatarDetailsActivity$1 listener = (AvatarDetailsActivity$1) target;
                HashMap map = (HashMap) obj;
                // All three buttons pass a null listener, so each just closes the dialog; the real
                // actions are attached in the show listener, which needs the dialog to exist
                // first.
                AlertDialog dialog = new MaterialAlertDialogBuilder(listener.this$0.context)
                        .setNeutralButton(AvatarDetailsActivity$1.decode("a6365e1f1a49"), null)
                        .setNegativeButton(AvatarDetailsActivity$1.decode("a72b44142277"), null)
                        .setPositiveButton(AvatarDetailsActivity$1.decode("a5186d012e4b"), null).create();
                dialog.setTitle(AvatarDetailsActivity$1.decode("a502691e2e560d07582b2e44"));
                // The message is the map value under the key returned by decode, shown as text; a
                // missing key shows "null".
                dialog.setMessage(String.valueOf(map.get(AvatarDetailsActivity$1.decode("2a737d"))));
                // The trailing int tells the shared show listener which screen's buttons to wire
                // up; 0, 2, 4 and 5 are used by the four dialog branches here.
                dialog.setOnShowListener(new DialogButtonSetupListener(listener, dialog, map, 0));
                dialog.show();
                return;
            }
            case 13: {
                // The listener's owner field is the activity that serves as both the intent's
                // context and its launcher.
                AvatarOneActivity$1 listener = (AvatarOneActivity$1) target;
                HashMap map = (HashMap) obj;
                Intent intent = new Intent();
                AvatarOneActivity activity = listener.owner;
                // The class is set after the extras; the intent only needs both in place before
                // startActivity.
                intent.setClass(activity.context, AvatarTwoActivity.class);
                intent.putExtra(AvatarOneActivity$1.decode("5311"),
                        String.valueOf(map.get(AvatarOneActivity$1.decode("5f080b0f"))));
                intent.putExtra(AvatarOneActivity$1.decode("580a"),
                        String.valueOf(map.get(AvatarOneActivity$1.decode("6e310a"))));
                activity.startActivity(intent);
                return;
            }
            case 16: {
                // This branch never casts the clicked object, so it still works when obj is null.
                HistoryActivity$2 listener = (HistoryActivity$2) target;
                String title = HistoryActivity$2.decode("ea432c7242104d5d397a7e2e");
                HistoryActivity activity = listener.this$0;
                // Shows the trimmed entry text under a decoded title. String.valueOf keeps a
                // missing entry from failing, so the text "null" is shown instead.
                ToolUtils.showText(activity, title,
                        String.valueOf(((HashMap) HistoryActivity.getList(activity).get(pos))
                        .get(HistoryActivity$2.decode("6911"))).trim());
                return;
            }
            case 18:
                MovieDetailsActivity.handleItemClick((MovieDetailsActivity) target, view, (HashMap) obj, pos);
                return;
            case 19: {
                // This builds the same dialog as kind 11, on the listener's enclosing context;
                // only the decoded texts and show-listener mode 2 differ.
                PictureBingActivity$1 listener = (PictureBingActivity$1) target;
                HashMap map = (HashMap) obj;
                AlertDialog dialog = new MaterialAlertDialogBuilder(listener.this$0.context)
                        .setNeutralButton(PictureBingActivity$1.decode("ea046c2d287b"), null)
                        .setNegativeButton(PictureBingActivity$1.decode("eb1976261045"), null)
                        .setPositiveButton(PictureBingActivity$1.decode("e92a5f331c79"), null).create();
                dialog.setTitle(PictureBingActivity$1.decode("e9305b2c1c643f356a191c76"));
                dialog.setMessage(String.valueOf(map.get(PictureBingActivity$1.decode("7a425b"))));
                dialog.setOnShowListener(new DialogButtonSetupListener(listener, dialog, map, 2));
                dialog.show();
                return;
            }
            case 20: {
                // The listener's host field is the activity that starts the live player.
                ShixinListActivity$1 listener = (ShixinListActivity$1) target;
                HashMap map = (HashMap) obj;
                Intent intent = new Intent();
                intent.putExtra(ShixinListActivity$1.decode("5b4158"),
                        String.valueOf(map.get(ShixinListActivity$1.decode("4f434650515046"))));
                intent.putExtra(ShixinListActivity$1.decode("5a5b5b5e4f"),
                        String.valueOf(map.get(ShixinListActivity$1.decode("5a5b5b5e4f"))));
                // This boolean extra is always set to true for entries opened from this list.
                intent.putExtra(ShixinListActivity$1.decode("475c59435955"), true);
                ShixinListActivity activity = listener.host;
                intent.setClass(activity.context, LivePlayerActivity.class);
                activity.startActivity(intent);
                return;
            }
            case 23: {
                // This builds the same three-button dialog again; mode 4 selects this branch's
                // button wiring in the shared show listener.
                WallpaperTwoActivity$1 listener = (WallpaperTwoActivity$1) target;
                HashMap map = (HashMap) obj;
                AlertDialog dialog = new MaterialAlertDialogBuilder(listener.this$0.context)
                        .setNeutralButton(WallpaperTwoActivity$1.decode("991078393c6f"), null)
                        .setNegativeButton(WallpaperTwoActivity$1.decode("980d62320451"), null)
                        .setPositiveButton(WallpaperTwoActivity$1.decode("9a3e4b27086d"), null).create();
                dialog.setTitle(WallpaperTwoActivity$1.decode("9a244f3808702b217e0d0862"));
                dialog.setMessage(String.valueOf(map.get(WallpaperTwoActivity$1.decode("0b56"))));
                dialog.setOnShowListener(new DialogButtonSetupListener(listener, dialog, map, 4));
                dialog.show();
                return;
            }
            case 24:
                // Only the clicked map is passed on; the view and position are not forwarded.
                HlxAppFragment$2.showDialog((HlxAppFragment$2) target, (HashMap) obj);
                return;
            case 25:
                // Passes the view, the map and the position unchanged to the fragment's menu
                // handler.
                HomeOneFragment.dispatchMenuClick((HomeOneFragment) target, view, (HashMap) obj, pos);
                return;
            default: {
                // Any unlisted kind lands here, so the target must be a WallFragment$4, and its
                // wallFragment field supplies the dialog's context.
                WallFragment$4 listener = (WallFragment$4) target;
                HashMap map = (HashMap) obj;
                AlertDialog dialog = new MaterialAlertDialogBuilder(listener.wallFragment.context)
                        .setNeutralButton(WallFragment$4.decode("ed7119585d0e"), null)
                        .setNegativeButton(WallFragment$4.decode("ec6c03536530"), null)
                        .setPositiveButton(WallFragment$4.decode("ee5f2a46690c"), null).create();
                // The title is a file name guessed from the same map value shown as the message;
                // with null content disposition and mime type, only the URL text drives the guess.
                dialog.setTitle(URLUtil.guessFileName(String.valueOf(map.get(WallFragment$4.decode("61343a"))),
                        null, null));
                dialog.setMessage(String.valueOf(map.get(WallFragment$4.decode("61343a"))));
                // Mode 5 selects the default branch's wiring in the shared show listener.
                dialog.setOnShowListener(new DialogButtonSetupListener(listener, dialog, map, 5));
                dialog.show();
                return;
            }
        }
    }

    @Override
    public final void onMoreClick(HashMap map) {
        // Assumes the fragment's host activity is the music activity; hosting it anywhere else
        // makes this cast throw.
        MusicListFragment fragment = ((MusicListFragment$1) this.target).this$0;
        // The id sent to openMusic is the map's "rid" value as text, so a missing rid is sent as
        // "null"; the root view of the music activity's binding is passed along with it.
        ToolUtils.openMusic(fragment.context, String.valueOf(map.get("rid")),
                ((MusicActivity) fragment.requireActivity()).getBinding().getRoot());
    }

    @Override
    public final CornerSize apply(CornerSize cornerSize) {
        // Ignores kind, so the target must be the RectF of bounds. It is read each time the
        // operator runs, so later changes to that rectangle change the result.
        RectF bounds = (RectF) this.target;
        RectF rect = RectConstants.RECT;
        // Converts an absolute corner size to one relative to the shorter side of the bounds; a
        // relative size is returned as is. For example, a size resolving to 20 on a 100 by 40
        // rectangle becomes 20 / 40 = 0.5. A zero width or height divides by zero and yields an
        // infinite or NaN fraction.
        return cornerSize instanceof RelativeCornerSize
                ? (RelativeCornerSize) cornerSize
                : new RelativeCornerSize(cornerSize.getCornerSize(bounds)
                / Math.min(bounds.width(), bounds.height()));
    }

}
