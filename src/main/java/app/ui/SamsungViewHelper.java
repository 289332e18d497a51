/*
 * Changes the layout height of a RemoteViews root only on one device model.
 */
package app.ui;

import android.os.Build;
import android.widget.RemoteViews;

import com.dorvilia.manager.easy.R;

import java.util.ArrayList;

public final class SamsungViewHelper {
    public static final ArrayList pendingViews = new ArrayList();

    public static void adjustView(RemoteViews rv, int rootViewId) {
        // The exact model must match and the API level must be 31 or higher, since
        // setViewLayoutHeightDimen exists only from API 31. On other devices the view is left as
        // it is.
        if ("SM-G970U1".equals(Build.MODEL) && Build.VERSION.SDK_INT >= 31) {
            rv.setViewLayoutHeightDimen(rootViewId, R.dimen.fb);
        }
    }
}
