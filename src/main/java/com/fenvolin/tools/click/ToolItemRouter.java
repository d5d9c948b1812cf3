/*
 * Maps a tool's display name to an action: opening a screen, showing an input or choice dialog,
 * sending an HTTP request whose reply appears in a confirm dialog, or firing an external intent.
 * Every literal it compares or shows, titles and URLs included, is kept as hex and decoded on each
 * call by decodeString. Each request callback carries its own decodeText with different keys. The
 * tests are separate ifs with no return, so a name that satisfies several of them runs every
 * matching action in source order. It reads the shared state MainActivity.task and
 * CommonUtils.loadingDialog.
 */
package com.fenvolin.tools.click;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.ScreenStarter;
import androidx.core.text.HtmlCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.movie.activity.MovieActivity;
import com.fenvolin.music.activity.MusicActivity;
import com.fenvolin.tools.MainActivity;
import com.fenvolin.tools.activity.AbbreviationActivity;
import com.fenvolin.tools.activity.AppManagerActivity;
import com.fenvolin.tools.activity.AppSearchActivity;
import com.fenvolin.tools.activity.AtlasParseActivity;
import com.fenvolin.tools.activity.AvatarActivity;
import com.fenvolin.tools.activity.AvatarMakeActivity;
import com.fenvolin.tools.activity.AvatarOneActivity;
import com.fenvolin.tools.activity.Base64Activity;
import com.fenvolin.tools.activity.BeautyVideoActivity;
import com.fenvolin.tools.activity.BilibiliCoverActivity;
import com.fenvolin.tools.activity.BrainsActivity;
import com.fenvolin.tools.activity.BuyerWelfareActivity;
import com.fenvolin.tools.activity.CameraWallActivity;
import com.fenvolin.tools.activity.CompassActivity;
import com.fenvolin.tools.activity.DayReadActivity;
import com.fenvolin.tools.activity.DecibelActivity;
import com.fenvolin.tools.activity.DictionaryActivity;
import com.fenvolin.tools.activity.DiskSearchActivity;
import com.fenvolin.tools.activity.DrawActivity;
import com.fenvolin.tools.activity.ExpressActivity;
import com.fenvolin.tools.activity.ExtractAudioActivity;
import com.fenvolin.tools.activity.FloatTimeActivity;
import com.fenvolin.tools.activity.FolderCleanActivity;
import com.fenvolin.tools.activity.FontSizeActivity;
import com.fenvolin.tools.activity.GameSearchActivity;
import com.fenvolin.tools.activity.HistoryActivity;
import com.fenvolin.tools.activity.HotSearchActivity;
import com.fenvolin.tools.activity.IconSearchActivity;
import com.fenvolin.tools.activity.IdCardActivity;
import com.fenvolin.tools.activity.IdiomActivity;
import com.fenvolin.tools.activity.IptvActivity;
import com.fenvolin.tools.activity.JsonFormatActivity;
import com.fenvolin.tools.activity.LanzouActivity;
import com.fenvolin.tools.activity.LanzouUrlActivity;
import com.fenvolin.tools.activity.LedActivity;
import com.fenvolin.tools.activity.LengthActivity;
import com.fenvolin.tools.activity.LevelActivity;
import com.fenvolin.tools.activity.LrcSearchActivity;
import com.fenvolin.tools.activity.LuckyWheelActivity;
import com.fenvolin.tools.activity.MiniEnglishActivity;
import com.fenvolin.tools.activity.MorseActivity;
import com.fenvolin.tools.activity.MovieSearchActivity;
import com.fenvolin.tools.activity.MusicSearchActivity;
import com.fenvolin.tools.activity.NewsActivity;
import com.fenvolin.tools.activity.PhoneAttributionActivity;
import com.fenvolin.tools.activity.PianoActivity;
import com.fenvolin.tools.activity.PictureBingActivity;
import com.fenvolin.tools.activity.PictureClarityActivity;
import com.fenvolin.tools.activity.PictureColorActivity;
import com.fenvolin.tools.activity.PictureColorMakeActivity;
import com.fenvolin.tools.activity.PictureCompressActivity;
import com.fenvolin.tools.activity.PictureGreyActivity;
import com.fenvolin.tools.activity.PictureHideActivity;
import com.fenvolin.tools.activity.PictureNineActivity;
import com.fenvolin.tools.activity.PictureSketchActivity;
import com.fenvolin.tools.activity.PictureTextActivity;
import com.fenvolin.tools.activity.PictureUrlActivity;
import com.fenvolin.tools.activity.PictureWaterActivity;
import com.fenvolin.tools.activity.PlacardActivity;
import com.fenvolin.tools.activity.ProtractorActivity;
import com.fenvolin.tools.activity.QqBindActivity;
import com.fenvolin.tools.activity.RandomActivity;
import com.fenvolin.tools.activity.RandomBeautiesActivity;
import com.fenvolin.tools.activity.Rc4Activity;
import com.fenvolin.tools.activity.RelationActivity;
import com.fenvolin.tools.activity.RubbishActivity;
import com.fenvolin.tools.activity.RulerActivity;
import com.fenvolin.tools.activity.ScreenActivity;
import com.fenvolin.tools.activity.SearchPictureActivity;
import com.fenvolin.tools.activity.SgameImageActivity;
import com.fenvolin.tools.activity.SgameInfoActivity;
import com.fenvolin.tools.activity.SgameQueryActivity;
import com.fenvolin.tools.activity.ShixinActivity;
import com.fenvolin.tools.activity.ShixinVideoActivity;
import com.fenvolin.tools.activity.ShortVideoActivity;
import com.fenvolin.tools.activity.ShortVideoTestActivity;
import com.fenvolin.tools.activity.SpecialTextActivity;
import com.fenvolin.tools.activity.StickerSearchActivity;
import com.fenvolin.tools.activity.TextReplaceActivity;
import com.fenvolin.tools.activity.TimeActivity;
import com.fenvolin.tools.activity.TranslationActivity;
import com.fenvolin.tools.activity.VideoParseActivity;
import com.fenvolin.tools.activity.VolumeActivity;
import com.fenvolin.tools.activity.WallpaperOneActivity;
import com.fenvolin.tools.activity.WallpaperSearchActivity;
import com.fenvolin.tools.activity.WebCodeActivity;
import com.fenvolin.tools.activity.WechatCoverActivity;
import com.fenvolin.tools.activity.WordBoardActivity;
import com.fenvolin.tools.activity.XjVideoActivity;
import com.fenvolin.tools.activity.DialogEditShowListener;
import com.fenvolin.tools.activity.WallDialogShowListener;
import com.fenvolin.tools.activity.ButtonsDialogShowListener;
import com.fenvolin.tools.databinding.DialogEditBinding;
import com.fenvolin.tools.hide.chiguawang.Cgw1Activity;
import com.fenvolin.tools.hide.wowoshequ.WwsqActivity;
import com.fenvolin.tools.hide.xiangjiao.XjActivity;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.DeviceInfo;
import com.fenvolin.tools.utils.FileUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.HashMap;

