/*
 * Routes callbacks from the player, image pickers, list clicks, pull-to-refresh, window insets and
 * a bitmap function to handlers on one target object, so one small object can serve many listener
 * interfaces. The kind number picks a branch only in onItemClick, onActivityResult, onRefresh and
 * onApplyWindowInsets. apply, invoke, timeUsToTargetTime and onQueueChanged ignore it, and each of
 * them assumes one fixed target type. Every branch casts target to the class it expects, so a kind
 * paired with a target of another type throws ClassCastException on the first callback that reads
 * it. Both fields are final and set only by the constructor, so an instance's routing never
 * changes.
 */
package app.dispatch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.Player;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchView;
import com.fenvolin.music.activity.MusicActivity;
import com.fenvolin.music.fragment.MusicListFragment;
import com.fenvolin.music.fragment.MusicListFragment$1;
import com.fenvolin.music.fragment.PlayListFragment$2;
import com.fenvolin.music.notification.MusicServiceConnection;
import com.fenvolin.music.notification.PlaylistManager;
import com.fenvolin.tools.DialogShowListener;
import com.fenvolin.tools.activity.AppManagerActivity;
import com.fenvolin.tools.activity.AppSearchActivity;
import com.fenvolin.tools.activity.PictureBingActivity;
import com.fenvolin.tools.activity.PictureClarityActivity;
import com.fenvolin.tools.activity.PictureCompressActivity;
import com.fenvolin.tools.activity.PictureUrlActivity;
import com.fenvolin.tools.activity.PlayerActivity;
import com.fenvolin.tools.activity.SearchPictureActivity;
import com.fenvolin.tools.activity.ShortVideoActivity;
import com.fenvolin.tools.activity.WordBoardActivity;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.fragment.PanFourFragment$2;
import com.fenvolin.tools.fragment.ShixinVideoFragment;
import com.fenvolin.tools.fragment.ShixinVideoFragment$2;
import com.fenvolin.tools.hide.chiguawang.CgwOneListFragment;
import com.fenvolin.tools.hide.wowoshequ.WwPlayerActivity;
import com.fenvolin.tools.hide.wowoshequ.WwsqActivity;
import com.fenvolin.tools.hide.wowoshequ.WwsqActivity$1;
import com.fenvolin.tools.hide.xiangjiao.XjFourFragment;
import com.fenvolin.tools.hide.xiangjiao.XjListFragment;
import com.fenvolin.tools.utils.BitmapHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 按 kind 把各类回调分发给 target 对应的处理方法
 */
