/*
 * Turns packed animation bytes into drawable frames and steps through them over time. Each
 * constructor looks up the bytes in the static registry by the decimal string of the id, and
 * loadData builds image regions, frame groups and a frame order from them. advance moves through
 * frameOrder and sets currentFrame, and the draw methods render a group's parts from the image
 * ImageBank returns for spriteId. If the registry holds nothing for the id, frameGroups stays
 * empty, so every draw method draws nothing and advance's failure on the null order is caught.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite {
    public Vector frameGroups;
    /**
     * Source rectangles in the sprite image, indexed by SpriteFrame.regionIndex.
     */
    private ImageRegion[] regions;
    /**
     * Four slots; loadData fills slots 0, 1 and 3, and slot 2 keeps the one-element array set by
     * the constructor.
     */
    private byte[][] sequences;
    /**
     * Frame group indices in play order, walked by advance through orderIndex.
     */
    private byte[] frameOrder;
    /**
     * Group that draw, drawSecondary, drawAt and drawSecondaryAt render; it starts at 0, so group
     * 0 shows until the first advance.
     */
    private byte currentFrame;
    /**
     * Position in frameOrder; in mode 3 it may run past the end while a restart pause is pending.
     */
    private int orderIndex;
    /**
     * Set by advance when a play-once run ends or a mode 2 deadline has passed.
     */
    public boolean finished;
    /**
     * Pause in seconds before a mode 3 loop restarts; 0 restarts on the next call after the end.
     */
    private byte loopSeconds;
    public int spriteId;
    public long startTime;
    public boolean looping;
    /**
     * 1 plays once, 2 loops until deadline, 3 loops forever; advance treats 0, left by the id-only
     * constructor, like 1.
     */
    private byte mode;
    /**
     * Keys are ids as decimal strings; values are SpriteFrame objects whose data holds the packed
     * bytes.
     */
    public static Hashtable registry = new Hashtable();
    public byte layer;
    /**
     * Time of the last mode 3 restart; it starts at 0, so the first pause check passes at once
     * because the clock is far past 0.
     */
    private long lastTick;
    /**
     * Absolute time in milliseconds checked in mode 2; -1 and 0 select modes 3 and 1 instead.
     */
    public long deadline;

    /**
     * Also stores layer and looping. The id is cut to a short, so 70000 becomes 4464.
     */
    public AnimatedSprite(int id, long deadline, boolean enabled, boolean looping, boolean visible, int count, byte layer) {
        this.frameGroups = new Vector();
        // Each slot exists even when no data is loaded or loading stops early.
        this.sequences = new byte[][]{new byte[1], new byte[1], new byte[1], new byte[1]};
        this.deadline = deadline;
        this.spriteId = (short)id;
        this.layer = layer;
        // -1 repeats forever, 0 plays once, any other value repeats until that time
        if (deadline == -1L) {
            this.mode = 3;
        } else if (deadline == 0L) {
            this.mode = 1;
        } else {
            this.mode = 2;
        }
        this.looping = looping;
        // For id 12 the key is "12"; a missing entry leaves the sprite empty.
        SpriteFrame spriteFrame = (SpriteFrame)registry.get(new StringBuffer().append(id).toString());
        if (spriteFrame != null) {
            this.loadData(spriteFrame.data);
        }
    }

    /**
     * Same as the longer constructor, but layer and looping keep their defaults.
     */
    public AnimatedSprite(int id, long deadline) {
        this.frameGroups = new Vector();
        this.sequences = new byte[][]{new byte[1], new byte[1], new byte[1], new byte[1]};
        this.deadline = deadline;
        this.spriteId = (short)id;
        if (deadline == -1L) {
            this.mode = 3;
        } else if (deadline == 0L) {
            this.mode = 1;
        } else {
            this.mode = 2;
        }
        SpriteFrame spriteFrame = (SpriteFrame)registry.get(new StringBuffer().append(id).toString());
        if (spriteFrame != null) {
            this.loadData(spriteFrame.data);
        }
    }

    public final void setLoopSeconds(byte seconds) {
        this.loopSeconds = seconds;
    }

    /**
     * Keeps the id uncut and leaves mode and deadline at 0, so advance plays the order once.
     */
    public AnimatedSprite(int id) {
        this.frameGroups = new Vector();
        this.sequences = new byte[][]{new byte[1], new byte[1], new byte[1], new byte[1]};
        this.spriteId = id;
        SpriteFrame spriteFrame = (SpriteFrame)registry.get(new StringBuffer().append(id).toString());
        if (spriteFrame != null) {
            this.loadData(spriteFrame.data);
        }
    }

    /**
     * The format is a signed byte region count, then five unsigned bytes per region, then a short
     * group count. Each group holds a byte part count and, per part, short x, short y, byte
     * region, byte flip and byte layer. After the groups come an unsigned byte order length and
     * that many shorts, one skipped byte, and three byte-length-prefixed byte lists. On any
     * exception the stack trace is printed and the parts read so far are kept, so truncated data
     * can leave frameOrder null.
     */
    private void loadData(byte[] data) {
        try {
            DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(data));
            byte regionCount = dataInputStream.readByte();
            this.regions = new ImageRegion[regionCount];
            for (int i = 0; i < regionCount; ++i) {
                this.regions[i] = new ImageRegion(dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte());
            }
            short groupCount = dataInputStream.readShort();
            for (int i = 0; i < groupCount; ++i) {
                byte frameCount = dataInputStream.readByte();
                Vector primaryFrames = new Vector();
                Vector secondaryFrames = new Vector();
                for (int j = 0; j < frameCount; ++j) {
                    SpriteFrame spriteFrame = new SpriteFrame(dataInputStream.readShort(), dataInputStream.readShort(), dataInputStream.readByte());
                    spriteFrame.flip = dataInputStream.readByte();
                    spriteFrame.layer = dataInputStream.readByte();
                    // Layer 0 parts are drawn by draw, drawAt and drawFlipped; every other layer
                    // value goes to the secondary methods.
                    if (spriteFrame.layer == 0) {
                        primaryFrames.addElement(spriteFrame);
                        continue;
                    }
                    secondaryFrames.addElement(spriteFrame);
                }
                this.frameGroups.addElement(new FrameGroup(primaryFrames, secondaryFrames));
            }
            int orderLength = dataInputStream.readUnsignedByte();
            this.frameOrder = new byte[orderLength];
            for (int i = 0; i < orderLength; ++i) {
                // Each entry is read as a short but kept as a byte, so 300 becomes 44.
                this.frameOrder[i] = (byte)dataInputStream.readShort();
            }
            dataInputStream.readByte();
            byte length = dataInputStream.readByte();
            this.sequences[0] = new byte[length];
            for (int i = 0; i < length; ++i) {
                this.sequences[0][i] = dataInputStream.readByte();
            }
            length = dataInputStream.readByte();
            this.sequences[1] = new byte[length];
            for (int i = 0; i < length; ++i) {
                this.sequences[1][i] = dataInputStream.readByte();
            }
            length = dataInputStream.readByte();
            // The third list fills slot 3, skipping slot 2.
            this.sequences[3] = new byte[length];
            for (int i = 0; i < length; ++i) {
                this.sequences[3][i] = dataInputStream.readByte();
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Draws the primary parts of the given group, not currentFrame, at x and y. Facing 2 or 6
     * mirrors the whole sprite: it toggles each part's transform between 0 (none) and 2 (mirror)
     * and reflects its offset about x. For a part at offset 4 with width 10, the offset becomes
     * -14, so the part covers -14 to -4 instead of 4 to 14.
     */
    public final void drawFlipped(Graphics graphics, int x, int y, int groupIndex, int facing) {
        if (groupIndex < this.frameGroups.size()) {
            FrameGroup frameGroup = (FrameGroup)this.frameGroups.elementAt(groupIndex);
            try {
                Vector frames = frameGroup.primaryFrames;
                for (int i = 0; i < frames.size(); ++i) {
                    SpriteFrame spriteFrame = (SpriteFrame)frames.elementAt(i);
                    ImageRegion imageRegion = this.regions[spriteFrame.regionIndex];
                    // The image is looked up for every part; while it is missing or not loaded,
                    // nothing is drawn and nothing fails.
                    ImageHolder imageHolder = ImageBank.find((short)this.spriteId);
                    if (imageHolder != null && imageHolder.image != null) {
                        int offsetX = spriteFrame.x;
                        int width = imageRegion.width;
                        int height = imageRegion.height;
                        short srcX = imageRegion.srcX;
                        short srcY = imageRegion.srcY;
                        int imageWidth = imageHolder.image.getWidth();
                        int imageHeight = imageHolder.image.getHeight();
                        // An origin beyond the image restarts at 0, then the size is trimmed to
                        // fit; with image width 100, srcX 90 and width 20, the width becomes 10.
                        if (srcX > imageWidth) {
                            srcX = 0;
                        }
                        if (srcY > imageHeight) {
                            srcY = 0;
                        }
                        if (srcX + width > imageWidth) {
                            width = imageWidth - srcX;
                        }
                        if (srcY + height > imageHeight) {
                            height = imageHeight - srcY;
                        }
                        int transform;
                        if (spriteFrame.flip == 1) {
                            transform = 2;
                        } else {
                            transform = 0;
                        }
                        // facings 2 and 6 mirror the whole sprite horizontally
                        if (facing == 2 || facing == 6) {
                            if (transform == 2) {
                                transform = 0;
                            } else {
                                transform = 2;
                            }
                            offsetX = -(offsetX + width);
                        }
                        // Anchor 0 places the region's top-left corner at the point.
                        graphics.drawRegion(imageHolder.image, srcX, srcY, width, height, transform, x + offsetX, y + spriteFrame.y, 0);
                    }
                }
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Part offsets are used as screen coordinates directly, so the position comes only from the
     * Graphics origin; there is no facing mirror.
     */
    public final void draw(Graphics graphics) {
        if (this.currentFrame < this.frameGroups.size()) {
            FrameGroup frameGroup = (FrameGroup)this.frameGroups.elementAt(this.currentFrame);
            try {
                Vector frames = frameGroup.primaryFrames;
                for (int i = 0; i < frames.size(); ++i) {
                    SpriteFrame spriteFrame = (SpriteFrame)frames.elementAt(i);
                    ImageRegion imageRegion = this.regions[spriteFrame.regionIndex];
                    ImageHolder imageHolder = ImageBank.find((short)this.spriteId);
                    if (imageHolder != null && imageHolder.image != null) {
                        short offsetX = spriteFrame.x;
                        int width = imageRegion.width;
                        int height = imageRegion.height;
                        short srcX = imageRegion.srcX;
                        short srcY = imageRegion.srcY;
                        int imageWidth = imageHolder.image.getWidth();
                        int imageHeight = imageHolder.image.getHeight();
                        if (srcX > imageWidth) {
                            srcX = 0;
                        }
                        if (srcY > imageHeight) {
                            srcY = 0;
                        }
                        if (srcX + width > imageWidth) {
                            width = imageWidth - srcX;
                        }
                        if (srcY + height > imageHeight) {
                            height = imageHeight - srcY;
                        }
                        graphics.drawRegion(imageHolder.image, srcX, srcY, width, height, spriteFrame.flip == 1 ? 2 : 0, offsetX, spriteFrame.y, 0);
                    }
                }
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Same as draw, but for the current group's non-zero-layer parts.
     */
    public final void drawSecondary(Graphics graphics) {
        if (this.currentFrame < this.frameGroups.size()) {
            FrameGroup frameGroup = (FrameGroup)this.frameGroups.elementAt(this.currentFrame);
            try {
                Vector frames = frameGroup.secondaryFrames;
                for (int i = 0; i < frames.size(); ++i) {
                    SpriteFrame spriteFrame = (SpriteFrame)frames.elementAt(i);
                    ImageRegion imageRegion = this.regions[spriteFrame.regionIndex];
                    ImageHolder imageHolder = ImageBank.find((short)this.spriteId);
                    if (imageHolder != null && imageHolder.image != null) {
                        short offsetX = spriteFrame.x;
                        int width = imageRegion.width;
                        int height = imageRegion.height;
                        short srcX = imageRegion.srcX;
                        short srcY = imageRegion.srcY;
                        int imageWidth = imageHolder.image.getWidth();
                        int imageHeight = imageHolder.image.getHeight();
                        if (srcX > imageWidth) {
                            srcX = 0;
                        }
                        if (srcY > imageHeight) {
                            srcY = 0;
                        }
                        if (srcX + width > imageWidth) {
                            width = imageWidth - srcX;
                        }
                        if (srcY + height > imageHeight) {
                            height = imageHeight - srcY;
                        }
                        graphics.drawRegion(imageHolder.image, srcX, srcY, width, height, spriteFrame.flip == 1 ? 2 : 0, offsetX, spriteFrame.y, 0);
                    }
                }
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Secondary-part version of drawFlipped, with the same clamping and the same mirror rule for
     * facings 2 and 6.
     */
    public final void drawSecondaryFlipped(Graphics graphics, int x, int y, int groupIndex, int facing) {
        if (groupIndex < this.frameGroups.size()) {
            FrameGroup frameGroup = (FrameGroup)this.frameGroups.elementAt(groupIndex);
            try {
                Vector frames = frameGroup.secondaryFrames;
                for (int i = 0; i < frames.size(); ++i) {
                    SpriteFrame spriteFrame = (SpriteFrame)frames.elementAt(i);
                    ImageRegion imageRegion = this.regions[spriteFrame.regionIndex];
                    ImageHolder imageHolder = ImageBank.find((short)this.spriteId);
                    if (imageHolder != null && imageHolder.image != null) {
                        int offsetX = spriteFrame.x;
                        int width = imageRegion.width;
                        int height = imageRegion.height;
                        short srcX = imageRegion.srcX;
                        short srcY = imageRegion.srcY;
                        int imageWidth = imageHolder.image.getWidth();
                        int imageHeight = imageHolder.image.getHeight();
                        if (srcX > imageWidth) {
                            srcX = 0;
                        }
                        if (srcY > imageHeight) {
                            srcY = 0;
                        }
                        if (srcX + width > imageWidth) {
                            width = imageWidth - srcX;
                        }
                        if (srcY + height > imageHeight) {
                            height = imageHeight - srcY;
                        }
                        int transform;
                        if (spriteFrame.flip == 1) {
                            transform = 2;
                        } else {
                            transform = 0;
                        }
                        if (facing == 2 || facing == 6) {
                            if (transform == 2) {
                                transform = 0;
                            } else {
                                transform = 2;
                            }
                            offsetX = -(offsetX + width);
                        }
                        graphics.drawRegion(imageHolder.image, srcX, srcY, width, height, transform, x + offsetX, y + spriteFrame.y, 0);
                    }
                }
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Draws the current group's primary parts offset by x and y, without mirroring.
     */
    public final void drawAt(Graphics graphics, int x, int y) {
        if (this.currentFrame < this.frameGroups.size()) {
            FrameGroup frameGroup = (FrameGroup)this.frameGroups.elementAt(this.currentFrame);
            try {
                Vector frames = frameGroup.primaryFrames;
                for (int i = 0; i < frames.size(); ++i) {
                    SpriteFrame spriteFrame = (SpriteFrame)frames.elementAt(i);
                    ImageRegion imageRegion = this.regions[spriteFrame.regionIndex];
                    ImageHolder imageHolder = ImageBank.find((short)this.spriteId);
                    if (imageHolder != null && imageHolder.image != null) {
                        short offsetX = spriteFrame.x;
                        int width = imageRegion.width;
                        int height = imageRegion.height;
                        short srcX = imageRegion.srcX;
                        short srcY = imageRegion.srcY;
                        int imageWidth = imageHolder.image.getWidth();
                        int imageHeight = imageHolder.image.getHeight();
                        if (srcX > imageWidth) {
                            srcX = 0;
                        }
                        if (srcY > imageHeight) {
                            srcY = 0;
                        }
                        if (srcX + width > imageWidth) {
                            width = imageWidth - srcX;
                        }
                        if (srcY + height > imageHeight) {
                            height = imageHeight - srcY;
                        }
                        graphics.drawRegion(imageHolder.image, srcX, srcY, width, height, spriteFrame.flip == 1 ? 2 : 0, x + offsetX, y + spriteFrame.y, 0);
                    }
                }
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Draws the current group's secondary parts offset by x and y, without mirroring.
     */
    public final void drawSecondaryAt(Graphics graphics, int x, int y) {
        if (this.currentFrame < this.frameGroups.size()) {
            FrameGroup frameGroup = (FrameGroup)this.frameGroups.elementAt(this.currentFrame);
            try {
                Vector frames = frameGroup.secondaryFrames;
                for (int i = 0; i < frames.size(); ++i) {
                    SpriteFrame spriteFrame = (SpriteFrame)frames.elementAt(i);
                    ImageRegion imageRegion = this.regions[spriteFrame.regionIndex];
                    ImageHolder imageHolder = ImageBank.find((short)this.spriteId);
                    if (imageHolder != null && imageHolder.image != null) {
                        short offsetX = spriteFrame.x;
                        int width = imageRegion.width;
                        int height = imageRegion.height;
                        short srcX = imageRegion.srcX;
                        short srcY = imageRegion.srcY;
                        int imageWidth = imageHolder.image.getWidth();
                        int imageHeight = imageHolder.image.getHeight();
                        if (srcX > imageWidth) {
                            srcX = 0;
                        }
                        if (srcY > imageHeight) {
                            srcY = 0;
                        }
                        if (srcX + width > imageWidth) {
                            width = imageWidth - srcX;
                        }
                        if (srcY + height > imageHeight) {
                            height = imageHeight - srcY;
                        }
                        graphics.drawRegion(imageHolder.image, srcX, srcY, width, height, spriteFrame.flip == 1 ? 2 : 0, x + offsetX, y + spriteFrame.y, 0);
                    }
                }
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Call once per animation step; each call first increments orderIndex, so the first call shows
     * entry 1 of the order.
     */
    public final void advance() {
        try {
            switch (this.mode) {
                case 0: 
                case 1: {
                    // With an order of length 3, the calls show entries 1 and 2; the third call
                    // sets finished and resets the index but leaves the last frame showing.
                    ++this.orderIndex;
                    if (this.orderIndex < this.frameOrder.length) {
                        this.currentFrame = this.frameOrder[this.orderIndex];
                    }
                    if (this.orderIndex >= this.frameOrder.length) {
                        this.orderIndex = 0;
                        this.finished = true;
                        return;
                    }
                    break;
                }
                case 2: {
                    // The index wraps, giving 1, 2, 0, 1 for length 3, and finished is set on the
                    // first step after the deadline has passed.
                    ++this.orderIndex;
                    if (this.orderIndex > this.frameOrder.length - 1) {
                        this.orderIndex = 0;
                    }
                    if (this.orderIndex < this.frameOrder.length) {
                        this.currentFrame = this.frameOrder[this.orderIndex];
                    }
                    if (this.deadline - System.currentTimeMillis() >= 0L) break;
                    this.finished = true;
                    return;
                }
                case 3: {
                    // For length 3, entries 1 and 2 show, the third call changes nothing, and the
                    // fourth call restarts at entry 0, so the last frame is held for one extra
                    // call.
                    ++this.orderIndex;
                    if (this.orderIndex < this.frameOrder.length) {
                        this.currentFrame = this.frameOrder[this.orderIndex];
                    }
                    if (this.orderIndex <= this.frameOrder.length) break;
                    // with a pause set, restart only after that many seconds
                    if (this.loopSeconds > 0) {
                        // While the pause has not elapsed, orderIndex keeps growing and the last
                        // frame stays on screen.
                        if (System.currentTimeMillis() - this.lastTick > this.loopSeconds * 1000) {
                            this.orderIndex = 0;
                            this.lastTick = System.currentTimeMillis();
                            this.currentFrame = this.frameOrder[0];
                            return;
                        }
                        break;
                    }
                    this.orderIndex = 0;
                    this.currentFrame = this.frameOrder[0];
                    return;
                }
                default: {
                    return;
                }
            }
        }
        catch (Exception exception) {
            return;
        }
    }
}
