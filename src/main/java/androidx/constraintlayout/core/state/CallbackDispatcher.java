/*
 * Routes Android, Material, ExoPlayer and refresh-layout callbacks to handler code elsewhere in
 * the app through one small class. Each instance keeps an integer tag and a target object, and
 * both are set once in the constructor. When a callback runs, its method either calls one fixed
 * handler or switches on the tag to pick a handler. It then casts the target and the callback
 * arguments to the types that handler needs. Which interface method actually gets called depends
 * on where the creator registers the instance.
 */
package androidx.constraintlayout.core.state;

import android.content.Intent;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.fenvolin.movie.activity.MovieActivity;
import com.fenvolin.music.activity.MusicActivity;
import com.fenvolin.music.adapter.MusicPlayListAdapter;
import com.fenvolin.music.adapter.MusicPlayListAdapter$1;
import com.fenvolin.music.fragment.MusicTwoFragment$1;
import com.fenvolin.tools.IconMakerActivity;
import com.fenvolin.tools.MainActivity;
import com.fenvolin.tools.activity.AppManagerActivity;
import com.fenvolin.tools.activity.AppManagerActivity$2;
import com.fenvolin.tools.activity.AvatarTwoActivity;
import com.fenvolin.tools.activity.HomeActivity;
import com.fenvolin.tools.activity.IconSearchActivity;
import com.fenvolin.tools.activity.IconSearchActivity$2;
import com.fenvolin.tools.activity.PictureHideActivity;
import com.fenvolin.tools.activity.PictureNineActivity;
import com.fenvolin.tools.activity.SgameQueryActivity$1;
import com.fenvolin.tools.activity.ShortVideoTestActivity;
import com.fenvolin.tools.activity.StickerSearchActivity;
import com.fenvolin.tools.activity.WallpaperSearchActivity$3;
import com.fenvolin.tools.activity.DialogShowListener;
import com.fenvolin.tools.activity.SgameQueryChoiceListener;
import com.fenvolin.tools.adapter.HomeOne1Adapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.fragment.HlxSqAppFragment$2;
import com.fenvolin.tools.fragment.HotSearchFragment$1;
import com.fenvolin.tools.fragment.PanThreeFragment$2;
import com.fenvolin.tools.fragment.StickerFragment$2;
import com.fenvolin.tools.hide.chiguawang.CgwOneFragment;
import com.fenvolin.tools.hide.chiguawang.CgwSearchActivity;
import com.fenvolin.tools.hide.wowoshequ.WwListFragment;
import com.fenvolin.tools.hide.wowoshequ.WwListFragment$2;
import com.fenvolin.tools.hide.wowoshequ.WwPlayerActivity;
import com.fenvolin.tools.utils.PatternLinkifier;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Objects;

import model.AppInfo;

import com.google.android.exoplayer2.Player;
import app.dispatch.PlaybackInfo;

import events.PlayerEvents;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * One instance fills one callback role. The tag given at construction must match both the
 * interface method the caller invokes and the runtime type of the target. Otherwise the cast in
 * that branch throws ClassCastException.
 */
public final class CallbackDispatcher implements Interpolator, com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener, PlayerEvents.Callback, events.TabEventListener, com.google.android.exoplayer2.source.rtsp.ValueCallbackHolder.ValueAcceptor, com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy, BaseAdapter.ItemClickListener, NavigationView.OnNavigationItemSelectedListener, listeners.NavigationListener, ViewUtils.OnApplyWindowInsetsListener, callbacks.ValueListener, listeners.ResultHandler {
    /**
     * Chooses the branch in methods that serve several handlers. Methods with a single handler
     * ignore it, and a tag no case names falls to each switch's default branch.
     */
    public final int tag;
    /**
     * Receiver or context for the handler, with its type depending on the tag. For example, tag 1
     * in onNavigationItemSelected needs a NavController, while tag 12 in onEvent needs an
     * AvatarTwoActivity.
     */
    public final Object target;

    public CallbackDispatcher(int i, Object obj) {
        this.tag = i;
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
        // Ignores the tag, casts the value to Throwable and passes it with the target to the
        // activity's static error handler. Any value that is not a Throwable fails the cast.
        PictureNineActivity.handleError((PictureNineActivity) this.target, (Throwable) obj);
    }

    @Override
    public float getInterpolation(float f) {
        // Ignores the tag and treats the target as a String. It calls Transition.getInterpolator
        // with -1 on every call instead of keeping the interpolator, so each animation frame
        // repeats that call.
        return Transition.getInterpolator(-1, (String) this.target).getInterpolation(f);
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        int i2 = this.tag;
        Object obj = this.target;
        // Only tag 7 configures tabs for MovieActivity. Every other tag expects a CgwOneFragment,
        // so a tag-3 instance holding a MovieActivity would throw ClassCastException here.
        switch (i2) {
            case 7:
                MovieActivity.onTabSelected((MovieActivity) obj, tab, i);
                return;
            default:
                CgwOneFragment.configureTab((CgwOneFragment) obj, tab, i);
                return;
        }
    }

