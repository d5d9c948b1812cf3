/*
 * Immutable pair of pixel dimensions, stored as given without checks.
 */
package imagesize;

/**
 * Width and height in pixels that an image is loaded for.
 */
public class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
