/*
 * Builds the Room database file "analytics.db" from the application context. Each call builds a
 * new instance.
 */
package com.ellaria.tune.analytic

import android.content.Context
import androidx.room.Room

object AnalyticsDatabaseFactory {
    fun createDatabase(context: Context): AnalyticsDatabase {
        val ctx = context.applicationContext
        return Room.databaseBuilder(ctx, AnalyticsDatabase::class.java, "analytics.db").build()
    }
}
