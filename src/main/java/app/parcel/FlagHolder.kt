/*
 * Gives FlagHolder the static CREATOR that Android parcel reading needs, built on
 * MultiTypeCreator(4).
 */
package app.parcel

import android.os.Parcelable

/**
 * One flag, read by kind 4.
 */
class FlagHolder(val enabled: Boolean) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(4) as Parcelable.Creator<FlagHolder>
    }
}
