/*
 * Shows a news screen: it styles the system bars and toolbar, then, unless
 * CommonUtils.isNamedInterfaceUp() returns true, fetches a JSON reply and fills two images and
 * several text views from one nested object of it. That nested object is kept in the map field.
 * The toolbar's single menu item later reads map to queue a file download with Aria, and a
 * Snackbar action then opens DownloadActivity. A button toggle group switches between two panels.
 * Labels, keys and the request URL pass through stringDecrypt or the callback's decryptString
 * before use.
 */
package com.fenvolin.tools.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.exifinterface.media.LayoutChangeAnimator;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.fenvolin.tools.R;
import com.fenvolin.tools.base.BaseActivity;
import com.fenvolin.tools.databinding.ActivityNewsBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;
import com.fenvolin.tools.utils.ResultCallback;

import fade.CrossFadeFactory;
import http.HttpRequest;
import transitions.CrossFadeOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class NewsActivity extends BaseActivity<ActivityNewsBinding> {
    /**
     * Holds the nested response object once the request succeeds. It starts empty, so the menu
     * action does nothing before then. It becomes null if Gson parses a JSON null, which is why
     * onOptionsItemSelected checks for null.
     */
    private HashMap<String,Object> map = new HashMap<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.titleBar(binding.toolbar);
        // The same uiMode test sets the status-bar text and the navigation icons together; any
        // uiMode other than 33 gets the dark variant of both.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        setSupportActionBar(binding.toolbar);
        binding.ctl.setTitle(stringDecrypt("",70));
        binding.ctl.setSubtitle(stringDecrypt("",70));
        binding.toolbar.setNavigationOnClickListener(v -> onBackClicked(this, v));
        CommonUtils.setOutlineRadius(binding.linear,10);
        // When isNamedInterfaceUp() returns true the request is skipped entirely, leaving the
        // views at their layout defaults and map empty.
        if(!CommonUtils.isNamedInterfaceUp()) {
        HttpRequest request = androidx.appcompat.graphics.drawable.SharedHelpers.newLoadingRequest(context);
        request.url = stringDecrypt("",70);
        request.get()
        .execute(new ResultCallback(2){
            @Override
            public final void onSuccess(Object o) {
                String s = (String) o;
                // Dismissed before parsing so a parse failure below cannot leave the dialog open;
                // onError dismisses it too, so it closes on either outcome.
                CommonUtils.loadingDialog.dismiss();
                try {
                    // Parses the whole body, then re-serialises one entry and parses it again.
                    // Gson returns nested objects as LinkedTreeMap, and the round trip turns that
                    // entry into a HashMap that replaces the field. A missing entry serialises to
                    // null and leaves map null.
                    map = new Gson().fromJson(s, new TypeToken<HashMap<String,Object>>(){}.getType());
                    map = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new TypeToken<HashMap<String,Object>>(){}.getType());
                    // Each image gets its own cross-fade builder with crossFadeEnabled set, so the
                    // loaded drawable fades in rather than appearing at once.
                    CrossFadeFactory.Builder imgFade = new CrossFadeFactory.Builder();
                    imgFade.crossFadeEnabled = true;
                    Glide.with(NewsActivity.this.context)
                    .asDrawable()
                    .load(map.get(decryptString("")))
                    .centerCrop()
                    .priority(Priority.IMMEDIATE)
                    .transition(CrossFadeOptions.withCrossFade(imgFade.build()))
                    .into(binding.img);
                    CrossFadeFactory.Builder imageFade = new CrossFadeFactory.Builder();
                    imageFade.crossFadeEnabled = true;
                    Glide.with(NewsActivity.this.context)
                    .asDrawable()
                    .load(map.get(decryptString("")))
                    .centerCrop()
                    .priority(Priority.IMMEDIATE)
                    .transition(CrossFadeOptions.withCrossFade(imageFade.build()))
                    .into(binding.image);
                    // Registers an AutoTransition on the root, so the text changes made after this
                    // call animate in the next layout pass.
                    TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                    {
                        // Joins a string list from the response, appending the separator after
                        // every item, the last one included: items a and b give a+sep+b+sep. A
                        // missing entry makes _tempList null, and the toArray call throws the
                        // NullPointerException caught below, so the later text views are not
                        // filled.
                        ArrayList<String> _tempList = new Gson().fromJson(new Gson().toJson(map.get(decryptString(""))), new TypeToken<ArrayList<String>>(){}.getType());
                        String[] _tempArray = _tempList.toArray(new String[(int) 0]);
                        String text = "";
                        for(String newsStr : _tempArray) {
                            text = text + newsStr + decryptString("");
                        }
                        binding.news.setText(text);
                    }
                    binding.name.setText(decryptString(""));
                    // Cast straight to CharSequence, which works for these fields because Gson
                    // parses JSON strings into String.
                    binding.date.setText((CharSequence) map.get(decryptString("")));
                    binding.weiyu.setText((CharSequence) map.get(decryptString("")));
                } catch (JsonSyntaxException e) {
                   e.printStackTrace();
                } catch (NullPointerException e) {
                   e.printStackTrace();
                }
            }

            @Override
            public final void onError(Exception e) {
                // Only closes the dialog; a failed request leaves the screen unfilled and shows no
                // message.
                CommonUtils.loadingDialog.dismiss();
            }

            // Decodes a hex-encoded, xor-chained string
            public static String decryptString(String hexString) {
               try {
                  // Each pair of characters becomes one byte: the first character's position in
                  // the lookup string gives the high four bits and the second's gives the low
                  // four. An odd trailing character is ignored because len is length/2.
                  byte b = (byte) 0x06;
                  int len = hexString.length() / 2;
                  char[] chars = hexString.toCharArray();
                  byte[] bytes = new byte[len];
                  for (int i = 0; i < len; i++) {
                     int i1 = i * 2;
                     int topDigit = "".indexOf(chars[i1]) << 4;
                     bytes[i] = (byte) ("".indexOf(chars[i1 + 1]) | topDigit);
                  }
                  byte pb = b;
                  // Byte 0 is xored with 0x06, and each later byte with the already-decoded
                  // previous byte and 0x2e, so decoding must run left to right.
                  bytes[0] = (byte) (pb ^ bytes[0]);
                  for(int i=1; i<len; i++) {
                     bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ 0x2e);
                  }
                  return new String(bytes, "");
               } catch(Exception e) {
                  e.printStackTrace();
                  // Any failure prints the trace and yields an empty string. This includes input
                  // shorter than two characters, where len is 0 and bytes[0] is out of range.
                  return "";
               }
            }
        });
      }
      binding.toggle.addOnButtonCheckedListener((materialButtonToggleGroup, checkedId, isChecked) -> {
           // The group also reports buttons being unchecked. Only the checked event swaps panels,
           // so releasing a button leaves the visible panel as it is.
           if (checkedId == R.id.button1) {
               if (isChecked) {
                   LayoutChangeAnimator.animateNextLayout(binding.getRoot());
                   binding.linear1.setVisibility(View.VISIBLE);
                   binding.linear2.setVisibility(View.GONE);
               }
           }
           if (checkedId == R.id.button2) {
               if (isChecked) {
                   LayoutChangeAnimator.animateNextLayout(binding.getRoot());
                   binding.linear1.setVisibility(View.GONE);
                   binding.linear2.setVisibility(View.VISIBLE);
               }
           }
      } );
    }

    // Decodes a hex-encoded, xor-chained string using the given key
    public static String stringDecrypt(String hexString, int key) {
        try {
            // Uses the same pair-to-byte decoding, but the chain key comes from the argument. With
            // key 70, a = 0x46 ^ 0x7e = 0x38, and byte 0 is xored with 0x4e.
            byte a = (byte) (key ^ 0x7e);
            byte b = (byte) 0x4e;
            int len = hexString.length() / 2;
            char[] chars = hexString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int i1 = i * 2;
                int i2 = ((byte) (("".indexOf(chars[i1]) << 4) | "".indexOf(chars[i1 + 1])));
                bytes[i] = (byte) i2;
            }
            byte pb = b;
            bytes[0] = (byte) (pb ^ bytes[0]);
            // Each byte depends on the decoded byte before it, so this loop must stay sequential;
            // shorter-than-two-character input fails at bytes[0] and returns an empty string.
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ a);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void onDownloadClicked(NewsActivity ctx, View view2) {
	 // Reached from the Snackbar action shown after a download is queued.
	 ctx.startActivity(new Intent(ctx.context,DownloadActivity.class));
    }

    public static void onBackClicked(NewsActivity ctx, View view2) {
	ctx.onBackPressed();
    }

	@Override
	public boolean onCreateOptionsMenu(Menu _menu) {
	// Item id 0 is the one onOptionsItemSelected handles; it is always shown on the toolbar with a
	// fixed icon resource.
	_menu.add(Menu.NONE, 0, Menu.NONE, stringDecrypt("",70)).setIcon(2131165529).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	return super.onCreateOptionsMenu(_menu);}

	@Override
	@SuppressLint("SimpleDateFormat")
	public boolean onOptionsItemSelected(MenuItem _item){
	int _id = _item.getItemId();
	switch (_id) {
	case 0:
	// Nothing is queued until the request has filled map with the needed entry.
	if (map == null || map.get(stringDecrypt("",70)) == null) break;
	// Queues a download using that entry as both the source and the extend field. The target path
	// joins the external storage path, decoded segments, a string resource and the current time
	// formatted by SimpleDateFormat.
	Aria.download(this.context)
	.load(String.valueOf(map.get(stringDecrypt("",70))))
	.ignoreCheckPermissions().ignoreFilePathOccupy()
	.setExtendField(String.valueOf(map.get(stringDecrypt("",70))))
	.setFilePath(FileUtils.getExternalStoragePath() + stringDecrypt("",70) + getString(2131886135) +stringDecrypt("",70)+new SimpleDateFormat(stringDecrypt("" ,70)).format(new Date()) + stringDecrypt("",70))
	.create();
	// Confirms the queueing; its action opens DownloadActivity through onDownloadClicked.
	Snackbar.make(binding.getRoot(), stringDecrypt("",70), Snackbar.LENGTH_LONG)
	.setAction(stringDecrypt("",70), (view) -> onDownloadClicked(this, view)).show();
	break;
	default:
	break;
	}
    // Every item, handled or not, still reaches the superclass.
    return super.onOptionsItemSelected(_item);}
}
