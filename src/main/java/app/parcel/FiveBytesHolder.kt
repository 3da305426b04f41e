package app.parcel

/**
 * Five optional byte arrays, read by kind 13.
 */
class FiveBytesHolder(
    val byteArray: ByteArray?,
    val byteArray2: ByteArray?,
    val byteArray3: ByteArray?,
    val byteArray4: ByteArray?,
    val byteArray5: ByteArray?
)
