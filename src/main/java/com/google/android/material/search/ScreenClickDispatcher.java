/*
 * Routes a view click to one of thirty handlers, chosen by the kind fixed at construction; the
 * target object is cast to whatever that case expects. Most cases forward the clicked view to a
 * method on an activity. The download-related cases open DownloadActivity through an inner
 * object's owner. Cases 3 and 4 queue downloads with the Aria library and show a snackbar whose
 * action is another dispatcher. Nothing is stored between clicks, so each click repeats the full
 * work of its case.
 */
package com.google.android.material.search;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.google.android.material.snackbar.Snackbar;
import com.fenvolin.tools.activity.AppSearchActivity;
import com.fenvolin.tools.activity.AppSearchActivity$1;
import com.fenvolin.tools.activity.AtlasParseActivity;
import com.fenvolin.tools.activity.AtlasParseActivity$1;
import com.fenvolin.tools.activity.AtlasParseActivity$4;
import com.fenvolin.tools.activity.DebugActivity;
import com.fenvolin.tools.activity.DownloadActivity;
import com.fenvolin.tools.activity.DrawActivity;
import com.fenvolin.tools.activity.ExpressActivity;
import com.fenvolin.tools.activity.ExtractAudioActivity;
import com.fenvolin.tools.activity.FloatTimeActivity;
import com.fenvolin.tools.activity.HistoryActivity;
import com.fenvolin.tools.activity.IdCardActivity;
import com.fenvolin.tools.activity.MiniEnglishActivity;
import com.fenvolin.tools.activity.MovieDetailsActivity;
import com.fenvolin.tools.activity.MusicSearchActivity$1;
import com.fenvolin.tools.activity.PictureBingActivity;
import com.fenvolin.tools.activity.PictureClarityActivity;
import com.fenvolin.tools.activity.PictureCompressActivity;
import com.fenvolin.tools.activity.PictureHideActivity;
import com.fenvolin.tools.activity.PictureUrlActivity;
import com.fenvolin.tools.activity.Rc4Activity;
import com.fenvolin.tools.activity.ShortVideoActivity;
import com.fenvolin.tools.activity.ShortVideoActivity$4;
import com.fenvolin.tools.activity.SpecialTextActivity;
import com.fenvolin.tools.activity.TimeActivity;
import com.fenvolin.tools.activity.TranslationActivity;
import com.fenvolin.tools.activity.VideoParseActivity;
import com.fenvolin.tools.activity.VolumeActivity;
import com.fenvolin.tools.activity.WallpaperSearchActivity;
import com.fenvolin.tools.activity.WallpaperSearchActivity$1;
import com.fenvolin.tools.activity.WebCodeActivity;
import com.fenvolin.tools.activity.MusicDownloadCallback;
import com.fenvolin.tools.activity.ShortVideoResultCallback;
import com.fenvolin.tools.databinding.ActivityAtlasParseBinding;
import com.fenvolin.tools.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * One click listener shared by many screens; the kind index picks the handler and the target is
 * cast to the type that case expects.
 */
public final class ScreenClickDispatcher implements View.OnClickListener {
  public final int kind;
  /**
   * Held without any type check. It keeps the screen or callback reachable for as long as this
   * listener stays attached to a view.
   */
  public final Object target;

