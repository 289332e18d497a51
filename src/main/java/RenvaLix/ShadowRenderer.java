/*
 * Holds the reusable drawing objects for a soft black shadow: one path, a transparent paint, a
 * solid edge paint, and dithered fill paints for corners and edge gradients. The three shadow
 * colors are black with alpha falling from 68 through 20 to 0. The static gradient color and stop
 * tables are shared by every instance, and the color tables are only sized here, not filled.
 */
package RenvaLix;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {
    public static final int[] radialColors;
    public static final float[] radialStops;
    public static final int[] linearColors;
    public static final float[] linearStops;

    public final Path path;
    public final Paint clearPaint;
    public final Paint edgePaint;
    public final Paint cornerPaint;
    public final Paint edgeShadowPaint;

    public final int darkShadowColor;
    public final int midShadowColor;
    public final int lightShadowColor;


    public ShadowRenderer() {
        path = new Path();
        clearPaint = new Paint();

        edgePaint = new Paint();
        // Alphas are on the 0–255 scale, so the dark tone is about 27% opaque and the light tone
        // fully transparent.
        darkShadowColor = ColorUtils.setAlphaComponent(Color.BLACK, 68);
        midShadowColor = ColorUtils.setAlphaComponent(Color.BLACK, 20);
        lightShadowColor = ColorUtils.setAlphaComponent(Color.BLACK, 0);
        edgePaint.setColor(darkShadowColor);
        clearPaint.setColor(Color.TRANSPARENT);

        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        // The Paint copy constructor carries over the dither flag and fill style, so both paints
        // start identical.
        edgeShadowPaint = new Paint(cornerPaint);
    }

    static {
        // Each stops array has the same length as its colors array (3 and 3, 4 and 4), as Android
        // gradient shaders require.
        radialColors = new int[3];
        radialStops = new float[]{0.0f, 0.5f, 1.0f};
        linearColors = new int[4];
        // Two leading 0.0 stops make the first two linear colors start at the same position.
        linearStops = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    }
}
