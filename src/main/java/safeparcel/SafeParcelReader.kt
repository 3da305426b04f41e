package safeparcel

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

/**
 * Reads the SafeParcel layout. Each field starts with a header int: its low 16 bits are the field
 * id and its high 16 bits the size, or 0xFFFF there and the size in the next int. An object is a
 * field with id [OBJECT_HEADER] whose size runs to its end. A size, header or end that does not
 * match throws [ParseException].
 */
object SafeParcelReader {
    private const val OBJECT_HEADER = 0x4F45

    /** Thrown where the parcel does not hold the SafeParcel layout that the reader expects. */
    class ParseException(message: String) : RuntimeException(message)

    /** Returns the size of the field that [header] starts, reading it from [p] in the extended form. */
    fun readSize(p: Parcel, header: Int): Int =
        if (header and -0x10000 != -0x10000) header ushr 16 else p.readInt()

    /** Reads an object header and returns the position where the object ends. */
    fun validateObjectHeader(p: Parcel?): Int {
        val header = p!!.readInt()
        val size = readSize(p, header)
        val start = p.dataPosition()
        if (header and 0xFFFF != OBJECT_HEADER) {
            throw ParseException("Expected object header, got 0x${Integer.toHexString(header)}")
        }
        val end = start + size
        if (end < start || end > p.dataSize()) {
            throw ParseException("Size read is invalid start=$start end=$end")
        }
        return end
    }

    fun skipUnknownField(p: Parcel, header: Int) {
        val size = readSize(p, header)
        p.setDataPosition(p.dataPosition() + size)
    }

    fun ensureAtEnd(p: Parcel, end: Int) {
        if (p.dataPosition() != end) {
            throw ParseException("Overread allowed size end=$end")
        }
    }

    /** Checks that a [size] read before is the [expected] one. */
    fun checkSize(p: Parcel, size: Int, expected: Int) {
        if (size != expected) {
            throw ParseException("Expected size $expected got $size (0x${Integer.toHexString(size)}) at ${p.dataPosition()}")
        }
    }

    /** Reads the size that [header] gives and checks that it is the [expected] one. */
    fun readAndCheckSize(p: Parcel, header: Int, expected: Int) {
        checkSize(p, readSize(p, header), expected)
    }

    fun readInt(p: Parcel, header: Int): Int {
        readAndCheckSize(p, header, 4)
        return p.readInt()
    }

    fun readLong(p: Parcel, header: Int): Long {
        readAndCheckSize(p, header, 8)
        return p.readLong()
    }

    fun readBoolean(p: Parcel, header: Int): Boolean = readInt(p, header) != 0

    fun readIBinder(p: Parcel, header: Int): IBinder? = readVariable(p, header) { p.readStrongBinder() }

    fun createString(p: Parcel, header: Int): String? = readVariable(p, header) { p.readString() }

    fun createByteArray(p: Parcel, header: Int): ByteArray? = readVariable(p, header) { p.createByteArray() }

    fun <T> createParcelable(p: Parcel, header: Int, creator: Parcelable.Creator<T>): T? =
        readVariable(p, header) { creator.createFromParcel(p) }

    fun <T> createTypedList(p: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? =
        readVariable(p, header) { p.createTypedArrayList(creator) }

    /**
     * Reads a field of variable size with [read]: a zero size gives null, and the next header is
     * read where the field ends.
     */
    private inline fun <T> readVariable(p: Parcel, header: Int, read: () -> T?): T? {
        val size = readSize(p, header)
        val start = p.dataPosition()
        if (size == 0) {
            return null
        }
        val value = read()
        p.setDataPosition(start + size)
        return value
    }
}
