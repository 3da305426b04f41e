/*
 * Checks the creator's edge rules: starting defaults for fields that are never sent, a field
 * bounded by its declared size, a null parcel, and how the fallback kind fails on bad counts and
 * names.
 */
package app.parcel

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter
import location.ClientRequest2
import location.LocationRequestHolder
import location.PendingRequestHolder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The creator's own rules, as its comments state them, and the fallback kind's error paths. */
@RunWith(RobolectricTestRunner::class)
class CreatorRulesTest {
    @Test
    fun absentFieldsKeepTheirDefaults() {
        // With no fields written, each value comes from the creator's starting default, not from
        // the parcel.
        assertEquals(1, (readObject(25) {} as PendingRequestHolder).versionCode)
        assertEquals(Long.MAX_VALUE, (readObject(24) {} as LocationRequestHolder).clientInterval)
        assertEquals(0, (readObject(26) {} as ClientRequest2).version)
    }

    @Test
    fun stringArrayFieldEndsAtItsSize() {
        // Field 5 uses the extended header, with 0xFFFF in the high bits, so its size is the int
        // that follows the header.
        val holder = readObject(14) { p ->
            p.writeInt(-0x10000 or 5)
            p.writeInt(0)
            val start = p.dataPosition()
            p.writeStringArray(arrayOf("a"))
            p.writeInt(-1) // held in the field beyond the array
            val end = p.dataPosition()
            // start - 4 is the size placeholder; end - start covers the array plus the extra
            // 4-byte int.
            p.setDataPosition(start - 4)
            p.writeInt(end - start)
            p.setDataPosition(end)
            // Field 2 only reads back if the reader jumps to the declared end instead of taking
            // the -1 as a header.
            SafeParcelWriter.writeByteArray(p, 2, byteArrayOf(5), false)
        } as BytesStringsHolder
        assertArrayEquals(arrayOf("a"), holder.texts)
        assertArrayEquals(byteArrayOf(5), holder.byteArray)
    }

    @Test
    fun nullSourceThrowsNullPointerException() {
        listOf(0, 1).forEach { kind ->
            assertThrows(NullPointerException::class.java) { MultiTypeCreator(kind).createFromParcel(null) }
        }
    }

    @Test
    fun fallbackRejectsBadCountsAndNames() {
        // A negative count and a missing or unknown elevation or reference name each make the
        // fallback kind throw.
        assertThrows(IllegalArgumentException::class.java) { read(29) { writeModel(it, count = -1) } }
        assertThrows(NullPointerException::class.java) { read(29) { writeModel(it, elevation = null) } }
        assertThrows(IllegalArgumentException::class.java) { read(29) { writeModel(it, elevation = "SKY") } }
        val noName = assertThrows(NullPointerException::class.java) { read(29) { writeModel(it, reference = null) } }
        // This is the message that java.lang.Enum.valueOf gives for a null name.
        assertEquals("Name is null", noName.message)
        assertThrows(IllegalArgumentException::class.java) { read(29) { writeModel(it, reference = "SKY") } }
    }
}
