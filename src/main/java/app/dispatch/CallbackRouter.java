/*
 * Routes callbacks from many listener interfaces (player events, window insets, accessibility,
 * list clicks, navigation, activity results, refresh and load-more, palette generation) to
 * screen-specific code. Each instance pairs an integer kind with a target object, both fixed at
 * construction. Methods with several possible handlers switch on kind and cast target to the class
 * that handler needs. Methods with a single handler ignore kind and cast target directly. A wrong
 * kind and target pairing is not caught when the object is built; it fails with ClassCastException
 * when the callback runs.
 */
package app.dispatch;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.palette.graphics.Palette;

import model.AppInfo;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.fenvolin.movie.activity.MovieSearchActivity;
import com.fenvolin.movie.adapter.MovieHotAdapter$1;
import com.fenvolin.music.adapter.MusicBangListAdapter;
import com.fenvolin.tools.MainActivity;
import com.fenvolin.tools.activity.AppDetailsActivity;
import com.fenvolin.tools.activity.AppManagerActivity;
import com.fenvolin.tools.activity.AppManagerActivity$2;
import com.fenvolin.tools.activity.AppSearchActivity$1;
import com.fenvolin.tools.activity.AvatarMakeActivity;
import com.fenvolin.tools.activity.AvatarTwoActivity;
import com.fenvolin.tools.activity.AvatarTwoActivity$2;
import com.fenvolin.tools.activity.ButtonsDialogShowListener;
import com.fenvolin.tools.activity.HomeActivity;
import com.fenvolin.tools.activity.IconSearchActivity;
import com.fenvolin.tools.activity.LuckyWheelActivity;
import com.fenvolin.tools.activity.PictureSketchActivity;
import com.fenvolin.tools.activity.QqBindActivity;
import com.fenvolin.tools.activity.SgameImageActivity$1;
import com.fenvolin.tools.activity.ShixinVideoActivity;
import com.fenvolin.tools.activity.StickerSearchActivity;
import com.fenvolin.tools.activity.StickerSearchActivity$1;
import com.fenvolin.tools.activity.WallpaperSearchActivity;
import com.fenvolin.tools.activity.WallpaperTwoActivity$3;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemHistoryBinding;
import com.fenvolin.tools.fragment.ApkResponseCallback;
import com.fenvolin.tools.fragment.AppItemClickHandler;
import com.fenvolin.tools.fragment.AppListFragment;
import com.fenvolin.tools.fragment.VxatApkFragment$2;
import com.fenvolin.tools.hide.wowoshequ.WwListFragment;
import com.fenvolin.tools.hide.wowoshequ.WwPlayerActivity;
import com.fenvolin.tools.hide.wowoshequ.WwsqActivity$1;
import com.fenvolin.tools.hide.xiangjiao.XjFourFragment$2;
import com.fenvolin.tools.hide.xiangjiao.XjOneFragment$1;
import com.fenvolin.tools.hide.xiangjiao.XjPlayerActivity;
import com.fenvolin.tools.hide.xiangjiao.XjSearchActivity$2;
import com.fenvolin.tools.utils.BaseCallback;
import com.fenvolin.tools.utils.ShowLoadingDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import http.HttpRequest2;
import com.google.android.exoplayer2.util.ListenerSet;
import refresh.OnDataReadyListener;
import refresh.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import textfield.DropdownMenuDelegate;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.HashMap;

/**
 * Shared implementation of many callback interfaces; {@code kind} selects the handler
 * and {@code target} is the object that handler works on.
 */
