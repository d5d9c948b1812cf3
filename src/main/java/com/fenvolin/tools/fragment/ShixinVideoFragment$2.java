/*
 * Handles the response to a first-page request. It closes the refresh indicator with the outcome,
 * parses the body as a JSON object and pulls one field out. It re-parses that field as a list of
 * maps, stores the list on the fragment and installs a fresh list adapter behind an animated
 * transition. A JSON syntax error or a NullPointerException is printed and stops the work at the
 * step that threw. On failure only the refresh indicator is closed, as unsuccessful.
 */
package com.fenvolin.tools.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.adapter.ShixinVideoListAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.FragmentShixinVideoBinding;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.HashMap;

import app.dispatch.CallbackDispatcher;

public final class ShixinVideoFragment$2 extends ResultCallback {
            /**
             * Fragment whose list is replaced on success and read back for the new adapter.
             */
            public final ShixinVideoFragment fragment;
            public final FragmentShixinVideoBinding binding;

            public ShixinVideoFragment$2(ShixinVideoFragment fragment, FragmentShixinVideoBinding binding) {
                super(2);
                this.fragment = fragment;
                this.binding = binding;
            }

            @Override
            public final void onSuccess(Object o) {
                String result = (String) o;
                // Closing the refresh before parsing means a parse error cannot leave the
                // indicator spinning.
                binding.getRoot().finishRefresh(true);
                try {
                    HashMap<String, Object> resultMap = new Gson().fromJson(
                            result,
                            new ShixinVideoFragment$1$1().getType());
                    // The field is serialized back to JSON and parsed again so Gson builds a typed
                    // list of HashMaps instead of its generic objects; a missing field becomes the
                    // text null and ends as a null list.
                    ShixinVideoFragment.setListmap(
                            fragment,
                            new Gson()
                                    .fromJson(
                                            new Gson().toJson(resultMap.get(decryptString(""))),
                                            new ShixinVideoFragment$1$2().getType()));
                    // Animates the change from the old adapter's rows to the new ones inside the
                    // RecyclerView.
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    BaseAdapter adapter = new ShixinVideoListAdapter(ShixinVideoFragment.getListmap(fragment));
                    // Item clicks are routed through a CallbackDispatcher that holds this
                    // callback.
                    adapter.setOnItemClickListener(new CallbackDispatcher(15, this));
                    binding.rv.setAdapter(adapter);
                } catch (JsonSyntaxException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Decodes a hex string and undoes the chained XOR.
            public static String decryptString(String data) {
                try {
                    // Each pair of characters becomes one byte: the first character's index in the
                    // alphabet string gives the high nibble, the second the low nibble, and an odd
                    // trailing character is ignored.
                    int size = data.length() / 2;
                    char[] hex = data.toCharArray();
                    byte[] buffer = new byte[size];
                    for (int i = 0; i < size; i++) {
                        // A character absent from the alphabet gives index -1, whose set bits fill
                        // the byte rather than throwing.
                        int high = "".indexOf(hex[i * 2]) << 4;
                        buffer[i] = (byte) ("".indexOf(hex[(i * 2) + 1]) | high);
                    }
                    byte mask = (byte) 105;
                    // The first byte is XORed with a fixed constant; each later byte is XORed with
                    // the previous decoded byte and the mask, so every byte depends on all bytes
                    // before it.
                    byte result = (byte) (buffer[0] ^ 0x15);
                    buffer[0] = result;
                    for (int i = 1; i < size; i++) {
                        result = (byte) (result ^ buffer[i] ^ mask);
                        buffer[i] = result;
                    }
                    return new String(buffer, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            public static String decode(String data) {
                // Runs the same decoding as decryptString with the same constants.
                try {
                    int size = data.length() / 2;
                    char[] hex = data.toCharArray();
                    byte[] buffer = new byte[size];
                    for (int i = 0; i < size; i++) {
                        int high = "".indexOf(hex[i * 2]) << 4;
                        buffer[i] = (byte) ("".indexOf(hex[(i * 2) + 1]) | high);
                    }
                    byte mask = (byte) 105;
                    byte result = (byte) (buffer[0] ^ 0x15);
                    buffer[0] = result;
                    for (int i = 1; i < size; i++) {
                        result = (byte) (result ^ buffer[i] ^ mask);
                        buffer[i] = result;
                    }
                    return new String(buffer, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onFailure(Exception e) {
                // Only the indicator is closed; the current list and adapter stay as they were.
                binding.getRoot().finishRefresh(false);
            }
}
