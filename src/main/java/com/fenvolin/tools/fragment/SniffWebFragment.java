/*
 * Embeds an AgentWeb browser in the fragment's root view and loads the URL given to the
 * constructor. It owns the image, video and audio lists that its web client clears and that result
 * handlers reach through static getters. When the page starts a download, a dialog titled with the
 * guessed file name shows the URL, and a show listener then binds its three buttons. The chrome
 * client copies the current page address into the activity's search field each time a title
 * arrives. Static forwarders such as onDialogShow, onCopyClick and onCancelClick let listener
 * classes outside this class call its private helpers.
 */
package com.fenvolin.tools.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.fenvolin.tools.SniffActivity;
import com.fenvolin.tools.activity.ActionMenuClickListener;
import com.fenvolin.tools.activity.DialogCloseButtonListener;
import com.fenvolin.tools.activity.DialogClickListener;
import com.fenvolin.tools.activity.MultiCaseDialogShowListener;
import com.fenvolin.tools.base.BaseFragment;
import com.fenvolin.tools.databinding.FragmentSniffWebBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.yalantis.ucrop.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import theme.ColorResolver;

public class SniffWebFragment extends BaseFragment<FragmentSniffWebBinding> {

    /**
     * Assigned only in onInitView, so it is null until the view has been created.
     */
    public AgentWeb mAgentWeb;
    /**
     * Stays null when the no-argument constructor is used, and onInitView then passes null to go.
     */
    private String url;
    /**
     * Emptied by the web client on every page start, and exposed only through the static getters
     * below.
     */
    private ArrayList<HashMap<String, Object>> imageList = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> videoList = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> audioList = new ArrayList<>();

    public SniffWebFragment() {
    }

