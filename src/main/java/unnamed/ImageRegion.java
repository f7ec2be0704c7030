package unnamed;

/**
 * A rectangle of an image that animation frames draw.
 */
public final class ImageRegion {
    public short srcX;
    public short srcY;
    public int width;
    public int height;

    public ImageRegion(int id, int srcX, int srcY, int width, int height) {
        this.srcX = (short)srcX;
        this.srcY = (short)srcY;
        this.width = width;
        this.height = height;
    }
}
