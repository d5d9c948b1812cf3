/*
 * Routes callbacks from activity results, player listener sets, tab mediators, adapter rows,
 * refresh layouts and window insets to per-screen handlers. The constructor stores a kind and a
 * target. Each method with more than one handler switches on kind, casts target to that branch's
 * type, and forwards the call's arguments. Methods with a single handler ignore kind, so an
 * instance only suits the interfaces whose branch matches its target. Item clicks either launch a
 * screen with extras copied from the clicked map, open a dialog wired later by
 * MultiCaseDialogShowListener, start playback, or send an asynchronous HTTP request.
 */
package androidx.activity.result;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.view.Display;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.fenvolin.music.activity.MusicActivity;
import com.fenvolin.music.fragment.MusicListFragment;
import com.fenvolin.music.fragment.MusicListFragment$3;
import com.fenvolin.music.notification.MusicServiceConnection;
import com.fenvolin.music.notification.PlaylistManager;
import com.fenvolin.tools.BrowserActivity;
import com.fenvolin.tools.MainActivity;
import com.fenvolin.tools.activity.AppManagerActivity;
import com.fenvolin.tools.activity.AtlasParseActivity;
import com.fenvolin.tools.activity.MultiCaseDialogShowListener;
import com.fenvolin.tools.activity.DiskSearchActivity;
import com.fenvolin.tools.activity.HistoryActivity;
import com.fenvolin.tools.activity.HistoryActivity$1;
import com.fenvolin.tools.activity.IconSearchActivity;
import com.fenvolin.tools.activity.MovieDetailsActivity;
import com.fenvolin.tools.activity.MovieSearchActivity;
import com.fenvolin.tools.activity.PictureColorActivity;
import com.fenvolin.tools.activity.PictureTextActivity;
import com.fenvolin.tools.activity.SgameImageActivity;
import com.fenvolin.tools.activity.SgameImageActivity$2;
import com.fenvolin.tools.activity.SgameInfoActivity;
import com.fenvolin.tools.activity.SgameInfoActivity$1;
import com.fenvolin.tools.activity.VideoParseActivity;
import com.fenvolin.tools.activity.WallpaperSearchActivity$1;
import com.fenvolin.tools.activity.WallpaperTwoActivity;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.fragment.HomeThreeFragment;
import com.fenvolin.tools.fragment.MovieFragment;
import com.fenvolin.tools.fragment.MovieFragment$2;
import com.fenvolin.tools.fragment.PanTwoFragment$2;
import com.fenvolin.tools.hide.chiguawang.CgwOneListFragment;
import com.fenvolin.tools.hide.chiguawang.CgwOneListFragment$3;
import com.fenvolin.tools.hide.chiguawang.CgwRequestCallback;
import com.fenvolin.tools.hide.wowoshequ.WwListFragment;
import com.fenvolin.tools.hide.wowoshequ.WwPlayerActivity;
import com.fenvolin.tools.hide.wowoshequ.WwsqActivity;
import com.fenvolin.tools.hide.wowoshequ.WwsqActivity$1;
import com.fenvolin.tools.utils.ToolUtils;
import com.fenvolin.tools.widget.KWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import model.AppInfo;

import event.EventListener;

import okhttp3.MediaType;

import kotlin.jvm.functions.Function1;

import http.HttpRequest;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;

import refresh.LoadMoreListener;
import refresh.RefreshListener;

import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Log;

import video.FrameReleaseHelper;

// Shared callback object; "kind" selects which target and handler a call is routed to.
public final class ScreenCallbackDispatcher implements ActivityResultCallback, ListenerSet.Event, FrameReleaseHelper.DisplayHelper.Listener, TabLayoutMediator.TabConfigurationStrategy, BaseAdapter.CueListener, ViewUtils.OnApplyWindowInsetsListener, KWebView.HtmlCallback, RefreshListener, LoadMoreListener {
    /**
     * Fixed at construction. Every switching method uses it to pick a branch, and the other
     * methods ignore it.
     */
    public final int kind;
    /**
     * Cast without any check in every branch, so its runtime type must match the kind's branch. A
     * null target passes the cast and only fails where it is dereferenced.
     */
    public final Object target;

