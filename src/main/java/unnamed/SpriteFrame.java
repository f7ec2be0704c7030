/*
 * Holds either one sprite part (offset, region index, flip, layer) or a raw animation byte block
 * stored in AnimatedSprite's registry.
 */
package unnamed;

public final class SpriteFrame {
    public short x;
    public short y;
    public byte regionIndex;
    public byte flip;
    public byte layer;
    public byte[] data;

    public SpriteFrame(short x, short y, byte regionIndex) {
        this.regionIndex = regionIndex;
        this.x = x;
        this.y = y;
    }

    /**
     * The id argument is not stored.
     */
    public SpriteFrame(int id, byte[] data) {
        this.data = data;
    }
}
