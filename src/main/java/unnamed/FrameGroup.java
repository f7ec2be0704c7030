package unnamed;

import java.util.Vector;

/**
 * One step of an animation: its SpriteFrames on layer 0 and on the other layers.
 */
public final class FrameGroup {
    public Vector primaryFrames;
    public Vector secondaryFrames;

    public FrameGroup(Vector primaryFrames, Vector secondaryFrames) {
        this.primaryFrames = primaryFrames;
        this.secondaryFrames = secondaryFrames;
    }
}
