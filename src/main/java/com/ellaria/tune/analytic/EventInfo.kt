/*
 * Defines one row of the analytics table. The generated id is declared in the class body, so
 * equals, hashCode and toString are written by hand to cover it alongside the constructor fields.
 */
package com.ellaria.tune.analytic

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "analytics")
data class EventInfo (
    val uuid: String?,
    @ColumnInfo( "event_name")
    val eventName : String?,
    @ColumnInfo("ad_type")
    val adType : String?,
    @ColumnInfo("time_stamp")
    val timeStamp : Long
){
    /**
     * Since it is not a constructor parameter, copy() gives the new object a null id rather than
     * this one's.
     */
    @PrimaryKey(autoGenerate = true)
    val id : Int? = null

    // The generated id is part of the text form, equality and hash.
    override fun toString(): String =
        "EventInfo(id=$id, uuid=$uuid, eventName=$eventName, adType=$adType, timeStamp=$timeStamp)"

    /**
     * Objects with the same fields but different ids are unequal. Two objects whose ids are both
     * null compare by their other fields alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventInfo) return false
        return id == other.id &&
            uuid == other.uuid &&
            eventName == other.eventName &&
            adType == other.adType &&
            timeStamp == other.timeStamp
    }

    /**
     * A null field adds 0. For example, with every nullable field null and timeStamp 0, each step
     * gives 0*31+0, so the hash is 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = result * 31 + (uuid?.hashCode() ?: 0)
        result = result * 31 + (eventName?.hashCode() ?: 0)
        result = result * 31 + (adType?.hashCode() ?: 0)
        return result * 31 + timeStamp.hashCode()
    }
}
