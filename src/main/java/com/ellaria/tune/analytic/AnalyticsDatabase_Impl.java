package com.ellaria.tune.analytic;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What Room's annotation processor generates for AnalyticsDatabase (Room.databaseBuilder looks this class up by
 * name; the build runs no processor): the table of ad events and its queries.
 */
public final class AnalyticsDatabase_Impl extends AnalyticsDatabase {
    private volatile ActivityCallback dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(2) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `analytics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uuid` TEXT, "
                        + "`event_name` TEXT, `ad_type` TEXT, `time_stamp` INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                db.execSQL("DROP TABLE IF EXISTS `analytics`");
                onCreate(db);
            }
        };
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "analytics");
    }

    @Override
    public void clearAllTables() {
        performClear(false, "analytics");
    }

    @Override
    public ActivityCallback getAnalyticsDao() {
        if (dao == null) {
            synchronized (this) {
                if (dao == null) dao = new Dao();
            }
        }
        return dao;
    }

    private final class Dao implements ActivityCallback {
        private final EventInfoInsertionAdapter insertion = new EventInfoInsertionAdapter(AnalyticsDatabase_Impl.this);

        @Override
        public void insert(EventInfo event) {
            runInTransaction(() -> insertion.insert(event));
        }

        // Events of the given names within the window.
        @Override
        public int countEvents(String adUnitId, List<String> eventTypes, long windowStart, long windowEnd) {
            return count("SELECT COUNT(*) FROM `analytics` WHERE `event_name` IN (" + marks(eventTypes)
                    + ") AND `time_stamp` BETWEEN ? AND ?", eventTypes, windowStart, windowEnd, null);
        }

        // Ads (uuid) with at least threshold events of the given names within the window.
        @Override
        public int countEventsWithThreshold(List<String> eventTypes, String adUnitId, long windowStart, long windowEnd, int threshold) {
            return count("SELECT COUNT(*) FROM (SELECT `uuid` FROM `analytics` WHERE `event_name` IN (" + marks(eventTypes)
                    + ") AND `time_stamp` BETWEEN ? AND ? GROUP BY `uuid` HAVING COUNT(*) >= ?)", eventTypes, windowStart, windowEnd, threshold);
        }

        private String marks(List<String> eventTypes) {
            return String.join(",", Collections.nCopies(eventTypes.size(), "?"));
        }

        private int count(String sql, List<String> eventTypes, long windowStart, long windowEnd, Integer threshold) {
            List<Object> args = new ArrayList<>(eventTypes);
            args.add(windowStart);
            args.add(windowEnd);
            if (threshold != null) args.add(threshold);
            try (Cursor cursor = query(new SimpleSQLiteQuery(sql, args.toArray()))) {
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            }
        }
    }
}