  /**
   * Kind and target must agree: a target of another type makes the cast in onClick throw
   * ClassCastException.
   */
  public ScreenClickDispatcher(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  // Dispatches the click to the handler selected by the kind index.
  @Override
  public final void onClick(final View v) {
    int i = this.kind;
    Object obj = this.target;
    // Every case returns right after its handler, so exactly one handler runs per click.
    switch (i) {
      // Kind 0 targets a SearchView rather than a screen and calls its show method.
      case 0:
        ((SearchView) obj).show();
        return;
      case 1:
        ((AppSearchActivity) obj).onBackClicked(v);
        return;
      case 2:
        // Kinds 2, 14, 22 and 28 all open DownloadActivity, but each reaches the activity through
        // a different inner object, so their targets are not interchangeable.
        AppSearchActivity$1 appSearchActivity$1 = (AppSearchActivity$1) obj;
        AppSearchActivity appSearchActivity = appSearchActivity$1.activity;
        appSearchActivity.startActivity(new Intent(appSearchActivity.context, DownloadActivity.class));
        return;
      // Queues one download per parsed item, then shows a confirmation snackbar.
      case 3: {
        // The same inner instance is later reused as the target of the snackbar action.
        AtlasParseActivity$4 atlasParseActivity$4 = (AtlasParseActivity$4) obj;
        // Counts the items queued so far and is also appended to each file name.
        int index = 0;
        AtlasParseActivity atlasParseActivity;
        while (true) {
          // Assigned before the size check, so it is set even when the list is empty; the snackbar
          // code after the loop uses the value from the last pass.
          atlasParseActivity = atlasParseActivity$4.outer;
          // The item count is read again on every pass, so the loop follows the list as it is at
          // that moment. An empty list queues nothing, but the snackbar is still shown.
          if (index >= AtlasParseActivity.getItems(atlasParseActivity).size()) {
            break;
          }
          // The item's URL is both the download source and the extend field stored with the task;
          // the permission and occupied-path checks are skipped.
          HttpBuilderTarget fileExtendField = Aria.download(atlasParseActivity.context).load(String.valueOf(((HashMap) AtlasParseActivity.getItems(atlasParseActivity).get(index)).get(AtlasParseActivity$4.decryptString("247e70")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(((HashMap) AtlasParseActivity.getItems(atlasParseActivity).get(index)).get(AtlasParseActivity$4.decryptString("247e70"))));
          String externalStoragePath = FileUtils.getExternalStoragePath();
          String firstPart = AtlasParseActivity$4.decryptString("62");
          String string = atlasParseActivity.getString(2131886135);
          String secondPart = AtlasParseActivity$4.decryptString("62b0045f231474d21c5e767c7832");
          // A new SimpleDateFormat is built from this pattern on every pass, using the default
          // locale.
          String datePattern = AtlasParseActivity$4.decryptString("057a1f3a7a3a247a");
          // The file name joins the storage path, a resource string, a timestamp and the loop
          // index. The index keeps names distinct when items share the same formatted time.
          fileExtendField.setFilePath(externalStoragePath + firstPart + string + secondPart + new SimpleDateFormat(datePattern).format(new Date()) + index + AtlasParseActivity$4.decryptString("63246473")).create();
          index++;
        }
        // A duration of 0 is Snackbar.LENGTH_LONG.
        Snackbar snackbar = Snackbar.make(((ActivityAtlasParseBinding) atlasParseActivity.binding).getRoot(), AtlasParseActivity$4.decryptString("a8287f2e2b762415503f17422e2649192f7a221765053373"), 0);
        // Anchored to the floating button, so the snackbar sits above it instead of covering it.
        snackbar.setAnchorView(((ActivityAtlasParseBinding) atlasParseActivity.binding).fab);
        // The action dispatcher receives the inner object rather than the activity, because
        // PageClickDispatcher kind 4 reads the activity from its outer field.
        snackbar.setAction(AtlasParseActivity$4.decryptString("a8167e122144"), new PageClickDispatcher(4, atlasParseActivity$4));
        // Reached only after every item's create() has returned, so one snackbar appears per click
        // however many items were queued.
        snackbar.show();
        return;
      }
      // Same download loop as case 3, for the other inner-class owner with its own string decoder;
      // keep the two cases in step.
      case 4: {
        // Pairs with ActionClickDispatcher kind 6, which likewise expects an AtlasParseActivity$1
        // target.
        AtlasParseActivity$1 atlasParseActivity$1 = (AtlasParseActivity$1) obj;
        int index = 0;
        AtlasParseActivity atlasParseActivity;
        while (true) {
          atlasParseActivity = atlasParseActivity$1.outer;
          if (index >= AtlasParseActivity.getItems(atlasParseActivity).size()) {
            break;
          }
          // Reads one item key twice, as case 3 does, but the key comes from
          // AtlasParseActivity$1's decoder.
          HttpBuilderTarget fileExtendField = Aria.download(atlasParseActivity.context).load(String.valueOf(((HashMap) AtlasParseActivity.getItems(atlasParseActivity).get(index)).get(AtlasParseActivity$1.decryptString("694e40")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(((HashMap) AtlasParseActivity.getItems(atlasParseActivity).get(index)).get(AtlasParseActivity$1.decryptString("694e40"))));
          String externalStoragePath = FileUtils.getExternalStoragePath();
          String firstPart = AtlasParseActivity$1.decryptString("2f");
          String string = atlasParseActivity.getString(2131886135);
          String secondPart = AtlasParseActivity$1.decryptString("2f80346f132444e22c6e464c4802");
          String datePattern = AtlasParseActivity$1.decryptString("484a2f0a4a0a144a");
          fileExtendField.setFilePath(externalStoragePath + firstPart + string + secondPart + new SimpleDateFormat(datePattern).format(new Date()) + index + AtlasParseActivity$1.decryptString("2e145443")).create();
          index++;
        }
        // As in case 3, the duration is 0 and the snackbar is anchored to the floating button; the
        // message and action text come from AtlasParseActivity$1's decoder instead.
        Snackbar snackbar = Snackbar.make(((ActivityAtlasParseBinding) atlasParseActivity.binding).getRoot(), AtlasParseActivity$1.decryptString("e5184f1e1b461425600f27721e1679291f4a122755350343"), 0);
        snackbar.setAnchorView(((ActivityAtlasParseBinding) atlasParseActivity.binding).fab);
        // This case's action is ActionClickDispatcher kind 6, whereas case 3 uses
        // PageClickDispatcher kind 4; both open DownloadActivity.
        snackbar.setAction(AtlasParseActivity$1.decryptString("e5264e221174"), new com.google.android.material.sidesheet.ActionClickDispatcher(6, atlasParseActivity$1));
        snackbar.show();
        return;
      }
      // Cases 5 to 27, except 13, 14 and 22, only forward the view to a screen method. That method
      // is either static, with the activity passed in, or an instance call on the activity.
      case 5:
        DebugActivity.handleClick((DebugActivity) obj, v);
        return;
      case 6:
        ((DrawActivity) obj).undoStroke(v);
        return;
      case 7:
        ExpressActivity.invokePasteClick((ExpressActivity) obj, v);
        return;
      case 8:
        ExtractAudioActivity.startExtraction((ExtractAudioActivity) obj, v);
        return;
      case 9:
        ((FloatTimeActivity) obj).goBack(v);
        return;
      case 10:
        ((HistoryActivity) obj).showDatePicker(v);
        return;
      case 11:
        IdCardActivity.clearInput((IdCardActivity) obj, v);
        return;
      case 12:
        ((MiniEnglishActivity) obj).goBack(v);
        return;
      case 13:
        ((MovieDetailsActivity) obj).onBackPressed();
        return;
      case 14:
        // Reaches the activity through the callback's owner, not from the target directly.
        MusicDownloadCallback musicDownloadCallback = (MusicDownloadCallback) obj;
        MusicSearchActivity$1 musicSearchActivity$1 = musicDownloadCallback.owner;
        musicSearchActivity$1.this$0.startActivity(new Intent(musicSearchActivity$1.this$0.context, DownloadActivity.class));
        return;
      case 15:
        ((PictureBingActivity) obj).onNavigationClick(v);
        return;
      case 16:
        PictureClarityActivity.onViewClick((PictureClarityActivity) obj, v);
        return;
      case 17:
        PictureCompressActivity.onViewClick((PictureCompressActivity) obj, v);
        return;
      case 18:
        // Here the target is a result launcher, not an activity.
        PictureHideActivity.onLauncherClick((ActivityResultLauncher) obj, v);
        return;
      case 19:
        ((PictureUrlActivity) obj).goBack(v);
        return;
      case 20:
        Rc4Activity.dispatchBackClick((Rc4Activity) obj, v);
        return;
      case 21:
        ShortVideoActivity.goBack((ShortVideoActivity) obj, v);
        return;
      case 22:
        // The activity is two steps away: first the callback's owner, then that owner's outer
        // field.
        ShortVideoResultCallback shortVideoResultCallback = (ShortVideoResultCallback) obj;
        ShortVideoActivity$4 shortVideoActivity$4 = shortVideoResultCallback.owner;
        // The transition name comes from the callback's own string decoder.
        ActivityOptions.makeSceneTransitionAnimation((Activity) shortVideoActivity$4.outer.context, v, ShortVideoResultCallback.decryptString("215c4955474047475c5b"));
        ShortVideoActivity shortVideoActivity = shortVideoActivity$4.outer;
        shortVideoActivity.startActivity(new Intent(shortVideoActivity.context, DownloadActivity.class));
        return;
      case 23:
        SpecialTextActivity.convertText((SpecialTextActivity) obj, v);
        return;
      case 24:
        ((TimeActivity) obj).toggleLayout(v);
        return;
      case 25:
        TranslationActivity.speakText((TranslationActivity) obj, v);
        return;
      case 26:
        ((VideoParseActivity) obj).showScaleDrawer(v);
        return;
      case 27:
        VolumeActivity.onViewClick((VolumeActivity) obj, v);
        return;
      case 28:
        WallpaperSearchActivity$1 wallpaperSearchActivity$1 = (WallpaperSearchActivity$1) obj;
        // The owning activity comes from the this$0 field, as in case 14, rather than an outer
        // field.
        WallpaperSearchActivity wallpaperSearchActivity = wallpaperSearchActivity$1.this$0;
        wallpaperSearchActivity.startActivity(new Intent(wallpaperSearchActivity.context, DownloadActivity.class));
        return;
      // Any kind without its own case, including negative values, lands here; the expected value
      // is 29.
      default:
        WebCodeActivity.onViewClick((WebCodeActivity) obj, v);
        return;
    }
  }
}
