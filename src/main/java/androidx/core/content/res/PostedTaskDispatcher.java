/*
 * Runs work that other screens post, choosing by kind what owner and value must be. Kind 4 puts a
 * downloaded bitmap into the welfare screen's image. Kinds 6 and 8 toast where a file was saved,
 * and differ only in how they reach a Context. Every other kind treats value as a URL, opens a
 * connection to read its type and length, and reports the result to a SniffWebFragment$1$1
 * callback. Because that last path does network I/O, it must run off the main thread.
 */
package androidx.core.content.res;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.fenvolin.tools.activity.BuyerWelfareActivity;
import com.fenvolin.tools.activity.PictureHideActivity$1;
import com.fenvolin.tools.activity.WelfareBitmapTarget;
import com.fenvolin.tools.fragment.SniffWebFragment$1;
import com.fenvolin.tools.fragment.SniffWebFragment$1$1;
import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.FileUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/** Work posted by several screens; the kind picks the screen, the two values are its data. */
public final class PostedTaskDispatcher implements Runnable {
    private final int kind;
    private final Object owner;
    private final Object value;

    public PostedTaskDispatcher(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        // Each case casts owner and value to the types it expects, so pairing a kind with the
        // wrong objects throws ClassCastException.
        switch (kind) {
            case 4: {
                // The welfare image arrived: show it.
                BuyerWelfareActivity activity = ((WelfareBitmapTarget) owner).outer.this$0;
                activity.binding.img.setImageBitmap((Bitmap) value);
                return;
            }
            case 6:
                showSaved(((PictureHideActivity$1) owner).activity.context, (String) value);
                return;
            case 8:
                showSaved((Context) owner, (String) value);
                return;
            default: {
                // A resource the sniffed page loaded: read its type and size off the UI thread.
                String url = (String) value;
                SniffWebFragment$1$1 callback = new SniffWebFragment$1$1((SniffWebFragment$1) owner, url);
                try {
                    URLConnection connection = new URL(url).openConnection();
                    // info is always two strings, content type then length. getContentLength
                    // returns -1 when the length is unknown, so the second string can be "-1", and
                    // the type can be null.
                    String[] info = {connection.getContentType(), String.valueOf(connection.getContentLength())};
                    // Only HTTP connections have a disconnect; other URL schemes are left as they
                    // are.
                    if (connection instanceof HttpURLConnection) {
                        ((HttpURLConnection) connection).disconnect();
                    }
                    callback.onSuccess(info);
                } catch (IOException e) {
                    // Any IOException from opening the URL or reading the header goes to onError,
                    // and onSuccess is then never called.
                    callback.onError(e);
                }
            }
        }
    }

    /** Names the saved file's place under the storage root. */
    private static void showSaved(Context context, String path) {
        Toast.makeText(context, CommonUtils.substringBetween(path, FileUtils.getExternalStoragePath(), ""), Toast.LENGTH_SHORT).show();
    }
}
