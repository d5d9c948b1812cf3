/*
 * Builds a link from the chip's value, copies it to the system clipboard and confirms with a toast
 * shown through the screen's context.
 */
package handlers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.fenvolin.tools.activity.ExpressParseCallback;

import kotlinx.coroutines.internal.LinkHelper;

/**
 * Click listener chosen by kind. Kind 2: the express screen's first button, which copies the link
 * of the parsed video (built as the player's is) and says so.
 */
public final class ChipClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object value;

    public ChipClickListener(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        // Any other kind does nothing.
        if (kind == 2) {
            // value must be a String. A piece decoded by decodeString is removed from it and
            // another is put in front, and then LinkHelper.decodeLink turns the result into the
            // link.
            String link = LinkHelper.decodeLink(ExpressParseCallback.decodeString("47617d79") + ((String) value).replace(ExpressParseCallback.decodeString("73"), ""));
            ((ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(ExpressParseCallback.decodeString(""), link));
            // target must be an ExpressParseCallback, and its owner's this$0 supplies the context
            // the toast is shown in.
            Toast.makeText(((ExpressParseCallback) target).owner.this$0.context, ExpressParseCallback.decodeString(""), Toast.LENGTH_SHORT).show();
        }
    }
}
