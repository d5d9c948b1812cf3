/*
 * Describes an image load that has no view, by address and wanted size. Its id is the key
 * LoadImageTask uses in the engine's map of pending cache keys.
 */
package imageaware;

import android.text.TextUtils;

import imagesize.ImageSize;

/**
 * An image load that has no view: the address and the size it is wanted at.
 */
public class UrlImageAware {
    public final String imageUri;
    public final ImageSize imageSize;

    public UrlImageAware(String imageUri, ImageSize imageSize) {
        this.imageUri = imageUri;
        this.imageSize = imageSize;
    }

    /** Loads of the same address share an id; one without an address is its own. */
    public int getId() {
        // TextUtils.isEmpty treats null and "" alike, and both fall back to the object's identity
        // hash.
        return TextUtils.isEmpty(imageUri) ? super.hashCode() : imageUri.hashCode();
    }
}
