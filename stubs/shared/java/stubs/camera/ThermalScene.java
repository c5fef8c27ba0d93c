/*
 * Stand-in for what a real thermal camera looks at (the cameras are devices that can't be had).
 * One temperature field shared by the stand-in cameras of both programs: each camera stand-in reads
 * it and encodes frames in the format its driver expects. Tests set the scene; the default is a
 * left-to-right gradient with one hot disc.
 */
package stubs.camera;

public final class ThermalScene {
    private static volatile float left, right, hotX, hotY, hotRadius, hot;

    static {
        reset();
    }

    private ThermalScene() {
    }

    /** 20 °C at the left edge rising to 30 °C at the right, a 60 °C disc of radius 0.1 at the centre. */
    public static void reset() {
        set(20f, 30f, 0.5f, 0.5f, 0.1f, 60f);
    }

    /**
     * @param leftC  temperature at the left edge, in °C
     * @param rightC temperature at the right edge, in °C
     * @param hotX   centre of the hot disc, as a fraction of the width
     * @param hotY   centre of the hot disc, as a fraction of the height
     * @param radius radius of the hot disc, as a fraction of the width (0: no disc)
     * @param hotC   temperature inside the disc, in °C
     */
    public static void set(float leftC, float rightC, float hotX, float hotY, float radius, float hotC) {
        ThermalScene.left = leftC;
        ThermalScene.right = rightC;
        ThermalScene.hotX = hotX;
        ThermalScene.hotY = hotY;
        ThermalScene.hotRadius = radius;
        ThermalScene.hot = hotC;
    }

    /** The temperature in °C of pixel (x, y) of a width × height frame. */
    public static float celsius(int x, int y, int width, int height) {
        float dx = x - hotX * width, dy = y - hotY * height, r = hotRadius * width;
        if (r > 0 && dx * dx + dy * dy <= r * r) {
            return hot;
        }
        return left + (right - left) * x / Math.max(1, width - 1);
    }
}
