package unnamed;

/**
 * Angles in whole degrees 0 to 359; cos and sin are scaled by 1024.
 */
public final class FixedMath {
    public static int cos(int degrees) {
        return round(Math.cos(Math.toRadians(normalizeAngle(degrees))));
    }

    public static int sin(int degrees) {
        return round(Math.sin(Math.toRadians(normalizeAngle(degrees))));
    }

    private static int round(double value) {
        return (int)Math.floor(value * 1024.0 + 0.5);
    }

    public static int abs(int value) {
        return value < 0 ? -value : value;
    }

    /**
     * The angle whose cos and sin point along (dx, dy); 0 for (0, 0).
     */
    public static int angle(int dx, int dy) {
        int absX = abs(dx);
        int absY = abs(dy);
        int degrees = 0;
        // first quadrant: the first whole degree whose tangent reaches absY / absX
        while (degrees < 90 && absY * cos(degrees) > absX * sin(degrees)) {
            ++degrees;
        }
        if (dx < 0) {
            degrees = 180 - degrees;
        }
        if (dy < 0) {
            degrees = 360 - degrees;
        }
        return normalizeAngle(degrees);
    }

    public static int normalizeAngle(int degrees) {
        degrees %= 360;
        return degrees < 0 ? degrees + 360 : degrees;
    }
}
