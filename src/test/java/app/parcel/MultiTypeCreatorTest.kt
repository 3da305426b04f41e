/*
 * Writes each kind's fields with SafeParcelWriter, or with bare Parcel calls for kinds read
 * without an object header, then checks the values that MultiTypeCreator builds. The writes pin
 * down which field id fills which property, that unknown or out-of-order fields are passed over,
 * and that unknown codes fail. Robolectric supplies a working Parcel, Binder and PendingIntent on
 * the JVM.
 */
package app.parcel

import android.app.PendingIntent
import android.content.Intent
import android.os.Binder
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter as W
import com.google.android.gms.location.LocationRequest
import location.ClientRequest2
import location.LocationRequestHolder
import location.PendingCallback
import location.PendingRequestHolder
import location.StatusHolder
import mapoptions.ElevationReference
import mapoptions.ImageLayerOptions
import mapoptions.ModelOptions
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** One test a job: each kind read back from a parcel that a real writer wrote. */
@RunWith(RobolectricTestRunner::class)
class MultiTypeCreatorTest {
    /**
     * Shared sample payload for byte-array fields; the assertions compare contents, not identity.
     */
    private val bytes = byteArrayOf(1, 2, 3)

    @Test
    fun readsTextHolders() {
        // Kind 0 does not read field 9, so that field must be skipped by its size for field 1 to
        // land in text.
        val text = readObject(0) {
            W.writeInt(it, 9, 5)
            W.writeString(it, 1, "a", false)
        } as TextHolder
        assertEquals("a", text.text)
        // Field 1 is written, but it does not fill sum; field 3 fills ctl.
        val pair = readObject(2) {
            W.writeString(it, 1, "skipped", false)
            W.writeString(it, 3, "c", false)
        } as TextPairHolder
        assertNull(pair.sum)
        assertEquals("c", pair.ctl)
        // Kind 22 takes its label from field 2.
        assertEquals("l", (readObject(22) { W.writeString(it, 2, "l", false) } as LabelHolder).label)
    }

    @Test
    fun readsFlagAndIntHolders() {
        assertTrue((readObject(4) { W.writeBoolean(it, 1, true) } as FlagHolder).enabled)
        assertTrue((readObject(10) { W.writeBoolean(it, 1, true) } as VisibilityHolder).visible)
        // Kind 20 has no value to check, so the written field only has to be passed over.
        assertTrue(readObject(20) { W.writeBoolean(it, 1, true) } is EmptyHolder)
        // Field ids 2, 3 and 4 map to intValue, labelName and labelResourceId, not to constructor
        // order.
        val labeled = readObject(15) {
            W.writeInt(it, 2, 7)
            W.writeString(it, 3, "name", false)
            W.writeInt(it, 4, 9)
        } as LabeledIntHolder
        assertEquals(listOf<Any?>("name", 7, 9), listOf(labeled.labelName, labeled.intValue, labeled.labelResourceId))
        // A zero-size field 3 leaves enabled null, while fields 2, 4 and 5 still fill value,
        // package and feature.
        val flag = readObject(16) {
            W.writeString(it, 2, "v", false)
            it.writeInt(3) // field 3 with size 0
            W.writeString(it, 4, "p", false)
            W.writeString(it, 5, "f", false)
        } as NullableFlagHolder
        assertEquals(listOf("v", null, "p", "f"), listOf(flag.value, flag.enabled, flag.`package`, flag.feature))
        // Any non-zero int is true, so a 4-byte -1 in field 3 reads as true.
        assertEquals(true, (readObject(16) { W.writeInt(it, 3, -1) } as NullableFlagHolder).enabled)
        // A written false is kept apart from the absent field above, which reads as null.
        assertEquals(false, (readObject(16) { W.writeBooleanObject(it, 3, false, true) } as NullableFlagHolder).enabled)
    }

