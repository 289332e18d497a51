/*
 * Room insertion adapter for EventInfo rows in the analytics table: createQuery supplies the
 * statement and bind fills its five placeholders from one entity.
 */
package com.ellaria.tune.analytic;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EventInfoInsertionAdapter extends EntityInsertionAdapter {
    public EventInfoInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // With OR ABORT, a row that breaks a table constraint makes this statement fail instead of
        // replacing or skipping the existing row.
        return "INSERT OR ABORT INTO `analytics` (`id`,`uuid`,`event_name`,`ad_type`,`time_stamp`) "
                + "VALUES (?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object rawValue) {
        EventInfo value = (EventInfo) rawValue;
        Integer id = value.getId();
        // Null fields are bound as SQL NULL rather than skipped, because placeholders 1 to 5 must
        // line up with the column order listed in createQuery.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, id);
        }
        String uuid = value.getUuid();
        if (uuid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, uuid);
        }
        String eventName = value.getEventName();
        if (eventName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, eventName);
        }
        String adType = value.getAdType();
        if (adType == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, adType);
        }
        // The time stamp is a primitive long, so it needs no null branch.
        statement.bindLong(5, value.getTimeStamp());
    }
}
