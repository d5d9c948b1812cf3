/*
 * Resolves a colour from the current theme, with a resource as fallback.
 */
package theme;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.android.material.color.MaterialColors;

public class ThemeColors {
    // Colour the theme gives attr, else the colour resource colorRes.
    public static int getColor(Context context, int attr, int colorRes) {
        // Returns null when the theme does not define attr, which selects the resource fallback.
        Integer color = MaterialColors.getColorOrNull(context, attr);
        return color != null ? color : ContextCompat.getColor(context, colorRes);
    }

    /**
     * The same lookup under another name.
     */
    public static int resolveColor(Context context, int attr, int colorRes) {
        return getColor(context, attr, colorRes);
    }
}
