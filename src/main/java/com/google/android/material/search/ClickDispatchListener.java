/*
 * Routes a view click to one of many screens' handlers through a single listener class. The
 * integer chosen at construction picks the branch, and the stored object is cast to the type that
 * branch expects. Case 0 clears the search text and refocuses the field, and case 1 runs a stored
 * Kotlin function. The other branches pass the clicked view to activity handlers or start the
 * download screen. The case number and the target's type must match when the listener is built,
 * because a mismatch only shows up as a ClassCastException when the click arrives.
 */
package com.google.android.material.search;

import android.content.Intent;
import android.view.View;

import com.fenvolin.music.activity.MusicActivity;
import com.fenvolin.tools.IconMakerActivity;
import com.fenvolin.tools.activity.AtlasParseActivity;
import com.fenvolin.tools.activity.AtlasParseActivity$4;
import com.fenvolin.tools.activity.Base64Activity;
import com.fenvolin.tools.activity.BilibiliCoverActivity;
import com.fenvolin.tools.activity.CameraWallActivity;
import com.fenvolin.tools.activity.DownloadActivity;
import com.fenvolin.tools.activity.DrawActivity;
import com.fenvolin.tools.activity.FloatTimeActivity;
import com.fenvolin.tools.activity.FontSizeActivity;
import com.fenvolin.tools.activity.IdCardActivity;
import com.fenvolin.tools.activity.JsonFormatActivity;
import com.fenvolin.tools.activity.LanzouActivity;
import com.fenvolin.tools.activity.LedActivity;
import com.fenvolin.tools.activity.MiniEnglishActivity;
import com.fenvolin.tools.activity.MovieSearchActivity;
import com.fenvolin.tools.activity.NewsActivity;
import com.fenvolin.tools.activity.PictureColorActivity;
import com.fenvolin.tools.activity.PictureGreyActivity;
import com.fenvolin.tools.activity.PictureHideActivity;
import com.fenvolin.tools.activity.PictureNineActivity;
import com.fenvolin.tools.activity.PictureTextActivity;
import com.fenvolin.tools.activity.PictureWaterActivity;
import com.fenvolin.tools.activity.PlayerActivity;
import com.fenvolin.tools.activity.RandomActivity;
import com.fenvolin.tools.activity.Rc4Activity;
import com.fenvolin.tools.activity.SgameInfoActivity;
import com.fenvolin.tools.activity.ShortVideoActivity;
import com.fenvolin.tools.activity.StickerSearchActivity;

import kotlin.jvm.functions.Function0;

public final class ClickDispatchListener implements View.OnClickListener {
    /**
     * Branch selector fixed at construction. Values 0 to 28 pick explicit cases, and any other
     * value, including a negative one, falls to the sticker-search branch.
     */
    public final int caseId;
    /**
     * Receiver of the click. Its runtime type must be the one the selected case casts to, and the
     * listener keeps a reference to it as long as the listener exists.
     */
    public final Object target;

    /**
     * Argument order is case number first, then target, which is the reverse of
     * SearchViewTouchListener's constructor.
     */
    public ClickDispatchListener(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each branch ends at once with a return or break, so one click runs exactly one handler.
        switch (this.caseId) {
            // Clearing runs before the focus request, so the field gets focus with empty text.
            // Whether the keyboard opens is left to the search view.
            case 0:
                ((SearchView) this.target).clearText();
                ((SearchView) this.target).requestFocusAndShowKeyboardIfNeeded();
                return;
            // The target is a Kotlin function with no arguments, and its return value is ignored.
            case 1:
                ((Function0) this.target).invoke();
                return;
            case 2:
                MusicActivity.handleClick((MusicActivity) this.target, view);
                return;
            case 3:
                IconMakerActivity.handleClick((IconMakerActivity) this.target, view);
                return;
            // Reaches the inner callback's outer activity and builds the intent for the download
            // screen from that activity's stored context. Calling getClass on the callback throws
            // before any intent is built if the target is null.
            case 4:
                AtlasParseActivity$4 atlasParseActivity$4 = (AtlasParseActivity$4) this.target;
                atlasParseActivity$4.getClass();
                AtlasParseActivity atlasParseActivity = atlasParseActivity$4.outer;
                atlasParseActivity.startActivity(new Intent(atlasParseActivity.context, DownloadActivity.class));
                return;
            // Ends with break rather than return, which has the same effect because no code
            // follows the switch.
            case 5:
                ((Base64Activity) this.target).onBackClick(view);
                break;
            case 6:
                ((BilibiliCoverActivity) this.target).fetchCover(view);
                return;
            case 7:
                ((CameraWallActivity) this.target).onBackClick(view);
                return;
            case 8:
                DrawActivity.selectFirstMode((DrawActivity) this.target, view);
                return;
            case 9:
                ((FloatTimeActivity) this.target).startTimeService(view);
                return;
            case 10:
                FontSizeActivity.dispatchNavigationClick((FontSizeActivity) this.target, view);
                return;
            case 11:
                IdCardActivity.copyResult((IdCardActivity) this.target, view);
                return;
            case 12:
                ((JsonFormatActivity) this.target).clearInput(view);
                return;
            case 13:
                LanzouActivity.handleClick((LanzouActivity) this.target, view);
                return;
            case 14:
                LedActivity.onPreviewClicked((LedActivity) this.target, view);
                return;
            case 15:
                ((MiniEnglishActivity) this.target).transformText(view);
                return;
            case 16:
                MovieSearchActivity.performSearch((MovieSearchActivity) this.target, view);
                return;
            case 17:
                NewsActivity.onBackClicked((NewsActivity) this.target, view);
                return;
            case 18:
                PictureColorActivity.handleClick((PictureColorActivity) this.target, view);
                return;
            case 19:
                PictureGreyActivity.handleClick((PictureGreyActivity) this.target, view);
                return;
            case 20:
                PictureHideActivity.handleClick((PictureHideActivity) this.target, view);
                return;
            case 21:
                PictureNineActivity.handleClick((PictureNineActivity) this.target, view);
                return;
            case 22:
                PictureTextActivity.handleClick((PictureTextActivity) this.target, view);
                return;
            case 23:
                ((PictureWaterActivity) this.target).saveToGallery(view);
                return;
            case 24:
                ((PlayerActivity) this.target).showSpeedPopup(view);
                return;
            case 25:
                ((RandomActivity) this.target).generateNumbers(view);
                return;
            case 26:
                Rc4Activity.dispatchEncryptClick((Rc4Activity) this.target, view);
                return;
            case 27:
                ((SgameInfoActivity) this.target).onNavigationClick(view);
                return;
            case 28:
                ShortVideoActivity.startVideoSearch((ShortVideoActivity) this.target, view);
                return;
            // Any case number not listed above, including an out-of-range value, lands here and
            // expects a StickerSearchActivity as the target.
            default:
                ((StickerSearchActivity) this.target).onNavigationClick(view);
                return;
        }
    }
}
