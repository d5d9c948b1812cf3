/*
 * Unpacks a zip archive and loads the extracted files into AvatarMakeActivity's item list, then
 * posts a list refresh with runOnUiThread. The archive path is the external storage path plus
 * fileName plus the text typed into the dialog's input field. It is extracted into a folder under
 * the app-name directory. If that folder lists no files, the owner's Download is called with
 * downloadUrl instead. Otherwise each file becomes a one-entry map in the activity's item list.
 */
package com.fenvolin.tools.activity;

import android.content.Context;

import com.fenvolin.tools.R;
import com.fenvolin.tools.databinding.DialogSaveFileBinding;
import com.fenvolin.tools.utils.FileUtils;
import com.fenvolin.tools.utils.ZipUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public final class SaveFileRunnable implements Runnable {
    public final AvatarMakeActivity$3 owner;
    public final String fileName;
    public final DialogSaveFileBinding binding;
    public final Context context;
    public final String downloadUrl;

    @Override
    public final void run() {
        AvatarMakeActivity$3 avatarMakeActivity3 = this.owner;
        String fileName = this.fileName;
        DialogSaveFileBinding binding = this.binding;
        Context context = this.context;
        String downloadUrl = this.downloadUrl;

        AvatarMakeActivity avatarMakeActivity = avatarMakeActivity3.this$0;
        try {
            // Both paths are joined from pieces returned by stringDecrypt. A blank input field
            // gives an archive path that ends in fileName alone.
            ZipUtils.unzip(FileUtils.getExternalStoragePath().concat(fileName) + binding.textInputEditText.getText(), FileUtils.getExternalStoragePath() + AvatarMakeActivity$3.stringDecrypt("1c") + avatarMakeActivity.getString(R.string.app_name) + AvatarMakeActivity$3.stringDecrypt("1cab207130076d093275271a6cde"));
            FileUtils.truncateFile(FileUtils.getExternalStoragePath() + AvatarMakeActivity$3.stringDecrypt("1c") + avatarMakeActivity.getString(R.string.app_name) + AvatarMakeActivity$3.stringDecrypt("1cab207130076d093275271a6cde6021606369606c69"));
            // Files are read back sorted by modification time, and the item list keeps that order.
            List<File> files = AvatarMakeActivity.listFileSortByModifyTime(FileUtils.getExternalStoragePath() + AvatarMakeActivity$3.stringDecrypt("1c") + avatarMakeActivity.getString(R.string.app_name) + AvatarMakeActivity$3.stringDecrypt("1cab207130076d093275271a6cde"));
            // An empty listing starts Download with downloadUrl and the app folder as its target,
            // instead of filling the list.
            if (files.size() == 0) {
                avatarMakeActivity3.this$0.Download(context, AvatarMakeActivity$3.stringDecrypt("d73d520234613b3275271a6c"), AvatarMakeActivity$3.stringDecrypt("d51b572d244207325f0f0c59363275271a6c171170023e6c38325105267931045a3d035d3e3d5202346139147f090e65040a5f39205a182a6f273c613d386339125d"), downloadUrl, FileUtils.getExternalStoragePath() + AvatarMakeActivity$3.stringDecrypt("1c") + avatarMakeActivity.getString(R.string.app_name) + AvatarMakeActivity$3.stringDecrypt("1c"), AvatarMakeActivity$3.stringDecrypt("d6207130076d093275271a6cdf357278"));
            } else {
                for (File item : files) {
                    // A new map is stored on the activity for each file before it is filled and
                    // appended, so every list entry is a distinct map. The activity's map field
                    // ends up pointing at the last one.
                    AvatarMakeActivity.setItemMap(avatarMakeActivity, new HashMap<>());
                    AvatarMakeActivity.getItemMap(avatarMakeActivity).put(AvatarMakeActivity$3.stringDecrypt("5d6e6d69"), item.toString());
                    AvatarMakeActivity.getItemList(avatarMakeActivity).add(AvatarMakeActivity.getItemMap(avatarMakeActivity));
                }
                // The refresh is handed to AvatarFrameListTask with kind 8, and only when files
                // were found.
                avatarMakeActivity.runOnUiThread(new androidx.appcompat.widget.AvatarFrameListTask(8, avatarMakeActivity3));
            }
        } catch (Exception e) {
            // Any exception only prints a stack trace and stops the work, so nothing is posted to
            // the UI thread. Items already appended stay in the list.
            e.printStackTrace();
        }
    }

    public SaveFileRunnable(AvatarMakeActivity$3 owner, String fileName, DialogSaveFileBinding binding, Context context, String downloadUrl) {
        this.owner = owner;
        this.fileName = fileName;
        this.binding = binding;
        this.context = context;
        this.downloadUrl = downloadUrl;
    }
}
