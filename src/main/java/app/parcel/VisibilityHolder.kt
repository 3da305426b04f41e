package app.parcel

import android.os.Parcelable

/**
 * A visibility flag, read by kind 10.
 */
class VisibilityHolder(val visible: Boolean) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(10) as Parcelable.Creator<VisibilityHolder>
    }
}
