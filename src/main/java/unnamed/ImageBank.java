/*
 * Stores images from server message 1 under their short id, each wrapped in an ImageHolder. find
 * returns null for an unknown id.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Images that the server sent, by id.
 */
public final class ImageBank {
    private static Hashtable images = new Hashtable();

    public static ImageHolder find(short id) {
        return (ImageHolder)images.get(new Short(id));
    }

    public static void add(short id, Image image) {
        ImageHolder holder = new ImageHolder();
        holder.image = image;
        // A repeated id replaces the stored holder; holders already handed out keep their old
        // image.
        images.put(new Short(id), holder);
    }
}
