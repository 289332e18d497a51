package util;

import android.graphics.PointF;

// A shared point that TintablePaint reads (and leaves unused) before it sets the alpha.
public abstract class ActivityCallback {
    public static final PointF point = new PointF();
}
