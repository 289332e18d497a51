/*
 * Bundles several orderings in one Comparator, and kind picks the type and field that are
 * compared. compare casts both arguments to the type its case expects, so the caller must pass
 * only objects of that type or a ClassCastException follows. Most cases box the values and pass
 * them to ViewUtils.compareNullable. Descending orders are made by negating the keys first. Any
 * kind outside 0 to 12 uses the default branch.
 */
package app.image;

import android.content.pm.LauncherActivityInfo;
import android.service.notification.StatusBarNotification;
import android.view.View;

import app.keyed.LongKeyed;
import app.ordering.OrderedEntry;
import app.sortable.SortableHolder;
import app.util.ViewUtils;
import com.dorvilia.manager.easy.appusage.AppUsageWrapper;
import com.dorvilia.manager.easy.file.MediaItem;
import com.ellaria.tune.ads.AdTimingState;

import java.util.Comparator;

import okio.internal.ZipEntry;

public final class SwitchComparator implements Comparator {
    /**
     * Set at construction and selects the case used in compare.
     */
    public final int kind;

    public SwitchComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int result;
        switch (this.kind) {
            case 0:
                ImageFeatures features = (ImageFeatures) obj;
                ImageFeatures otherFeatures = (ImageFeatures) obj2;
                long value = features.loadViewAds;
                // Scaling by 1000 and negating reverses the order: the values 5 and 3 become -5000
                // and -3000, so the larger value yields the smaller key.
                result = ViewUtils.compareNullable(Long.valueOf(-(1000 * value)), Long.valueOf(-(otherFeatures.loadViewAds * 1000L)));
                break;
            case 1:
                // Plain int difference, negative when the left init is smaller, which gives
                // ascending order.
                result = ((OrderedEntry) obj).init - ((OrderedEntry) obj2).init;
                break;
            case 2:
                LongKeyed keyed = (LongKeyed) obj;
                LongKeyed otherKeyed = (LongKeyed) obj2;
                Long key = keyed.loadViewAds;
                // Keys sort in reverse order. A null left key returns -1 against a non-null right
                // key and 0 against a null one, and a non-null left key against a null right key returns 1.
                if (key != null) {
                    Long otherKey = otherKeyed.loadViewAds;
                    result = otherKey == null ? 1 : otherKey.compareTo(key);
                } else {
                    result = otherKeyed.loadViewAds == null ? 0 : -1;
                }
                break;
            case 3:
                // Uses the elements' own natural ordering.
                result = ((Comparable) obj).compareTo((Comparable) obj2);
                break;
            case 4:
                // Labels are turned into strings before they are compared.
                result = ViewUtils.compareNullable(((LauncherActivityInfo) obj).getLabel().toString(), ((LauncherActivityInfo) obj2).getLabel().toString());
                break;
            case 5:
                // Negated so that a higher open count gives a smaller key, as in case 0.
                result = ViewUtils.compareNullable(Long.valueOf(-((AppUsageWrapper) obj).openCount), Long.valueOf(-((AppUsageWrapper) obj2).openCount));
                break;
            case 6:
                // Same negation, applied to the total time in the foreground.
                result = ViewUtils.compareNullable(Long.valueOf(-((AppUsageWrapper) obj).totalTimeInForeground), Long.valueOf(-((AppUsageWrapper) obj2).totalTimeInForeground));
                break;
            case 7:
                // Same negation, applied to the item date.
                result = ViewUtils.compareNullable(Long.valueOf(-((MediaItem) obj).date), Long.valueOf(-((MediaItem) obj2).date));
                break;
            case 8:
                // Post times are compared without negation, unlike the usage and media cases.
                result = ViewUtils.compareNullable(Long.valueOf(((StatusBarNotification) obj).getPostTime()), Long.valueOf(((StatusBarNotification) obj2).getPostTime()));
                break;
            case 9:
                result = ViewUtils.compareNullable(Long.valueOf(((StatusBarNotification) obj).getPostTime()), Long.valueOf(((StatusBarNotification) obj2).getPostTime()));
                break;
            case 10:
                // Difference of top edges, so a view with a smaller top coordinate sorts first.
                result = ((View) obj).getTop() - ((View) obj2).getTop();
                break;
            case 11:
                result = ViewUtils.compareNullable(Long.valueOf(((AdTimingState) obj).getTimeoutMillis()), Long.valueOf(((AdTimingState) obj2).getTimeoutMillis()));
                break;
            case 12:
                // Compares the entries by their canonical path strings.
                result = ViewUtils.compareNullable(((ZipEntry) obj).getCanonicalPath(), ((ZipEntry) obj2).getCanonicalPath());
                break;
            default:
                // Applies the reverse order and null handling of case 2 to sortKey.
                SortableHolder holder = (SortableHolder) obj;
                SortableHolder otherHolder = (SortableHolder) obj2;
                Long sortKey = holder.sortKey;
                if (sortKey != null) {
                    Long otherSortKey = otherHolder.sortKey;
                    result = otherSortKey == null ? 1 : otherSortKey.compareTo(sortKey);
                } else {
                    result = otherHolder.sortKey == null ? 0 : -1;
                }
                break;
        }
        return result;
    }
}