    @Test
    fun readsByteHolders() {
        // Only field 1 is written, so first wraps those three bytes and second stays null.
        val pair = readObject(11) { W.writeByteArray(it, 1, bytes, false) } as ByteHolderPair
        assertArrayEquals(bytes, pair.first!!.bytes)
        assertNull(pair.second)
        val option = readObject(12) {
            W.writeBoolean(it, 1, true)
            W.writeByteArray(it, 2, bytes, false)
        } as ByteOptionHolder
        assertTrue(option.isPresent)
        assertArrayEquals(bytes, option.bytes!!.bytes)
        // Fields 2 to 6 each carry one byte equal to their id, so byteArray is [2] and byteArray5
        // is [6].
        val five = readObject(13) { p ->
            (2..6).forEach { W.writeByteArray(p, it, byteArrayOf(it.toByte()), false) }
        } as FiveBytesHolder
        assertArrayEquals(byteArrayOf(2), five.byteArray)
        assertArrayEquals(byteArrayOf(6), five.byteArray5)
        // Field 4 fills png and field 5 fills texts; no field is written for byteArray or
        // byteArray2.
        val strings = readObject(14) {
            W.writeByteArray(it, 4, bytes, false)
            W.writeStringArray(it, 5, arrayOf("x", "y"), false)
        } as BytesStringsHolder
        assertArrayEquals(bytes, strings.png)
        assertArrayEquals(arrayOf("x", "y"), strings.texts)
        // The list holds one nested object; its field 1 long becomes timestamp and its field 4
        // becomes chain.
        val timed = readObject(19) {
            W.writeTypedList(it, 1, listOf(nested { p ->
                W.writeLong(p, 1, 42L)
                W.writeByteArray(p, 4, bytes, false)
            }), false)
        } as TypedListHolder
        assertEquals(42L, timed.value!!.single().timestamp)
        assertArrayEquals(bytes, timed.value!!.single().chain)
    }

    @Test
    fun readsNestedHolders() {
        // Fields 2 and 3 are ints narrowed to shorts, so 70000 becomes 70000 - 65536 = 4464 and -1
        // stays -1.
        val item = nested {
            W.writeInt(it, 1, 1)
            W.writeInt(it, 2, 70000)
            W.writeInt(it, 3, -1)
        }
        // Fields 1, 3 and 5 give itemList, visibility and id; bytePair is never written, so it
        // stays null.
        val layer = readObject(8) {
            W.writeParcelable(it, 1, nested { p -> W.writeTypedList(p, 1, listOf(item), false) }, 0, false)
            W.writeParcelable(it, 3, nested { p -> W.writeBoolean(p, 1, true) }, 0, false)
            W.writeString(it, 5, "id", false)
        } as LayerHolder
        val short = layer.itemList!!.items!!.single()
        assertEquals(listOf(1, 4464, -1), listOf(short.visible, short.outer.toInt(), short.inner.toInt()))
        assertTrue(layer.visibility!!.visible)
        assertNull(layer.bytePair)
        assertEquals("id", layer.id)
        // Fields 2 to 13 each hold a nested object, twelve in all, and field 12 is the one read as
        // the TextHolder.
        val style = readObject(9) { p ->
            (2..11).forEach { W.writeParcelable(p, it, nested(), 0, false) }
            W.writeParcelable(p, 12, nested { W.writeString(it, 1, "text", false) }, 0, false)
            W.writeParcelable(p, 13, nested(), 0, false)
        } as StyleHolder
        with(style) {
            listOf(label, typedList, flag, sourceHolder, line, fill, empty, circle, symbol, model, icon).forEach(::assertNotNull)
            assertEquals("text", text!!.text)
        }
    }

    @Test
    fun readsStringCodedValues() {
        // Kinds 1, 3 and 5 take a bare string written straight to the parcel and match it against
        // each enum's text.
        assertEquals(KeywordParser.ANY, read(1) { it.writeString("any") })
        assertEquals(ModeParser.MANUAL, read(3) { it.writeString("manual") })
        assertEquals(ToggleParser.OFF, read(5) { it.writeString("off") })
        mapOf(1 to KeywordParseException::class.java, 3 to ModeParseException::class.java, 5 to ToggleParseException::class.java)
            .forEach { (kind, cause) ->
                val e = assertThrows(RuntimeException::class.java) { read(kind) { it.writeString("unknown") } }
                assertTrue(cause.isInstance(e.cause))
            }
    }

