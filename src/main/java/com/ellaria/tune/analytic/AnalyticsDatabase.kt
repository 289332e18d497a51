/*
 * Room database for the analytics table, schema version 2, with its data access object from
 * getAnalyticsDao.
 */
package com.ellaria.tune.analytic

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [EventInfo::class], version = 2)
abstract class AnalyticsDatabase : RoomDatabase() {
    abstract fun getAnalyticsDao(): ActivityCallback

    companion object {
        const val initialValue = 0
    }
}
