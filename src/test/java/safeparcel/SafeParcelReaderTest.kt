/*
 * Tests the SafeParcel reader's header and size checks by building parcels of raw ints and calling
 * reader methods on them directly. A header int keeps the field id in its low 16 bits and the byte
 * size in its high 16 bits.
 */
package safeparcel

import android.os.Parcel
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import safeparcel.SafeParcelReader.ParseException

@RunWith(RobolectricTestRunner::class)
class SafeParcelReaderTest {
    /** A parcel holding [ints], positioned at its start. */
    private fun parcel(vararg ints: Int): Parcel = Parcel.obtain().apply {
        ints.forEach(::writeInt)
        // Rewinds the parcel so reads start at the first int written.
        setDataPosition(0)
    }

    @Test
    fun objectHeaderWithAnotherFieldIdThrows() {
        // Size bits of 0xFFFF mean the size follows as the next int, and field id 1 is not an
        // object header's id, so validation throws.
        assertThrows(ParseException::class.java) { SafeParcelReader.validateObjectHeader(parcel(-0x10000 or 1, 0)) }
    }

    @Test
    fun ensureAtEndThrowsPastOrShortOfTheEnd() {
        val p = parcel(1, 2).apply { readInt() }
        // Reading one int leaves the position at 4, so only end 4 passes.
        assertThrows(ParseException::class.java) { SafeParcelReader.ensureAtEnd(p, 0) }
        assertThrows(ParseException::class.java) { SafeParcelReader.ensureAtEnd(p, 8) }
        SafeParcelReader.ensureAtEnd(p, 4)
    }

    @Test
    fun sizeChecksThrowOnAnotherSize() {
        val p = parcel()
        assertThrows(ParseException::class.java) { SafeParcelReader.checkSize(p, 8, 4) }
        // The header (8 shl 16) or 1 declares 8 bytes for field 1 where 4 are expected.
        assertThrows(ParseException::class.java) { SafeParcelReader.readAndCheckSize(p, (8 shl 16) or 1, 4) }
    }

    @Test
    fun readsSizeInExtendedForm() {
        val p = parcel(-0x10000 or 1, 4, 7)
        // Header 0xFFFF0001 puts the size, 4, in the next int, and the value 7 follows it.
        assertEquals(7, SafeParcelReader.readInt(p, p.readInt()))
    }

    @Test
    fun zeroSizeFieldsReadAsNull() {
        // Headers 1 to 4 give fields 1 to 4 a size of 0.
        val p = parcel(1, 2, 3, 4, 99)
        assertNull(SafeParcelReader.createString(p, p.readInt()))
        assertNull(SafeParcelReader.createByteArray(p, p.readInt()))
        assertNull(SafeParcelReader.createParcelable(p, p.readInt(), Status.CREATOR))
        assertNull(SafeParcelReader.readIBinder(p, p.readInt()))
        // Zero-size reads consume no data past their headers, so the next int is still 99.
        assertEquals(99, p.readInt())
    }
}
