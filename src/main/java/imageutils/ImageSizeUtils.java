package imageutils;

import imagesize.ImageSize;

/**
 * Image size limits of the image loader.
 */
public final class ImageSizeUtils {
    /** The largest size a decoded image is given (the usual maximum texture size). */
    public static final ImageSize defaultImageSize = new ImageSize(2048, 2048);
}