    @Test
    fun readsIntCodedValues() {
        // Kinds 17 and 21 read a bare int code: 2 gives GROUND and 1 gives HIGH.
        assertEquals(ElevationMode.GROUND, read(17) { it.writeInt(2) })
        assertEquals(RangeEnum.HIGH, read(21) { it.writeInt(1) })
        val mode = assertThrows(RuntimeException::class.java) { read(17) { it.writeInt(9) } }
        assertTrue(mode.cause is ElevationModeException)
        // For kind 21 the wrapper must be an IllegalArgumentException; kind 17 is only checked as
        // a RuntimeException.
        val range = assertThrows(IllegalArgumentException::class.java) { read(21) { it.writeInt(9) } }
        assertTrue(range.cause is RangeEnumException)
    }

    @Test
    fun readsLocationRequests() {
        val context = RuntimeEnvironment.getApplication()
        // Android 12 and later reject a PendingIntent that is created without a mutability flag.
        val intent = PendingIntent.getActivity(context, 0, Intent("go"), PendingIntent.FLAG_IMMUTABLE)
        // Three distinct binders let the assertions tell which field filled which callback.
        val binders = List(3) { Binder() }
        // Field 1 holds the request, field 5 two empty client objects, fields 8, 9, 11 and 12 the
        // four flags, and field 14 clientInterval; field 13 must be skipped for field 14 to be
        // read.
        val holder = nested {
            W.writeParcelable(it, 1, LocationRequest.Builder(1000L).build(), 0, false)
            W.writeTypedList(it, 5, listOf(nested(), nested()), false)
            listOf(8, 9, 11, 12).forEach { id -> W.writeBoolean(it, id, true) }
            W.writeString(it, 13, "ignored", false)
            W.writeLong(it, 14, 50L)
        }
        // The binders go to fields 3, 5 and 6, which fill callback, locationStatusCallback and
        // activityTransitionCallback; field 4 holds the intent and field 8 fills package3.
        val pending = readObject(25) {
            W.writeInt(it, 1, 3)
            W.writeParcelable(it, 2, holder, 0, false)
            W.writeIBinder(it, 3, binders[0], false)
            W.writeParcelable(it, 4, intent, 0, false)
            W.writeIBinder(it, 5, binders[1], false)
            W.writeIBinder(it, 6, binders[2], false)
            W.writeString(it, 8, "pkg", false)
        } as PendingRequestHolder
        assertEquals(3, pending.versionCode)
        assertEquals(binders, listOf(pending.callback, pending.locationStatusCallback, pending.activityTransitionCallback))
        assertEquals(intent, pending.pendingIntent)
        assertEquals("pkg", pending.package3)
        val request: LocationRequestHolder = pending.request!!
        assertEquals(1000L, request.request!!.intervalMillis)
        // Two client objects with empty bodies still count as two list entries.
        assertEquals(2, request.clients!!.size)
        with(request) {
            listOf(noBatteryNoNetworkWhenPowered, nwWhenForeground, locationStatus_ForegroundService, locationStatus_Permission)
                .forEach(::assertTrue)
        }
        assertEquals(50L, request.clientInterval)

        // Field 7, a nested request of the same type, is written after field 8, so fields need not
        // arrive in id order.
        val client = readObject(26) {
            W.writeInt(it, 1, 2)
            W.writeString(it, 3, "p1", false)
            W.writeString(it, 4, "Cls", false)
            W.writeString(it, 6, "pkg", false)
            W.writeTypedList(it, 8, listOf(Feature("a", 1L), Feature("b", 2L)), false)
            W.writeParcelable(it, 7, nested { p -> W.writeString(p, 3, "inner", false) }, 0, false)
        } as ClientRequest2
        with(client) {
            assertEquals(listOf<Any?>(2, "p1", "Cls", "pkg"), listOf(version, package1, className, packageName))
        }
        assertEquals(listOf("a", "b"), client.features!!.map { it.name })
        assertEquals("inner", client.request!!.package1)

        // Field 5 is passed over, field 6 fills field, and the intent that writePendingIntent puts
        // in field 4 must read back as the same intent.
        val callback = readObject(23) {
            W.writeInt(it, 1, 4)
            W.writeIBinder(it, 2, binders[0], false)
            W.writeIBinder(it, 3, binders[1], false)
            W.writePendingIntent(it, 4, intent, false)
            W.writeString(it, 5, "skipped", false)
            W.writeString(it, 6, "field", false)
        } as PendingCallback
        assertEquals(listOf(4, binders[0], binders[1], intent, "field"),
            listOf(callback.value, callback.error, callback.flaggedRelated, callback.pendingIntent, callback.field))

        // A Status in field 1 keeps its code and its message.
        val status = readObject(27) { W.writeParcelable(it, 1, Status(8, "busy"), 0, false) } as StatusHolder
        assertEquals(8, status.result!!.statusCode)
        assertEquals("busy", status.result!!.statusMessage)
    }

