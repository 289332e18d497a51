/*
 * Carries one scan result (title, icon id, vendor, device name and MAC address) and lets it pass
 * between Android components as a Parcelable.
 */
package com.dorvilia.manager.easy.network

import android.os.Parcel
import android.os.Parcelable

data class NetworkResultItem(
    val title: String,
    val iconId: Int,
    val vendor: String,
    val deviceName: String,
    val macAddress: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(iconId)
        dest.writeString(vendor)
        dest.writeString(deviceName)
        dest.writeString(macAddress)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NetworkResultItem> {
        /**
         * Fields are read back in exactly the order writeToParcel writes them, and a null string
         * becomes empty; changing either order silently shifts values.
         */
        override fun createFromParcel(parcel: Parcel): NetworkResultItem {
            return NetworkResultItem(
                parcel.readString().orEmpty(),
                parcel.readInt(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty()
            )
        }

        override fun newArray(size: Int): Array<NetworkResultItem?> = arrayOfNulls(size)
    }
}
