/*
 * Builds four shared comparators once, at class load. Each one picks its implementation from
 * SimilarGroup.loadActivityAds as that flag stands at that moment, so later changes to the flag do
 * not affect them. Each ascending and descending pair differs only in the argument, 0 or 1, passed
 * to IndexedMapper or BannerAdHolder.
 */
package app.serial;

import app.serialization.empty.AppOrderComparator;
import app.serialization.empty.OrderComparator;
import app.serialization.empty.SimilarGroup;
import com.ellaria.tune.analytic.ActivityCallback;

public abstract class SortOrders {
    public static final OrderComparator ascendingOrder;
    public static final OrderComparator descendingOrder;
    public static final ActivityCallback ascendingByDate;
    public static final ActivityCallback descendingByDate;

    static {
        IndexedMapper asc = new IndexedMapper(0);
        // This assignment compiles only because both ActivityCallback and AppOrderComparator are
        // subtypes of OrderComparator.
        ascendingOrder = SimilarGroup.loadActivityAds ? new ActivityCallback(asc) : new AppOrderComparator(asc, 0);
        IndexedMapper desc = new IndexedMapper(1);
        descendingOrder = SimilarGroup.loadActivityAds ? new ActivityCallback(desc) : new AppOrderComparator(desc, 0);
        BannerAdHolder dateAsc = new BannerAdHolder(0);
        // For the date orders, the flag changes only the second constructor argument, 12 or 13.
        ascendingByDate = SimilarGroup.loadActivityAds ? new ActivityCallback(dateAsc, 12) : new ActivityCallback(dateAsc, 13);
        BannerAdHolder dateDesc = new BannerAdHolder(1);
        descendingByDate = SimilarGroup.loadActivityAds ? new ActivityCallback(dateDesc, 12) : new ActivityCallback(dateDesc, 13);
    }
}