    @Test
    fun readsImageLayerOptions() {
        // Each image is an int presence flag followed by a drawable id when the flag is 1: 0 gives
        // a null image1, 1 then 7 gives image2, and 1 then 9 gives image3, after which the text
        // and the float follow.
        val options = read(28) {
            it.writeInt(0)
            it.writeInt(1)
            it.writeInt(7)
            it.writeInt(1)
            it.writeInt(9)
            it.writeString("t")
            it.writeFloat(0.5f)
        } as ImageLayerOptions
        assertNull(options.image1)
        assertEquals(7, options.image2!!.drawableId)
        assertEquals(9, options.image3!!.drawableId)
        assertEquals("t", options.text)
        assertEquals(0.5f, options.value)
    }

    @Test
    fun readsModelOptions() {
        // writeModel with its default arguments must yield exactly these 23 values, in constructor
        // order.
        val o = read(29) { writeModel(it) } as ModelOptions
        assertEquals(
            listOf("type", listOf(1f), 2f, listOf(3f), "anchor", listOf<Float>(), listOf(4f, 5f), true, false,
                ElevationReference.GROUND, 6f, "label", "bytes", "parcel", 7, "integer", 8f, "tag", listOf("m"),
                listOf("c1", "c2"), 1, "source", "layer"),
            listOf(o.typeString, o.geometry, o.likeCount, o.imp, o.anchor, o.moreOptions, o.source2, o.gunzip, o.category,
                o.elevationReference, o.scale, o.label, o.byteArray, o.writeParcel, o.uploadContent, o.integer, o.value,
                o.tag, o.models, o.filterColor, o.model, o.sourceId, o.layerId)
        )
        // Kind -1 reaches the same fallback as kind 29, and the reference name GROUND becomes
        // model code 2.
        assertEquals(2, (read(-1) { writeModel(it, reference = "GROUND") } as ModelOptions).model)
    }

    @Test
    fun makesTypedArrays() {
        // The types are listed in kind order, so each index is the kind whose creator must build
        // arrays of that type.
        val types = listOf(
            TextHolder::class, KeywordParser::class, TextPairHolder::class, ModeParser::class, FlagHolder::class,
            ToggleParser::class, ItemListHolder::class, ShortHolder::class, LayerHolder::class, StyleHolder::class,
            VisibilityHolder::class, ByteHolderPair::class, ByteOptionHolder::class, FiveBytesHolder::class,
            BytesStringsHolder::class, LabeledIntHolder::class, NullableFlagHolder::class, ElevationMode::class,
            TimedBytes::class, TypedListHolder::class, EmptyHolder::class, RangeEnum::class, LabelHolder::class,
            PendingCallback::class, LocationRequestHolder::class, PendingRequestHolder::class, ClientRequest2::class,
            StatusHolder::class, ImageLayerOptions::class, ModelOptions::class
        )
        types.forEachIndexed { kind, type ->
            val array = MultiTypeCreator(kind).newArray(2)
            assertEquals(type.java, array.javaClass.componentType)
            assertEquals(2, array.size)
        }
        // -1 lies outside 0 to 29 and falls back to ModelOptions.
        assertSame(ModelOptions::class.java, MultiTypeCreator(-1).newArray(0).javaClass.componentType)
    }
}
