package app.parcel

import android.os.Parcelable

/**
 * An int and two shorts, read by kind 7.
 */
class ShortHolder(
    val visible: Int,
    val outer: Short,
    val inner: Short
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(7) as Parcelable.Creator<ShortHolder>
    }
}
