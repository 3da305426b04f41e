package app.parcel

import android.os.Parcelable

/**
 * An object with no value, read by kind 20.
 */
class EmptyHolder {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(20) as Parcelable.Creator<EmptyHolder>
    }
}
