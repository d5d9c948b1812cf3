/*
 * One object stands in for many small Android, Material and ExoPlayer callbacks. It is built from
 * an integer id and a target object, and both stay fixed after construction. Methods that have
 * several possible bodies switch on the id, cast the target and their arguments to the types that
 * body expects, and call into the target. Methods with a single body ignore the id. The caller
 * must pair each id with a target of the matching type, or the unchecked cast throws
 * ClassCastException when the callback fires.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.fragment.app.FragmentActivity;

import canvas.DrawOperation;
import codec.CodecLookup;
import events.EventListener;
import http.HttpRequest;
import listeners.Callbacks;
import model.AppInfo;
import refresh.RefreshListener;
import rx.ValueConsumer;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.util.ListenerSet;

import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.search.SearchBar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenvolin.music.activity.MusicActivity;
import com.fenvolin.music.adapter.MusicAdapter;
import com.fenvolin.music.fragment.MusicListFragment;
import com.fenvolin.music.fragment.MusicListFragment$4;
import com.fenvolin.tools.DialogShowHandler;
import com.fenvolin.tools.IconMakerActivity;
import com.fenvolin.tools.activity.AppManagerActivity;
import com.fenvolin.tools.activity.AvatarMakeActivity$3;
import com.fenvolin.tools.activity.LanzouAppActivity;
import com.fenvolin.tools.activity.MovieSearchActivity;
import com.fenvolin.tools.activity.PictureGreyActivity;
import com.fenvolin.tools.activity.PictureNineActivity;
import com.fenvolin.tools.activity.PictureWaterActivity;
import com.fenvolin.tools.activity.SearchToolActivity;
import com.fenvolin.tools.activity.ShortVideoTestActivity$1;
import com.fenvolin.tools.activity.WallpaperOneActivity$1;
import com.fenvolin.tools.activity.WallpaperTwoActivity;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ActivityAvatarMakeBinding;
import com.fenvolin.tools.fragment.HomeThreeFragment;
import com.fenvolin.tools.fragment.IconFragment;
import com.fenvolin.tools.fragment.IconFragment$2;
import com.fenvolin.tools.hide.chiguawang.CallbackImpl;
import com.fenvolin.tools.hide.chiguawang.Cgw1Activity;
import com.fenvolin.tools.hide.chiguawang.Cgw1Activity$2;
import com.fenvolin.tools.hide.chiguawang.CgwOneList1Fragment;
import com.fenvolin.tools.hide.chiguawang.CgwOneList1Fragment$2;
import com.fenvolin.tools.hide.chiguawang.CgwTwoFragment;
import com.fenvolin.tools.hide.wowoshequ.WwPlayerActivity;
import com.fenvolin.tools.hide.wowoshequ.WwsqActivity;
import com.fenvolin.tools.hide.wowoshequ.WwsqActivity$1;
import com.fenvolin.tools.hide.xiangjiao.XjCategoryActivity;
import com.fenvolin.tools.hide.xiangjiao.XjCategoryActivity$1;
import com.fenvolin.tools.hide.xiangjiao.XjListFragment;
import com.fenvolin.tools.utils.BitmapUtils;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.widget.KWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;

// Shared callback target: lambdaId selects which callback body runs on target.
public final class EventDispatcher
        implements
        ListenerSet.Event,
        CodecLookup.ScoreProvider,
        DrawOperation,
        AccessibilityManagerCompat.TouchExplorationStateChangeListener,
        MusicAdapter.OnMoreClickListener,
        BaseAdapter.OnItemClickListener,
        ViewUtils.OnApplyWindowInsetsListener,
        ActivityResultCallback,
        TabLayoutMediator.TabConfigurationStrategy,
        RefreshListener,
        ValueConsumer,
        Callbacks.Handler {

    /**
     * Picks the body in the methods that switch on it: invoke, onItemClick, onConfigureTab and
     * onActivityResult. Any value without its own case falls to that method's default branch.
     */
    public final int lambdaId;
    /**
     * The object the chosen body casts and calls into. Its runtime type must match the branch the
     * id selects, because no branch checks the type before casting.
     */
    public final Object target;

    public EventDispatcher(int lambdaId, Object target) {
        this.lambdaId = lambdaId;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // The consumed value is ignored. Every call loads the same fixed address into the target
        // web view, which is held through its WebView type.
        WebView view = (KWebView) target;
        final String url = KWebView.decodeString("12362a2a2f2d2c2624397370233a3736256479362a2a030d303579743f2c1a01273a2c3b703226693039386724317236312b2535362767743f2c0c1434353536273a0c0610083b1412313570327221243c76334f56504e7a3a3d362a0721243c5a31262e7a3039386724332f");
        view.loadUrl(url);
    }

    @Override
    public final void invoke(Object listener) {
        // ListenerSet calls this once for each registered listener. The target carries the event
        // data, and the listener is cast to the interface that the branch notifies.
        switch (this.lambdaId) {
            case 0: {
                // Only the error field of the playback state is forwarded to the listener.
                PlaybackInfo state = (PlaybackInfo) this.target;
                ((Player.Listener) listener).onPlayerErrorChanged(state.playbackError);
                return;
            }
            case 1: {
                DeviceInfo device = (DeviceInfo) this.target;
                ((Player.Listener) listener).onDeviceInfoChanged(device);
                return;
            }
            default: {
                // Any id other than 0 and 1 treats the target as an EventListener payload and the
                // listener as an EventListener.
                EventListener.Payload payload = (EventListener.Payload) this.target;
                ((EventListener) listener).onEvent(payload);
                return;
            }
        }
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        // The adapter passes the clicked view, its position and the row item. Most branches cast
        // the item to a HashMap of row fields and read values from it by key.
        switch (this.lambdaId) {
            case 7:
                ((AppManagerActivity) this.target).onSystemItemClick(view, (AppInfo) item, position);
                return;
            case 8: {
                AvatarMakeActivity$3 callback = (AvatarMakeActivity$3) this.target;
                // String.valueOf turns a missing key into the text "null" rather than failing, and
                // the same holds for every map read in this method.
                HashMap map = (HashMap) item;
                ((ActivityAvatarMakeBinding) callback.this$0.binding).image2
                        .setImageBitmap(BitmapUtils.decodeBitmap(String.valueOf(map.get(AvatarMakeActivity$3.decodeString("5d6e6d69")))));
                return;
            }
            case 9:
                // The row is passed to a static helper together with the activity, since the
                // helper is not an instance method.
                LanzouAppActivity.onListItemClick((LanzouAppActivity) this.target, view, (HashMap) item, position);
                return;
            case 14:
                ((SearchToolActivity) this.target).onItemClick(view, (HashMap) item, position);
                return;
            case 15: {
                ShortVideoTestActivity$1 callback = (ShortVideoTestActivity$1) this.target;
                HashMap map = (HashMap) item;
                Context context = callback.this$0.context;
                // All three buttons get null listeners here. The show listener set below receives
                // the callback, the dialog, the row and the constant 3, and it runs once the
                // dialog appears, when its buttons exist.
                AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                        .setNeutralButton(ShortVideoTestActivity$1.decodeString("ba0a62232675"), null)
                        .setNegativeButton(ShortVideoTestActivity$1.decodeString("bb1778281e4b"), null)
                        .setPositiveButton(ShortVideoTestActivity$1.decodeString("b924513d1277"), null).create();
                dialog.setTitle(ShortVideoTestActivity$1.decodeString("b93e5522126a313b64171278"));
                dialog.setMessage(String.valueOf(map.get(ShortVideoTestActivity$1.decodeString("364f41"))));
                dialog.setOnShowListener(new DialogShowHandler(callback, dialog, map, 3));
                dialog.show();
                return;
            }
            case 16: {
                WallpaperOneActivity$1 callback = (WallpaperOneActivity$1) this.target;
                HashMap map = (HashMap) item;
                // The intent names WallpaperTwoActivity explicitly and is started from the
                // enclosing activity, with two string extras read from the row.
                Intent intent = new Intent();
                Context context = callback.this$0;
                intent.setClass(context, WallpaperTwoActivity.class);
                intent.putExtra(WallpaperOneActivity$1.decodeString("3842"),
                        String.valueOf(map.get(WallpaperOneActivity$1.decodeString("345b585c"))));
                intent.putExtra(WallpaperOneActivity$1.decodeString("3359"),
                        String.valueOf(map.get(WallpaperOneActivity$1.decodeString("3359"))));
                context.startActivity(intent);
                return;
            }
            case 17:
                HomeThreeFragment.onItemClick((HomeThreeFragment) this.target, view, (HashMap) item, position);
                return;
            case 18: {
                IconFragment$2 callback = (IconFragment$2) this.target;
                HashMap map = (HashMap) item;
                IconFragment fragment = callback.this$0;
                FragmentActivity activity = fragment.context;
                // The activity is started through the fragment, and the fragment's activity only
                // supplies the Intent's context.
                fragment.startActivity(new Intent(activity, IconMakerActivity.class)
                        .putExtra(IconFragment$2.decodeString("2643434657"),
                                String.valueOf(map.get(IconFragment$2.decodeString("3c515256"))))
                        .putExtra(IconFragment$2.decodeString("215b4f"),
                                String.valueOf(map.get(IconFragment$2.decodeString("2145594676725b4f")))));
                return;
            }
            case 20: {
                CgwOneList1Fragment$2 callback = (CgwOneList1Fragment$2) this.target;
                CgwOneList1Fragment fragment = callback.this$0;
                // The loading dialog is shown before the request is sent, and the response is
                // handed to a CallbackImpl built from this callback.
                CommonUtils.showLoadingDialog(fragment.context);
                HttpRequest request = new HttpRequest();
                // The row is looked up by position in the fragment's own item list instead of
                // being taken from the item argument. Its id text is parsed as a double and
                // rounded, so "42.0" appends 42 to the base address.
                request.url = CgwOneList1Fragment$2.decodeString("2625393d3a702c39753d36613b2563222666702d243823627728207f607e276626253e3e656026352b61")
                        + (int) Math.round(Double.parseDouble(String.valueOf(((HashMap) CgwOneList1Fragment.getItems(fragment)
                        .get(position)).get(CgwOneList1Fragment$2.decodeString("2734")))));
                request.send().callback(new CallbackImpl(callback));
                return;
            }
            default: {
                // Any id not listed above lands here and assumes a WwsqActivity$1 target. Two row
                // values go into extras, along with a third boolean extra fixed to false, before
                // WwPlayerActivity starts.
                WwsqActivity$1 callback = (WwsqActivity$1) this.target;
                HashMap map = (HashMap) item;
                Intent intent = new Intent();
                intent.putExtra(WwsqActivity$1.decodeString("30273e"),
                        String.valueOf(map.get(WwsqActivity$1.decodeString("333f2d212a1a073e"))));
                intent.putExtra(WwsqActivity$1.decodeString("313d3d3829"),
                        String.valueOf(map.get(WwsqActivity$1.decodeString("333f2d212a010f2c28"))));
                intent.putExtra(WwsqActivity$1.decodeString("2c3a3f253f33"), false);
                WwsqActivity activity = callback.this$0;
                intent.setClass(activity.context, WwPlayerActivity.class);
                activity.startActivity(intent);
                return;
            }
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Each tab's text is the title at the same index, so the titles list must hold at least as
        // many entries as there are tabs, or get throws IndexOutOfBoundsException.
        switch (this.lambdaId) {
            case 19:
                tab.setText((CharSequence) Cgw1Activity.getTitles(((Cgw1Activity$2) this.target).this$0)
                        .get(position));
                return;
            case 21:
                CgwTwoFragment.configureTab((CgwTwoFragment) this.target, tab, position);
                return;
            default:
                tab.setText((CharSequence) XjCategoryActivity.getTitles(((XjCategoryActivity$1) this.target).this$0)
                        .get(position));
                return;
        }
    }

    @Override
    public final void onMoreClick(HashMap map) {
        // The prompt is anchored to the root view of the hosting MusicActivity. requireActivity
        // throws IllegalStateException if the fragment is detached, and the cast fails under any
        // other activity type.
        MusicListFragment fragment = ((MusicListFragment$4) this.target).this$0;
        FragmentActivity activity = fragment.context;
        CommonUtils.showPrompt(activity,
                CommonUtils.substringBetween(String.valueOf(map.get("MUSICRID")), "MUSIC_", ""),
                ((MusicActivity) fragment.requireActivity()).getBinding().getRoot());
    }

    @Override
    public final int getScore(Object item) {
        // The target is the format being matched, and each candidate codec arrives as the item.
        Format format = (Format) this.target;
        MediaCodecInfo codec = (MediaCodecInfo) item;
        // A codec that supports the format scores 1 and one that does not scores 0. A codec whose
        // support query throws DecoderQueryException keeps -1, the lowest of the three.
        int score = -1;
        try {
            score = codec.isFormatSupported(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException e) {
            // a failed query keeps the score at -1
        }
        return score;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Every branch treats the result as a Uri. Ids 11 and 12 go to static helpers that take
        // the activity, and any other id goes to PictureWaterActivity's instance method.
        switch (this.lambdaId) {
            case 11:
                PictureGreyActivity.onImagePicked((PictureGreyActivity) this.target, (Uri) result);
                return;
            case 12:
                PictureNineActivity.onRefreshRequested((PictureNineActivity) this.target, (Uri) result);
                return;
            default:
                ((PictureWaterActivity) this.target).loadPickedImage((Uri) result);
                return;
        }
    }

    /**
     * The search bar is focusable in touch mode only while touch exploration is enabled, and it
     * follows each change the accessibility manager reports.
     */
    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        ((SearchBar) this.target).setFocusableInTouchMode(enabled);
    }

    @Override
    public final void draw(Canvas canvas) {
        // Draws the layout's children into the (masked) canvas.
        MaskableFrameLayout layout = (MaskableFrameLayout) this.target;
        // Each child is drawn in its own save/restore pair after translating by its left and top.
        // A child at (10, 20) draws from that offset, and the next child starts from the canvas's
        // original origin instead of an accumulated one.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            canvas.save();
            canvas.translate(child.getLeft(), child.getTop());
            child.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public final void onRefresh(SmartRefreshLayout layout) {
        // The refresh goes to the fragment's static handler along with the layout that fired it.
        XjListFragment.handleRefresh((XjListFragment) this.target, layout);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding padding) {
        // The insets returned by the activity's helper become this listener's result unchanged.
        return MovieSearchActivity.applyInsets((MovieSearchActivity) this.target, view, insets, padding);
    }
}
