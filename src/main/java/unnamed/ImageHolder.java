package unnamed;

import javax.microedition.lcdui.Image;

/**
 * An entry of ImageBank.
 */
public final class ImageHolder {
    public Image image;
}
