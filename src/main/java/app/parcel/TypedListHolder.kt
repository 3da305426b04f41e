package app.parcel

import android.os.Parcelable

/**
 * A list of [TimedBytes], read by kind 19.
 */
class TypedListHolder(val value: ArrayList<TimedBytes>?) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(19) as Parcelable.Creator<TypedListHolder>
    }
}
