/*
 * Routes one View click to one of many screen handlers, picked by an integer fixed at
 * construction, so a single listener class serves buttons across many activities. The constructor
 * stores the index and an untyped owner. onClick switches on the index, casts the owner to the
 * type that branch expects and forwards the view, either to a static helper that takes the owner
 * or to an instance method on it. Only the branch for index 3 does its own work, building an
 * Intent from MainActivity's shared task map.
 */
package com.fenvolin.tools;

import android.content.Intent;
import android.net.Uri;

import com.fenvolin.tools.activity.AppDetailsActivity;
import com.fenvolin.tools.activity.AtlasParseActivity;
import com.fenvolin.tools.activity.Base64Activity;
import com.fenvolin.tools.activity.BrainsActivity;
import com.fenvolin.tools.activity.BuyerWelfareActivity;
import com.fenvolin.tools.activity.DayReadActivity;
import com.fenvolin.tools.activity.DownloadActivity;
import com.fenvolin.tools.activity.ExpressActivity;
import com.fenvolin.tools.activity.ExtractAudioActivity;
import com.fenvolin.tools.activity.FirstActivity;
import com.fenvolin.tools.activity.FolderCleanActivity;
import com.fenvolin.tools.activity.FontSizeActivity;
import com.fenvolin.tools.activity.IptvActivity;
import com.fenvolin.tools.activity.LanzouActivity;
import com.fenvolin.tools.activity.LedActivity;
import com.fenvolin.tools.activity.LrcSearchActivity;
import com.fenvolin.tools.activity.MorseActivity;
import com.fenvolin.tools.activity.PhoneAttributionActivity;
import com.fenvolin.tools.activity.PictureColorActivity;
import com.fenvolin.tools.activity.PictureColorMakeActivity;
import com.fenvolin.tools.activity.PictureTextActivity;
import com.fenvolin.tools.activity.PictureWaterActivity;
import com.fenvolin.tools.activity.PlacardActivity;
import com.fenvolin.tools.activity.QqBindActivity;
import com.fenvolin.tools.activity.RandomBeautiesActivity;
import com.fenvolin.tools.activity.RubbishActivity;

/**
 * 多分支复合统一入口 Activity 点击回调
 */
public final class ActivityClickListener
        implements android.view.View.OnClickListener {

    /**
     * Selects the switch branch. Values 0 to 28 have their own case, and every other value,
     * negative ones included, falls to the default branch.
     */
    public final int caseIndex;
    /**
     * Its runtime type must match the cast in the branch chosen by caseIndex. Nothing checks it
     * first, so a mismatch throws ClassCastException inside onClick.
     */
    public final Object owner;

    public ActivityClickListener(int caseIndex, Object owner) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final void onClick(android.view.View v) {
        // Each case ends with break, so exactly one handler runs per click. For example, caseIndex
        // 13 casts owner to FirstActivity and calls FirstActivity.handleExit with it and the
        // clicked view.
        switch (caseIndex) {
            case 0:
                AaaActivity.onAaaClick((AaaActivity) owner, v);
                break;
            case 1:
                BrowserActivity.finishActivity((BrowserActivity) owner, v);
                break;
            case 2:
                ImageActivity.onImageClick((ImageActivity) owner, v);
                break;
            case 3: {
                // 用外部应用打开任务链接
                MainActivity$2 listener = (MainActivity$2) owner;
                // The whole launch is inside the try. A bad URI or no activity able to handle the
                // Intent is only printed to the log, and the click then does nothing.
                try {
                    Intent intent = new Intent();
                    intent.setAction(MainActivity$2.decodeString("1914110d061d16515c1c010a10014154190c061d1a5b63041709"));
                    // The link is read from the static MainActivity.task map on every click, so it
                    // reflects whatever the map holds at that moment. String.valueOf turns a
                    // missing entry into the text null instead of throwing.
                    intent.setData(Uri.parse(String.valueOf(MainActivity.task.get(MainActivity$2.decodeString("9d421e4556266a711e7b602751472a7b6136437330")))));
                    // The Intent is started from the activity held by the MainActivity$2 owner,
                    // not from the clicked view's context.
                    listener.activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4:
                AppDetailsActivity.onDetailsClick((AppDetailsActivity) owner, v);
                break;
            case 5:
                AtlasParseActivity.onParseClick((AtlasParseActivity) owner, v);
                break;
            case 6:
                ((Base64Activity) owner).onCopyClick(v);
                break;
            case 7:
                ((BrainsActivity) owner).onBackClick(v);
                break;
            case 8:
                ((BuyerWelfareActivity) owner).onRefreshClick(v);
                break;
            case 9:
                DayReadActivity.onReadClick((DayReadActivity) owner, v);
                break;
            case 10:
                DownloadActivity.onDownloadClick((DownloadActivity) owner, v);
                break;
            case 11:
                ((ExpressActivity) owner).onBackPressed();
                break;
            case 12:
                ((ExtractAudioActivity) owner).onBackPressed();
                break;
            case 13:
                FirstActivity.handleExit((FirstActivity) owner, v);
                break;
            case 14:
                ((FolderCleanActivity) owner).navigateBack(v);
                break;
            case 15:
                FontSizeActivity.dispatchResetClick((FontSizeActivity) owner, v);
                break;
            case 16:
                ((IptvActivity) owner).onBackPressed();
                break;
            case 17:
                LanzouActivity.onLanzouClick((LanzouActivity) owner, v);
                break;
            case 18:
                LedActivity.onNavigateBackClicked((LedActivity) owner, v);
                break;
            case 19:
                ((LrcSearchActivity) owner).clearInput(v);
                break;
            case 20:
                ((MorseActivity) owner).encodeText(v);
                break;
            case 21:
                PhoneAttributionActivity.onClearClicked((PhoneAttributionActivity) owner, v);
                break;
            case 22:
                PictureColorActivity.onColorClick((PictureColorActivity) owner, v);
                break;
            case 23:
                PictureColorMakeActivity.onMakeClick((PictureColorMakeActivity) owner, v);
                break;
            case 24:
                PictureTextActivity.onTextClick((PictureTextActivity) owner, v);
                break;
            case 25:
                ((PictureWaterActivity) owner).goBack(v);
                break;
            case 26:
                ((PlacardActivity) owner).onBackPressed();
                break;
            case 27:
                ((QqBindActivity) owner).submitQuery(v);
                break;
            case 28:
                RandomBeautiesActivity.dispatchPlayClick((RandomBeautiesActivity) owner, v);
                break;
            default:
                ((RubbishActivity) owner).onBackPressed();
                break;
        }
    }
}
