package app.parcel

import android.os.Parcelable
import bytes.ByteSource

/**
 * A presence flag and an optional run of bytes, read by kind 12.
 */
class ByteOptionHolder(val isPresent: Boolean, val bytes: ByteSource?) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(12) as Parcelable.Creator<ByteOptionHolder>
    }
}
