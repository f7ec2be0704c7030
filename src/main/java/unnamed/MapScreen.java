/*
 * Holds the map: objects placed by message 4, effects from message 3 drawn at an object, and shots
 * from message 5 flying at an object. Each tick animates objects and removes effects and shots
 * that report finished. Effects and shots have parallel Vectors holding their target or animation
 * at the same index, so additions and removals must touch both. Paint draws the background,
 * objects, effects and then shots.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The first screen: map objects, the effects played on them and the shots flying at them.
 */
public final class MapScreen extends BaseScreen {
    /**
     * Objects are addressed by index from server messages, so their order matters.
     */
    final Vector objects = new Vector();
    final Vector effects = new Vector();
    /** the object each effect is drawn at, by the effect's index */
    final Vector effectTargets = new Vector();
    /**
     * The shot at each index pairs with the animation in shotSprites at that index.
     */
    final Vector shots = new Vector();
    /** the animation each shot is drawn with, by the shot's index */
    final Vector shotSprites = new Vector();

    public final void addObject(short imageId, short x, short y, short frameHeight, byte frameCount) {
        AnimatedImage object = new AnimatedImage();
        ImageHolder holder = ImageBank.find(imageId);
        // An unknown image id leaves the object without an image.
        if (holder != null) {
            object.image = holder.image;
        }
        object.setPosition(x, y);
        object.height = frameHeight;
        object.frameCount = frameCount;
        this.objects.addElement(object);
    }

    /**
     * A duration of -1 plays forever, 0 once, else that many milliseconds from now.
     */
    public final void playEffect(short animationId, byte objectIndex, int duration) {
        // -1 and 0 pass through as markers; for example, 500 becomes the current time plus 500
        // milliseconds.
        long deadline = duration <= 0 ? duration : System.currentTimeMillis() + duration;
        this.effects.addElement(new AnimatedSprite(animationId, deadline));
        // The effect keeps the object it plays on, matching the index of the effect just added.
        this.effectTargets.addElement(this.objects.elementAt(objectIndex));
    }

    public final void fireShot(byte type, short x, short y, byte facing, byte targetIndex, short animationId) {
        HomingShot shot = new HomingShot();
        // Index targetIndex of objects is the shot's target.
        shot.init(type, x, y, facing, (Target)this.objects.elementAt(targetIndex));
        this.shots.addElement(shot);
        this.shotSprites.addElement(new AnimatedSprite(animationId));
    }

    public final void tick() {
        for (int i = 0; i < this.objects.size(); ++i) {
            ((AnimatedImage)this.objects.elementAt(i)).animate();
        }
        // Walks backwards so removing an element does not skip the one after it.
        for (int i = this.effects.size() - 1; i >= 0; --i) {
            AnimatedSprite effect = (AnimatedSprite)this.effects.elementAt(i);
            effect.advance();
            if (effect.finished) {
                this.effects.removeElementAt(i);
                // Removed together so effects and their targets stay aligned.
                this.effectTargets.removeElementAt(i);
            }
        }
        for (int i = this.shots.size() - 1; i >= 0; --i) {
            HomingShot shot = (HomingShot)this.shots.elementAt(i);
            shot.update();
            if (shot.finished) {
                this.shots.removeElementAt(i);
                // Removed together so shots and their animations stay aligned.
                this.shotSprites.removeElementAt(i);
            }
        }
        super.tick();
    }

    public final void paint(Graphics graphics) {
        graphics.setColor(0x306030);
        graphics.fillRect(0, 0, GameMain.screenWidth, GameMain.screenHeight);
        for (int i = 0; i < this.objects.size(); ++i) {
            Sprite object = (Sprite)this.objects.elementAt(i);
            object.paint(graphics);
            object.paintOverlay(graphics);
        }
        for (int i = 0; i < this.effects.size(); ++i) {
            AnimatedSprite effect = (AnimatedSprite)this.effects.elementAt(i);
            Target target = (Target)this.effectTargets.elementAt(i);
            // Follows the target's current position, so an effect moves with its object.
            effect.drawAt(graphics, target.x, target.y);
            effect.drawSecondaryAt(graphics, target.x, target.y);
        }
        for (int i = 0; i < this.shots.size(); ++i) {
            HomingShot shot = (HomingShot)this.shots.elementAt(i);
            AnimatedSprite sprite = (AnimatedSprite)this.shotSprites.elementAt(i);
            // the shot's animation steps through its groups, one a tick
            int group = sprite.frameGroups.isEmpty() ? 0 : GameMain.tickCount % sprite.frameGroups.size();
            // For example, at tickCount 7 with three groups, group 1 is drawn, flipped to the
            // shot's direction.
            sprite.drawFlipped(graphics, shot.x + shot.dispX, shot.y + shot.dispY, group, shot.direction);
            sprite.drawSecondaryFlipped(graphics, shot.x + shot.dispX, shot.y + shot.dispY, group, shot.direction);
        }
        super.paint(graphics);
    }
}
