/*
 * Paint subclass whose alpha and text-locale setters switch on the mode field. Only the
 * two-argument constructor can choose a mode other than 0; the others fix it at 0, and the
 * PorterDuff one also installs a matching transfer mode.
 */
package lorrimex;

import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import util.ActivityCallback;

public final class TintablePaint extends android.graphics.Paint {
    // 0 clamps alpha and ignores text locales; other values defer to Paint
    public final int mode;

    public TintablePaint() {
        super();
        this.mode = 0;
    }

    // Constructor for Xfermode
    public TintablePaint(PorterDuff.Mode mode) {
        super(1);
        this.mode = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }

    public TintablePaint(int flags, int mode) {
        super(flags);
        this.mode = mode;
    }

    @Override
    public void setAlpha(int value) {
        switch (mode) {
            case 0:
                // From API 30 the clamped value goes straight to Paint.setAlpha, so the rest of
                // the color is untouched.
                if (Build.VERSION.SDK_INT >= 30) {
                    PointF point = ActivityCallback.point;
                    super.setAlpha(Math.max(0, Math.min(255, value)));
                    return;
                }
                // Below API 30 alpha is written into the color instead: the mask keeps the low 24
                // RGB bits and the clamped value fills the top byte, so a value of 300 becomes 255
                // and red 0x00FF0000 becomes 0xFFFF0000.
                int color = getColor();
                PointF point = ActivityCallback.point;
                color &= 16777215;
                int alpha = Math.max(0, Math.min(255, value)) << 24;
                setColor(color | alpha);
                return;
            default:
                super.setAlpha(value);
                return;
        }
    }

    @Override
    public void setTextLocales(LocaleList localeList) {
        switch (this.mode) {
            case 0:
                return;
            default:
                super.setTextLocales(localeList);
                return;
        }
    }

    private void applyLocales(LocaleList localeList) {
    }
}
