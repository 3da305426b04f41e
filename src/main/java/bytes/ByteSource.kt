package bytes

/**
 * A read-only run of bytes.
 */
class ByteSource private constructor(val bytes: ByteArray) {
    companion object {
        /** Wraps the first [size] bytes of [bytes]. */
        fun wrap(size: Int, bytes: ByteArray): ByteSource = ByteSource(bytes.copyOf(size))
    }
}
