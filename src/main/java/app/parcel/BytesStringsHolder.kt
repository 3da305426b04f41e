package app.parcel

/**
 * Three optional byte arrays and an optional string array, read by kind 14.
 */
class BytesStringsHolder(
    val byteArray: ByteArray?,
    val byteArray2: ByteArray?,
    val png: ByteArray?,
    val texts: Array<String>?
)
