/*
 * Lists installed-app entries held as AppInfo objects, showing each one's name, icon, version name
 * and the size of its source file on disk. BaseAdapter drives the calls, and all rows share view
 * type 0 and the ItemAppManagerBinding layout that onBindView casts to. The size text is built
 * from format and unit strings that stringDecrypt returns for seed 31.
 */
package com.fenvolin.tools.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemAppManagerBinding;

import java.io.File;
import java.util.ArrayList;

import model.AppInfo;

public class AppManagerAdapter extends BaseAdapter<AppInfo> {
    /**
     * Characters are read in pairs, and each pair is mapped through a lookup string to one byte,
     * high nibble then low. Byte 0 is XORed with 39, and each later byte with its decoded
     * predecessor and transformParam. Any failure, including input shorter than two characters, is
     * printed and returns an empty string.
     */
    public static String stringDecrypt(String inputStr, int keySeed) {
        try {
            int decodedBytesCount = inputStr.length() / 2;
            char[] inputChars = inputStr.toCharArray();
            byte[] decodedBytes = new byte[decodedBytesCount];
            for (int index = 0; index < decodedBytesCount; index++) {
                int doubleIndex = index * 2;
                int highNibble = "".indexOf(inputChars[doubleIndex]) << 4;
                int lowNibble = "".indexOf(inputChars[doubleIndex + 1]);
                decodedBytes[index] = (byte) (highNibble | lowNibble);
            }
            // For seed 31 the parameter is 31 ^ 121 = 102.
            byte transformParam = (byte) (keySeed ^ 121);
            decodedBytes[0] = (byte) (decodedBytes[0] ^ 39);
            for (int index = 1; index < decodedBytesCount; index++) {
                decodedBytes[index] = (byte) ((decodedBytes[index] ^ decodedBytes[index - 1]) ^ transformParam);
            }
            return new String(decodedBytes, "");
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    public AppManagerAdapter(ArrayList<AppInfo> appInfoList) {
        super(appInfoList);
    }

    @Override // com.fenvolin.tools.base.BaseAdapter
    public int getItemViewType(int position, AppInfo appInfo) {
        return 0;
    }

    @Override // com.fenvolin.tools.base.BaseAdapter
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAppManagerBinding.class;
    }

    @Override // com.fenvolin.tools.base.BaseAdapter
    @SuppressLint({"DefaultLocale"})
    public void onBindView(ViewBinding viewBinding, AppInfo appInfo, int position, int itemViewType, ArrayList<AppInfo> dataList) {
        ItemAppManagerBinding itemAppManagerBinding = (ItemAppManagerBinding) viewBinding;
        itemAppManagerBinding.name.setText(appInfo.name);
        itemAppManagerBinding.imgIcon.setImageDrawable(appInfo.icon);
        // The size is the on-disk length of the file at sourceDir; File.length reports 0 for a
        // file that does not exist.
        File file = new File(appInfo.applicationInfo.sourceDir);
        // Lengths of 1,025,000 bytes or more (length / 1000 > 1024 in integer division) are passed
        // as length / 1048576.0 to a format string, so 5,000,000 bytes gives about 4.77. Smaller
        // lengths use integer length / 1024, so 500,000 bytes gives 488.
        String formattedSize = (file.length() / 1000 > 1024 ? String.format(stringDecrypt("", 31), Double.valueOf(file.length() / 1048576.0d)) + stringDecrypt("", 31) : (file.length() / 1024) + stringDecrypt("", 31));
        itemAppManagerBinding.size.setText(formattedSize);
        itemAppManagerBinding.versionName.setText(appInfo.versionName);
    }
}
