package app.parcel

import android.os.Parcelable

/**
 * A list of [ShortHolder] items, read by kind 6.
 */
class ItemListHolder(val items: ArrayList<ShortHolder>?) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(6) as Parcelable.Creator<ItemListHolder>
    }
}
