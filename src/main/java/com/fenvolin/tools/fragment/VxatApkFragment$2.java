/*
 * Handles the reply to a first-page list request. It ends the pull-to-refresh animation and
 * empties the fragment's shared item list. It then splits one section of the reply text into
 * records, turns each record into a map of four text fields, and replaces the RecyclerView's
 * adapter with a new VxatApkAdapter over the refilled list. Its onFailure only ends the refresh as
 * failed, leaving the list and adapter as they were. All field names and markers come from
 * decryptString when the code runs.
 */
package com.fenvolin.tools.fragment;

import android.annotation.SuppressLint;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.fenvolin.tools.adapter.VxatApkAdapter;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.FragmentVxatApkBinding;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.ResultCallback;

import java.util.HashMap;

import app.dispatch.CallbackRouter;

public final class VxatApkFragment$2 extends ResultCallback {

                /**
                 * The fragment whose list this callback refills; the list is reached through
                 * VxatApkFragment.getListMap.
                 */
                public final VxatApkFragment outer;
                public final FragmentVxatApkBinding binding;

                public VxatApkFragment$2(VxatApkFragment vxatApkFragment, FragmentVxatApkBinding fragmentVxatApkBinding) {
                    super(2);
                    this.outer=vxatApkFragment;
                    this.binding=fragmentVxatApkBinding;
                }

                @SuppressLint("SimpleDateFormat")
                @Override
                public final void onSuccess(Object object) {
                    VxatApkFragment vxatApkFragment=this.outer;
                    FragmentVxatApkBinding fragmentVxatApkBinding=this.binding;
                    // The refresh is marked finished before parsing, so the indicator stops even
                    // when the parsing below throws.
                    fragmentVxatApkBinding.srl.finishRefresh(true);
                    try {
                        // Clearing comes first. If parsing then throws, the list keeps only the
                        // records added before the failure, and no new adapter is set.
                        VxatApkFragment.getListMap(vxatApkFragment).clear();
                        String string1 = CommonUtils.substringBetween((String) object, decryptString(""), decryptString(""));
                        // split treats its argument as a regular expression and drops trailing
                        // empty pieces. So the array is empty only when the section yields no
                        // non-empty piece.
                        String[] arry1 = CommonUtils.substringBetween(string1, decryptString(""), "").split(decryptString(""));

                        if (arry1.length != 0) {
                            for (String string : arry1) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put(decryptString(""), CommonUtils.substringBetween(string, decryptString(""), decryptString("")));
                                map.put(decryptString(""), CommonUtils.substringBetween(string, decryptString(""), decryptString("")));
                                map.put(decryptString(""), CommonUtils.substringBetween(string, decryptString(""), decryptString("")));
                                // The fourth field joins two pieces of the record with a fixed
                                // separator between them.
                                map.put(decryptString(""), CommonUtils.substringBetween(string, decryptString(""), decryptString("")) + decryptString("") + CommonUtils.substringBetween(string, decryptString(""), decryptString("")));
                                VxatApkFragment.getListMap(vxatApkFragment).add(map);
                            }
                            // Animates the RecyclerView's change while the adapter is swapped.
                            TransitionManager.beginDelayedTransition(fragmentVxatApkBinding.rv, new AutoTransition());
                            BaseAdapter adapter = new VxatApkAdapter(VxatApkFragment.getListMap(vxatApkFragment));
                            // Item clicks go to a CallbackRouter built with code 24 and with this
                            // callback.
                            adapter.setOnItemClickListener(new CallbackRouter(24, this));
                            fragmentVxatApkBinding.rv.setAdapter(adapter);
                        }
                    } catch (JsonSyntaxException | NullPointerException | StringIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }

                // Decodes a hex-encoded, XOR-chained string.
                public static String decryptString(String encoded) {
                    // Pairs of characters become bytes as in the other decoders. The first byte is
                    // XORed with 0x16, and each later byte with the previous decoded byte and 60.
                    // For example, previous 0x50 and encoded 0x02 give 0x50^0x02^0x3C = 0x6E.
                    // Input shorter than two characters, or any other exception, is logged and
                    // gives an empty string.
                    try {
                        int length = encoded.length() / 2;
                        char[] chars = encoded.toCharArray();
                        byte[] bytes = new byte[length];
                        for (int index = 0; index < length; index++) {
                            int pos = index * 2;
                            int high = "".indexOf(chars[pos]) << 4;
                            bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                        }
                        byte key = (byte) 60;
                        byte current = (byte) (bytes[0] ^ 0x16);
                        bytes[0] = current;
                        for (int index = 1; index < length; index++) {
                            current = (byte) (current ^ bytes[index] ^ key);
                            bytes[index] = current;
                        }
                        return new String(bytes, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }

                @Override
                public final void onFailure(Exception e) {
                    // ye is not touched here. fetchFirstPage already reset it to 1, so the next
                    // load-more asks for page 2.
                    binding.srl.finishRefresh(false);
                }
            }
