/*
 * Handles the result of the fragment's refresh request. On success it parses the body as a JSON
 * object, pulls one member out as a list of item maps, stores that list on the fragment through
 * setListmap and binds a new HlxAppAdapter to the RecyclerView. Clicking a row opens a dialog
 * built from that row's map. Success ends the pull-to-refresh animation with true and failure ends
 * it with false. Load-more pages are later added to the list this callback stored.
 */
package com.fenvolin.tools.fragment;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.adapter.HlxAppAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.FragmentHlxAppBinding;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.HashMap;

public final class HlxAppFragment$2 extends ResultCallback {
                    public final HlxAppFragment fragment;
                    public final FragmentHlxAppBinding binding;

                    public HlxAppFragment$2(HlxAppFragment fragment, FragmentHlxAppBinding binding) {
                        super(2);
                        this.fragment = fragment;
                        this.binding = binding;
                    }

                    /**
                     * Each pair of input characters is mapped through a lookup string to a high
                     * nibble and a low nibble, which form one byte, so the output has half as many
                     * bytes as the input has characters.
                     */
                    public static String decryptString(String string) {
                        try {
                            int length = string.length() / 2;
                            char[] chars = string.toCharArray();
                            byte[] bytes = new byte[length];
                            for (int i = 0; i < length; i++) {
                                int i1 = i * 2;
                                bytes[i] = (byte) ((("".indexOf(chars[i1]) << 4)) | "".indexOf(chars[i1 + 1]));
                            }
                            byte b = (byte) 97;
                            // The first byte is unmasked with a fixed value. Each later byte is
                            // XORed with the previous byte, already decoded, and the constant b,
                            // so the bytes must be decoded strictly from left to right.
                            bytes[0] = (byte) (bytes[0] ^ 82);
                            for (int i = 1; i < length; i++) {
                                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ b);
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    public static void showDialog(HlxAppFragment$2 this2, HashMap<String, Object> hashMap) {
                        // The nested value is serialized back to JSON and parsed again with the
                        // map type token to get a typed HashMap.
                        HashMap<String, Object> hashMap2 = new Gson().fromJson(new Gson().toJson(hashMap.get(decryptString(""))), new HlxAppFragment$1$3().getType());
                        // The three buttons have null listeners, so pressing any of them only
                        // dismisses the dialog.
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this2.fragment.context)
                                .setNeutralButton(decryptString(""), null)
                                .setNegativeButton(decryptString(""), null)
                                .setPositiveButton(decryptString(""), null);
                        AlertDialog dialog = builder.create();
                        // String.valueOf turns a missing key into the text "null" instead of
                        // throwing.
                        dialog.setTitle(String.valueOf(hashMap.get(decryptString(""))));
                        // The message is rendered as HTML in compact mode.
                        dialog.setMessage(HtmlCompat.fromHtml(String.valueOf(hashMap.get(decryptString(""))), HtmlCompat.FROM_HTML_MODE_COMPACT));
                        dialog.show();
                    }

                    @Override
                    public final void onSuccess(Object data) {
                        String response = (String) data;
                        // The animation is finished before parsing, so it stops even when the body
                        // cannot be parsed.
                        binding.getRoot().finishRefresh(true);
                        try {
                            HashMap<String, Object> hashMap1 = new Gson().fromJson(response, new HlxAppFragment$1$1().getType());
                            // The first parse leaves nested values as generic Gson structures, so
                            // the list member is re-serialized and parsed again with the list
                            // token. The result replaces the fragment's whole list and drops any
                            // pages loaded earlier.
                            HlxAppFragment.setListmap(fragment, new Gson().fromJson(new Gson().toJson(hashMap1.get(decryptString(""))), new HlxAppFragment$1$2().getType()));
                            // Animates the RecyclerView layout change as the new adapter is
                            // swapped in.
                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            BaseAdapter baseAdapter = new HlxAppAdapter(HlxAppFragment.getListmap(fragment));
                            // The row is looked up in the fragment's current list at click time,
                            // so rows appended later by load-more open the right entry.
                            baseAdapter.setOnItemClickListener((v, position, item) -> showDialog(this, HlxAppFragment.getListmap(fragment).get(position)));
                            binding.rv.setAdapter(baseAdapter);
                        } catch (JsonSyntaxException | NullPointerException e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public final void onFailure(Exception e) {
                        // Ends the refresh animation as failed and leaves the current list as it
                        // is.
                        binding.getRoot().finishRefresh(false);
                    }
                }
