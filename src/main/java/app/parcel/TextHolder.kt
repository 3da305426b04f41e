/*
 * Gives TextHolder the static CREATOR that Android parcel reading needs, built on
 * MultiTypeCreator(0).
 */
package app.parcel

import android.os.Parcelable

/**
 * A text, read by kind 0.
 */
class TextHolder(val text: String?) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(0) as Parcelable.Creator<TextHolder>
    }
}
