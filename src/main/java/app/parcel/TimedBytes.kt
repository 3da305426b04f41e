package app.parcel

import android.os.Parcelable

/**
 * A timestamp with three optional byte arrays, read by kind 18.
 */
class TimedBytes(
    val timestamp: Long,
    val id: ByteArray?,
    val `package`: ByteArray?,
    val chain: ByteArray?
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(18) as Parcelable.Creator<TimedBytes>
    }
}
