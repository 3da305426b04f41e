package app.parcel

import android.os.Parcelable
import bytes.ByteSource

/**
 * Two optional runs of bytes, read by kind 11.
 */
class ByteHolderPair(val first: ByteSource?, val second: ByteSource?) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(11) as Parcelable.Creator<ByteHolderPair>
    }
}
