/*
 * Builds the three-section home list: row 0 fills a banner from FirstActivity.hotTools, row 1
 * shows a fixed grid of five tool entries through a nested HomeOneAdapter, and every later row
 * shows chips built from a list in FirstActivity.config. Every row's view type is its own
 * position, which onCreateView maps to one of three bindings and onBindView uses to pick the
 * matching fill-in branch. Taps on grid entries go to invokeItemClick and taps on chips go to
 * invokeChipClick, and both hand matching titles to ToolItemRouter using the adapter's context.
 * Map keys and compared values all come from stringDecrypt.
 */
package com.fenvolin.tools.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvolin.tools.activity.FirstActivity;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.click.ToolItemRouter;
import com.fenvolin.tools.databinding.ItemHome0Binding;
import com.fenvolin.tools.databinding.ItemHome1Binding;
import com.fenvolin.tools.databinding.ItemHome2Binding;
import com.fenvolin.tools.utils.StringHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeOne1Adapter extends BaseAdapter<HashMap<String,Object>> {


    public HomeOne1Adapter(ArrayList<HashMap<String,Object>> _arr){
        super(_arr);
    }

    @Override
    public int getItemViewType(int position, HashMap<String,Object> data) {
        // The type equals the index, so row 0 and row 1 each get their own layout, every row from
        // index 2 falls into the ItemHome2Binding branch, and no two rows share a view type.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // Must stay in step with onBindView, which casts the binding by the same viewType values.
        if (viewType == 0) {
            return ItemHome0Binding.class;
        }else {
            if (viewType == 1) {
                return ItemHome1Binding.class;
            }else {
                return ItemHome2Binding.class;
            }
        }
    }

    @Override
    @SuppressLint("")
    public void onBindView(ViewBinding viewBinding, HashMap<String,Object> data, int position, int viewType, ArrayList<HashMap<String,Object>> _data) {
        if (viewType == 0) {
            ItemHome0Binding binding = (ItemHome0Binding) viewBinding;

            // Each StringHolder takes its four fields from one hotTools map by key; String.valueOf
            // turns a missing key into the text "null" rather than failing.
            ArrayList<StringHolder> banner = new ArrayList<>();
            for (int i = 0 ; i < FirstActivity.hotTools.size(); i++) {
                StringHolder holder = new StringHolder();
                holder.content = String.valueOf(FirstActivity.hotTools.get(i).get(stringDecrypt("", 94)));
                holder.subtitle = String.valueOf(FirstActivity.hotTools.get(i).get(stringDecrypt("", 94)));
                holder.label = String.valueOf(FirstActivity.hotTools.get(i).get(stringDecrypt("", 94)));
                holder.title = String.valueOf(FirstActivity.hotTools.get(i).get(stringDecrypt("", 94)));
                banner.add(holder);
                binding.banner.setAdapter(new BannerAdapter())
                        .create(banner);
            }
            binding.bannerCard.setVisibility(View.GONE);
        }else {
            if (viewType == 1) {
                ItemHome1Binding binding = (ItemHome1Binding) viewBinding;

                // Five fixed entries, each a map with two text values and a Drawable under the
                // keys HomeOneAdapter.onBindView reads; the drawable entry must stay a Drawable,
                // since that adapter casts it.
                ArrayList<HashMap<String, Object>> shower = new ArrayList<>();

                HashMap<String, Object> toolShower = new HashMap<>();
                toolShower.put(stringDecrypt("", 94), stringDecrypt("", 94));
                toolShower
                        .put(
                                stringDecrypt(
                                        "",
                                        94),
                                stringDecrypt(
                                        "",
                                        94));
                toolShower.put(stringDecrypt("", 94), ContextCompat.getDrawable(context, 2131165517));
                shower.add(toolShower);

                HashMap<String, Object> shower2 = new HashMap<>();
                shower2.put(stringDecrypt("", 94), stringDecrypt("", 94));
                shower2
                        .put(
                                stringDecrypt(
                                        "",
                                        94),
                                stringDecrypt(
                                        "",
                                        94));
                shower2.put(stringDecrypt("", 94), ContextCompat.getDrawable(context, 2131165518));
                shower.add(shower2);

                HashMap<String, Object> shower3 = new HashMap<>();
                shower3.put(stringDecrypt("", 94), stringDecrypt("", 94));
                shower3
                        .put(
                                stringDecrypt(
                                        "",
                                        94),
                                stringDecrypt(
                                        "",
                                        94));
                shower3.put(stringDecrypt("", 94), ContextCompat.getDrawable(context, 2131165510));
                shower.add(shower3);

                HashMap<String, Object> toolShower4 = new HashMap<>();
                toolShower4.put(stringDecrypt("", 94), stringDecrypt("", 94));
                toolShower4
                        .put(
                                stringDecrypt(
                                        "",
                                        94),
                                stringDecrypt(
                                        "",
                                        94));
                toolShower4.put(stringDecrypt("", 94), ContextCompat.getDrawable(context, 2131165516));
                shower.add(toolShower4);

                HashMap<String, Object> toolShower5 = new HashMap<>();
                toolShower5.put(stringDecrypt("", 94), stringDecrypt("", 94));
                toolShower5
                        .put(
                                stringDecrypt(
                                        "",
                                        94),
                                stringDecrypt(
                                        "",
                                        94));
                toolShower5.put(stringDecrypt("", 94), ContextCompat.getDrawable(context, 2131165522));
                shower.add(toolShower5);


                // The nested adapter gets its own list, so the grid's content does not depend on
                // this adapter's data.
                HomeOneAdapter adapter = new HomeOneAdapter(shower);

                // The listener supplies its data untyped, so it is cast back to the map that was
                // added to shower.
                adapter.setOnItemClickListener((_view, _position, _listener_data) -> invokeItemClick(_view, (HashMap<String, Object>) _listener_data, _position));

                // A cache this large keeps off-screen grid cells bound instead of rebinding them
                // on scroll.
                binding.recyclerView.setItemViewCacheSize(999);
                binding.recyclerView.setAdapter(adapter);
            }else {
                ItemHome2Binding binding = (ItemHome2Binding) viewBinding;
                // Serialising the config value with Gson and parsing it back turns whatever
                // structure it holds into a list of string-keyed maps; Gson returns JSON numbers
                // in such maps as Double.
                ArrayList<HashMap<String, Object>> chipContent = new Gson().fromJson(new Gson().toJson(FirstActivity.config.get(
                                stringDecrypt(
                                        "",
                                        94))),
                        new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType());
                for (HashMap<String, Object> content : chipContent) {
                    // Inflating with the group as parent but without attaching it gives the chip
                    // the group's layout params; it is added by the addView call below. The cast
                    // requires the adapter's context to be an Activity.
                    Chip chip = (Chip) ((Activity)context).getLayoutInflater().inflate(2131427603, binding.group, false);
                    chip.setText(String.valueOf(content.get(stringDecrypt("", 94))));
                    chip.setChipIconVisible(true);
                    // The lambda captures this loop's content map, so each chip acts on its own
                    // entry.
                    chip.setOnClickListener(view -> invokeChipClick(content, chip, view));
                    binding.group.addView(chip);
                }
            }
        }
    }

    /**
     * Static form of the handler that takes the adapter explicitly and only delegates to the
     * instance method.
     */
    public static void invokeItemClick(HomeOne1Adapter owner, View _view, HashMap<String, Object> _listener_data, int _position) { owner.invokeItemClick(_view, _listener_data, _position); }

    /**
     * Reads the tapped entry's title and tests it against each known value in turn; the tests are
     * separate ifs, not else-ifs, so every one is evaluated even after a match.
     */
    public void invokeItemClick(View _view, HashMap<String, Object> _listener_data, int _position) {
                    String _title = String.valueOf(_listener_data.get(stringDecrypt("", 94)));
                    if (_title.equals(stringDecrypt("", 94))) {
                        ToolItemRouter.routeToolClick(context, _title);
                    }
                    if (_title.equals(stringDecrypt("", 94))) {
                        ToolItemRouter.routeToolClick(context, _title);
                    }

                    if (_title.equals(stringDecrypt("", 94))) {
                        ToolItemRouter.routeToolClick(context, _title);
                    }

                    if (_title.equals(stringDecrypt("", 94))) {
                        ToolItemRouter.routeToolClick(context, _title);
                    }

                    if (_title.equals(stringDecrypt("", 94))) {
                        ToolItemRouter.routeToolClick(context, _title);
                    }

                    // A title matching this last value leads to no action.
                    if (_title.equals(stringDecrypt("", 94))) {

                    }
    }

    /**
     * Static form that only delegates to the instance chip handler on the given owner.
     */
    public static void invokeChipClick(HomeOne1Adapter owner, HashMap<String, Object> content, Chip chip, View view) { owner.invokeChipClick(content, chip, view); }

    /**
     * Picks the action from a type value in the chip's map: one value routes by the chip's
     * displayed text, another opens a URI from the map, and any other value does nothing.
     */
    public void invokeChipClick(HashMap<String, Object> content, Chip chip, View view) {
                        if (String.valueOf(content.get(stringDecrypt("", 94))).equals(stringDecrypt("", 94))) {
                            ToolItemRouter.routeToolClick(context, String.valueOf(chip.getText()));
                        }else {
                            if (String.valueOf(content.get(stringDecrypt("", 94))).equals(stringDecrypt("", 94))) {
                                // Exceptions from parsing the URI or from starting the activity,
                                // such as no app handling the intent, are printed and swallowed,
                                // so a tap never crashes the list.
                                try {
                                    Intent toVip = new Intent();
                                    toVip.setAction(stringDecrypt("", 94));
                                    toVip.setData(Uri.parse(String.valueOf(content.get(stringDecrypt("", 94)))));
                                    context.startActivity(toVip);
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
    }

    /**
     * Turns a hex-like string into text: each pair of characters gives a high and a low nibble
     * from their positions in an alphabet string, then the bytes are unchained with XOR and
     * decoded with a named charset.
     */
    public static String stringDecrypt(String cipher, int length) {
        try {
            // An odd trailing character is dropped, since only full pairs are read.
            int _size = cipher.length() / 2;
            String _hex = new String("");
            char[] _chiperCharArray = cipher.toCharArray();

            byte[] _bytes = new byte[_size];
            for (int i = 0; i < _size; i++) {
                _bytes[i] = (byte) ((_hex.indexOf(_chiperCharArray[2 * i]) << 4) | _hex.indexOf(_chiperCharArray[2 * i + 1]));
            }

            // With length 94 the key is 0x25 ^ 0x5E = 0x7B.
            byte key = (byte) (0x25 ^ length);
            // Each output byte depends on the one before, so the first byte is unmasked on its
            // own: an input 0x0E gives 0x4F ^ 0x0E = 0x41, and a next input of 0x7B then gives
            // 0x7B ^ 0x7B ^ 0x41 = 0x41.
            byte tmp = (byte) (0x4f ^ _bytes[0]);
            _bytes[0] = tmp;
            for (int i = 1; i < _size; i++) {
                tmp = (byte) ((_bytes[i]) ^ key ^ tmp);
                _bytes[i] = tmp;
            }
            return new String(_bytes, "");
        } catch (Exception e) {
            // Any failure, such as input under two characters leaving no first byte to read, is
            // printed and yields an empty string, which then acts as the map key or compared
            // value.
            e.printStackTrace();
            return "";
        }
    }

}