    public ScreenCallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The kind fixed at construction picks both the cast of target and the handler, so target
        // must be of the type that kind's branch expects or the cast throws ClassCastException.
        // Any kind not listed here falls to the default branch.
        switch (this.kind) {
            // Kind 0 hands the result unchanged to a Kotlin function, so any result type is
            // accepted, null included.
            case 0:
                ((Function1) this.target).invoke(obj);
                break;
            case 16:
                // A null result passes the Uri cast and reaches the handler as null.
                PictureColorActivity.handlePickedImage((PictureColorActivity)this.target, (Uri)obj);
                break;
            default:
                // Every kind except 0 and 16 starts a download in PictureTextActivity, with the
                // result treated as a Uri.
                PictureTextActivity.startDownload((PictureTextActivity)this.target, (Uri)obj);
                break;
        }
    }

    /**
     * Derives the vsync period and a release offset from the display's refresh rate.
     */
    public final void updateReleaseTimeFromDisplay(Display display) {
        long j;
        // The target is the release helper whatever the kind, and both timing fields are
        // overwritten on every call.
        FrameReleaseHelper helper = (FrameReleaseHelper)this.target;
        if (display != null) {
            // For example, a 60 Hz display gives 1e9 / 60, which truncates to 16,666,666 ns.
            helper.vsyncDurationNs = (long)(1.0E9d / ((double)display.getRefreshRate()));
            // The offset is 80% of the period, so 16,666,666 becomes 13,333,332 ns. Multiplying
            // before dividing keeps integer precision.
            j = (helper.vsyncDurationNs * 80) / 100;
            // For a 90 Hz display, the period is 11,111,111 ns and the offset is 11,111,111 * 80 /
            // 100 = 8,888,888 ns after integer truncation.
            helper.vsyncOffsetNs = j;
        } else {
            // A warning is logged under the helper's tag before the sentinels are stored.
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // With no display, both fields get -9223372036854775807 (Long.MIN_VALUE + 1) as a
            // shared sentinel instead of a computed value.
            helper.vsyncDurationNs = -9223372036854775807L;
            j = -9223372036854775807L;
            helper.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Each case reads target as a different type, and obj must be the listener type that
        // branch casts to.
        switch (this.kind) {
            // Kind 2 reads isPlaying from the player when the event is delivered, so each listener
            // gets the state the player reports at that moment.
            case 2:
                ((Player.Listener)obj).onIsPlayingChanged(((Player)this.target).isPlaying());
                return;
            case 3:
                ((Player.Listener)obj).onMediaMetadataChanged((MediaMetadata)this.target);
                return;
            // Kind 4 hands each listener the player's current available commands.
            case 4:
                ((Player.Listener)obj).onAvailableCommandsChanged(((Player)this.target).getAvailableCommands());
                return;
            // Any other kind sends the stored event to a generic EventListener, so the target must
            // be that event object.
            default:
                ((EventListener)obj).onEvent((EventListener.Event)this.target);
                return;
        }
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Every case forwards the tab and position unchanged, so each activity keeps its own
        // title-per-position mapping.
        switch (this.kind) {
            case 7:
                // Kind 7 titles the tabs of the music screen.
                MusicActivity.setTabTitle((MusicActivity)this.target, tab, position);
                break;
            case 11:
                ((DiskSearchActivity)this.target).setTabTitle(tab, position);
                break;
            default:
                // Every kind other than 7 and 11 lands here, so a wrong kind shows up as a failed
                // cast to MovieSearchActivity.
                MovieSearchActivity.setTabTitle((MovieSearchActivity)this.target, tab, position);
                break;
        }
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        // Handlers use either the clicked item map or the position. Several look up their own
        // lists by position, so the adapter's data must stay aligned with those lists.
        switch (this.kind) {
            case 8: {
                // The listener's this$0 is the fragment whose whole list becomes the playlist; the
                // position picks where playback starts.
                MusicListFragment$3 clickListener = (MusicListFragment$3)this.target;
                HashMap map = (HashMap)item;
                // The playlist is rebuilt from the fragment's whole music list in its original
                // order, so the clicked position also indexes the matching MediaItem.
                ArrayList<MediaBrowserCompat.MediaItem> list = new ArrayList<>();
                MusicListFragment fragment = clickListener.this$0;
                // A missing name, artist or id becomes the text "null" through String.valueOf
                // rather than failing.
                for (HashMap song : MusicListFragment.getListmap(fragment)) {
                    // Each song becomes metadata holding a title, a subtitle and an id, and the
                    // description of that metadata feeds a MediaItem.
                    MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();
                    builder.putString("android.media.metadata.DISPLAY_TITLE", String.valueOf(song.get("name")));
                    builder.putString("android.media.metadata.DISPLAY_SUBTITLE", String.valueOf(song.get("artist")));
                    builder.putString("android.media.metadata.MEDIA_ID", String.valueOf(song.get("id")));
                    MediaDescriptionCompat description = builder.build().getDescription();
                    // Flag 2 is MediaItem.FLAG_PLAYABLE.
                    list.add(new MediaBrowserCompat.MediaItem(description, 2));
                }
                // Order matters. The playlist and the index must both be set before play() runs,
                // or playback would start on stale state.
                PlaylistManager.getInstance().playlist = list;
                // MusicActivity's static playList is set to what getListmap returns, the same
                // source the playlist was just built from, so its indices match currentIndex.
                MusicActivity.playList = MusicListFragment.getListmap(fragment);
                // Clicking the third row sets currentIndex to 2, which is the third MediaItem
                // added above.
                PlaylistManager.getInstance().currentIndex = position;
                // If mediaController is null, this dereference throws NullPointerException after
                // the playlist and the index have already been replaced.
                MusicServiceConnection.getInstance().mediaController.getTransportControls().play();
                break;
            }
            // Kind 9 casts the item to AppInfo instead of HashMap and also passes the view and the
            // position.
            case 9:
                ((AppManagerActivity)this.target).onAppItemLongPress(view, (AppInfo)item, position);
                break;
            case 13: {
                HistoryActivity$1 clickListener = (HistoryActivity$1)this.target;
                HashMap map = (HashMap)item;
                String label = HistoryActivity$1.decode("b2680759693b667612515505");
                HistoryActivity activity = clickListener.this$0;
                // Reads the entry from the activity's history list at position, not from the
                // clicked item. The copied text is trimmed.
                ToolUtils.copyText(activity, label,
                        String.valueOf(((HashMap)HistoryActivity.getList(activity).get(position))
                        .get(HistoryActivity$1.decode("313a"))).trim());
                break;
            }
            case 19: {
                SgameImageActivity$2 clickListener = (SgameImageActivity$2)this.target;
                HashMap map = (HashMap)item;
                // The image URL is built from the item's field with one substring removed. A
                // missing field yields the text "null" inside the URL.
                String url = SgameImageActivity$2.decode("76564a4e49035f4a154c4c14154a150746480812584d1a484b4d4c4f500d475d57414b5b5f424f090808")
                        + String.valueOf(map.get(SgameImageActivity$2.decode("7b41454642")))
                        .replace(SgameImageActivity$2.decode("3054"), "")
                        + SgameImageActivity$2.decode("300c56534b");
                // getImage on the listener's enclosing activity receives the assembled URL.
                clickListener.this$0.getImage(url);
                break;
            }
            case 20: {
                SgameInfoActivity$1 clickListener = (SgameInfoActivity$1)this.target;
                HashMap map = (HashMap)item;
                // Math.round rounds halves upward, so a value of 7.5 gives 8 and -7.5 gives -7.
                SgameInfoActivity activity = clickListener.this$0;
                Context context = activity.context;
                // The numeric field is parsed as a double and rounded to an int, so "12.0" becomes
                // 12. A missing or non-numeric value throws NumberFormatException here.
                activity.startActivity(new Intent(context, BrowserActivity.class)
                        .putExtra(SgameInfoActivity$1.decode("43435a"),
                        SgameInfoActivity$1.decode("5e584440470d51440c42484c0f0d5759404e0d0949050240484246521812454654010606061b46454243425d02404842465218034953595b5d4e434555514c4107")
                        + (int)Math.round(Double.parseDouble(String.valueOf(map.get(SgameInfoActivity$1.decode("534f4b484c")))))
                        + SgameInfoActivity$1.decode("18005e53")));
                break;
            }
            // Passes the view, the map and the position unchanged to the activity's browser
            // opener.
            case 21:
                VideoParseActivity.openMovieInBrowser((VideoParseActivity)this.target, view, ((HashMap)item), position);
                break;
            case 22: {
                // The listener's this$0 supplies the context the dialog is built on.
                WallpaperSearchActivity$1 clickListener = (WallpaperSearchActivity$1)this.target;
                HashMap map = (HashMap)item;
                Context context = clickListener.this$0.context;
                // The buttons get null listeners here. MultiCaseDialogShowListener (mode 2) is attached
                // before show() so it can wire them once the dialog exists.
                AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                        .setNeutralButton(WallpaperSearchActivity$1.decode("b0244c0d085b"), null)
                        .setNegativeButton(WallpaperSearchActivity$1.decode("b13956063065"), null)
                        .setPositiveButton(WallpaperSearchActivity$1.decode("b30a7f133c59"), null).create();
                dialog.setTitle(WallpaperSearchActivity$1.decode("b3107b0c3c441f154a393c56"));
                // The message is the map value under the key returned by decode, shown as text, or
                // "null" if it is absent.
                dialog.setMessage(String.valueOf(map.get(WallpaperSearchActivity$1.decode("2262"))));
                dialog.setOnShowListener(new MultiCaseDialogShowListener(clickListener, dialog, map, 2));
                dialog.show();
                break;
            }
            case 24:
                // Passes the view, the map and the position unchanged to the fragment's handler.
                HomeThreeFragment.openStarItem((HomeThreeFragment)this.target, view, ((HashMap)item), position);
                break;
            case 25: {
                // this$0 is the fragment. requireContext throws IllegalStateException if the
                // fragment is detached when the click arrives.
                MovieFragment$2 clickListener = (MovieFragment$2)this.target;
                HashMap map = (HashMap)item;
                MovieFragment fragment = clickListener.this$0;
                Context context = fragment.requireContext();
                // Each extra copies one item field as text. Absent fields arrive as "null", not as
                // missing extras.
                Intent intent = new Intent(context, MovieDetailsActivity.class);
                // Each extra name and source key comes from decode at click time; the values are
                // the item's fields as text.
                intent.putExtra(MovieFragment$2.decode("267e7d79"),
                        String.valueOf(map.get(MovieFragment$2.decode("3e687a4a407e7d79"))));
                intent.putExtra(MovieFragment$2.decode("2b7d706b607a6b"),
                        String.valueOf(map.get(MovieFragment$2.decode("3e687a4a4d7d706b607a6b"))));
                intent.putExtra(MovieFragment$2.decode("21757d7773"),
                        String.valueOf(map.get(MovieFragment$2.decode("3e687a4a5e687b"))));
                intent.putExtra(MovieFragment$2.decode("3a66797d626869"),
                        String.valueOf(map.get(MovieFragment$2.decode("3e687a4a5c66797d626869"))));
                intent.putExtra(MovieFragment$2.decode("38746677746460"),
                        String.valueOf(map.get(MovieFragment$2.decode("3c7c78644b407e7d79"))));
                String key = MovieFragment$2.decode("386d7c697d766f");
                FragmentActivity activity = fragment.context;
                // The last extra has one substring stripped from its field before it is passed on.
                intent.putExtra(key,
                        ToolUtils.replaceAll(String.valueOf(map.get(MovieFragment$2.decode("3e687a4a5e6d7c69575b766f"))),
                        MovieFragment$2.decode("6c7171"), ""));
                // Launched from the fragment, so the fragment's host activity starts the details
                // screen.
                fragment.startActivity(intent);
                break;
            }
            case 26: {
                // The listener's outer field supplies the activity the dialog is built on.
                PanTwoFragment$2 clickListener = (PanTwoFragment$2)this.target;
                HashMap map = (HashMap)item;
                FragmentActivity activity = clickListener.outer.context;
                // Only a neutral and a positive button are declared, unlike the three-button
                // dialogs in the other branches.
                AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
                        .setNeutralButton(PanTwoFragment$2.decode("bc7a12535605"), null)
                        .setPositiveButton(PanTwoFragment$2.decode("bf54214d6207"), null).create();
                // 63 is HtmlCompat.FROM_HTML_MODE_COMPACT, so the title is rendered from HTML.
                dialog.setTitle(HtmlCompat.fromHtml(String.valueOf(map.get(PanTwoFragment$2.decode("37343733"))),
                        63));
                // Plain concatenation, so a missing map value appears as "null" at the end of the
                // message.
                dialog.setMessage(PanTwoFragment$2.decode("31273b3f38722e3b633b3b62783735383e2b37207b763739")
                        + map.get(PanTwoFragment$2.decode("2c3c25")));
                // Mode 3 of MultiCaseDialogShowListener wires this dialog's buttons. It must be set before
                // show().
                dialog.setOnShowListener(new MultiCaseDialogShowListener(clickListener, dialog, map, 3));
                dialog.show();
                break;
            }
            case 27: {
                // this$0 is the fragment whose context shows the loading indicator and whose data
                // list supplies the second parameter.
                CgwOneListFragment$3 clickListener = (CgwOneListFragment$3)this.target;
                HashMap map = (HashMap)item;
                CgwOneListFragment fragment = clickListener.this$0;
                // The loading indicator is shown before the request. CgwRequestCallback is
                // expected to dismiss it.
                ToolUtils.showLoading(fragment.context);
                // This map is the request's parameter set, later turned into the JSON body; its
                // keys come from decode.
                HashMap params = new HashMap<>();
                // The first parameter is copied as text from the clicked item under the same key
                // it is stored with.
                params.put(CgwOneListFragment$3.decode("7d18111d18383d"),
                        String.valueOf(map.get(CgwOneListFragment$3.decode("7d18111d18383d"))));
                // This value is read from the first entry of the fragment's data list, not from
                // the clicked item. An empty list throws IndexOutOfBoundsException and leaves the
                // loading indicator shown. The value is stored as is, so Gson writes it with its
                // own type rather than as a string.
                params.put(CgwOneListFragment$3.decode("7d18111d18253d1905"),
                        ((HashMap)CgwOneListFragment.getDataList(fragment).get(0))
                        .get(CgwOneListFragment$3.decode("7d18111d18253d1905")));
                // Stored as an Integer, so Gson writes it as the JSON number 1.
                params.put(CgwOneListFragment$3.decode("6015071e150a0b2b3705051116"), 1);
                // The request is filled field by field, with url, headers, body and media type,
                // and then built once.
                HttpRequest request = new HttpRequest();
                request.url = CgwOneListFragment$3.decode("780c1014135905100d56110d120d495d1c125259040d110a4b5218111d185e5812012938111d18332b203d");
                // The fixed header values are decoded on each click; only the token header can
                // differ between requests.
                request.addHeader(CgwOneListFragment$3.decode("660307"),
                        CgwOneListFragment$3.decode("22131212"));
                request.addHeader(CgwOneListFragment$3.decode("7f0c"),
                        CgwOneListFragment$3.decode("21"));
                request.addHeader(CgwOneListFragment$3.decode("660307110a16111d1c1b11"),
                        CgwOneListFragment$3.decode("29"));
                request.addHeader(CgwOneListFragment$3.decode("660307110a1611101f1c18"),
                        CgwOneListFragment$3.decode("66570f0e0e07"));
                // The token header comes from a static field on MainActivity and is read at click
                // time.
                request.addHeader(CgwOneListFragment$3.decode("640b141e1b"),
                        MainActivity.cgw_token);
                request.addHeader(CgwOneListFragment$3.decode("7d1c121007"),
                        CgwOneListFragment$3.decode("63054617"));
                request.addHeader(CgwOneListFragment$3.decode("7c1d1f1902041612"),
                        CgwOneListFragment$3.decode("6a02"));
                request.addHeader(CgwOneListFragment$3.decode("7411030f1a16060a171819"),
                        CgwOneListFragment$3.decode("6b495f1c1f0b031712071117070740080841021c0e160b19551e1e41071f2d2307110a16113d3c1b11570818100e1e5b0a312d100b011156084c171d0f06591e5f121b11195e0808610e7073671f1666741e1e531f1a060d161d3d1d760808004111164c1a1b1c4417171046121c1e054f"));
                // The parameters are serialized to JSON by Gson before the body's media type is
                // set and the request is built.
                request.body = new Gson().toJson(params);
                request.mediaType = MediaType.Companion.parse(CgwOneListFragment$3.decode("7101100c151a12050d16115155090c11450b531b1903110601595811025b05"));
                // The request runs asynchronously. The result is handled by CgwRequestCallback,
                // which holds the click listener.
                request.build()
                        .enqueue(new CgwRequestCallback(clickListener));
                break;
            }
            // Any kind not listed above lands here, so the target must be a WwsqActivity$1 whose
            // this$0 starts the player.
            default: {
                WwsqActivity$1 clickListener = (WwsqActivity$1)this.target;
                HashMap map = (HashMap)item;
                Intent intent = new Intent();
                // Both string extras copy map values as text, so missing keys arrive as "null".
                intent.putExtra(WwsqActivity$1.decode("30273e"),
                        String.valueOf(map.get(WwsqActivity$1.decode("333f2d212a1a073e"))));
                intent.putExtra(WwsqActivity$1.decode("313d3d3829"),
                        String.valueOf(map.get(WwsqActivity$1.decode("333f2d212a010f2c28"))));
                // The boolean extra is always false from this path.
                intent.putExtra(WwsqActivity$1.decode("2c3a3f253f33"), false);
                WwsqActivity activity = clickListener.this$0;
                // The target class is set after the extras, which is fine because setClass does
                // not touch them.
                intent.setClass(activity.context, WwPlayerActivity.class);
                activity.startActivity(intent);
                break;
            }
        }
    }

    @Override
    public final void onRefresh(SmartRefreshLayout option) {
        // Every kind routes here to the same handler, since this interface has no per-kind
        // dispatch.
        WallpaperTwoActivity.callRefreshData((WallpaperTwoActivity)this.target, option);
    }

    @Override
    public final void onLoadMore(SmartRefreshLayout layout) {
        // Kind 14 goes to IconSearchActivity, and every other kind is treated as a WwListFragment
        // target.
        switch (this.kind) {
            case 14:
                IconSearchActivity.onRefresh((IconSearchActivity)this.target, layout);
                break;
            default:
                WwListFragment.callRefresh((WwListFragment)this.target, layout);
                break;
        }
    }

    @Override // com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        // Only AtlasParseActivity handles insets. The padding passed in is the view's initial
        // padding, so the handler can add insets to it without accumulating them.
        return AtlasParseActivity.applyInsets((AtlasParseActivity)this.target, view, insets, initialPadding);
    }
}