public final class CallbackDispatcher implements com.google.android.exoplayer2.util.ListenerSet.Event,
        extractor.Seeker.TimestampConverter,
        ViewUtils.OnApplyWindowInsetsListener,
        BaseAdapter.OnItemClickListener,
        callback.Function,
        ActivityResultCallback,
        callback.OnRefreshListener,
        loadmore.LoadMoreListener {
    /**
     * Branch selector with no range check: a value not listed in a switch falls to that switch's
     * default branch, so an unknown kind is not rejected but is sent to the default target type.
     */
    public final int kind;
    /**
     * Receiver of the callbacks; its required type depends on both kind and the method called, and
     * kind 2 in onApplyWindowInsets never reads it.
     */
    public final Object target;

    /**
     * Cuts the bitmap into a 3 by 3 grid of equal tiles and returns them as an ArrayList, row by
     * row and left to right within a row.
     */
    @Override
    public final Object apply(Object obj) {
        BitmapHolder bitmapHolder = (BitmapHolder) this.target;
        Bitmap original = (Bitmap) obj;
        int width = original.getWidth();
        int height = original.getHeight();
        // Three cells of 667/2049 and two gaps of 24/2049 add up to exactly 2049/2049 of a side.
        // At a width of 2049, cells are 667 wide with gaps of 24, so x = 0, 691, 1382 and the last
        // tile ends at 2049. At a width of 1000, cells are 325 with gaps of 11, so x = 0, 336, 672
        // and the last tile ends at 997. Floor division only shrinks values, so every tile stays
        // inside the source.
        int cellWidth = (width * 667) / 2049;
        int cellHeight = (height * 667) / 2049;
        int space = (width * 24) / 2049;
        int vertical = (height * 24) / 2049;
        ArrayList<Bitmap> pieces = new ArrayList<>();
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                int x = (cellWidth + space) * col;
                int y = (cellHeight + vertical) * row;
                // A side shorter than 4 pixels gives a cell size of 0, and createBitmap throws
                // IllegalArgumentException for a zero width or height.
                Bitmap piece = Bitmap.createBitmap(original, x, y, cellWidth, cellHeight);
                pieces.add(piece);
            }
        }
        return pieces;
    }

    /**
     * The ListenerSet passes one listener per call; this forwards the target's stored
     * playbackError to that listener's onPlayerError.
     */
    @Override
    public final void invoke(Object obj) {
        PlaybackInfo exoPlayer = (PlaybackInfo) this.target;
        ((Player.Listener) obj).onPlayerError(exoPlayer.playbackError);
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        switch (this.kind) {
            case 3: {
                MusicListFragment$1 adapter = (MusicListFragment$1) this.target;
                HashMap obj = (HashMap) item;
                ArrayList<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<MediaBrowserCompat.MediaItem>();
                // Rebuilds the whole queue from the fragment's current list, not only the clicked
                // row, so position indexes into the same list that becomes the queue. Each entry
                // carries only the name, the artist and the rid (as media id) and is flagged
                // playable; String.valueOf turns a missing field into the text "null".
                for (HashMap music : MusicListFragment.getListmap(adapter.this$0)) {
                    MediaMetadataCompat.Builder mediabtx = new MediaMetadataCompat.Builder();
                    mediabtx.putString("android.media.metadata.DISPLAY_TITLE", String.valueOf(music.get("name")));
                    mediabtx.putString("android.media.metadata.DISPLAY_SUBTITLE", String.valueOf(music.get("artist")));
                    mediabtx.putString("android.media.metadata.MEDIA_ID", String.valueOf(music.get("rid")));
                    MediaMetadataCompat mediabt2 = mediabtx.build();
                    mediaItems.add(new MediaBrowserCompat.MediaItem(mediabt2.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
                }
                // The queue, the activity's static copy of the list and the start index are all
                // set before play(), so whatever handles play sees the new queue and index rather
                // than the previous ones.
                PlaylistManager.getInstance().mediaItems = mediaItems;
                MusicActivity.playList = MusicListFragment.getListmap(adapter.this$0);
                PlaylistManager.getInstance().currentIndex = position;
                MusicServiceConnection.getInstance().mediaController.getTransportControls().play();
                return;
            }
            // Switches the pager to its first page and asks the activity's music list fragment to
            // load the clicked playlist by its id value. Both calls go through requireActivity(),
            // which throws IllegalStateException if the fragment is detached.
            case 4: {
                PlayListFragment$2 adapter = (PlayListFragment$2) this.target;
                HashMap obj = (HashMap) item;
                Fragment fragment = adapter.this$0;
                ((MusicActivity) fragment.requireActivity()).getBinding().viewPager.setCurrentItem(0);
                ((MusicActivity) fragment.requireActivity()).musicListFragment
                        .getMusicList(String.valueOf(obj.get("id")));
                return;
            }
            // Reorders the arguments for the activity's handler: the item is cast to AppInfo and
            // goes before position.
            case 5: {
                AppManagerActivity manager = (AppManagerActivity) this.target;
                manager.onSearchSystemItemClick(view, (model.AppInfo) item, position);
                return;
            }
            // Both buttons get null listeners, so pressing either only closes the dialog. Any
            // further behavior comes from the DialogShowListener built with the adapter, the
            // dialog, the item and tag 5.
            case 14: {
                PanFourFragment$2 adapter = (PanFourFragment$2) this.target;
                HashMap obj = (HashMap) item;
                AlertDialog dialog = new MaterialAlertDialogBuilder(adapter.this$0.context)
                        .setNeutralButton(PanFourFragment$2.decode("c0147c3d386b"), null)
                        .setPositiveButton(PanFourFragment$2.decode("c33a4f230c69"), null).create();
                // The title is one item field parsed as HTML. A missing field becomes the text
                // "null", both here and in the concatenated message.
                dialog.setTitle(HtmlCompat.fromHtml(String.valueOf(obj.get(PanFourFragment$2.decode("4b5a595d"))),
                        63));
                dialog.setMessage(PanFourFragment$2.decode("4d495551561c40550d55550c1a5d4c445a484914185957")
                        + obj.get(PanFourFragment$2.decode("50524b")));
                // The show listener is attached before show(), so it fires for this showing.
                dialog.setOnShowListener(new DialogShowListener(adapter, dialog, obj, 5));
                dialog.show();
                return;
            }
            // Starts PlayerActivity with three extras: a link that LinkHelper.decodeLink produces
            // from one item field, a second item field as text, and a boolean false. The fragment
            // held by the adapter supplies the context and calls startActivity.
            case 15: {
                ShixinVideoFragment$2 adapter = (ShixinVideoFragment$2) this.target;
                HashMap obj = (HashMap) item;
                Intent intent = new Intent();
                intent.putExtra(ShixinVideoFragment$2.decode("606e77"),
                        kotlinx.coroutines.internal.LinkHelper.decodeLink(String.valueOf(obj.get(ShixinVideoFragment$2.decode("63706252467564714f436e77")))));
                intent.putExtra(ShixinVideoFragment$2.decode("6174747160"),
                        String.valueOf(obj.get(ShixinVideoFragment$2.decode("6370625258666561"))));
                intent.putExtra(ShixinVideoFragment$2.decode("7c73766c767a"), false);
                ShixinVideoFragment fragment = adapter.fragment;
                intent.setClass(fragment.context, PlayerActivity.class);
                fragment.startActivity(intent);
                return;
            }
            // Reached by every kind other than 3, 4, 5, 14 and 15. It follows the same pattern as
            // kind 15, but the link field is passed without decoding and the target is
            // WwPlayerActivity.
            default: {
                WwsqActivity$1 adapter = (WwsqActivity$1) this.target;
                HashMap obj = (HashMap) item;
                Intent intent = new Intent();
                intent.putExtra(WwsqActivity$1.decode("30273e"), String.valueOf(obj.get(WwsqActivity$1.decode("333f2d212a1a073e"))));
                intent.putExtra(WwsqActivity$1.decode("313d3d3829"), String.valueOf(obj.get(WwsqActivity$1.decode("333f2d212a010f2c28"))));
                intent.putExtra(WwsqActivity$1.decode("2c3a3f253f33"), false);
                WwsqActivity wwsqActivity = adapter.this$0;
                intent.setClass(wwsqActivity.context, WwPlayerActivity.class);
                wwsqActivity.startActivity(intent);
            }
        }
    }

    /**
     * Converts a time in microseconds to a sample index at the stream's sample rate. At 44100 Hz,
     * 2,000,000 µs gives 88200. A negative time clamps to 0, and a time past the end clamps to
     * totalSamples - 1.
     */
    @Override
    public final long timeUsToTargetTime(long timeUs) {
        com.google.android.exoplayer2.extractor.FlacStreamMetadata player = (com.google.android.exoplayer2.extractor.FlacStreamMetadata) this.target;
        long scaled = (timeUs * player.sampleRate) / 1000000L;
        return com.google.android.exoplayer2.util.Util.constrainValue(scaled, 0L, player.totalSamples - 1);
    }

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every branch casts result to Uri, and a null result is passed on as null. Kinds 8 and 9 call
     * static handlers that take the activity; kind 10 and all other kinds call instance methods.
     */
    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 8: {
                PictureClarityActivity activity = (PictureClarityActivity) this.target;
                PictureClarityActivity.onImageSelected(activity, (Uri) result);
                return;
            }
            case 9: {
                PictureCompressActivity activity = (PictureCompressActivity) this.target;
                PictureCompressActivity.onImageSelected(activity, (Uri) result);
                return;
            }
            case 10: {
                PictureUrlActivity activity = (PictureUrlActivity) this.target;
                activity.loadImagePath((Uri) result);
                return;
            }
            default: {
                SearchPictureActivity activity = (SearchPictureActivity) this.target;
                activity.onFilePicked((Uri) result);
            }
        }
    }

    /**
     * Ignores kind and hands the layout to XjListFragment's static load-more handler.
     */
    @Override
    public final void onQueueChanged(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        XjListFragment fragment = (XjListFragment) this.target;
        XjListFragment.onLoadMore(fragment, refreshLayout);
    }

    /**
     * Kind 7 goes to PictureBingActivity and kind 16 to CgwOneListFragment; every other kind
     * requires an XjFourFragment target. Each handler receives the same layout object.
     */
    @Override
    public final void onRefresh(SmartRefreshLayout smartRefresh) {
        switch (this.kind) {
            case 7: {
                PictureBingActivity activity = (PictureBingActivity) this.target;
                activity.requestData(smartRefresh);
                return;
            }
            case 16: {
                CgwOneListFragment fragment = (CgwOneListFragment) this.target;
                fragment.onRefresh(smartRefresh);
                return;
            }
            default: {
                XjFourFragment fragment = (XjFourFragment) this.target;
                fragment.refreshList(smartRefresh);
            }
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets,
                                                        ViewUtils.RelativePadding initialPadding) {
        // Kind 2 uses only the view and the insets. Example in LTR: a start padding of 16 and a
        // left inset of 24 give a left padding of 40; in RTL, the end padding is the one placed on
        // the left. The insets object is returned unchanged.
        switch (this.kind) {
            case 2: {
                // The toolbar keeps its own padding and adds the side insets, mirrored for RTL.
                boolean rtl = ViewUtils.isLayoutRtl(view);
                view.setPadding((rtl ? initialPadding.end : initialPadding.start) + windowInsets.getSystemWindowInsetLeft(), initialPadding.top,
                        (rtl ? initialPadding.start : initialPadding.end) + windowInsets.getSystemWindowInsetRight(), initialPadding.bottom);
                return windowInsets;
            }
            case 6: {
                AppSearchActivity activity = (AppSearchActivity) this.target;
                // Kind 6 and the default branch wrap initialPadding in AppViewUtils.InitialPadding
                // before handing it over, while kind 12 passes it unwrapped to a static helper.
                return activity.onApplyWindowInsets(view, windowInsets, new com.google.android.material.internal.AppViewUtils.InitialPadding(initialPadding));
            }
            case 12: {
                ShortVideoActivity activity = (ShortVideoActivity) this.target;
                return ShortVideoActivity.applyWindowInsets(activity, view, windowInsets, initialPadding);
            }
            default: {
                WordBoardActivity activity = (WordBoardActivity) this.target;
                return activity.applyFabInsets(view, windowInsets, new com.google.android.material.internal.AppViewUtils.InitialPadding(initialPadding));
            }
        }
    }

}
