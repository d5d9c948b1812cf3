/*
 * Static helpers with no shared state: one pairs the shared loading dialog with a new request, the
 * other adds one entry to MorseCodec's table and returns the next character so calls can be
 * chained.
 */
package androidx.appcompat.graphics.drawable;

import android.content.Context;

import com.fenvolin.tools.utils.CommonUtils;
import com.fenvolin.tools.utils.MorseCodec;

import http.HttpRequest2;

/**
 * Outlined helpers: a request started behind the loading dialog, and one link of the Morse table
 * chain.
 */
public final class SharedHelpers {

    /** Shows the shared loading dialog (the request callbacks dismiss it) and returns a new request. */
    public static HttpRequest2 newLoadingRequest(Context context) {
        CommonUtils.showLoadingDialog(context);
        return new HttpRequest2();
    }

    /** Registers character under the decoded Morse code and hands on the next character. */
    public static Character registerMorse(String code, Character character, char next) {
        // The table is keyed by the unscrambled form of code, not by the string passed in.
        MorseCodec.register(MorseCodec.unscramble(code), character);
        return next;
    }
}
