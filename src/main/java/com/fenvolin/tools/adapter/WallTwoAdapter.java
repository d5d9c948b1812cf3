/*
 * Loads one image per row from a list of maps. onBindView reads a map value under a key from
 * stringDecrypt and appends a second decoded string. It sizes the Glide request to the original
 * image, gives it immediate priority, passes it through applyCrossFade and loads the result into
 * the row's image view. Each position is reported as its own view type.
 */
package com.fenvolin.tools.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemWallTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

import options.AppInfo;

public class WallTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public WallTwoAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    // Decodes a hex string whose bytes are XOR-chained with a per-call key.
    public static String stringDecrypt(String enc,int n)
    {
        final String key = "";
        try {
            int len = enc.length()/2;
            final char[] chars = enc.toCharArray();
            byte[] bytes = new byte[len];
            for(int i=0; i<len; i++)
            {
                int pos = i*2;
                int b = (key.indexOf(chars[pos])<<4)|key.indexOf(chars[pos+1]);
                bytes[i]=(byte)b;
            }
            byte[] desBytes=new byte[len];
            // Called below with n = 119, giving npw = 111 ^ 119 = 24.
            byte npw = (byte)(111^n);
            // The first byte has no predecessor, so only the fixed constant unmasks it.
            desBytes[0] = (byte)(bytes[0]^81);
            for(int i=1;i<desBytes.length;i++){
                desBytes[i]=(byte)(desBytes[i-1]^bytes[i]^npw);
            }
            return new String(desBytes,"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getItemViewType(int position,HashMap<String,Object> stringObjectHashMap) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemWallTwoBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> itemData,int position, int itemViewType, ArrayList<HashMap<String, Object>> data) {
        // The cast relies on the binding having been created from the class that onCreateView
        // returns.
        ItemWallTwoBinding itemBinding=(ItemWallTwoBinding)viewBinding;

        // Target.SIZE_ORIGINAL for both dimensions asks Glide to decode at the image's own size
        // rather than the view's size.
        RequestBuilder<Drawable>request=
                Glide.with(context)
                        .load(
                                itemData.get(stringDecrypt("",119))+stringDecrypt("",119))
                        .fitCenter()
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .priority(Priority.IMMEDIATE);
        AppInfo.AppInfoOptions options = new AppInfo.AppInfoOptions();
        options.enabled = true;
        android.support.v4.media.CrossFadeHelper.applyCrossFade(options,request).into(
                itemBinding.image);

    }

}