public final class CallbackRouter implements ListenerSet.Event, OnApplyWindowInsetsListener,
        AccessibilityManagerCompat.TouchExplorationStateChangeListener, BaseAdapter.OnItemClickListener,
        MusicBangListAdapter.OnMoreClickListener,
        com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener, ActivityResultCallback,
        OnDataReadyListener, OnRefreshListener, ViewUtils.OnApplyWindowInsetsListener,
        Palette.PaletteAsyncListener {
    /**
     * Handler selector; only the values matched in a method's switch pick a specific branch, and
     * any other value falls to that method's default case, including kinds meant for a different
     * interface.
     */
    public final int kind;
    /**
     * Object the selected handler works on; its runtime class must match the branch that kind
     * selects, or that branch's cast throws.
     */
    public final Object target;

    /**
     * Ignores kind: the target must be the VideoSize to deliver, and obj must be a
     * Player.Listener.
     */
    @Override
    public final void invoke(Object obj) {
        // The size travels in target, so one instance hands the same VideoSize to every listener
        // the ListenerSet passes in as obj.
        VideoSize videoSizeInfo = (VideoSize) this.target;
        ((com.google.android.exoplayer2.Player.Listener) obj).onVideoSizeChanged(videoSizeInfo);
    }

    /**
     * Delivers a picked content Uri: kind 8 goes to AvatarMakeActivity's image-picked handler and
     * every other kind to PictureSketchActivity.loadImage; obj must be a Uri or null.
     */
    @Override
    public final void onActivityResult(Object obj) {
        CallbackRouter callbackRouter = (CallbackRouter) this;
        switch (callbackRouter.kind) {
            case 8:
                AvatarMakeActivity.onImagePicked((AvatarMakeActivity) callbackRouter.target, (Uri) obj);
                return;
            // Catch-all branch, so an unlisted kind whose target is not a PictureSketchActivity
            // throws ClassCastException here.
            default:
                ((PictureSketchActivity) callbackRouter.target).loadImage((Uri) obj);
                return;
        }
    }

    /**
     * Each case reads its data from obj as a HashMap, except kind 6, which expects an AppInfo; the
     * default branch serves any kind not listed, with an XjSearchActivity$2 target.
     */
    @Override
    public final void onItemClick(View view, int i, Object obj) {
        CallbackRouter callbackRouter = (CallbackRouter) this;
        switch (callbackRouter.kind) {
            // Opens the movie search screen with the row's title as extra "name"; String.valueOf
            // turns a missing title into the text "null" instead of failing.
            case 3:
                ((MovieHotAdapter$1) callbackRouter.target).outer.context.startActivity(new Intent(((MovieHotAdapter$1) callbackRouter.target).outer.context, MovieSearchActivity.class).putExtra("name", String.valueOf(((HashMap) obj).get("title"))));
                return;
            // Hands the clicked AppInfo and its list position to the outer activity's checked
            // method.
            case 6:
                ((AppManagerActivity$2) callbackRouter.target).outer.checked((AppInfo) obj, i);
                return;
            case 7:
                AppSearchActivity$1.showDetailDialog((AppSearchActivity$1) callbackRouter.target, (HashMap) obj);
                return;
            case 10:
                AvatarTwoActivity$2 avatarTwoActivity$2 = (AvatarTwoActivity$2) callbackRouter.target;
                HashMap<String, Object> map = (HashMap) obj;
                // All three buttons get null listeners, so without further wiring a press only
                // dismisses the dialog; the labels come from the target class's string helper.
                AlertDialog create = new MaterialAlertDialogBuilder(avatarTwoActivity$2.outer.context).setNeutralButton(AvatarTwoActivity$2.stringDecrypt("cb167e3f3a69"), null).setNegativeButton(AvatarTwoActivity$2.stringDecrypt("ca0b64340257"), null).setPositiveButton(AvatarTwoActivity$2.stringDecrypt("c8384d210e6b"), null).create();
                create.setTitle(AvatarTwoActivity$2.stringDecrypt("c822493e0e762d27780b0e64"));
                create.setMessage(String.valueOf(map.get(AvatarTwoActivity$2.stringDecrypt("5a4b4a4f58"))));
                // ButtonsDialogShowListener receives the dialog, the row map and a per-screen
                // code: 0 here, and 1, 2 and 3 in the other dialog branches.
                create.setOnShowListener(new ButtonsDialogShowListener(avatarTwoActivity$2, create, map, 0));
                // show() runs after setOnShowListener so the listener fires on this first display.
                create.show();
                return;
            // Same three-button dialog as kind 10, with labels from SgameImageActivity$1 and
            // screen code 1.
            case 16:
                SgameImageActivity$1 sgameImageActivity$1 = (SgameImageActivity$1) callbackRouter.target;
                HashMap<String, Object> map2 = (HashMap) obj;
                AlertDialog create2 = new MaterialAlertDialogBuilder(sgameImageActivity$1.outer.context).setNeutralButton(SgameImageActivity$1.decryptString("f61e76373261"), null).setNegativeButton(SgameImageActivity$1.decryptString("f7036c3c0a5f"), null).setPositiveButton(SgameImageActivity$1.decryptString("f53045290663"), null).create();
                create2.setTitle(SgameImageActivity$1.decryptString("f52a4136067e252f7003066c"));
                create2.setMessage(String.valueOf(map2.get(SgameImageActivity$1.decryptString("7a5b55"))));
                create2.setOnShowListener(new ButtonsDialogShowListener(sgameImageActivity$1, create2, map2, 1));
                create2.show();
                return;
            case 17:
                ShixinVideoActivity.onVideoItemClick((ShixinVideoActivity) callbackRouter.target, view, (HashMap) obj, i);
                return;
            case 19:
                StickerSearchActivity$1 stickerSearchActivity$1 = (StickerSearchActivity$1) callbackRouter.target;
                HashMap<String, Object> map3 = (HashMap) obj;
                AlertDialog create3 = new MaterialAlertDialogBuilder(stickerSearchActivity$1.outer.context).setNeutralButton(StickerSearchActivity$1.stringDecrypt("d2056d2c297a"), null).setNegativeButton(StickerSearchActivity$1.stringDecrypt("d31877271144"), null).setPositiveButton(StickerSearchActivity$1.stringDecrypt("d12b5e321d78"), null).create();
                // The title is a file name that URLUtil guesses from a fixed prefix joined with
                // the row's value, while the message shows that whole joined string; a missing
                // value appends the text "null".
                create3.setTitle(URLUtil.guessFileName(StickerSearchActivity$1.stringDecrypt("5f584440470d514402404842460f0e424457570809484606") + map3.get(StickerSearchActivity$1.stringDecrypt("47555158")), null, null));
                create3.setMessage(StickerSearchActivity$1.stringDecrypt("5f584440470d514402404842460f0e424457570809484606") + map3.get(StickerSearchActivity$1.stringDecrypt("47555158")));
                create3.setOnShowListener(new ButtonsDialogShowListener(stickerSearchActivity$1, create3, map3, 2));
                create3.show();
                return;
            // Same dialog pattern again, with labels from WallpaperTwoActivity$3 and screen code
            // 3.
            case 21:
                WallpaperTwoActivity$3 wallpaperTwoActivity$3 = (WallpaperTwoActivity$3) callbackRouter.target;
                HashMap<String, Object> map4 = (HashMap) obj;
                AlertDialog create4 = new MaterialAlertDialogBuilder(wallpaperTwoActivity$3.outer.context).setNeutralButton(WallpaperTwoActivity$3.decryptString("95751d5c590a"), null).setNegativeButton(WallpaperTwoActivity$3.decryptString("946807576134"), null).setPositiveButton(WallpaperTwoActivity$3.decryptString("965b2e426d08"), null).create();
                create4.setTitle(WallpaperTwoActivity$3.decryptString("96412a5d6d154e441b686d07"));
                create4.setMessage(String.valueOf(map4.get(WallpaperTwoActivity$3.decryptString("0733"))));
                create4.setOnShowListener(new ButtonsDialogShowListener(wallpaperTwoActivity$3, create4, map4, 3));
                create4.show();
                return;
            // Opens AppDetailsActivity with one string extra built from the fragment's stored
            // string and the clicked row.
            case 23:
                AppItemClickHandler appItemClickHandler = (AppItemClickHandler) callbackRouter.target;
                HashMap<String, Object> map5 = (HashMap) obj;
                BaseCallback callback = appItemClickHandler.callback;
                Intent detailsIntent = new Intent(callback.outer.requireContext(), AppDetailsActivity.class);
                String s = AppItemClickHandler.decryptString("072b32");
                String s1 = AppItemClickHandler.decryptString("1a302c28");
                AppListFragment fragment = callback.outer;
                FragmentActivity activity = fragment.context;
                // The extra value joins four parts: a fixed piece, whatever
                // ShowLoadingDialog.substringBetween returns for AppListFragment.getStr with that
                // piece and a second marker, the second marker again, and the row's value (the
                // text "null" if absent).
                detailsIntent.putExtra(s, s1 + ShowLoadingDialog.substringBetween(AppListFragment.getStr(fragment), AppItemClickHandler.decryptString("1a302c28"), AppItemClickHandler.decryptString("5c61202e6e")) + AppItemClickHandler.decryptString("5c61202e6e") + map5.get(AppItemClickHandler.decryptString("1b21")));
                fragment.startActivity(detailsIntent);
                return;
            // Shows the loading dialog before the request starts; ApkResponseCallback is handed
            // both the target and the row to handle the response.
            case 24:
                VxatApkFragment$2 vxatApkFragment$2 = (VxatApkFragment$2) callbackRouter.target;
                HashMap<String, Object> map6 = (HashMap) obj;
                ShowLoadingDialog.showLoadingDialog(vxatApkFragment$2.outer.context);
                HttpRequest2 httpRequest2 = new HttpRequest2();
                // The request URL is the row's value as text, so a missing key yields the URL
                // "null".
                httpRequest2.url = String.valueOf(map6.get(VxatApkFragment$2.decryptString("633b22")));
                httpRequest2.build().execute(new ApkResponseCallback(vxatApkFragment$2, map6));
                return;
            // Starts WwPlayerActivity with two string extras copied from the row and a boolean
            // extra set to false; setClass supplies the component, so the Intent can start out
            // empty.
            case 26:
                WwsqActivity$1 wwsqActivity$1 = (WwsqActivity$1) callbackRouter.target;
                HashMap<String, Object> map7 = (HashMap) obj;
                Intent intent = new Intent();
                intent.putExtra(WwsqActivity$1.stringDecrypt("30273e"), String.valueOf(map7.get(WwsqActivity$1.stringDecrypt("333f2d212a1a073e"))));
                intent.putExtra(WwsqActivity$1.stringDecrypt("313d3d3829"), String.valueOf(map7.get(WwsqActivity$1.stringDecrypt("333f2d212a010f2c28"))));
                intent.putExtra(WwsqActivity$1.stringDecrypt("2c3a3f253f33"), false);
                intent.setClass(wwsqActivity$1.outer.context, WwPlayerActivity.class);
                wwsqActivity$1.outer.startActivity(intent);
                return;
            // Same player launch as kind 26, for XjPlayerActivity; kinds 27, 28 and the default
            // differ only in which target class supplies the context and the keys.
            case 27:
                XjFourFragment$2 xjFourFragment$2 = (XjFourFragment$2) callbackRouter.target;
                HashMap<String, Object> map8 = (HashMap) obj;
                Intent intent4 = new Intent();
                intent4.putExtra(XjFourFragment$2.decryptString("244158"), String.valueOf(map8.get(XjFourFragment$2.decryptString("215a4b5e606c4158"))));
                intent4.putExtra(XjFourFragment$2.decryptString("255b5b5e4f"), String.valueOf(map8.get(XjFourFragment$2.decryptString("255b5b5e4f"))));
                intent4.putExtra(XjFourFragment$2.decryptString("385c59435955"), false);
                intent4.setClass(xjFourFragment$2.outer.context, XjPlayerActivity.class);
                xjFourFragment$2.outer.startActivity(intent4);
                return;
            case 28:
                XjOneFragment$1 xjOneFragment$1 = (XjOneFragment$1) callbackRouter.target;
                HashMap<String, Object> map9 = (HashMap) obj;
                Intent intent2 = new Intent();
                intent2.putExtra(XjOneFragment$1.decryptString("733029"), String.valueOf(map9.get(XjOneFragment$1.decryptString("762b3a2f111d3029"))));
                intent2.putExtra(XjOneFragment$1.decryptString("722a2a2f3e"), String.valueOf(map9.get(XjOneFragment$1.decryptString("722a2a2f3e"))));
                intent2.putExtra(XjOneFragment$1.decryptString("6f2d28322824"), false);
                intent2.setClass(xjOneFragment$1.outer.context, XjPlayerActivity.class);
                xjOneFragment$1.outer.startActivity(intent2);
                return;
            // Catch-all for every kind not listed above, which then needs an XjSearchActivity$2
            // target.
            default:
                XjSearchActivity$2 xjSearchActivity$2 = (XjSearchActivity$2) callbackRouter.target;
                HashMap<String, Object> map10 = (HashMap) obj;
                Intent intent3 = new Intent();
                intent3.putExtra(XjSearchActivity$2.decryptString("3f6b72"), String.valueOf(map10.get(XjSearchActivity$2.decryptString("3a7061744a466b72"))));
                intent3.putExtra(XjSearchActivity$2.decryptString("3e71717465"), String.valueOf(map10.get(XjSearchActivity$2.decryptString("3e71717465"))));
                intent3.putExtra(XjSearchActivity$2.decryptString("23767369737f"), false);
                intent3.setClass(xjSearchActivity$2.outer.context, XjPlayerActivity.class);
                xjSearchActivity$2.outer.startActivity(intent3);
                return;
        }
    }

    /**
     * Kind 5 routes to MainActivity and any other kind to HomeActivity; the returned flag tells
     * the navigation bar whether to show the item as selected.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        CallbackRouter callbackRouter = (CallbackRouter) this;
        switch (callbackRouter.kind) {
            case 5:
                return ((MainActivity) callbackRouter.target).onBottomItemSelected(menuItem);
            default:
                return ((HomeActivity) callbackRouter.target).onBottomItemSelected(menuItem);
        }
    }

    /**
     * Load-more dispatch: kind 12 goes to IconSearchActivity, kind 20 to WallpaperSearchActivity
     * and anything else to WwListFragment, each receiving the same layout.
     */
    @Override
    public final void onDataReady(RefreshLayout refreshLayout) {
        CallbackRouter callbackRouter = (CallbackRouter) this;
        switch (callbackRouter.kind) {
            case 12:
                IconSearchActivity.onLoadMore((IconSearchActivity) callbackRouter.target, refreshLayout);
                return;
            case 20:
                ((WallpaperSearchActivity) callbackRouter.target).loadMore(refreshLayout);
                return;
            default:
                WwListFragment.callLoadMore((WwListFragment) callbackRouter.target, refreshLayout);
                return;
        }
    }

    /**
     * Ignores kind; target must be a DropdownMenuDelegate, and with no text view attached nothing
     * changes.
     */
    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        DropdownMenuDelegate dropdownMenuDelegate = (DropdownMenuDelegate) this.target;
        TextView textView = dropdownMenuDelegate.autoCompleteTextView;
        if (textView != null) {
            // Input type 0 (TYPE_NULL) marks a field that cannot be typed into.
            boolean z2 = textView.getInputType() != 0;
            // Only a non-editable field hides its end icon from touch exploration.
            if (!z2) {
                // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO while touch exploration is on; 1 is YES once
                // it turns off.
                ViewCompat.setImportantForAccessibility(dropdownMenuDelegate.endIconView, z ? 2 : 1);
            }
        }
    }

    /**
     * Ignores kind; target must be an ItemHistoryBinding. getMutedColor returns its argument when
     * no muted swatch exists, so Integer.MIN_VALUE (0x80000000, half-transparent black) becomes
     * the card colour in that case.
     */
    @Override
    public final void onGenerated(Palette palette) {
        MaterialCardView layout = ((ItemHistoryBinding) this.target).layout;
        layout.setCardBackgroundColor(palette.getMutedColor(Integer.MIN_VALUE));
    }

    /**
     * No validation here; whether kind and target fit together is only tested by the casts when a
     * callback arrives.
     */
    public CallbackRouter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Ignores kind; target must be a Material SearchView, and the insets are returned as received,
     * not consumed.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The status bar spacer is shown when the window has a top inset.
        ((com.google.android.material.search.SearchView) this.target).setStatusBarSpacerEnabled(windowInsetsCompat.getSystemWindowInsetTop() > 0);
        return windowInsetsCompat;
    }

    /**
     * The RelativePadding is wrapped in an InitialPadding before delegating: kind 13 goes to
     * LuckyWheelActivity, any other kind to QqBindActivity's FAB inset handler.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding relativePadding) {
        CallbackRouter callbackRouter = (CallbackRouter) this;
        switch (callbackRouter.kind) {
            case 13:
                return ((LuckyWheelActivity) callbackRouter.target).applyWindowInsets(view, windowInsetsCompat, new com.google.android.material.internal.AppViewUtils.InitialPadding(relativePadding));
            default:
                return ((QqBindActivity) callbackRouter.target).applyFabInsets(view, windowInsetsCompat, new com.google.android.material.internal.AppViewUtils.InitialPadding(relativePadding));
        }
    }

    /**
     * Pull-to-refresh: kind 9 reloads AvatarTwoActivity through refreshData, and any other kind
     * loads StickerSearchActivity's first page.
     */
    @Override
    public final void onRefresh(SmartRefreshLayout smartRefreshLayout) {
        CallbackRouter callbackRouter = (CallbackRouter) this;
        switch (callbackRouter.kind) {
            case 9:
                AvatarTwoActivity.refreshData((AvatarTwoActivity) callbackRouter.target, smartRefreshLayout);
                return;
            default:
                ((StickerSearchActivity) callbackRouter.target).loadFirstPage(smartRefreshLayout);
                return;
        }
    }
}
