/*
 * Drives the map through server messages and checks the animation, shot and angle classes
 * directly. One test sends an image, an animation, two objects, an effect and a shot, then watches
 * the painted map and the map's lists; the others build AnimatedSprite, HomingShot and FixedMath
 * values by hand and step them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class MapTest {
    @Before
    public void start() throws Exception {
        Harness.start();
    }

    /** Two frames of 16 by 16, red above blue. */
    private static byte[] png() throws Exception {
        // 16 pixels wide and 32 high, so the two 16 by 16 frames are the top and bottom halves.
        BufferedImage image = new BufferedImage(16, 32, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 32; ++y) {
            for (int x = 0; x < 16; ++x) image.setRGB(x, y, y < 16 ? 0xFF0000 : 0x0000FF);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    /** One region; group 0 with a frame on layer 0, group 1 with one on layer 1; a play order of steps entries. */
    private static byte[] animation(int steps) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.write(new byte[]{1, 0, 0, 16, 16, 16});
        data.writeShort(2);
        for (int layer = 0; layer < 2; ++layer) {
            data.writeByte(1);
            // Each frame is offset by -8 and -16 from the drawing point.
            data.writeShort(-8);
            data.writeShort(-16);
            data.write(new byte[]{0, 0, (byte)layer});
        }
        data.writeByte(steps);
        // The order for 3 steps is 0, 1, 0, so group 0 plays first and last.
        for (int i = 0; i < steps; ++i) data.writeShort(i % 2);
        data.write(new byte[]{0, 0, 0, 0});
        return bytes.toByteArray();
    }

    private static int colorAt(int x, int y) {
        // Paints the map into an offscreen image the size of the screen, under the same lock that
        // Harness.start takes.
        Image screen = Image.createImage(GameMain.screenWidth, GameMain.screenHeight);
        synchronized (GameMain.instance) {
            GameMain.mapScreen.paint(screen.getGraphics());
        }
        int[] pixel = new int[1];
        screen.getRGB(pixel, 0, 1, x, y, 1, 1);
        // Alpha is masked off so the colour compares with plain RGB values.
        return pixel[0] & 0xFFFFFF;
    }

    @Test
    public void objectsAnimateEffectsEndAndShotsReachTheirTarget() throws Exception {
        MapScreen map = GameMain.mapScreen;
        // Messages 1 and 2 give the image and animation for id 7; each message 4 places an object
        // of that id, at (30, 30) and at (100, 120).
        Harness.send(1, (short)7, png());
        Harness.send(2, (short)7, animation(20));
        Harness.send(4, (short)7, (short)30, (short)30, (short)16, (byte)2);
        Harness.send(4, (short)7, (short)100, (short)120, (short)16, (byte)2);
        Harness.waitFor(() -> map.objects.size() >= 2);
        int seen = 0;
        // Samples for 8 ticks; bit 1 records red and bit 2 blue, so 3 means both frames appeared.
        for (int tick = GameMain.tickCount; GameMain.tickCount < tick + 8; Thread.sleep(10)) {
            seen |= colorAt(38, 30) == 0xFF0000 ? 1 : colorAt(38, 30) == 0x0000FF ? 2 : 0;
        }
        assertEquals(3, seen);
        // The two new objects are the last two in the list, so this is the first of them.
        int object = map.objects.size() - 2;
        // Message 3 attaches an effect to that object; the two waits check that it appears and is
        // later removed.
        Harness.send(3, (short)7, (byte)object, 0);
        Harness.waitFor(() -> map.effects.size() == 1);
        Harness.waitFor(() -> map.effects.isEmpty());
        // Message 5 fires a shot at the second new object; it must be removed within 60 ages and
        // within 16 pixels of (100, 112).
        Harness.send(5, (byte)2, (short)10, (short)10, (byte)0, (byte)(object + 1), (short)7);
        Harness.waitFor(() -> map.shots.size() == 1);
        HomingShot shot = (HomingShot)map.shots.elementAt(0);
        Harness.waitFor(() -> map.shots.isEmpty());
        assertTrue(shot.age <= 60 && Math.abs(shot.x - 100) < 16 && Math.abs(shot.y - 112) < 16);
    }

    @Test
    public void packedAnimationLoadsItsGroupsAndPlaysByItsDeadline() throws Exception {
        // The parsed animation is registered under the string of its id, which is where
        // AnimatedSprite looks it up.
        AnimatedSprite.registry.put("8", new SpriteFrame(8, animation(3)));
        AnimatedSprite once = new AnimatedSprite(8, 0L);
        // Group 1's only frame is on layer 1, so it lands among the secondary frames and its
        // primary list is empty.
        assertEquals(2, once.frameGroups.size());
        FrameGroup second = (FrameGroup)once.frameGroups.elementAt(1);
        assertEquals(0, second.primaryFrames.size());
        assertEquals(-16, ((SpriteFrame)second.secondaryFrames.elementAt(0)).y);
        // Deadline 0 plays the 3-step order once: finished only after the third advance.
        once.advance();
        once.advance();
        assertFalse(once.finished);
        once.advance();
        assertTrue(once.finished);
        // -1 never finishes, a future deadline keeps going past ten advances, and a past one ends
        // on the first advance.
        AnimatedSprite forever = new AnimatedSprite(8, -1L);
        AnimatedSprite timed = new AnimatedSprite(8, System.currentTimeMillis() + 60000);
        AnimatedSprite expired = new AnimatedSprite(8, System.currentTimeMillis() - 1);
        for (int i = 0; i < 10; ++i) {
            forever.advance();
            timed.advance();
        }
        expired.advance();
        assertFalse(forever.finished || timed.finished);
        assertTrue(expired.finished);
    }

    @Test
    public void foreverAnimationHoldsItsLastGroupThroughThePause() throws Exception {
        AnimatedSprite.registry.put("9", new SpriteFrame(9, animation(2)));
        byte[] image = png();
        ImageBank.add((short)9, Image.createImage(image, 0, image.length));
        AnimatedSprite paused = new AnimatedSprite(9, -1L);
        // With a pause of 60, from advance 6 on the pixel at (8, 8) stays black, the default
        // colour of a fresh Graphics used by fillRect, through all remaining advances.
        paused.setLoopSeconds((byte)60);
        Image screen = Image.createImage(32, 32);
        int[] pixel = new int[1];
        for (int i = 0; i < 300; ++i) {
            paused.advance();
            // the first pass ends at once, the second one waits out the pause on group 1
            if (i < 6) continue;
            Graphics graphics = screen.getGraphics();
            graphics.fillRect(0, 0, 32, 32);
            // Moves the origin so a frame offset by -8 and -16 covers 0 to 15 in both axes, with
            // the sampled point (8, 8) inside it.
            graphics.translate(8, 16);
            paused.draw(graphics);
            screen.getRGB(pixel, 0, 1, 8, 8, 1, 1);
            assertEquals("advance " + i, 0, pixel[0] & 0xFFFFFF);
        }
    }

    @Test
    public void shotTurnsAtMost15DegreesAnUpdateAndEndsAfter60() {
        Target near = new Target();
        near.x = 300;
        HomingShot shot = new HomingShot();
        // With the target 300 to the right, one update leaves the direction at 7 and five more at
        // 0.
        shot.init(2, 0, 0, 0, near);
        shot.update();
        assertEquals(7, shot.direction);
        for (int i = 0; i < 5; ++i) shot.update();
        assertEquals(0, shot.direction);
        Target far = new Target();
        far.x = 30000;
        shot.init(2, 0, 0, 0, far);
        // A target 30000 away is not reached, so the shot lasts exactly 60 updates and ends on the
        // 61st.
        for (int i = 0; i < 60; ++i) shot.update();
        assertFalse(shot.finished);
        shot.update();
        assertTrue(shot.finished);
    }

    @Test
    public void angleMatchesCosAndSin() {
        for (int degrees = 0; degrees < 360; ++degrees) {
            // Each whole degree run through cos and sin must come back from angle within one
            // degree, the difference taken through normalizeAngle so that it wraps around 360.
            int angle = FixedMath.angle(FixedMath.cos(degrees), FixedMath.sin(degrees));
            assertTrue(degrees + " gave " + angle, Math.abs(FixedMath.normalizeAngle(angle - degrees + 180) - 180) <= 1);
        }
    }
}
