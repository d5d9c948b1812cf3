/*
 * Binds Aria download tasks, both single downloads and download groups, to list rows and turns row
 * clicks into task actions. Each row shows a name, an icon, a progress bar, a size text and a
 * completion time. Row clicks start, resume, stop or open a task, and a long press shows a
 * two-button dialog whose buttons remove the row and cancel the task. mPositions maps each task
 * key to its row index so that progress and state callbacks can refresh a single row. Every
 * removal from data is followed by a rebuild of that map and a full refresh, so indexes stay in
 * step with the list. The public static call* methods forward to private members so that code
 * outside the class can reach them.
 */
package com.fenvolin.tools.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewbinding.ViewBinding;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.arialyy.aria.core.download.target.FtpBuilderTarget;
import com.arialyy.aria.core.download.target.FtpDirNormalTarget;
import com.arialyy.aria.core.download.target.FtpNormalTarget;
import com.arialyy.aria.core.download.target.GroupBuilderTarget;
import com.arialyy.aria.core.download.target.GroupNormalTarget;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.arialyy.aria.core.download.target.HttpNormalTarget;
import com.arialyy.aria.util.CommonUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.fenvolin.tools.activity.DialogEditShowListener;
import com.fenvolin.tools.base.BaseAdapter;
import com.fenvolin.tools.databinding.ItemDownBinding;
import com.fenvolin.tools.MultiActionClickListener;
import com.fenvolin.tools.DialogClickListener;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.EncodedLookupTable;
import com.fenvolin.tools.utils.StringVerifier;
import com.yalantis.ucrop.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownAdapter extends BaseAdapter<AbsEntity> {
    /**
     * Maps a task key from getKey to its row index in data. indexItem reads it, and it must be
     * rebuilt after any removal because the rows after the removed one shift up by one.
     */
    private final Map<String, Integer> mPositions = new ConcurrentHashMap<>();

    public DownAdapter(List<AbsEntity> data) {
        // The cast means callers must pass an ArrayList, or construction fails with
        // ClassCastException.
        super((ArrayList<AbsEntity>) data);
        int i = 0;
        // Indexes rows in list order; for [A, B, C] this gives A→0, B→1, C→2. If two entities
        // share a key, the later index overwrites the earlier one.
        for (AbsEntity datum : data) {
            mPositions.put(getKey(datum), i);
            i++;
        }
    }

    /**
     * Single downloads are keyed by URL and groups by group hash. Any other subtype keeps the
     * initial key, so all such entities would share one map entry.
     */
    private String getKey(AbsEntity data) {
        String key = "";
        if (data instanceof DownloadEntity) {
            key = ((DownloadEntity) data).getUrl();
        } else if (data instanceof DownloadGroupEntity) {
            key = ((DownloadGroupEntity) data).getGroupHash();
        }
        return key;
    }

    @Override
    public int getItemViewType(int position, AbsEntity absEntity) {
        // There is only one row layout, so every position reports view type 0.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemDownBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, AbsEntity bean, int position, int type, ArrayList<AbsEntity> data) {
        // All row binding is done by handleProgress.
        handleProgress(binding, bean);
    }

    @SuppressLint({"", "NotifyDataSetChanged", "ResourceAsColor"})
    private void handleProgress(ViewBinding binding, AbsEntity data) {
        // States the switch does not match, for example 7, keep this initial label.
        String buttonName = "";
        ItemDownBinding itemBinding = (ItemDownBinding) binding;
        // Reset on every bind because a recycled row may still have the bar hidden by the state-1
        // branch from an earlier completed task.
        itemBinding.progressBar.setVisibility(View.VISIBLE);
        // Picks the button label from the Aria task state; state 1, the completed case, is the
        // only one that does extra work.
        switch (data.getState()) {
            case 3:
                buttonName = stringDecrypt("", 63);
                break;
            case -1:
            case 0:
                buttonName = stringDecrypt("", 63);
                break;
            case 2:
                buttonName = stringDecrypt("", 63);
                break;
            case 5:
            case 6:
            case 4:
                buttonName = stringDecrypt("", 63);
                break;
            case 1:
                buttonName = stringDecrypt("", 63);
                itemBinding.progressBar.setProgress(100);
                itemBinding.progressBar.setVisibility(View.INVISIBLE);
                // Uses the file path for a single download and the alias for a group. Any entity
                // that is not a DownloadEntity is cast to DownloadGroupEntity.
                final String target = isSimpleDownload(data) ? ((DownloadEntity) data).getFilePath() :
                        ((DownloadGroupEntity) data).getAlias();
                // Runs a media scan of the finished target on every bind of a completed row. The
                // callback broadcasts an intent carrying the scanned URI. context must be an
                // Activity here, or the cast throws.
                MediaScannerConnection.scanFile((Activity) context, new String[]{target}, null,
                        (path, uri) -> {
                            Intent mediaScanIntent = new Intent(stringDecrypt("", 63));
                            mediaScanIntent.setData(uri);
                            context.sendBroadcast(mediaScanIntent);
                        });
                break;
        }
        long total = data.getFileSize();
        long current = data.getCurrentProgress();
        // The zero guard avoids division by zero. Multiplying before dividing keeps integer
        // precision: 250 of 1000 bytes gives 250*100/1000 = 25.
        int progress = (int) (total == 0 ? 0 : current * 100 / total);
        itemBinding.button.setText(buttonName);
        itemBinding.progressBar.setProgress(progress);
        try {
            RequestBuilder<Drawable> bitmapRequest;
            // Two specific values of getStr select built-in drawables with padding and a tint; any
            // other value is handed to Glide as the image source. Any exception, such as a null
            // getStr, is printed and leaves the icon as it was.
            if (data.getStr().equals(stringDecrypt("", 63))) {
                itemBinding.imageview1.setPadding(CommonUtils.dpToPx(context, 14.0F), CommonUtils.dpToPx(context,
                        14.0F), CommonUtils.dpToPx(context, 14.0F), CommonUtils.dpToPx(context, 14.0F));
                itemBinding.iconCard.setCardBackgroundColor(theme.ThemeColors.resolveColor(context,
                        R.attr.colorPrimary, 2131035154));
                itemBinding.imageview1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context,
                        2131034826)));
                bitmapRequest = Glide.with(context).load(2131165517);
            } else if (data.getStr().equals(stringDecrypt("", 63))) {
                itemBinding.imageview1.setPadding(CommonUtils.dpToPx(context, 14.0F), CommonUtils.dpToPx(context,
                        14.0F), CommonUtils.dpToPx(context, 14.0F), CommonUtils.dpToPx(context, 14.0F));
                itemBinding.iconCard.setCardBackgroundColor(theme.ThemeColors.resolveColor(context,
                        R.attr.colorPrimary, 2131035154));
                itemBinding.imageview1.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context,
                        2131034826)));
                bitmapRequest = Glide.with(context).load(2131165518);
            } else {
                // Clears the padding and tint that the built-in icon branches set, because a
                // recycled row may still carry them.
                itemBinding.imageview1.setPadding(CommonUtils.dpToPx(context, 0.0F), CommonUtils.dpToPx(context,
                        0.0F), CommonUtils.dpToPx(context, 0.0F), CommonUtils.dpToPx(context, 0.0F));
                itemBinding.iconCard.setCardBackgroundColor(ContextCompat.getColor(context,
                        2131034826));
                itemBinding.imageview1.setImageTintList(null);
                bitmapRequest = Glide.with(context).load(data.getStr());
            }
            bitmapRequest.into(itemBinding.imageview1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new listener is created on each bind, so a click always acts on the entity most
        // recently bound to this row.
        ActionClickListener buttonClickListener = new ActionClickListener(data);
        itemBinding.button.setOnClickListener(buttonClickListener);
        String name = isSimpleDownload(data) ? ((DownloadEntity) data).getFileName() :
                ((DownloadGroupEntity) data).getAlias();
        itemBinding.name.setText(name);
        Date date = new Date(data.getCompleteTime());
        DateFormat sdf = new SimpleDateFormat(stringDecrypt("", 63));
        itemBinding.speed.setText(sdf.format(date));
        // When the label equals one particular string, the row shows the total size and the time.
        // Otherwise it shows the current size and the total size joined by another string, and it
        // hides the time.
        if (buttonName.equals(stringDecrypt("", 63))) {
            itemBinding.fileSize.setText(CommonUtil.formatFileSize(data.getFileSize()));
            itemBinding.speed.setVisibility(View.VISIBLE);
        } else {
            itemBinding.fileSize.setText(covertCurrentSize(current) + stringDecrypt("", 63)
                    + CommonUtil.formatFileSize(total));
            itemBinding.speed.setVisibility(View.INVISIBLE);
        }
        // Returning false leaves the long click unconsumed.
        itemBinding.cardview.setOnLongClickListener(v -> {
            AlertDialog.Builder builder = new MaterialAlertDialogBuilder(context);
            // The listeners are null here; onDialogShow later sets View click listeners on these
            // buttons. Those replace the dialog's default dismiss-on-click, so confirmCancel and
            // confirmCancelDelete dismiss the dialog themselves.
            builder.setPositiveButton(stringDecrypt("", 63), null);
            builder.setNegativeButton(stringDecrypt("", 63), null);
            final AlertDialog dialog = builder.create();
            dialog.setTitle(stringDecrypt("", 63));
            dialog.setMessage(stringDecrypt("", 63));
            dialog.setOnShowListener(new DialogEditShowListener(this, dialog, data, 3));
            // Window features must be requested before the content is set, which is why this comes
            // before show().
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.show();
            return false;
        });
    }

    /**
     * Scans the keys linearly and returns -1 when the key is absent. It shares the adapter lock
     * with setProgress and updateState.
     */
    private synchronized int indexItem(String d) {
        int p = -1;
        for (String s : mPositions.keySet()) {
            if (s.equals(d)) {
                p = mPositions.get(s);
                break;
            }
        }
        return p;
    }

    private boolean isSimpleDownload(AbsEntity entity) {
        return entity instanceof DownloadEntity;
    }

    private String covertCurrentSize(long size) {
        if (size < 0) {
            return stringDecrypt("", 63);
        }
        return CommonUtil.formatFileSize(size);
    }

    /**
     * Looks up the row by the entity's own getKey. The size check drops a stale index that points
     * past the list. The entity is passed as the payload for a partial rebind.
     */
    public synchronized void setProgress(AbsEntity entity) {
        int p = indexItem(entity.getKey());
        if (p == -1 || p >= data.size()) {
            return;
        }
        data.set(p, entity);
        notifyItemChanged(p, entity);
    }

    @SuppressLint("NotifyDataSetChanged")
    public synchronized void updateState(AbsEntity entity) {
        // State 7 removes the row, rebuilds the whole index and refreshes every row. For example,
        // removing B from [A, B, C] moves C from index 2 to index 1. Any other state replaces the
        // entity at its row.
        if (entity.getState() == 7) {
            data.remove(entity);
            mPositions.clear();
            int i = 0;
            for (AbsEntity absEntity : data) {
                mPositions.put(getKey(absEntity), i);
                i++;
            }
            notifyDataSetChanged();
        } else {
            int p = indexItem(getKey(entity));
            if (p == -1 || p >= data.size()) {
                return;
            }
            data.set(p, entity);
            notifyItemChanged(p);
        }
    }

    /**
     * Holds the entity captured when the row was bound and acts on that entity's state at click
     * time.
     */
    public final class ActionClickListener implements View.OnClickListener {
        public final AbsEntity entity;

        public ActionClickListener(AbsEntity entity) {
            this.entity = entity;
        }

        @Override
        public final void onClick(View v) {
            final AbsEntity entity = this.entity;
            int state = entity.getState();
            switch (state) {
                case 3:
                case -1:
                case 0:
                case 2:
                case 5:
                case 6:
                    // A negative id means no stored task exists yet, so a new one is created from
                    // the key; otherwise the existing task is resumed by its id.
                    if (entity.getId() < 0) {
                        start(entity);
                    } else {
                        resume(entity);
                    }
                    break;
                case 4://停止
                    stop(entity);
                    break;
                case 1://打开
                    Context context = DownAdapter.this.context;
                    // Same target rule as in handleProgress: the file path for a single download,
                    // the alias for a group.
                    final String target = isSimpleDownload(entity) ? ((DownloadEntity) entity).getFilePath() :
                                   ((DownloadGroupEntity) entity).getAlias();
                    try {
                        File file = new File(target);
                        // The authority is the package name followed by a suffix from
                        // CommonUtils.decodeText. getUriForFile throws IllegalArgumentException if
                        // no matching provider covers the file, and the catch below handles it.
                        Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() +
                                CommonUtils.decodeText(""), file);
                        context.grantUriPermission(context.getPackageName(), contentUri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Intent action = new Intent(CommonUtils.decodeText(""));
                        action.addCategory(CommonUtils.decodeText(""));
                        action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        action.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The MIME type comes from EncodedLookupTable.lookup applied to the path.
                        action.setDataAndType(contentUri, EncodedLookupTable.lookup(target));
                        context.startActivity(action);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    private void onDialogShow(AlertDialog _dialog, AbsEntity entity, DialogInterface dialog) {
        // AlertDialog.getButton returns buttons only after the dialog is shown, which is why these
        // listeners are attached from the show callback.
        _dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new MultiActionClickListener(this, _dialog, entity, 6));
        _dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogClickListener(this, _dialog, entity, 8));
    }

    private void confirmCancel(AlertDialog dialog, AbsEntity entity, View v) {
        // Removes the row and reindexes before cancelling, so the list no longer holds the entity
        // when Aria cancels the task. The false argument keeps the downloaded file.
        dialog.dismiss();
        data.remove(entity);
        reindexPositions();
        notifyDataSetChanged();
        cancel(entity, false);
    }

    private void confirmCancelDelete(AlertDialog dialog, AbsEntity entity, View v) {
        dialog.dismiss();
        data.remove(entity);
        reindexPositions();
        notifyDataSetChanged();
        // Same sequence as confirmCancel, except that true also deletes the downloaded file.
        cancel(entity, true);
    }

    // After a row is removed, the rows below it move up one place.
    private void reindexPositions() {
        // Uses the same indexing loop as the constructor and the state-7 branch of updateState.
        mPositions.clear();
        int i = 0;
        for (AbsEntity absEntity : data) {
            mPositions.put(getKey(absEntity), i);
            i++;
        }
    }

    private void cancel(AbsEntity entity, boolean removeFile) {
        int flag = StringVerifier.DEFAULT_VALUE;
        // 0 marks a null entity or id -1, meaning there is no stored task to cancel, and the
        // method returns early.
        int taskType = entity == null || entity.getId() == -1 ? 0 : 1;
        if (taskType == 0) {
            return;
        }
        int taskType2 = entity.getTaskType();
        // Dispatch by task type: 1 and 7 are HTTP, 2 is a group, 3 is FTP and 4 is an FTP
        // directory. Any other type does nothing.
        if (taskType2 == 1 || taskType2 == 7) {
            ((HttpNormalTarget) Aria.download(context).load(entity.getId()).ignoreCheckPermissions())
                    .cancel(removeFile);
        } else if (taskType2 == 2) {
            ((GroupNormalTarget) Aria.download(context).loadGroup(entity.getId()).ignoreCheckPermissions())
                .cancel(removeFile);
        } else if (taskType2 == 3) {
            ((FtpNormalTarget) Aria.download(context).loadFtp(entity.getId()).ignoreCheckPermissions())
                    .cancel(removeFile);
        } else if (taskType2 == 4) {
            ((FtpDirNormalTarget) Aria.download(context).loadFtpDir(entity.getId()).ignoreCheckPermissions())
                    .cancel(removeFile);
        }
    }

    private void stop(AbsEntity entity) {
        int flag = StringVerifier.DEFAULT_VALUE;
        // A null entity or id -1 has no stored task, so nothing is stopped.
        boolean noTask = entity == null || entity.getId() == -1;
        if (noTask) {
            return;
        }
        // 对于文件夹任务，不能调用stop
        int taskType = entity.getTaskType();
        if (taskType == 4) {
            return;
        }
        // An FTP task stops and returns at once; types 1 and 7 stop over HTTP, type 2 stops as a
        // group, and any other type does nothing.
        if (taskType == 3) {
            ((FtpNormalTarget) Aria.download(context).loadFtp(entity.getId()).ignoreCheckPermissions())
                    .stop();
            return;
        }
        if (taskType == 1 || taskType == 7) {
            ((HttpNormalTarget) Aria.download(context).load(entity.getId()).ignoreCheckPermissions())
                    .stop();
        } else if (taskType == 2) {
            ((GroupNormalTarget) Aria.download(context).loadGroup(entity.getId()).ignoreCheckPermissions()).stop();
        }
    }

    private void resume(AbsEntity entity) {
        // There is no null or id check here; ActionClickListener calls this method only when the
        // id is not negative. The type dispatch matches cancel.
        int taskType = entity.getTaskType();
        if (taskType == 3) {
            ((FtpNormalTarget) Aria.download(context).loadFtp(entity.getId()).ignoreCheckPermissions())
                .resume(true);
        } else if (taskType == 4) {
            ((FtpDirNormalTarget) Aria.download(context).loadFtpDir(entity.getId()).ignoreCheckPermissions())
                    .resume(true);
        } else if (taskType == 1 || taskType == 7) {
            ((HttpNormalTarget) Aria.download(context).load(entity.getId()).ignoreCheckPermissions()).resume(true);
        } else if (taskType == 2) {
            ((GroupNormalTarget) Aria.download(context).loadGroup(entity.getId()).ignoreCheckPermissions())
                    .resume(true);
        }
    }

    private void start(AbsEntity entity) {
        // Creates a new task from the entity's key rather than from its id. A group is created
        // from its URL list instead. Type 4 has an empty branch and creates nothing.
        int taskType = entity.getTaskType();
        if (taskType == 3) {
            ((FtpBuilderTarget) Aria.download(context).loadFtp(entity.getKey()).ignoreCheckPermissions()).create();
        } else if (taskType == 4) {
        } else if (taskType == 1 || taskType == 7) {
            ((HttpBuilderTarget) Aria.download(context).load(entity.getKey()).ignoreCheckPermissions()).create();
        } else if (taskType == 2) {
            ((GroupBuilderTarget) Aria.download(context).loadGroup(((DownloadGroupEntity) entity).getUrls())
                    .ignoreCheckPermissions()).create();
        }
    }

    /**
     * The call* methods below each forward one call to the matching private member of the given
     * adapter.
     */
    public static void callOnDialogShow(DownAdapter adapter, AlertDialog dialog, AbsEntity entity, DialogInterface di) {
        adapter.onDialogShow(dialog, entity, di);
    }

    public static void callStart(DownAdapter adapter, AbsEntity entity) {
        adapter.start(entity);
    }

    public static boolean callIsSimpleDownload(DownAdapter adapter, AbsEntity entity) {
        return adapter.isSimpleDownload(entity);
    }

    public static void callConfirmCancelDelete(DownAdapter adapter, AlertDialog dialog, AbsEntity entity, View view) {
        adapter.confirmCancelDelete(dialog, entity, view);
    }

    public static void callConfirmCancel(DownAdapter adapter, AlertDialog dialog, AbsEntity entity, View view) {
        adapter.confirmCancel(dialog, entity, view);
    }

    public static void callStop(DownAdapter adapter, AbsEntity entity) {
        adapter.stop(entity);
    }

    public static void callResume(DownAdapter adapter, AbsEntity entity) {
        adapter.resume(entity);
    }

    /**
     * Each pair of input characters becomes one byte: the first character's index in the lookup
     * string gives the high four bits and the second's gives the low four. An odd final character
     * is ignored. The bytes are then unchained: the first byte is XORed with 0x6e, and every later
     * byte is XORed with the previous decoded byte and a mask. Any exception is printed and an
     * empty string is returned.
     */
    public static String stringDecrypt(String encrypted, int key) {
        try {
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            // each pair of characters encodes one byte
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // undo the chained XOR
            byte mask = (byte) (key ^ 0x4e);
            byte current = (byte) (bytes[0] ^ 0x6e);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