    public SniffWebFragment(String url) {
        this.url = url;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onInitView(Bundle savedInstanceState, FragmentSniffWebBinding binding, FragmentActivity fragmentActivity) {

        CommonUtils.setOutlineRadius(binding.getRoot(), 0);
        // The browser fills the root view (-1 is MATCH_PARENT both ways). The progress indicator
        // takes the theme's colorPrimary, with a fixed color resource as fallback. Both clients
        // are set before createAgentWeb, so they are already in place for the first load triggered
        // by go(url).
        mAgentWeb = AgentWeb.with( context )//传入Activity
                .setAgentWebParent(binding.getRoot(), new LinearLayout.LayoutParams( -1, -1))//指定父容器
                .useDefaultIndicator(ColorResolver.getColor( context, R.attr.colorPrimary, 2131035154))
                .setWebChromeClient(mWebChromeClient)//设置WebChromeClient
                .setWebViewClient(mWebViewClient)//设置WebViewClient
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .setWebView(new AgentWebView( context ))
                .createAgentWeb()
                .ready()
                .go(url);
        mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Called for each download the page starts. The dialog is created but shown only after its
        // title, message and show listener are set.
        mAgentWeb.getWebCreator().getWebView().setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            AlertDialog dialog = new MaterialAlertDialogBuilder( context )
                    .setNeutralButton(stringDecrypt("", 103), null)
                    .setNegativeButton(stringDecrypt("", 103), null)
                    .setPositiveButton(stringDecrypt("", 103), null)
                    .create();
            try {
                // The guessed name is URL-decoded for display, so "my%20clip.mp4" shows as "my
                // clip.mp4". A malformed escape such as "%zz" throws IllegalArgumentException, and
                // the raw guessed name is shown instead. An unsupported charset becomes a
                // RuntimeException.
                dialog.setTitle(URLDecoder.decode(URLUtil.guessFileName(url, contentDisposition, mimetype), stringDecrypt("", 103)));
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            } catch (IllegalArgumentException e) {
                dialog.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
            }
            dialog.setMessage(url);
            // Buttons are bound in the show listener because AlertDialog.getButton returns null
            // until the dialog has been shown.
            MultiCaseDialogShowListener multiCaseDialogShowListener = new MultiCaseDialogShowListener( this, dialog, url, 4);
            dialog.setOnShowListener(multiCaseDialogShowListener);
            dialog.show();
            // Set after show(), once the dialog window has been created. The width is computed as
            // (widthPixels / 10) * 9 with integer division first, so both 1080 and 1085 pixels
            // give 972.
            WindowManager.LayoutParams layoutParams = Objects.requireNonNull(dialog.getWindow()).getAttributes();
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
            dialog.getWindow().setAttributes(layoutParams);
        });

    }

    /**
     * Putting click listeners directly on the button views replaces the dialog's default
     * click-and-dismiss handling. Each button now does only what its listener does.
     */
    private void bindDialogButtons(AlertDialog dialog, String url, DialogInterface dialog1) {
        View neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        View negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        View positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        neutralButton.setOnClickListener(new ActionMenuClickListener( this, dialog, url, 10));
        negativeButton.setOnClickListener(new DialogCloseButtonListener( dialog, 3));
        positiveButton.setOnClickListener(new DialogClickListener( dialog, 1));
    }

    /**
     * Dismisses the dialog first, then puts the URL on the clipboard as plain text and shows a
     * short toast.
     */
    private void copyUrl(AlertDialog alertDialog, String url, View view) {
        alertDialog.dismiss();
        ClipboardManager cm = (ClipboardManager) context.getSystemService(stringDecrypt("", 103));
        ClipData mClipData = ClipData.newPlainText(stringDecrypt("", 103), url);
        cm.setPrimaryClip(mClipData);
        Toast.makeText(context, stringDecrypt("", 103), Toast.LENGTH_SHORT).show();
    }

    public static String stringDecrypt(String data, int s) {
        try {
            byte[] decrypted = new byte[data.length() / 2];
            char[] enc = data.toCharArray();
            for (int i = 0; i < decrypted.length; i++) {
                decrypted[i] = (byte) ((("".indexOf(enc[i * 2]) << 4) | "".indexOf(enc[(i * 2) + 1])));
            }
            // The key comes from the second argument. For 103 it is 103 ^ 98 = 5, the first byte
            // is XORed with 63, and each later byte is XORed with the restored byte before it and
            // with the key. Any exception yields an empty string.
            byte key = (byte) (s ^ 98);
            decrypted[0] = (byte) (decrypted[0] ^ 63);
            for (int i = 1; i < decrypted.length; i++) {
                decrypted[i] = (byte) (decrypted[i - 1] ^ decrypted[i] ^ key);
            }
            return new String(decrypted, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private final WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Writes view.getUrl() rather than the title, so the search field shows the address of
            // the page that is loaded. requireActivity throws if the fragment is detached.
            super.onReceivedTitle(view, title);
            ((SniffActivity) requireActivity()).getBinding().searchEdit.setText(view.getUrl());
        }

    };

    /**
     * Built at field initialization with this fragment as owner, so it exists before onInitView
     * passes it to the builder.
     */
    private final WebViewClient mWebViewClient = new SniffWebFragment$1(this);


    /**
     * Returns the live list rather than a copy, so callers' changes affect the fragment directly.
     */
    public static ArrayList getImageList(SniffWebFragment sniffWebFragment) {
        return sniffWebFragment.imageList;
    }

    public static void onDismissClick(AlertDialog privateDialog, View view) {
        dismissDialog(privateDialog, view);
    }

    private static void cancelDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    private static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public static ArrayList getAudioList(SniffWebFragment sniffWebFragment) {
        return sniffWebFragment.audioList;
    }

    public static ArrayList getVideoList(SniffWebFragment sniffWebFragment) {
        return sniffWebFragment.videoList;
    }

    /**
     * Forwarder that lets an outside listener reach the private copyUrl.
     */
    public static void onCopyClick(SniffWebFragment sniffWebFragment, AlertDialog privateDialog, String url, View view) {
        sniffWebFragment.copyUrl(privateDialog, url, view);
    }

    public static void onCancelClick(AlertDialog privateDialog, View view) {
        cancelDialog(privateDialog, view);
    }

    /**
     * Forwarder used by the show listener to bind buttons once the dialog is visible.
     */
    public static void onDialogShow(SniffWebFragment sniffWebFragment, AlertDialog privateDialog, String it, DialogInterface dialogInterface) {
        sniffWebFragment.bindDialogButtons(privateDialog, it, dialogInterface);
    }

}
