/*
 * Moves a shot that steers toward a Target. init sets the position and target, takes the heading
 * from facing and the speed from speedTable. Each update then turns toward the target's vertical
 * middle, accelerates, moves, and derives a compass direction and display offsets from Directions.
 * The shot sets finished when the target is null, when it comes within 16 units on both axes, or
 * after 60 updates.
 */
package unnamed;

public final class HomingShot {
    private int angle;
    private int offsetX;
    private int offsetY;
    private short speed;
    public int x;
    public int y;
    public int direction = 0;
    public Target target;
    int age;
    public boolean locked = false;
    public int dispX;
    public int dispY;
    /**
     * Indexed by shot type and scaled by 256 in init, so type 2 (and type 20, which maps to 2)
     * gives speed 2048.
     */
    private static short[] speedTable = new short[]{1, 60, 8, 1, 1, 16, 60, 18, 60, 1, 1};
    public boolean finished = false;

    public final void setAngle(int angle) {
        this.angle = angle;
        this.offsetX = this.speed * FixedMath.cos(this.angle) >> 10;
        this.offsetY = this.speed * FixedMath.sin(this.angle) >> 10;
    }

    public final void init(int type, int x, int y, int facing, Target target) {
        this.x = x;
        this.y = y;
        this.target = target;
        // Facings 0 to 3 map to 90, 270, 180 and 0 degrees; any other facing keeps the current
        // angle, which is 0 on a new shot.
        switch (facing) {
            case 0: {
                this.angle = 90;
                break;
            }
            case 1: {
                this.angle = 270;
                break;
            }
            case 2: {
                this.angle = 180;
                break;
            }
            case 3: {
                this.angle = 0;
            }
        }
        if (type == 20) {
            type = 2;
        }
        this.speed = (short)(256 * speedTable[type]);
        this.age = 0;
        this.offsetX = this.speed * FixedMath.cos(this.angle) >> 10;
        this.offsetY = this.speed * FixedMath.sin(this.angle) >> 10;
    }

    public final void update() {
        if (this.target == null) {
            this.finished = true;
            return;
        }
        int dx = this.target.x - this.x;
        int dy = this.target.y - (this.target.height >> 1) - this.y;
        ++this.age;
        if (FixedMath.abs(dx) < 16 && FixedMath.abs(dy) < 16 || this.age > 60) {
            this.finished = true;
            return;
        }
        int targetAngle = FixedMath.angle(dx, dy);
        // turn toward the target by at most 15 degrees per update
        if (Math.abs(targetAngle - this.angle) < 90 || dx * dx + dy * dy > 4096) {
            // Turning happens only when the target lies within 90 degrees of the heading or more
            // than 64 units away (4096 is 64 squared).
            if (Math.abs(targetAngle - this.angle) < 15) {
                this.angle = targetAngle;
            } else if (targetAngle - this.angle >= 0 && targetAngle - this.angle < 180 || targetAngle - this.angle < -180) {
                this.angle = FixedMath.normalizeAngle(this.angle + 15);
            } else {
                this.angle = FixedMath.normalizeAngle(this.angle - 15);
            }
        }
        // Speed grows by 1024 per update up to 8192 unless locked.
        if (!this.locked && this.speed < 8192) {
            this.speed += 1024;
        }
        this.offsetX = this.speed * FixedMath.cos(this.angle) >> 10;
        this.offsetY = this.speed * FixedMath.sin(this.angle) >> 10;
        // Addition binds before the shift, so the step is (distance plus velocity) >> 10; with dx
        // 2048 and no velocity, it moves 2.
        int stepX = dx + this.offsetX >> 10;
        this.x += stepX;
        int stepY = dy + this.offsetY >> 10;
        this.y += stepY;
        // y is negated for the angle, so a step up the screen (negative y) counts as a positive
        // angle.
        this.direction = Directions.fromAngle(FixedMath.angle(stepX, -stepY));
        this.dispX = Directions.offsetsX[this.direction];
        this.dispY = Directions.offsetsY[this.direction];
    }
}
