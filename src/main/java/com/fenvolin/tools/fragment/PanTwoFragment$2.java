/*
 * Callback for the first-page request sent by PanTwoFragment.doRefresh. It closes the
 * pull-to-refresh indicator as failed or successful. On success it cuts the response text into
 * entries with CommonUtils.substringBetween and split, and turns each entry into a four-key
 * HashMap stored in the fragment's listmap through access$getListmap. A new PanTwoAdapter over
 * listmap is then set on the RecyclerView. Later load-more responses add rows to listmap and
 * notify that adapter. Markers and keys are produced by decryptString when the code runs.
 */
package com.fenvolin.tools.fragment;

import androidx.activity.result.ScreenCallbackDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.adapter.PanTwoAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.FragmentPanBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.HashMap;

public final class PanTwoFragment$2 extends ResultCallback {
    /**
     * Owning fragment, whose listmap this callback rebuilds.
     */
    public final PanTwoFragment outer;
    /**
     * Page binding: its root is the refresh layout that gets finished, and rv is the list that
     * gets filled.
     */
    public final FragmentPanBinding pageBinding;

    @Override
    public final void onError(Exception e) {
        // A failed request only stops the refresh indicator; listmap and the current adapter keep
        // their earlier contents.
        this.pageBinding.getRoot().finishRefresh(false);
    }

    @Override
    public final void onSuccess(Object o) {
        String content = (String) o;
        PanTwoFragment this$0 = this.outer;
        // The indicator is closed before parsing, so it ends as successful even if parsing then
        // throws.
        this.pageBinding.getRoot().finishRefresh(true);
        try {
            // Clearing first makes a refresh replace the earlier rows instead of adding to them;
            // doRefresh has already reset ye to 1.
            PanTwoFragment.access$getListmap(this$0).clear();
            FragmentActivity context = this$0.context;
            FragmentActivity context2 = this$0.context;
            // The response is narrowed twice with substringBetween, and what remains is split into
            // one string per entry.
            String[] links = CommonUtils.substringBetween(CommonUtils.substringBetween(content, decryptString(""), decryptString("")), decryptString(""), "").split(decryptString(""));
            // If the split yields no entries, the list stays cleared and the earlier adapter stays
            // attached.
            if (links.length != 0) {

                for (int i = 0; i < links.length; i++) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    // Each entry gives four values, each cut from the entry between two markers;
                    // the first is prefixed with a fixed string, and the second has one substring
                    // replaced.
                    map.put(decryptString(""), decryptString("") + CommonUtils.substringBetween(links[i], decryptString(""), decryptString("")));
                    map.put(decryptString(""), CommonUtils.substringBetween(links[i], decryptString(""), decryptString("")).replace(decryptString(""), decryptString("")));
                    map.put(decryptString(""), CommonUtils.substringBetween(links[i], decryptString(""), decryptString("")));
                    map.put(decryptString(""), CommonUtils.substringBetween(links[i], decryptString(""), decryptString("")));
                    PanTwoFragment.access$getListmap(this$0).add(map);
                }

                // Starting the transition before setAdapter animates the change from the old rows
                // to the new ones.
                TransitionManager.beginDelayedTransition(this.pageBinding.rv, new AutoTransition());
                // The adapter gets listmap, the same list that doLoadMore appends to before it
                // notifies rv's adapter of the inserted range.
                BaseAdapter viewAdapter = new PanTwoAdapter(PanTwoFragment.access$getListmap(this$0));
                viewAdapter.setOnItemClickListener(new ScreenCallbackDispatcher(26, this));
                this.pageBinding.rv.setAdapter(viewAdapter);
            }
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public PanTwoFragment$2(PanTwoFragment panTwoFragment, FragmentPanBinding fragmentPanBinding) {
        // doLoadMore's callback passes the same value 2 to ResultCallback.
        super(2);
        this.outer = panTwoFragment;
        this.pageBinding = fragmentPanBinding;
    }

    // Decodes a hex string protected with a rolling XOR.
    public static String decryptString(String s) {
        try {
            // Each pair of characters becomes one byte, so a trailing odd character is ignored.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                // The first character's index in the lookup string gives the high four bits, and
                // the second character's index is ORed in as the low four.
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 59;
            // Each decoded byte is the raw byte XORed with the previous decoded byte and the key
            // 59 (0x3B). For example, raw bytes 0x00, 0x00 give 0x00^0x59 = 0x59, then
            // 0x59^0x00^0x3B = 0x62.
            byte value = (byte) (bytes[0] ^ 0x59);
            bytes[0] = value;
            for (int index = 1; index < length; index++) {
                value = (byte) (value ^ bytes[index] ^ key);
                bytes[index] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Runs the same steps with the same constants as decryptString, so both return the same result
     * for the same input.
     */
    public static String decode(String s) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte key = (byte) 59;
            byte value = (byte) (bytes[0] ^ 0x59);
            bytes[0] = value;
            for (int index = 1; index < length; index++) {
                value = (byte) (value ^ bytes[index] ^ key);
                bytes[index] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
