/*
 * Gives LabelHolder the static CREATOR that Android parcel reading needs, built on
 * MultiTypeCreator(22).
 */
package app.parcel

import android.os.Parcelable

/**
 * A label, read by kind 22.
 */
class LabelHolder(val label: String?) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(22) as Parcelable.Creator<LabelHolder>
    }
}