/**
 * Final and made only of static members, so callers use it without an instance.
 */
public final class ToolItemRouter {
    /**
     * Every test decodes its literal again on each call, so one click decodes dozens of strings
     * even when the first test already matched. name must be non-null, because the first test
     * calls contains on it. Most tests use contains, so a longer name that holds a tool's text
     * still triggers that tool. Seven tests use equals and need the exact text.
     */
    public static void routeToolClick(Context context, String name) {
        // The first six branches share one gate, built from the app's private files directory, a
        // decoded separator, and the value MainActivity.task holds under one decoded key. When
        // FileUtils.isFile2 accepts that path the screen opens. Otherwise
        // CommonUtils.showTaskDialog is shown instead. All six use the same key, so they open or
        // refuse together.
        if (name.contains(decodeString("fb00682b2c600f3d6e13357e"))) {
            // The path is rebuilt inside each gated branch, so a change to the key or the
            // separator has to be made in all six copies to keep them in step.
            if (FileUtils.isFile2(context.getFilesDir() + decodeString("33") + MainActivity.task.get(decodeString("f81e411f2e6a0607662f0a7b")))) {
                ScreenStarter.start(context, ShixinActivity.class);
            } else {
                // Nothing is remembered when the gate refuses. The next click runs the same check
                // again, so the screen opens as soon as the check passes.
                CommonUtils.showTaskDialog(context);
            }
        }
        // The encoded literals here and in the branch above share their first bytes.
        // decodeString's output up to a point depends only on its input up to that point, so the
        // two names begin with the same text and differ after it.
        if (name.contains(decodeString("fb00682b2c60000e602e0a72"))) {
            if (FileUtils.isFile2(context.getFilesDir() + decodeString("33") + MainActivity.task.get(decodeString("f81e411f2e6a0607662f0a7b")))) {
                ScreenStarter.start(context, ShixinVideoActivity.class);
            } else {
                CommonUtils.showTaskDialog(context);
            }
        }
        if (name.contains(decodeString("fb00682b2c600f3973040e602e0a72"))) {
            if (FileUtils.isFile2(context.getFilesDir() + decodeString("33") + MainActivity.task.get(decodeString("f81e411f2e6a0607662f0a7b")))) {
                ScreenStarter.start(context, XjVideoActivity.class);
            } else {
                CommonUtils.showTaskDialog(context);
            }
        }
        if (name.contains(decodeString("fb0c763b0c76"))) {
            if (FileUtils.isFile2(context.getFilesDir() + decodeString("33") + MainActivity.task.get(decodeString("f81e411f2e6a0607662f0a7b")))) {
                ScreenStarter.start(context, WwsqActivity.class);
            } else {
                CommonUtils.showTaskDialog(context);
            }
        }
        if (name.contains(decodeString("f50e7e303c5d"))) {
            if (FileUtils.isFile2(context.getFilesDir() + decodeString("33") + MainActivity.task.get(decodeString("f81e411f2e6a0607662f0a7b")))) {
                ScreenStarter.start(context, XjActivity.class);
            } else {
                CommonUtils.showTaskDialog(context);
            }
        }
        if (name.contains(decodeString("f9345225354e"))) {
            if (FileUtils.isFile2(context.getFilesDir() + decodeString("33") + MainActivity.task.get(decodeString("f81e411f2e6a0607662f0a7b")))) {
                ScreenStarter.start(context, Cgw1Activity.class);
            } else {
                CommonUtils.showTaskDialog(context);
            }
        }
        // Builds an edit dialog from DialogEditBinding. The dialog is created first and its title,
        // message and view are set afterwards, which AlertDialog accepts until it is shown. The
        // title and the tested name come from the same literal.
        if (name.contains(decodeString("f41c70231d6b34335322296d"))) {
            DialogEditBinding binding = DialogEditBinding.inflate(LayoutInflater.from(context));
            // Both buttons get null listeners, so by default a press only dismisses the dialog.
            // Any other handling of the entered text must come from the show listener attached
            // below.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(decodeString("fb074e0a0a75"), null).setNegativeButton(decodeString("f92b5831117f"), null).create();
            dialog.setTitle(decodeString("f41c70231d6b34335322296d"));
            dialog.setMessage(decodeString("f9335322296d041b6d390955101d540b3c5f203f64182f4f252240280e602e0a7233224029376d1b0a72370b65201c70231d6b373150221e4c"));
            dialog.setView(binding.getRoot());
            // The hint goes on the TextInputLayout rather than on the inner EditText, so the
            // layout's floating label displays it.
            binding.textInputLayout.setHint(decodeString("f406591e176c372161031b6d370d73313b6c19296a"));
            // Only onTextChanged does work here. The other two callbacks are empty because
            // TextWatcher requires all three.
            binding.textInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Turns the error off on every edit, so an error set on this layout elsewhere
                    // disappears as soon as the user changes the text. With setErrorEnabled(false)
                    // the layout also drops the space it kept for the error line.
                    binding.textInputLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // The show listener receives the dialog, the binding and the context. It must be set
            // before show(), because an OnShowListener added after showing would miss this
            // showing.
            dialog.setOnShowListener(new ButtonsDialogShowListener(dialog, binding, context));
            dialog.show();
        }
        // equals, not contains. The MusicSearchActivity literal further down starts with this same
        // hex, so its decoded name starts with this name. With contains, that longer name would
        // open this screen as well as its own.
        if (name.equals(decodeString("f5376d161c6837374d3a1257"))) {
            ScreenStarter.start(context, MusicActivity.class);
        }
        // Another exact-match test. A name that merely contains this text opens nothing here.
        if (name.equals(decodeString("f9194d180e6022004203216c"))) {
            ScreenStarter.start(context, MovieActivity.class);
        }
        // A long run of single-screen tests starts here, each passing an activity class to
        // ScreenStarter.start. They do not exclude one another, so a name that holds the texts of
        // two tools opens both screens, the earlier one first.
        if (name.contains(decodeString("fb2f711e09652d3150203b710a324a382f59"))) {
            ScreenStarter.start(context, SpecialTextActivity.class);
        }
        if (name.contains(decodeString("56785d40c9075d1818722b285b"))) {
            ScreenStarter.start(context, JsonFormatActivity.class);
        }
        if (name.contains(decodeString("5ee40d733d147029357e05285e342b58"))) {
            ScreenStarter.start(context, BilibiliCoverActivity.class);
        }
        if (name.contains(decodeString("fa2e432c3b671e2b7913196e36156e3a386d17387b0c064c"))) {
            ScreenStarter.start(context, PhoneAttributionActivity.class);
        }
        if (name.contains(decodeString("f9097b33217c"))) {
            ScreenStarter.start(context, DictionaryActivity.class);
        }
        if (name.contains(decodeString("fa2f5939064304066329217c"))) {
            ScreenStarter.start(context, IdiomActivity.class);
        }
        if (name.contains(decodeString("f91a510b1a5f063150210d4a04147029357e0b2778132b58"))) {
            ScreenStarter.start(context, WechatCoverActivity.class);
        }
        if (name.contains(decodeString("fa256f0b125a0930601e3f62"))) {
            ScreenStarter.start(context, FloatTimeActivity.class);
        }
        if (name.contains(decodeString("fb0f521d3150221e4c12005c1e1f7c233657"))) {
            ScreenStarter.start(context, FolderCleanActivity.class);
        }
        if (name.contains(decodeString("fb18712a0157153973040e602e0a72"))) {
            ScreenStarter.start(context, BeautyVideoActivity.class);
        }
        if (name.contains(decodeString("fa0a602506632a374d3a1257"))) {
            ScreenStarter.start(context, LrcSearchActivity.class);
        }
        if (name.contains(decodeString("f413500e1e4714066f25196e36156e3a386d"))) {
            ScreenStarter.start(context, IdCardActivity.class);
        }
        // Exact match, which keeps this name from also being caught by a test for a text it
        // contains.
        if (name.equals(decodeString("f5376d161c6837374d3a1257063d70"))) {
            ScreenStarter.start(context, MusicSearchActivity.class);
        }
        // Either of two texts opens the same screen. Their hex shares a leading run, so both
        // decoded texts begin alike and differ only after it.
        if (name.contains(decodeString("fb3973040e602e0a72352a741c174510297c")) || name.contains(decodeString("fb3973040e602e0a72380e4504394f"))) {
            ScreenStarter.start(context, ShortVideoActivity.class);
        }
        if (name.contains(decodeString("f92c721f1e5d02144b"))) {
            ScreenStarter.start(context, RulerActivity.class);
        }
        if (name.contains(decodeString("fa086128307302307f0e2d6e"))) {
            ScreenStarter.start(context, NewsActivity.class);
        }
        if (name.contains(decodeString("f92a49222b7c171d732c3c5f211e702e004c"))) {
            ScreenStarter.start(context, HistoryActivity.class);
        }
        if (name.contains(decodeString("fb086f273f4a35326e1c3a63"))) {
            ScreenStarter.start(context, DrawActivity.class);
        }
        if (name.contains(decodeString("fa2b4a23295b3f3a5b"))) {
            ScreenStarter.start(context, CompassActivity.class);
        }
        if (name.contains(decodeString("fa1745101d4b161e50"))) {
            ScreenStarter.start(context, LevelActivity.class);
        }
        if (name.contains(decodeString("f52f49260e74363d70"))) {
            ScreenStarter.start(context, ProtractorActivity.class);
        }
        if (name.contains(decodeString("f92c4f2f1d68381e50"))) {
            ScreenStarter.start(context, DecibelActivity.class);
        }
        if (name.contains(decodeString("f41e673901440a276f"))) {
            ScreenStarter.start(context, LedActivity.class);
        }
        if (name.contains(decodeString("fa30601e3f6210157f2b1d6d"))) {
            ScreenStarter.start(context, TimeActivity.class);
        }
        if (name.contains(decodeString("fb194512067f"))) {
            ScreenStarter.start(context, TranslationActivity.class);
        }
        if (name.contains(decodeString("fa0861283073001d79273150"))) {
            ScreenStarter.start(context, DayReadActivity.class);
        }
        if (name.contains(decodeString("fb32601c0e60203d6e13357e"))) {
            ScreenStarter.start(context, IptvActivity.class);
        }
        if (name.contains(decodeString("fb256f0a374d3b017b382959"))) {
            ScreenStarter.start(context, HotSearchActivity.class);
        }
        if (name.contains(decodeString("fa2e5b37097b303a63"))) {
            ScreenStarter.start(context, WordBoardActivity.class);
        }
        if (name.contains(decodeString("f53254283b671c18712a01571a0e602e0a72"))) {
            ScreenStarter.start(context, RandomBeautiesActivity.class);
        }
        if (name.contains(decodeString("f43a4f39016b2a1f6a3814530a1e4c121e68"))) {
            ScreenStarter.start(context, LanzouActivity.class);
        }
        if (name.contains(decodeString("f5284e283f5729066c24357e"))) {
            ScreenStarter.start(context, CameraWallActivity.class);
        }
        if (name.contains(decodeString("f9097b32186f37004203147e"))) {
            ScreenStarter.start(context, FontSizeActivity.class);
        }
        if (name.contains(decodeString("f9157f2b1d6d31395329247a1e046227127f"))) {
            ScreenStarter.start(context, ScreenActivity.class);
        }
        if (name.contains(decodeString("f414530a1e4c10084e073657"))) {
            ScreenStarter.start(context, AppManagerActivity.class);
        }
        // Offers two decoded options as a single-choice list, with index 0 checked when the dialog
        // opens. Choosing an item has no listener of its own. Only the positive button gets a
        // handler, a ChoiceClickListener built with the context and 1.
        if (name.contains(decodeString("fa285e342b58312e432c3b671e0763271c43"))) {
            CharSequence[] items = {decodeString("fa285e342b5831066c24357e060763271c43"), decodeString("fa285e342b583e3c5425157f2b0763271c43")};
            // The positive button's label is decoded from a literal that also starts the tested
            // name and the option texts, which is why those hex strings share their first bytes.
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(decodeString("fa285e342b58"), new com.fenvolin.tools.activity.ChoiceClickListener(context, 1)).setNegativeButton(decodeString("f92b5831117f"), null).setSingleChoiceItems(items, 0, null).create();
            dialog.setTitle(decodeString("fa285e342b58320763271c43"));
            dialog.show();
        }
        // Shows the text returned by DeviceInfo.getDeviceInfo in a confirm dialog. The title is
        // the same decoded text the name was tested against.
        if (name.contains(decodeString("f407511a0062221a5f06266f"))) {
            CommonUtils.showConfirmDialog(context, decodeString("f407511a0062221a5f06266f"), DeviceInfo.getDeviceInfo(context));
        }
        // Starts an activity of another package through an explicit ComponentName. Both the
        // package and the full class name are decoded literals.
        if (name.contains(decodeString("fb15491d1d6539335824357e0b19722a2349"))) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(decodeString("7f4d43020e4e4b575c474c0b1c4b4b465049595d"), decodeString("7f4d43020e4e4b575c474c0b1c4b4b465049595d062b60494363634a40")));
                // If that component is not installed, startActivity throws
                // ActivityNotFoundException. The catch only prints the stack trace, so the click
                // then has no visible effect.
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Another run of single-screen contains tests. Their order matters only when one name
        // matches more than one of them.
        if (name.contains(decodeString("f9005110274d2b2e6b040751"))) {
            ScreenStarter.start(context, AvatarMakeActivity.class);
        }
        if (name.contains(decodeString("f93f64182f4f201f7c223e68141e5d01285e34294b"))) {
            ScreenStarter.start(context, PictureClarityActivity.class);
        }
        if (name.contains(decodeString("f93f64182f4f232e6b07174510297c"))) {
            ScreenStarter.start(context, PictureWaterActivity.class);
        }
        if (name.contains(decodeString("f81c65390a440c075d182c4e233f64"))) {
            ScreenStarter.start(context, PictureNineActivity.class);
        }
        if (name.contains(decodeString("f93f64182f4f2e14500a1255072841"))) {
            ScreenStarter.start(context, PictureSketchActivity.class);
        }
        if (name.contains(decodeString("f90763271c431c004203216c"))) {
            ScreenStarter.start(context, WallpaperOneActivity.class);
        }
        if (name.contains(decodeString("f9005110274d2b004203216c"))) {
            ScreenStarter.start(context, AvatarOneActivity.class);
        }
        if (name.contains(decodeString("fa2f58380f66241d530d2766011b6d"))) {
            ScreenStarter.start(context, AvatarActivity.class);
        }
        if (name.contains(decodeString("f93f64182f4f2e1450043b6c19296a"))) {
            ScreenStarter.start(context, PictureUrlActivity.class);
        }
        if (name.contains(decodeString("f93f64182f4f232b583f207a"))) {
            ScreenStarter.start(context, PictureColorActivity.class);
        }
        if (name.contains(decodeString("f5324b393e592b3f641a2c7f131860"))) {
            ScreenStarter.start(context, PictureHideActivity.class);
        }
        if (name.contains(decodeString("fb1c5406207a163f641a2c7f131860"))) {
            ScreenStarter.start(context, PictureColorMakeActivity.class);
        }
        if (name.contains(decodeString("fb28442229442c246f0a2941243f6416335c"))) {
            ScreenStarter.start(context, SgameImageActivity.class);
        }
        if (name.contains(decodeString("f81e5f013f6419374d383f64"))) {
            ScreenStarter.start(context, SearchPictureActivity.class);
        }
        if (name.contains(decodeString("fb2844222944201d79243f641706682f227b19335e"))) {
            ScreenStarter.start(context, SgameInfoActivity.class);
        }
        if (name.contains(decodeString("f81c48140a591000682b2c600f0166"))) {
            ScreenStarter.start(context, BuyerWelfareActivity.class);
        }
        if (name.contains(decodeString("f93f64182f4f2f136b373f6519285b"))) {
            ScreenStarter.start(context, PictureGreyActivity.class);
        }
        if (name.contains(decodeString("f93f64182f4f20315023097b33285b"))) {
            ScreenStarter.start(context, PictureTextActivity.class);
        }
        // This literal starts with a different first byte from its neighbours, so its decoded name
        // starts differently, even though it opens a screen in the same way.
        if (name.contains(decodeString("5e6a4648c00861283073001d79243f64"))) {
            ScreenStarter.start(context, PictureBingActivity.class);
        }
        if (name.contains(decodeString("f9147e2a1f411f1d47182f442a324a382f59"))) {
            ScreenStarter.start(context, PlacardActivity.class);
        }
        if (name.contains(decodeString("f93f64182f4f232a442d1a54"))) {
            ScreenStarter.start(context, PictureCompressActivity.class);
        }
        if (name.contains(decodeString("4df71d6b36387b0c064c"))) {
            ScreenStarter.start(context, QqBindActivity.class);
        }
        if (name.contains(decodeString("f414530a1e4c11374d3a1257"))) {
            ScreenStarter.start(context, AppSearchActivity.class);
        }
        if (name.contains(decodeString("fb1b6d373d423f374d3a1257"))) {
            ScreenStarter.start(context, DiskSearchActivity.class);
        }
        if (name.contains(decodeString("f9194d180e6021374d3a1257"))) {
            ScreenStarter.start(context, MovieSearchActivity.class);
        }
        if (name.contains(decodeString("f93f64190766231e6834374d3a1257"))) {
            ScreenStarter.start(context, IconSearchActivity.class);
        }
        if (name.contains(decodeString("f408480f2447212848"))) {
            ScreenStarter.start(context, StickerSearchActivity.class);
        }
        if (name.contains(decodeString("f90763271c431f374d3a1257"))) {
            ScreenStarter.start(context, WallpaperSearchActivity.class);
        }
        if (name.contains(decodeString("fa2c7614376d151a540d225e"))) {
            ScreenStarter.start(context, AbbreviationActivity.class);
        }
        if (name.contains(decodeString("fa2f513c2e503c387b0c064c"))) {
            ScreenStarter.start(context, SgameQueryActivity.class);
        }
        if (name.contains(decodeString("f93a5c2738631a2c4f20174b"))) {
            ScreenStarter.start(context, RubbishActivity.class);
        }
        if (name.contains(decodeString("f9147e2734651e28442c1f411f2f46"))) {
            ScreenStarter.start(context, GameSearchActivity.class);
        }
        if (name.contains(decodeString("f91b5503285335387b0c064c"))) {
            ScreenStarter.start(context, ExpressActivity.class);
        }
        if (name.contains(decodeString("f93f6416335c231860383753"))) {
            ScreenStarter.start(context, AtlasParseActivity.class);
        }
        if (name.contains(decodeString("fa285e342b583e376d1b0a72"))) {
            ScreenStarter.start(context, ExtractAudioActivity.class);
        }
        if (name.contains(decodeString("f43a4f39016b2a1f6a373d6e1c3b6c19285e342b58"))) {
            ScreenStarter.start(context, LanzouUrlActivity.class);
        }
        if (name.contains(decodeString("f9194d180e602f0e4504394f"))) {
            ScreenStarter.start(context, VideoParseActivity.class);
        }
        if (name.contains(decodeString("f91b550c2e432e1860383753280e4504394f"))) {
            ScreenStarter.start(context, ShortVideoTestActivity.class);
        }
        if (name.contains(decodeString("f4215d322d5d3030730c075f"))) {
            // The request branches below run their request only when isNamedInterfaceUp returns
            // false; when it returns true the click does nothing.
            if (!CommonUtils.isNamedInterfaceUp()) {
                // Each request branch builds a new request from SharedHelpers.newLoadingRequest
                // with the context. It sets the public url field and, in some branches, a header,
                // and only then calls send().execute with an anonymous ResultCallback.
                http.HttpRequest2 request = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
                request.url = decodeString("745d4145420854410f50580600474b49040c4c000f5058070a4a49");
                // The header value is WebSettings.getDefaultUserAgent, the user agent string of
                // the system WebView, so the request identifies itself as a WebView on this device
                // would. The header name is decoded too. The first four request branches set it
                // and the last two do not.
                request.addHeader(decodeString("496757561e2d67434a5b"), WebSettings.getDefaultUserAgent(context));
                // The callback is an anonymous ResultCallback subclass built with 2. Its onSuccess
                // and onError overrides are the only places in this method where
                // CommonUtils.loadingDialog is dismissed.
                request.send().execute(new ResultCallback(2) {
                    @Override
                    public void onSuccess(Object v) {
                        // The result is cast to String, so the callback has to hand over the reply
                        // body as text. Any other type throws ClassCastException at this point.
                        String s = (String) v;
                        // Dismissed before the title is decoded, so the shared loading dialog goes
                        // away whether or not the decoding below succeeds.
                        CommonUtils.loadingDialog.dismiss();
                        String y = "";
                        // Decodes the dialog title inline with the same hex-and-chain steps as
                        // decodeString, but with first-byte key 54 and chain key 111. The literal
                        // has 24 digits, so n is 12. The try is needed because new String with a
                        // charset name declares UnsupportedEncodingException. On any exception y
                        // stays empty and the dialog opens with an empty title.
                        try {
                            String x = "de0f731c03731e1e5d222971";
                            int n = x.length() / 2;
                            byte[] bytes = new byte[n];
                            for (int i = 0; i < n; i++) {
                                bytes[i] = (byte) ((("0123456789abcdef".indexOf(x.charAt(2 * i)) << 4) | "0123456789abcdef".indexOf(x.charAt(2 * i + 1))));
                            }
                            byte prevByte = (byte) 111;
                            bytes[0] = (byte) (bytes[0] ^ 54);
                            for (int i = 1; i < bytes.length; i++) {
                                bytes[i] = (byte) (bytes[i] ^ prevByte ^ bytes[i - 1]);
                            }
                            y = new String(bytes, "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The raw reply body is shown unchanged as the dialog message.
                        CommonUtils.showConfirmDialog(context, y, s);
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure only the loading dialog is closed, and the user gets no
                        // message.
                        CommonUtils.loadingDialog.dismiss();
                    }
                });
            }
        }
        if (name.contains(decodeString("fb3078092d48253f46383b423b3f41"))) {
            if (!CommonUtils.isNamedInterfaceUp()) {
                http.HttpRequest2 request = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
                request.url = decodeString("745d4145420854410f5058061c5a48444c494f001f435c01054c44");
                request.addHeader(decodeString("496757561e2d67434a5b"), WebSettings.getDefaultUserAgent(context));
                request.send().execute(new ResultCallback(2) {
                    @Override
                    public void onSuccess(Object v) {
                        String s = (String) v;
                        CommonUtils.loadingDialog.dismiss();
                        try {
                            // Parses the body into a map. Gson builds nested objects as its own
                            // map type, so the value under the decoded key is written back to JSON
                            // and parsed again to get a HashMap. If the body is empty, fromJson
                            // returns null and map.get throws NullPointerException, which the
                            // catch logs without showing anything.
                            HashMap<String, Object> map = (new Gson()).fromJson(s, (new TypeToken<HashMap<String, Object>>() {
                            }).getType());
                            // Trace for a missing key: map.get returns null, toJson(null) yields
                            // the text "null", and fromJson of that returns null. rt_map.get then
                            // throws NullPointerException, which the catch handles, so no dialog
                            // appears.
                            HashMap<String, Object> rt_map = (new Gson()).fromJson((new Gson()).toJson(map.get(decodeText("4b5f4f4f"))), (new TypeToken<HashMap<String, Object>>() {
                            }).getType());
                            // One field of the nested object is shown through String.valueOf. By
                            // default Gson reads JSON numbers as doubles, so 12 shows as "12.0",
                            // and an absent field shows as "null".
                            CommonUtils.showConfirmDialog(context, decodeText("c82b631236533e245d23205920245a"), String.valueOf(rt_map.get(decodeText("5b4b4756"))));
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();
                        }
                    }

                    // Same scheme as decodeString, with its own keys.
                    public static String decodeText(String encoded) {
                        // This copy uses first-byte key 0x2f (47) and chain key 90. The literals
                        // passed to it decode correctly only with these keys, so a literal moved
                        // to another branch's decodeText or to decodeString would come out as
                        // different text.
                        try {
                            int charLength = encoded.length() / 2;
                            byte[] bytes = new byte[charLength];
                            for (int i = 0; i < charLength; i++) {
                                bytes[i] = (byte) (("0123456789abcdef".indexOf(encoded.charAt(2 * i)) << 4) | "0123456789abcdef".indexOf(encoded.charAt(2 * i + 1)));
                            }
                            byte prevByte = (byte) 90;
                            bytes[0] = (byte) (bytes[0] ^ 0x2f);
                            for (int i = 1; i < bytes.length; i++) {
                                bytes[i] = (byte) (bytes[i] ^ prevByte ^ bytes[i - 1]);
                            }
                            return new String(bytes, "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }

                    @Override
                    public void onError(Exception e) {
                        CommonUtils.loadingDialog.dismiss();
                    }
                });
            }
        }
        // Same shape as the first request branch: raw body as message and a title decoded inline.
        // This literal and the next branch's literal differ only in their final byte, so their
        // names match up to their last byte.
        if (name.contains(decodeString("f53254283b671c0a7c3806733e3270"))) {
            if (!CommonUtils.isNamedInterfaceUp()) {
                http.HttpRequest2 request = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
                request.url = decodeString("745d4145420854410f50580619415f484e010c4d43030f5058071a505c4d1a0444454f");
                request.addHeader(decodeString("496757561e2d67434a5b"), WebSettings.getDefaultUserAgent(context));
                request.send().execute(new ResultCallback(2) {
                    @Override
                    public void onSuccess(Object v) {
                        String s = (String) v;
                        CommonUtils.loadingDialog.dismiss();
                        String y = "";
                        // Inline title decoding with first-byte key 72 and chain key 113. The
                        // literal has 30 digits, so n is 15. On failure y stays empty.
                        try {
                            String x = "a10264180b572c3a4c0836430e0240";
                            int n = x.length() / 2;
                            byte[] bytes = new byte[n];
                            for (int i = 0; i < n; i++) {
                                bytes[i] = (byte) ((("0123456789abcdef".indexOf(x.charAt(2 * i)) << 4) | "0123456789abcdef".indexOf(x.charAt(2 * i + 1))));
                            }
                            byte prevByte = (byte) 113;
                            bytes[0] = (byte) (bytes[0] ^ 72);
                            for (int i = 1; i < bytes.length; i++) {
                                bytes[i] = (byte) (bytes[i] ^ prevByte ^ bytes[i - 1]);
                            }
                            y = new String(bytes, "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CommonUtils.showConfirmDialog(context, y, s);
                    }

                    @Override
                    public void onError(Exception e) {
                        // Only closes the loading dialog, as in the other silent branches.
                        CommonUtils.loadingDialog.dismiss();
                    }
                });
            }
        }
        if (name.contains(decodeString("f53254283b671c0a7c3806733e3271"))) {
            if (!CommonUtils.isNamedInterfaceUp()) {
                http.HttpRequest2 request = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
                request.url = decodeString("745d4145420854410f50580604435c0c560c4c000f5058071c524e4b4a437369595c570a0f5058061f5959");
                request.addHeader(decodeString("496757561e2d67434a5b"), WebSettings.getDefaultUserAgent(context));
                request.send().execute(new ResultCallback(2) {
                    @Override
                    public void onSuccess(Object v) {
                        // Reads the reply as in the earlier JSON branch: top-level map, nested
                        // value re-parsed into a HashMap, then one field of it shown.
                        String s = (String) v;
                        CommonUtils.loadingDialog.dismiss();
                        HashMap<String, Object> map = (new Gson()).fromJson(s, (new TypeToken<HashMap<String, Object>>() {
                        }).getType());
                        // The key, the title and the field name all go through this callback's
                        // decodeText. Literals from the earlier JSON branch would decode
                        // differently here.
                        HashMap<String, Object> rt_map = (new Gson()).fromJson((new Gson()).toJson(map.get(decodeText("0b687878"))), (new TypeToken<HashMap<String, Object>>() {
                        }).getType());
                        CommonUtils.showConfirmDialog(context, decodeText("861e7804174b302650142a5f121e5d"), String.valueOf(rt_map.get(decodeText("1b7c7061"))));
                    }

                    // Same scheme as decodeString, with its own keys.
                    public static String decodeText(String encoded) {
                        // This copy uses first-byte key 0x6f (111) and chain key 109. The
                        // hex-to-byte loop and the UTF-8 step are the same as in decodeString.
                        try {
                            int charLength = encoded.length() / 2;
                            byte[] bytes = new byte[charLength];
                            for (int i = 0; i < charLength; i++) {
                                bytes[i] = (byte) (("0123456789abcdef".indexOf(encoded.charAt(2 * i)) << 4) | "0123456789abcdef".indexOf(encoded.charAt(2 * i + 1)));
                            }
                            byte prevByte = (byte) 109;
                            bytes[0] = (byte) (bytes[0] ^ 0x6f);
                            for (int i = 1; i < bytes.length; i++) {
                                bytes[i] = (byte) (bytes[i] ^ prevByte ^ bytes[i - 1]);
                            }
                            return new String(bytes, "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }

                    @Override
                    public void onError(Exception e) {
                        CommonUtils.loadingDialog.dismiss();
                    }
                });
            }
        }
        // This branch sends no user-agent header. The reply is read as a flat JSON object.
        if (name.contains(decodeString("fa2f583538750d1f41123f62102357363264163c5f23307301097c"))) {
            if (!CommonUtils.isNamedInterfaceUp()) {
                http.HttpRequest2 request = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
                request.url = decodeString("745d41454208544118055d0e50580501020c4d43030f5058071c564a4542494e");
                request.send().execute(new ResultCallback(2) {
                    @Override
                    public void onSuccess(Object v) {
                        String s = (String) v;
                        CommonUtils.loadingDialog.dismiss();
                        // Only one parse is needed here, because the displayed value is taken
                        // straight from the top-level map and turned into text with
                        // String.valueOf.
                        HashMap<String, Object> map = (new Gson()).fromJson(s, (new TypeToken<HashMap<String, Object>>() {
                        }).getType());
                        CommonUtils.showConfirmDialog(context, decodeText("bf126508054830227c2f025f2d1e6a0b0f592b01621e0d4e3c3441"), String.valueOf(map.get(decodeText("3d796969"))));
                    }

                    // Same scheme as decodeString, with its own keys.
                    public static String decodeText(String encoded) {
                        // This copy uses first-byte key 0x59 (89) and chain key 124.
                        try {
                            int charLength = encoded.length() / 2;
                            byte[] bytes = new byte[charLength];
                            for (int i = 0; i < charLength; i++) {
                                bytes[i] = (byte) (("0123456789abcdef".indexOf(encoded.charAt(2 * i)) << 4) | "0123456789abcdef".indexOf(encoded.charAt(2 * i + 1)));
                            }
                            byte prevByte = (byte) 124;
                            bytes[0] = (byte) (bytes[0] ^ 0x59);
                            for (int i = 1; i < bytes.length; i++) {
                                bytes[i] = (byte) (bytes[i] ^ prevByte ^ bytes[i - 1]);
                            }
                            return new String(bytes, "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }

                    @Override
                    public void onError(Exception e) {
                        CommonUtils.loadingDialog.dismiss();
                    }
                });
            }
        }
        // The URL is the longest decoded literal in the request branches, and like the branch
        // above this one sends no header.
        if (name.contains(decodeString("fb037a3a3f443a0068"))) {
            if (!CommonUtils.isNamedInterfaceUp()) {
                http.HttpRequest2 request = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
                request.url = decodeString("745d41454208544118190e5058060e41115e0c4c000f5058070f5058051b534a4e4e021f5a4c4a475c5d4e521b07464b405c171f59590e1f41114d08505c4d");
                request.send().execute(new ResultCallback(2) {
                    @Override
                    public void onSuccess(Object v) {
                        String s = (String) v;
                        CommonUtils.loadingDialog.dismiss();
                        // The reply is HTML. HtmlCompat.fromHtml in compact mode turns it into
                        // styled text, String.valueOf drops the styling, and replace then swaps
                        // every occurrence of one decoded substring for another before display.
                        CommonUtils.showConfirmDialog(context, decodeText("f75128686d1668523a"), String.valueOf(HtmlCompat.fromHtml(s, HtmlCompat.FROM_HTML_MODE_COMPACT)).replace(decodeText("2c4d035f"), decodeText("1a13")));
                    }

                    // Same scheme as decodeString, with its own keys.
                    public static String decodeText(String encoded) {
                        // This copy uses first-byte key 0x10 (16) and chain key 19.
                        try {
                            int charLength = encoded.length() / 2;
                            byte[] bytes = new byte[charLength];
                            for (int i = 0; i < charLength; i++) {
                                bytes[i] = (byte) (("0123456789abcdef".indexOf(encoded.charAt(2 * i)) << 4) | "0123456789abcdef".indexOf(encoded.charAt(2 * i + 1)));
                            }
                            byte prevByte = (byte) 19;
                            bytes[0] = (byte) (bytes[0] ^ 0x10);
                            for (int i = 1; i < bytes.length; i++) {
                                bytes[i] = (byte) (bytes[i] ^ prevByte ^ bytes[i - 1]);
                            }
                            return new String(bytes, "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return "";
                    }

                    @Override
                    public void onError(Exception e) {
                        CommonUtils.loadingDialog.dismiss();
                        // Unlike the other request branches, a failure here is reported to the
                        // user: a confirm dialog with an empty title and the exception's toString
                        // as its message.
                        CommonUtils.showConfirmDialog(context, "", e.toString());
                    }
                });
            }
        }
        if (name.contains(decodeString("f42d54370b672c27640c1450081852"))) {
            ScreenStarter.start(context, BrainsActivity.class);
        }
        if (name.contains(decodeString("fb1b6d3909551c2778101d6b"))) {
            ScreenStarter.start(context, WebCodeActivity.class);
        }
        if (name.contains(decodeString("fa3150203b710b3c65182a6e"))) {
            ScreenStarter.start(context, TextReplaceActivity.class);
        }
        if (name.contains(decodeString("fa36790e3178093260130660"))) {
            ScreenStarter.start(context, MorseActivity.class);
        }
        if (name.contains(decodeString("4e5036902e6b090e45070b68"))) {
            ScreenStarter.start(context, Rc4Activity.class);
        }
        if (name.contains(decodeString("5e6253571243902e6b090e45070b68"))) {
            ScreenStarter.start(context, Base64Activity.class);
        }
        if (name.contains(decodeString("f4164912185c09227b163150"))) {
            ScreenStarter.start(context, MiniEnglishActivity.class);
        }
        if (name.contains(decodeString("f53d6b1b1e5d0229593018712a2a6e040878"))) {
            ScreenStarter.start(context, LengthActivity.class);
        }
        if (name.contains(decodeString("f8186f3501490b29593018712a2a6e040878"))) {
            ScreenStarter.start(context, VolumeActivity.class);
        }
        // Exact-match input dialog built like the first one, with the same null-listener buttons.
        // Here the field takes only numbers, and the show listener is a DialogEditShowListener
        // given the value 4.
        if (name.equals(decodeString("4d41f41d4d133060131967330673"))) {
            DialogEditBinding binding = DialogEditBinding.inflate(LayoutInflater.from(context));
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(decodeString("fb074e0a0a75"), null).setNegativeButton(decodeString("f92b5831117f"), null).create();
            dialog.setTitle(decodeString("4d41f41d4d133060131967330673"));
            dialog.setMessage(decodeString("fa0a48002e54362a7f181e7f2d284324327d0d1f752a134416187d24347e0a1d4d1330601319673306733a3a5f2b3148363c5f9441"));
            dialog.setView(binding.getRoot());
            // The same hint literal is used in the next branch, so both dialogs show the same
            // hint.
            binding.textInputLayout.setHint(decodeString("f406591e176c372161b541f51c69342b79"));
            // TYPE_CLASS_NUMBER limits typed input to digits and brings up a numeric keyboard.
            binding.textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.textInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    binding.textInputLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            dialog.setOnShowListener(new DialogEditShowListener(dialog, binding, context, 4));
            dialog.show();
        }
        // Same number-input dialog, handed to WallDialogShowListener. Its literal and the next
        // branch's literal share their first 13 bytes, so one name begins with the other. equals
        // keeps the two branches from both firing.
        if (name.equals(decodeString("fa374d3a12570a324b393e599f41"))) {
            DialogEditBinding binding = DialogEditBinding.inflate(LayoutInflater.from(context));
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(decodeString("fb074e0a0a75"), null).setNegativeButton(decodeString("f92b5831117f"), null).create();
            dialog.setTitle(decodeString("fa374d3a12570a324b393e599f41"));
            dialog.setMessage(decodeString("fa387b022e76162a60061f603f09743c38750d187a21307607146732374d3a1257062c79163c5f9441f52b79"));
            dialog.setView(binding.getRoot());
            binding.textInputLayout.setHint(decodeString("f406591e176c372161b541f51c69342b79"));
            binding.textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.textInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    binding.textInputLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Only the show listener differs from the next branch. The binding, buttons and
            // watcher are set up the same way.
            dialog.setOnShowListener(new WallDialogShowListener(dialog, binding, context));
            dialog.show();
        }
        if (name.equals(decodeString("fa374d3a12570a324b393e599ff7185b"))) {
            DialogEditBinding binding = DialogEditBinding.inflate(LayoutInflater.from(context));
            AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(decodeString("fb074e0a0a75"), null).setNegativeButton(decodeString("f92b5831117f"), null).create();
            dialog.setTitle(decodeString("fa374d3a12570a324b393e599ff7185b"));
            dialog.setMessage(decodeString("fa387b022e76162a60061f603f09743c38750d187a21307607146732374d3a1257062c79163c5f9441f7185b"));
            dialog.setView(binding.getRoot());
            // This hint shares its first bytes with the hint of the previous two dialogs and then
            // continues with different text.
            binding.textInputLayout.setHint(decodeString("f406591e176c372161b541f7185b002b79110660"));
            binding.textInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            binding.textInputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    binding.textInputLayout.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Uses InputDialogShowListener from the com.fenvolin.tools package, so it is written
            // with its full name.
            dialog.setOnShowListener(new com.fenvolin.tools.InputDialogShowListener(dialog, binding, context));
            dialog.show();
        }
        // Builds an Intent from a decoded action string and a decoded URI passed through
        // Uri.parse. The system chooses the activity that handles them.
        if (name.equals(decodeString("4d41f529593d09591d0159192b452d084e073657"))) {
            context.startActivity(new Intent(decodeString("7d4e4b575c474c0b06465b504a5b1b0e43565c474001395e4d53"), Uri.parse(decodeString("715d4151505812544108485c445752570a1b465f120b465f726e4356424e50041d685b23126a443a3b7401481073270c5a71271e491143076d75657b6b4c231f495b0149124e40464b785367742b20635311475a362a161723455c65742a1616164f1b0974664c4b486d5f6753491b4c"))));
        }
        // Final run of single-screen contains tests, using the same independent matching as the
        // earlier runs.
        if (name.contains(decodeString("fb326011097c363665"))) {
            ScreenStarter.start(context, PianoActivity.class);
        }
        if (name.contains(decodeString("f9255a3e2274170a75"))) {
            ScreenStarter.start(context, LuckyWheelActivity.class);
        }
        if (name.contains(decodeString("f81f49152f533c015614356c15074e070878"))) {
            ScreenStarter.start(context, RelationActivity.class);
        }
        if (name.contains(decodeString("f53254283b671d326416324a382f59"))) {
            ScreenStarter.start(context, RandomActivity.class);
        }
        // Shows a fixed decoded title and message in a confirm dialog, with no screen or network
        // request involved.
        if (name.contains(decodeString("5d505a245e950a66200a67213d70"))) {
            CommonUtils.showConfirmDialog(context, decodeString("fa1f50010e4f0f285e36025f"), decodeString("f40e45072274a3413f8b1a510b1a5f063076071467322e5b37187d80505aed3c5f2c3f78060a7bd341af184319327d0f316e1e14673b12673c327d0c2172120a6c271e6f32327d0f2e5b37187dff9628482e2c63a9705a045e950a66200a67213d70d79a0a66200a67"));
        }
    }

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decodeString(String encoded) {
        try {
            // Two hex digits make one byte, so an odd length drops the last digit. An empty input
            // gives a zero-length array, so bytes[0] below throws ArrayIndexOutOfBoundsException,
            // which is caught, and "" is returned.
            int charLength = encoded.length() / 2;
            byte[] bytes = new byte[charLength];
            for (int i = 0; i < charLength; i++) {
                // Digits are looked up in a lowercase table: "c2" gives 12<<4 | 2 = 194, stored as
                // the byte -62. An uppercase or non-hex digit has index -1, and OR-ing that in
                // sets the affected bits instead of raising an exception.
                bytes[i] = (byte) (("0123456789abcdef".indexOf(encoded.charAt(2 * i)) << 4) | "0123456789abcdef".indexOf(encoded.charAt(2 * i + 1)));
            }
            byte prevByte = (byte) 65;
            // The first byte is unmasked with 28 alone, since there is no earlier byte to chain
            // on.
            bytes[0] = (byte) (bytes[0] ^ 28);
            for (int i = 1; i < bytes.length; i++) {
                // bytes[i-1] was already rewritten in the step before, so each byte is unmasked
                // with 65 and the decoded byte before it. Example: encoded 0x60, 0x5e give
                // 0x60^0x1c = 0x7c, then 0x5e^0x41^0x7c = 0x63. Because of this, the output up to
                // any position depends only on the input up to it.
                bytes[i] = (byte) (bytes[i] ^ prevByte ^ bytes[i - 1]);
            }
            // Bytes that are not valid UTF-8 become replacement characters rather than an
            // exception. The charset name is why the checked UnsupportedEncodingException has to
            // be handled.
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, once its stack trace has been printed.
        return "";
    }
}