    @Override
    public void onEvent(RefreshLayout refreshLayout) {
        int i = this.tag;
        Object obj = this.target;
        // Load-more callback: tag 12 pages AvatarTwoActivity, and any other tag asks
        // StickerSearchActivity for its next page with the same refresh layout.
        switch (i) {
            case 12:
                AvatarTwoActivity.loadMore((AvatarTwoActivity) obj, refreshLayout);
                return;
            default:
                ((StickerSearchActivity) obj).loadNextPage(refreshLayout);
                return;
        }
    }

    @Override
    public void onRefreshEvent(SmartRefreshLayout smartRefreshLayout) {
        // Ignores the tag, and the target must be a CgwSearchActivity.
        CgwSearchActivity.onRefresh((CgwSearchActivity) this.target, smartRefreshLayout);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int i = this.tag;
        Object obj = this.target;
        // The returned boolean goes back to the menu and tells it whether to show the item as
        // selected. Tag 1 lets NavigationUI navigate with the target as a NavController and
        // returns its result. Tags 10 and default defer to the activity's drawer handler.
        switch (i) {
            case 1:
                return NavigationUI.onNavDestinationSelected(menuItem, (NavController) obj);
            case 10:
                return ((MainActivity) obj).onDrawerItemSelected(menuItem);
            default:
                return ((HomeActivity) obj).onDrawerItemSelected(menuItem);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding initialPadding) {
        // Ignores the tag. The activity receives the view's padding as captured before insets, so
        // it can build its result from that base and not from padding that earlier insets already
        // changed.
        return PictureHideActivity.onApplyInsets((PictureHideActivity) this.target, view, windowInsetsCompat, initialPadding);
    }

    @Override
    public void invoke(Object obj) {
        int i = this.tag;
        Object obj2 = this.target;
        // Tag 2 pushes the stored play flag and playback state to the listener. Any other tag
        // reads the metadata from the player held in target at call time, so the listener sees
        // the current value.
        switch (i) {
            case 2:
                PlaybackInfo playerState = (PlaybackInfo) obj2;
                Player.Listener cueListener = (Player.Listener) obj;
                cueListener.onPlayerStateChanged(playerState.playWhenReady, playerState.playbackState);
                return;
            default:
                Player holder = (Player) obj2;
                ((Player.Listener) obj).onMediaMetadataChanged(holder.getMediaMetadata());
                return;
        }
    }

    /**
     * Item-click dispatch: view is the clicked row, i its position, and obj the bound item, which
     * every tag except 11 casts to a HashMap row.
     */
    @Override
    public void onItemClick(View view, int i, Object obj) {
        int i2 = this.tag;
        Object obj2 = this.target;
        switch (i2) {
            // Switches the music pager to page 0, then has the list fragment load by the row's
            // "sourceid". String.valueOf turns a missing key into the text "null" and does not
            // throw.
            case 8:
                HashMap hashMap = (HashMap) obj;
                MusicPlayListAdapter musicPlayListAdapter = ((MusicPlayListAdapter$1) obj2).this$0;
                ((MusicActivity) musicPlayListAdapter.context).getBinding().viewPager.setCurrentItem(0);
                ((MusicActivity) musicPlayListAdapter.context).musicListFragment.getBangList(String.valueOf(hashMap.get("sourceid")));
                return;
            case 9:
                HashMap hashMap2 = (HashMap) obj;
                // Position 0 does nothing. Any other row switches to page 0 and loads the music
                // list for the row's "id".
                if (i != 0) {
                    Fragment musicTwoFragment = ((MusicTwoFragment$1) obj2).this$0;
                    ((MusicActivity) musicTwoFragment.requireActivity()).getBinding().viewPager.setCurrentItem(0);
                    ((MusicActivity) musicTwoFragment.requireActivity()).musicListFragment.getMusicList(String.valueOf(hashMap2.get("id")));
                    return;
                }
                return;
            case 11:
                AppInfo appInfo = (AppInfo) obj;
                AppManagerActivity$2 appManagerActivity$2 = (AppManagerActivity$2) obj2;
                // Passes the AppInfo and its position to the outer activity's checked method.
                appManagerActivity$2.this$0.checked(appInfo, i);
                return;
            case 14:
                HashMap hashMap3 = (HashMap) obj;
                IconSearchActivity$2 iconSearchActivity$2 = (IconSearchActivity$2) obj2;
                IconSearchActivity iconSearchActivity = iconSearchActivity$2.outer;
                // Opens IconMakerActivity with two string extras copied from the row. Each value
                // goes through String.valueOf, so a missing key is sent as "null".
                iconSearchActivity.startActivity(new Intent(iconSearchActivity.context, IconMakerActivity.class).putExtra(IconSearchActivity$2.decodeString("0806060312"), String.valueOf(hashMap3.get(IconSearchActivity$2.decodeString("12141713")))).putExtra(IconSearchActivity$2.decodeString("0f1e0a"), String.valueOf(hashMap3.get(IconSearchActivity$2.decodeString("0f001c0333371e0a")))));
                return;
            case 17:
                SgameQueryActivity$1 sgameQueryActivity$1 = (SgameQueryActivity$1) obj2;
                HashMap hashMap10 = (HashMap) obj;
                // The dialog preselects the first of the two choices; the positive button hands
                // the map to SgameQueryChoiceListener.
                CharSequence[] charSequenceArr = {SgameQueryActivity$1.decryptString("91234f040076aa68dc015e"), SgameQueryActivity$1.decryptString("91234f0400761e33782233762c015e")};
                // A null negative listener just dismisses the dialog. The single-choice list also
                // has no click listener, so the choice is not handled inside this method.
                AlertDialog create5 = new MaterialAlertDialogBuilder(sgameQueryActivity$1.host.context).setPositiveButton(SgameQueryActivity$1.decryptString("921152252f65"), new SgameQueryChoiceListener(sgameQueryActivity$1, hashMap10)).setNegativeButton(SgameQueryActivity$1.decryptString("910271183856"), null).setSingleChoiceItems(charSequenceArr, 0, null).create();
                create5.setTitle(SgameQueryActivity$1.decryptString("9d016107054a2405660b015e"));
                create5.show();
                return;
            case 18:
                ((ShortVideoTestActivity) obj2).showResultDialog(view, (HashMap) obj, i);
                return;
            case 20:
                HashMap hashMap4 = (HashMap) obj;
                // All three buttons get null listeners, so a press only dismisses the dialog
                // unless the show listener attached below, built with the dialog, row and variant
                // 1, sets other behaviour.
                AlertDialog create = new MaterialAlertDialogBuilder(((WallpaperSearchActivity$3) obj2).this$0.context).setNeutralButton(WallpaperSearchActivity$3.decryptString("8b244c0d085b"), null).setNegativeButton(WallpaperSearchActivity$3.decryptString("8a3956063065"), null).setPositiveButton(WallpaperSearchActivity$3.decryptString("880a7f133c59"), null).create();
                create.setTitle(WallpaperSearchActivity$3.decryptString("88107b0c3c441f154a393c56"));
                create.setMessage(String.valueOf(hashMap4.get(WallpaperSearchActivity$3.decryptString("1962"))));
                create.setOnShowListener(new DialogShowListener(obj2, create, hashMap4, 1));
                create.show();
                return;
            case 21:
                // Handled by a static helper on the adapter, with the target as the adapter.
                HomeOne1Adapter.invokeItemClick((HomeOne1Adapter) obj2, view, (HashMap) obj, i);
                return;
            case 22:
                HashMap hashMap5 = (HashMap) obj;
                AlertDialog create2 = new MaterialAlertDialogBuilder(((HlxSqAppFragment$2) obj2).fragment.context).create();
                create2.setTitle(String.valueOf(hashMap5.get(HlxSqAppFragment$2.decryptString("3650505544"))));
                // The row text gets three string replacements before HTML parsing. Flag 63 is
                // HtmlCompat.FROM_HTML_MODE_COMPACT, which puts single line breaks between block
                // elements.
                create2.setMessage(HtmlCompat.fromHtml(String.valueOf(hashMap5.get(HlxSqAppFragment$2.decryptString("264c5c584548"))).replace(HlxSqAppFragment$2.decryptString("48"), HlxSqAppFragment$2.decryptString("7e135d105c")).replace(HlxSqAppFragment$2.decryptString("7e1849414b4f16"), HlxSqAppFragment$2.decryptString("7e50414d")).replace(HlxSqAppFragment$2.decryptString("7e5e0b49414b4f16"), HlxSqAppFragment$2.decryptString("6f4d5e")), 63));
                // show() runs first so the dialog builds its views before the fields are read.
                // Earlier, a field could still be null, and requireNonNull would throw a
                // NullPointerException that this catch does not handle.
                create2.show();
                // Reach the dialog's message view through reflection so its links become clickable
                try {
                    Field declaredField = AlertDialog.class.getDeclaredField(HlxSqAppFragment$2.decryptString("2f6160445a4b"));
                    declaredField.setAccessible(true);
                    Object obj3 = declaredField.get(create2);
                    Objects.requireNonNull(obj3);
                    Field declaredField2 = obj3.getClass().getDeclaredField(HlxSqAppFragment$2.decryptString("2f6d655b4d5f4b4f7e72415f"));
                    declaredField2.setAccessible(true);
                    TextView textView = (TextView) declaredField2.get(obj3);
                    Objects.requireNonNull(textView);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    FragmentActivity activity = ((HlxSqAppFragment$2) obj2).fragment.context;
                    // The linkifier is created once from the first activity that needs it and is
                    // then reused for every later dialog.
                    if (PatternLinkifier.instance == null && PatternLinkifier.instance == null) {
                        PatternLinkifier.instance = new PatternLinkifier(activity);
                    }
                    PatternLinkifier.instance.linkify(textView);
                    return;
                } catch (IllegalAccessException | NoSuchFieldException e) {
                    // If a field is missing or not accessible, the error is printed and the dialog
                    // stays open with its links not clickable.
                    e.printStackTrace();
                    return;
                }
            case 23:
                HotSearchFragment$1 hotSearchFragment$1 = (HotSearchFragment$1) obj2;
                HashMap hashMap6 = (HashMap) obj;
                try {
                    // Builds an intent from the row's URI and a fixed action and starts it from
                    // the fragment's context. Any exception, such as no app handling the intent,
                    // is printed and the click has no other effect.
                    Uri parse = Uri.parse(String.valueOf(hashMap6.get(HotSearchFragment$1.stringDecrypt("040a0713"))));
                    Intent intent = new Intent();
                    intent.setAction(HotSearchFragment$1.stringDecrypt("0d1f1a060d161d5a57170a011b0a4a5f12070d161150680f1c02"));
                    intent.setData(parse);
                    hotSearchFragment$1.this$0.context.startActivity(intent);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 24:
                HashMap hashMap7 = (HashMap) obj;
                AlertDialog create3 = new MaterialAlertDialogBuilder(((PanThreeFragment$2) obj2).this$0.context).setNeutralButton(PanThreeFragment$2.decryptString("c40961202576"), null).setPositiveButton(PanThreeFragment$2.decryptString("c727523e1174"), null).create();
                // The title is parsed as compact HTML. The message joins a fixed prefix with the
                // row value, so a missing key shows as "null", and the show listener gets variant
                // 2.
                create3.setTitle(HtmlCompat.fromHtml(String.valueOf(hashMap7.get(PanThreeFragment$2.decryptString("4f474440"))), 63));
                create3.setMessage(PanThreeFragment$2.decryptString("4954484c4b015d48104848111e594e49414b455159470805444a") + hashMap7.get(PanThreeFragment$2.decryptString("544f56")));
                create3.setOnShowListener(new DialogShowListener(obj2, create3, hashMap7, 2));
                create3.show();
                return;
            case 25:
                HashMap hashMap8 = (HashMap) obj;
                AlertDialog create4 = new MaterialAlertDialogBuilder(((StickerFragment$2) obj2).this$0.context).setNeutralButton(StickerFragment$2.decryptString("ea1f77363360"), null).setNegativeButton(StickerFragment$2.decryptString("eb026d3d0b5e"), null).setPositiveButton(StickerFragment$2.decryptString("e93144280762"), null).create();
                // The title is a file name guessed from the same URL that the next line shows as
                // the message. The show listener gets variant 3.
                create4.setTitle(URLUtil.guessFileName(StickerFragment$2.decryptString("67425e5a5d174b5e185a52585c1514585e4d4d1213525c1c") + hashMap8.get(StickerFragment$2.decryptString("7f4f4b42")), null, null));
                create4.setMessage(StickerFragment$2.decryptString("67425e5a5d174b5e185a52585c1514585e4d4d1213525c1c") + hashMap8.get(StickerFragment$2.decryptString("7f4f4b42")));
                create4.setOnShowListener(new DialogShowListener(obj2, create4, hashMap8, 3));
                create4.show();
                return;
            default:
                // Every tag not listed above lands here, so the target must be a WwListFragment$2.
                // The branch opens WwPlayerActivity with two string extras from the row and a
                // boolean extra set to false.
                HashMap hashMap9 = (HashMap) obj;
                WwListFragment$2 wwListFragment$2 = (WwListFragment$2) obj2;
                Intent intent2 = new Intent();
                intent2.putExtra(WwListFragment$2.decodeString("695940"), String.valueOf(hashMap9.get(WwListFragment$2.decodeString("6a41535f54647940"))));
                intent2.putExtra(WwListFragment$2.decodeString("6843434657"), String.valueOf(hashMap9.get(WwListFragment$2.decodeString("6a41535f547f715256"))));
                intent2.putExtra(WwListFragment$2.decodeString("7544415b414d"), false);
                WwListFragment wwListFragment = wwListFragment$2.this$0;
                intent2.setClass(wwListFragment.context, WwPlayerActivity.class);
                wwListFragment.startActivity(intent2);
                return;
        }
    }
}
