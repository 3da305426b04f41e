/*
 * Rebuilds objects from an Android Parcel, picking the result type by the integer kind fixed at
 * construction. Most kinds read a length-bounded object. validateObjectHeader gives an end
 * position, each field header is read and dispatched on its low 16 bits until the position reaches
 * that end, and ensureAtEnd closes the object. Kinds 1, 3, 5, 17 and 21 read a single bare string
 * or int and pass it to a parser or lookup. Kind 28 and every kind outside 0 to 28 read values in
 * a fixed sequential order with no headers. newArray uses the same kind numbers, so a kind must
 * name the same type in both methods.
 */
package app.parcel

import android.app.PendingIntent
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import bytes.ByteSource
import clients.ClientLocation
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest
import com.mapbox.maps.ImageHolder
import location.ClientRequest2
import location.LocationRequestHolder
import location.PendingCallback
import location.PendingRequestHolder
import location.StatusHolder
import mapoptions.ElevationReference
import mapoptions.ImageLayerOptions
import mapoptions.ModelOptions
import safeparcel.SafeParcelReader

/**
 * A single Parcelable.Creator that builds one of several types, selected by [kind].
 */
class MultiTypeCreator(val kind: Int) : Parcelable.Creator<@JvmWildcard Any> {
    /**
     * Reads from the parcel's current position and leaves the position after the last byte it
     * consumed. A caller reading several objects in a row therefore depends on each arm consuming
     * exactly what the writer wrote. Exceptions from the readers, the parsers and the explicit
     * throws below all reach the caller; nothing here catches and recovers.
     */
    override fun createFromParcel(source: Parcel?): Any {
        // Every kind from 0 to 28 has its own arm. Any other value, including a negative one,
        // falls through to the else arm and reads ModelOptions.
        when (kind) {
            0 -> {
                // validateObjectHeader returns the position where this object's fields stop. The
                // loop compares dataPosition against it, so fields are read until that bound is
                // reached.
                val end = SafeParcelReader.validateObjectHeader(source)
                var text: String? = null
                // source is nullable in the signature, and the !! here throws NullPointerException
                // for a null parcel. Each pass reads one field header and hands it, with the
                // parcel, to the reader for that field so the reader can consume the field's
                // payload.
                while (source!!.dataPosition() < end) {
                    val header = source.readInt()
                    // Int.toChar keeps only the low 16 bits, so the field id is the low half of
                    // the header. A header of 0x00040001 selects field 1; the high bits are left
                    // for the reader that receives the header.
                    when (header.toChar()) {
                        // If the object has no field 1, text stays null.
                        1.toChar() -> text = SafeParcelReader.createString(source, header)
                        else -> SafeParcelReader.skipUnknownField(source, header)
                    }
                }
                // Runs once the loop has stopped with the position at or past end. It is given end
                // so it can check the two against each other; every header-based arm closes this
                // way.
                SafeParcelReader.ensureAtEnd(source, end)
                // An object without field 1 yields TextHolder(null).
                return TextHolder(text)
            }
            1 -> {
                // Kinds 1, 3 and 5 each carry one bare string with no field header. readString may
                // return null if a null string was written, and that null goes to parse as is.
                val stringValue = source!!.readString()
                try {
                    return KeywordParser.parse(stringValue)
                } catch (ex: KeywordParseException) {
                    // createFromParcel declares no checked exceptions, so the parser's own
                    // exception type is wrapped and surfaces as RuntimeException with it as the
                    // cause. Any other exception from parse passes through unwrapped.
                    throw RuntimeException(ex)
                }
            }
            3 -> {
                val stringValue = source!!.readString()
                try {
                    return ModeParser.parse(stringValue)
                } catch (ex: ModeParseException) {
                    throw RuntimeException(ex)
                }
            }
            5 -> {
                val stringValue = source!!.readString()
                try {
                    return ToggleParser.parse(stringValue)
                } catch (ex: ToggleParseException) {
                    throw RuntimeException(ex)
                }
            }
            // Kinds 21 and 17 read one bare int and map it through fromValue. No size or header
            // check is made on the int.
            21 -> {
                val intValue = source!!.readInt()
                try {
                    return RangeEnum.fromValue(intValue)
                } catch (ex: RangeEnumException) {
                    // Unlike the other lookups, a failure here becomes IllegalArgumentException. A
                    // caller catching only that type sees kind 21 failures but not kind 17 ones.
                    throw IllegalArgumentException(ex)
                }
            }
            17 -> {
                val intValue = source!!.readInt()
                try {
                    return ElevationMode.fromValue(intValue)
                } catch (ex: ElevationModeException) {
                    throw RuntimeException(ex)
                }
            }
            // Kinds 10 and 4 share one layout, a boolean in field 1 that defaults to false when
            // absent. They differ only in the holder they return.
            10 -> {
                val end = SafeParcelReader.validateObjectHeader(source)
                var visible = false
                while (source!!.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        1.toChar() -> visible = SafeParcelReader.readBoolean(source, header)
                        else -> SafeParcelReader.skipUnknownField(source, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end)
                return VisibilityHolder(visible)
            }
            4 -> {
                val end = SafeParcelReader.validateObjectHeader(source)
                var enabled = false
                while (source!!.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        1.toChar() -> enabled = SafeParcelReader.readBoolean(source, header)
                        else -> SafeParcelReader.skipUnknownField(source, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end)
                return FlagHolder(enabled)
            }
            // Kind 20 accepts the same one-boolean layout as kinds 10 and 4.
            20 -> {
                val end = SafeParcelReader.validateObjectHeader(source)
                while (source!!.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        // Field 1 is read so the position moves past it, but its value is not
                        // kept. EmptyHolder is built with no arguments whatever the parcel held.
                        1.toChar() -> SafeParcelReader.readBoolean(source, header)
                        else -> SafeParcelReader.skipUnknownField(source, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end)
                return EmptyHolder()
            }
            // Kind 22 takes its label from field 2. A field 1 in this object goes to
            // skipUnknownField like any unmatched id.
            22 -> {
                val end = SafeParcelReader.validateObjectHeader(source)
                var label: String? = null
                while (source!!.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        2.toChar() -> label = SafeParcelReader.createString(source, header)
                        else -> SafeParcelReader.skipUnknownField(source, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end)
                return LabelHolder(label)
            }
            // Field 7 holds another ClientRequest2 read through the same CREATOR, so requests can
            // nest inside one another. Fields 2 and 5 are not matched and go to skipUnknownField.
            26 -> {
                val end = SafeParcelReader.validateObjectHeader(source)
                var package1: String? = null
                var className: String? = null
                var packageName: String? = null
                var features: ArrayList<Feature>? = null
                var request: ClientRequest2? = null
                // version stays 0 when field 1 is missing. The strings, the list and the nested
                // request stay null.
                var version = 0
                while (source!!.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        1.toChar() -> version = SafeParcelReader.readInt(source, header)
                        3.toChar() -> package1 = SafeParcelReader.createString(source, header)
                        4.toChar() -> className = SafeParcelReader.createString(source, header)
                        6.toChar() -> packageName = SafeParcelReader.createString(source, header)
                        // Arms match by id, not by their position in the when, so listing 8 before
                        // 7 has no effect. Fields are read in whatever order the parcel holds
                        // them.
                        8.toChar() -> features =
                            SafeParcelReader.createTypedList(source, header, Feature.CREATOR)
                        7.toChar() -> request =
                            SafeParcelReader.createParcelable(source, header, ClientRequest2.CREATOR)
                        else -> SafeParcelReader.skipUnknownField(source, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end)
                // The constructor order differs from the field ids: version (1), then fields 3, 4,
                // 6 and 8, and the nested request (7) last.
                return ClientRequest2(version, package1, className, packageName, features, request)
            }
            // Kind 25 gathers a request, three binders, a PendingIntent and a string. Field 7 is
            // not matched and goes to skipUnknownField.
            25 -> {
                val end = SafeParcelReader.validateObjectHeader(source)
                // versionCode defaults to 1, not 0, when field 1 is absent.
                var versionCode = 1
                var request: LocationRequestHolder? = null
                var callback: IBinder? = null
                var locationStatusCallback: IBinder? = null
                var pendingIntent: PendingIntent? = null
                var activityTransitionCallback: IBinder? = null
                var package3: String? = null
                while (source!!.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        1.toChar() -> versionCode = SafeParcelReader.readInt(source, header)
                        // The nested request is the type that kind 24 builds, read here by
                        // LocationRequestHolder.CREATOR.
                        2.toChar() -> request = SafeParcelReader.createParcelable(source, header, LocationRequestHolder.CREATOR)
                        3.toChar() -> callback = SafeParcelReader.readIBinder(source, header)
                        4.toChar() -> pendingIntent = SafeParcelReader.createParcelable(source, header, PendingIntent.CREATOR)
                        5.toChar() -> locationStatusCallback = SafeParcelReader.readIBinder(source, header)
                        6.toChar() -> activityTransitionCallback = SafeParcelReader.readIBinder(source, header)
                        8.toChar() -> package3 = SafeParcelReader.createString(source, header)
                        else -> SafeParcelReader.skipUnknownField(source, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end)
                // Argument order puts the field 5 binder before the field 4 PendingIntent. The
                // constructor therefore receives fields in the sequence 1, 2, 3, 5, 4, 6, 8.
                return PendingRequestHolder(
                    versionCode,
                    request,
                    callback,
                    locationStatusCallback,
                    pendingIntent,
                    activityTransitionCallback,
                    package3
                )
            }
            // Kind 24 pairs a LocationRequest and a client list with four boolean options and an
            // interval. Fields 2, 3, 4, 6, 7 and 10 are not matched and go to skipUnknownField.
            24 -> {
                val end = SafeParcelReader.validateObjectHeader(source)
                var request: LocationRequest? = null
                var clients: ArrayList<ClientLocation>? = null
                var noBatteryNoNetworkWhenPowered = false
                var nwWhenForeground = false
                var locationStatus_ForegroundService = false
                var locationStatus_Permission = false
                // clientInterval defaults to Long.MAX_VALUE when field 14 is absent, while the
                // booleans above default to false.
                var clientInterval: Long = Long.MAX_VALUE
                while (source!!.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        1.toChar() -> request = SafeParcelReader.createParcelable(source, header, LocationRequest.CREATOR)
                        // Each list element is built by ClientLocation.CREATOR.
                        5.toChar() -> clients = SafeParcelReader.createTypedList(source, header, ClientLocation.CREATOR)
                        8.toChar() -> noBatteryNoNetworkWhenPowered = SafeParcelReader.readBoolean(source, header)
                        9.toChar() -> nwWhenForeground = SafeParcelReader.readBoolean(source, header)
                        11.toChar() -> locationStatus_ForegroundService = SafeParcelReader.readBoolean(source, header)
                        12.toChar() -> locationStatus_Permission = SafeParcelReader.readBoolean(source, header)
                        // Field 13 is read so the position moves past it, and its string is not
                        // kept.
                        13.toChar() -> SafeParcelReader.createString(source, header)
                        14.toChar() -> clientInterval = SafeParcelReader.readLong(source, header)
                        else -> SafeParcelReader.skipUnknownField(source, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end)
                return LocationRequestHolder(
                    request,
                    clients,
                    noBatteryNoNetworkWhenPowered,
                    nwWhenForeground,
                    locationStatus_ForegroundService,
                    locationStatus_Permission,
                    clientInterval
                )
            }
            // Kind 19 wraps a list whose elements are the type kind 18 builds, each decoded by
            // TimedBytes.CREATOR. An absent field gives TypedListHolder(null).
            19 -> {
                val end = SafeParcelReader.validateObjectHeader(source)
                var value: ArrayList<TimedBytes>? = null
                while (source!!.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        1.toChar() -> value = SafeParcelReader.createTypedList(source, header, TimedBytes.CREATOR)
                        else -> SafeParcelReader.skipUnknownField(source, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end)
                return TypedListHolder(value)
            }
            // Kind 18 reads a long in field 1 and three byte arrays in fields 2 to 4.
            18 -> {
                val end = SafeParcelReader.validateObjectHeader(source)
                var id: ByteArray? = null
                var `package`: ByteArray? = null
                var chain: ByteArray? = null
                // timestamp defaults to 0 and each of the three byte arrays to null.
                var timestamp: Long = 0
                while (source!!.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        1.toChar() -> timestamp = SafeParcelReader.readLong(source, header)
                        2.toChar() -> id = SafeParcelReader.createByteArray(source, header)
                        3.toChar() -> `package` = SafeParcelReader.createByteArray(source, header)
                        4.toChar() -> chain = SafeParcelReader.createByteArray(source, header)
                        else -> SafeParcelReader.skipUnknownField(source, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end)
                // The field 1 long is the first constructor argument, followed by fields 2, 3 and
                // 4 in id order.
                return TimedBytes(timestamp, id, `package`, chain)
            }
            // Kind 16 holds three strings plus a tri-state flag in field 3.
            16 -> {
                val end = SafeParcelReader.validateObjectHeader(source)
                var value: String? = null
                // enabled is a Boolean?, so an absent field and an empty field both yield null,
                // which is distinct from false.
                var enabled: Boolean? = null
                var `package`: String? = null
                var feature: String? = null
                while (source!!.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        2.toChar() -> value = SafeParcelReader.createString(source, header)
                        3.toChar() -> {
                            // Field 3 is decoded by hand rather than through readBoolean so that a
                            // zero-size field can mean null.
                            val size = SafeParcelReader.readSize(source, header)
                            if (size == 0) {
                                enabled = null
                            } else {
                                // A non-zero size is checked against 4 bytes, the size of the int
                                // read next.
                                SafeParcelReader.checkSize(source, size, 4)
                                // Any non-zero int counts as true: 5 gives true and 0 gives false.
                                enabled = !(source.readInt() == 0)
                            }
                        }
                        4.toChar() -> `package` = SafeParcelReader.createString(source, header)
                        5.toChar() -> feature = SafeParcelReader.createString(source, header)
                        else -> SafeParcelReader.skipUnknownField(source, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end)
                return NullableFlagHolder(value, enabled, `package`, feature)
            }
            // Kind 15 reads an int in field 2, a name in field 3 and a resource id in field 4.
            // Each defaults to 0 or null.
            15 -> {
                val end = SafeParcelReader.validateObjectHeader(source)
                var intValue = 0
                var labelName: String? = null
                var labelResourceId = 0
                while (source!!.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        2.toChar() -> intValue = SafeParcelReader.readInt(source, header)
                        3.toChar() -> labelName = SafeParcelReader.createString(source, header)
                        4.toChar() -> labelResourceId = SafeParcelReader.readInt(source, header)
                        else -> SafeParcelReader.skipUnknownField(source, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end)
                // The constructor takes field 3 first, then field 2, then field 4, so the name
                // comes before the int.
                return LabeledIntHolder(labelName, intValue, labelResourceId)
            }
            // Kind 14 reads three byte arrays (fields 2 to 4) and a string array (field 5).
            14 -> {
                val end = SafeParcelReader.validateObjectHeader(source)
                var byteArray: ByteArray? = null
                var byteArray2: ByteArray? = null
                var png: ByteArray? = null
                var texts: Array<String>? = null
                while (source!!.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        2.toChar() -> byteArray = SafeParcelReader.createByteArray(source, header)
                        3.toChar() -> byteArray2 = SafeParcelReader.createByteArray(source, header)
                        4.toChar() -> png = SafeParcelReader.createByteArray(source, header)
                        // The string array is decoded by hand so that a zero-size field yields
                        // null instead of an empty array.
                        5.toChar() -> {
                            val size = SafeParcelReader.readSize(source, header)
                            // Marks where the field's payload begins, so the read can be realigned
                            // below.
                            val startPosition = source.dataPosition()
                            if (size == 0) {
                                texts = null
                            } else {
                                texts = source.createStringArray()
                                // Jumps to the field's declared end whatever createStringArray
                                // consumed. A 40-byte field starting at position 100 resumes the
                                // loop at 140.
                                source.setDataPosition(startPosition + size)
                            }
                        }
                        else -> SafeParcelReader.skipUnknownField(source, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end)
                return BytesStringsHolder(byteArray, byteArray2, png, texts)
            }
            // Kind 13 reads five independent byte arrays from fields 2 to 6, each null when
            // absent. Field 1 goes to skipUnknownField.
            13 -> {
                val end = SafeParcelReader.validateObjectHeader(source)
                var byteArray: ByteArray? = null
                var byteArray2: ByteArray? = null
                var byteArray3: ByteArray? = null
                var byteArray4: ByteArray? = null
                var byteArray5: ByteArray? = null
                while (source!!.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        2.toChar() -> byteArray = SafeParcelReader.createByteArray(source, header)
                        3.toChar() -> byteArray2 = SafeParcelReader.createByteArray(source, header)
                        4.toChar() -> byteArray3 = SafeParcelReader.createByteArray(source, header)
                        5.toChar() -> byteArray4 = SafeParcelReader.createByteArray(source, header)
                        6.toChar() -> byteArray5 = SafeParcelReader.createByteArray(source, header)
                        else -> SafeParcelReader.skipUnknownField(source, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end)
                return FiveBytesHolder(byteArray, byteArray2, byteArray3, byteArray4, byteArray5)
            }
            // Kind 12 reads a boolean in field 1 and an optional byte array in field 2.
            12 -> {
                val end = SafeParcelReader.validateObjectHeader(source)
                var isPresent = false
                var byteArray: ByteArray? = null
                while (source!!.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        1.toChar() -> isPresent = SafeParcelReader.readBoolean(source, header)
                        2.toChar() -> byteArray = SafeParcelReader.createByteArray(source, header)
                        else -> SafeParcelReader.skipUnknownField(source, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end)
                // A present array is wrapped with its length, and an absent one gives a null
                // source. isPresent defaults to false and is read separately from the array, so
                // the two need not agree.
                return ByteOptionHolder(isPresent, if (byteArray != null) ByteSource.wrap(byteArray.size, byteArray) else null)
            }
            // Kind 11 reads two optional byte arrays, fields 1 and 2.
            11 -> {
                val end = SafeParcelReader.validateObjectHeader(source)
                var byteArray: ByteArray? = null
                var byteArray2: ByteArray? = null
                while (source!!.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        1.toChar() -> byteArray = SafeParcelReader.createByteArray(source, header)
                        2.toChar() -> byteArray2 = SafeParcelReader.createByteArray(source, header)
                        else -> SafeParcelReader.skipUnknownField(source, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end)
                // Each array is wrapped on its own, so either side of the pair can be null.
                return ByteHolderPair(
                    if (byteArray != null) ByteSource.wrap(byteArray.size, byteArray) else null,
                    if (byteArray2 != null) ByteSource.wrap(byteArray2.size, byteArray2) else null
                )
            }
            // Kind 9 gathers twelve nested holders from fields 2 to 13, each decoded by its
            // holder's own CREATOR. Five of those are types that other kinds here also build: 22,
            // 19, 4, 20 and 0.
            9 -> {
                val end = SafeParcelReader.validateObjectHeader(source)
                var label: LabelHolder? = null
                var typedList: TypedListHolder? = null
                var flag: FlagHolder? = null
                var sourceHolder: SourceHolder? = null
                var line: LineHolder? = null
                var fill: FillHolder? = null
                var empty: EmptyHolder? = null
                var circle: CircleHolder? = null
                var symbol: SymbolHolder? = null
                var model: ModelHolder? = null
                var text: TextHolder? = null
                var icon: IconHolder? = null
                // A nested object that is absent leaves its slot null in the StyleHolder. Field 1
                // goes to skipUnknownField.
                while (source!!.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        2.toChar() -> label = SafeParcelReader.createParcelable(source, header, LabelHolder.CREATOR)
                        3.toChar() -> typedList = SafeParcelReader.createParcelable(source, header, TypedListHolder.CREATOR)
                        4.toChar() -> flag = SafeParcelReader.createParcelable(source, header, FlagHolder.CREATOR)
                        5.toChar() -> sourceHolder = SafeParcelReader.createParcelable(source, header, SourceHolder.CREATOR)
                        6.toChar() -> line = SafeParcelReader.createParcelable(source, header, LineHolder.CREATOR)
                        7.toChar() -> fill = SafeParcelReader.createParcelable(source, header, FillHolder.CREATOR)
                        8.toChar() -> empty = SafeParcelReader.createParcelable(source, header, EmptyHolder.CREATOR)
                        9.toChar() -> circle = SafeParcelReader.createParcelable(source, header, CircleHolder.CREATOR)
                        10.toChar() -> symbol = SafeParcelReader.createParcelable(source, header, SymbolHolder.CREATOR)
                        11.toChar() -> model = SafeParcelReader.createParcelable(source, header, ModelHolder.CREATOR)
                        12.toChar() -> text = SafeParcelReader.createParcelable(source, header, TextHolder.CREATOR)
                        13.toChar() -> icon = SafeParcelReader.createParcelable(source, header, IconHolder.CREATOR)
                        else -> SafeParcelReader.skipUnknownField(source, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end)
                return StyleHolder(
                    label,
                    typedList,
                    flag,
                    sourceHolder,
                    line,
                    fill,
                    empty,
                    circle,
                    symbol,
                    model,
                    text,
                    icon
                )
            }
            // Kind 8 combines the types built by kinds 6, 11, 10 and 12, each through its CREATOR,
            // with a string id in field 5.
            8 -> {
                val end = SafeParcelReader.validateObjectHeader(source)
                var itemList: ItemListHolder? = null
                var bytePair: ByteHolderPair? = null
                var visibility: VisibilityHolder? = null
                var byteOption: ByteOptionHolder? = null
                var id: String? = null
                while (source!!.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        1.toChar() -> itemList = SafeParcelReader.createParcelable(source, header, ItemListHolder.CREATOR)
                        2.toChar() -> bytePair = SafeParcelReader.createParcelable(source, header, ByteHolderPair.CREATOR)
                        3.toChar() -> visibility = SafeParcelReader.createParcelable(source, header, VisibilityHolder.CREATOR)
                        4.toChar() -> byteOption = SafeParcelReader.createParcelable(source, header, ByteOptionHolder.CREATOR)
                        5.toChar() -> id = SafeParcelReader.createString(source, header)
                        else -> SafeParcelReader.skipUnknownField(source, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end)
                return LayerHolder(itemList, bytePair, visibility, byteOption, id)
            }
            // Kind 7 reads an int in field 1 and two 16-bit values carried as ints in fields 2 and
            // 3.
            7 -> {
                val end = SafeParcelReader.validateObjectHeader(source)
                var visible = 0
                // outer and inner are Shorts, although each field carries a 4-byte int.
                var outer: Short = 0
                var inner: Short = 0
                while (source!!.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        1.toChar() -> visible = SafeParcelReader.readInt(source, header)
                        2.toChar() -> {
                            // readAndCheckSize is told to expect 4 bytes before the raw int is
                            // read straight from the parcel.
                            SafeParcelReader.readAndCheckSize(source, header, 4)
                            // toShort keeps the low 16 bits, so 70000 becomes 4464 and 40000
                            // becomes -25536.
                            outer = source.readInt().toShort()
                        }
                        3.toChar() -> {
                            SafeParcelReader.readAndCheckSize(source, header, 4)
                            inner = source.readInt().toShort()
                        }
                        else -> SafeParcelReader.skipUnknownField(source, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end)
                return ShortHolder(visible, outer, inner)
            }
            // Kind 6 is a list of the type kind 7 builds, each element decoded by
            // ShortHolder.CREATOR. An absent field gives ItemListHolder(null).
            6 -> {
                val end = SafeParcelReader.validateObjectHeader(source)
                var items: ArrayList<ShortHolder>? = null
                while (source!!.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        1.toChar() -> items = SafeParcelReader.createTypedList(source, header, ShortHolder.CREATOR)
                        else -> SafeParcelReader.skipUnknownField(source, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end)
                return ItemListHolder(items)
            }
            // Kind 27 wraps one Status read from field 1, or null when that field is absent.
            27 -> {
                val end = SafeParcelReader.validateObjectHeader(source)
                var result: Status? = null
                while (source!!.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        1.toChar() -> result = SafeParcelReader.createParcelable(source, header, Status.CREATOR)
                        else -> SafeParcelReader.skipUnknownField(source, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end)
                return StatusHolder(result)
            }
            // Kind 2 reads two strings from fields 2 and 3. Field 1 goes to skipUnknownField.
            2 -> {
                val end = SafeParcelReader.validateObjectHeader(source)
                var sum: String? = null
                var ctl: String? = null
                while (source!!.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        2.toChar() -> sum = SafeParcelReader.createString(source, header)
                        3.toChar() -> ctl = SafeParcelReader.createString(source, header)
                        else -> SafeParcelReader.skipUnknownField(source, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end)
                return TextPairHolder(sum, ctl)
            }
            // Kind 23 reads an int, two binders, a PendingIntent and a string from field 6. value
            // defaults to 0, and field 5 goes to skipUnknownField.
            23 -> {
                val end = SafeParcelReader.validateObjectHeader(source)
                var value = 0
                var error: IBinder? = null
                var flaggedRelated: IBinder? = null
                var pendingIntent: PendingIntent? = null
                var field: String? = null
                while (source!!.dataPosition() < end) {
                    val header = source.readInt()
                    when (header.toChar()) {
                        1.toChar() -> value = SafeParcelReader.readInt(source, header)
                        2.toChar() -> error = SafeParcelReader.readIBinder(source, header)
                        3.toChar() -> flaggedRelated = SafeParcelReader.readIBinder(source, header)
                        4.toChar() -> pendingIntent = SafeParcelReader.createParcelable(source, header, PendingIntent.CREATOR)
                        6.toChar() -> field = SafeParcelReader.createString(source, header)
                        else -> SafeParcelReader.skipUnknownField(source, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(source, end)
                return PendingCallback(value, error, flaggedRelated, pendingIntent, field)
            }
            // Kind 28 has no object header. Its values are read in a fixed order, so the reads
            // must match the writer's sequence exactly.
            28 -> {
                // Each of the three images is preceded by an int flag: 0 means absent, and any
                // other value means an ImageHolder follows. The third test is written as != 0 but
                // behaves the same as the first two.
                return ImageLayerOptions(
                    if (source!!.readInt() == 0) null else ImageHolder.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else ImageHolder.CREATOR.createFromParcel(source),
                    if (source.readInt() != 0) ImageHolder.CREATOR.createFromParcel(source) else null,
                    source.readString(),
                    source.readFloat()
                )
            }
            else -> {
                // The else arm reads plain sequential values with no field headers, so each read
                // depends on the one before it. One missing or extra value shifts every value
                // after it.
                val typeString = source!!.readString()
                val geometryCount = source.readInt()
                // Float lists arrive as a count followed by that many floats. A count of 0 yields
                // an empty list, and a negative count makes the ArrayList constructor throw
                // IllegalArgumentException.
                val geometry = ArrayList<Float>(geometryCount).apply { for (i in 0 until geometryCount) add(source.readFloat()) }
                val likeCount = source.readFloat()
                val impCount = source.readInt()
                val imp = ArrayList<Float>(impCount).apply { for (i in 0 until impCount) add(source.readFloat()) }
                val anchor = source.readString()
                val moreOptionsCount = source.readInt()
                val moreOptions = ArrayList<Float>(moreOptionsCount).apply { for (i in 0 until moreOptionsCount) add(source.readFloat()) }
                // This uses the same count-then-floats layout as the lists above, written inline.
                val source2 = source.readInt().let { count ->
                    ArrayList<Float>(count).apply { for (i in 0 until count) add(source.readFloat()) }
                }
                // Booleans arrive as ints, with any non-zero value meaning true.
                val gunzip = source.readInt() != 0
                val category = source.readInt() != 0
                // The !! throws NullPointerException if the string is null, before valueOf is
                // reached.
                val elevationReference = ElevationReference.valueOf(source.readString()!!)
                val scale = source.readFloat()
                val label = source.readString()
                val byteArray = source.readString()
                val writeParcel = source.readString()
                val uploadContent = source.readInt()
                val integer = source.readString()
                val value = source.readFloat()
                val tag = source.readString()
                val models = source.createStringArrayList()
                val filterColor = source.createStringArrayList()
                val referenceName = source.readString()
                // A null name stops decoding here. A non-null one is matched exactly and
                // case-sensitively in the when below, so "sea" throws IllegalArgumentException
                // just as an unknown name does, while "GROUND" becomes 2.
                if (referenceName == null) {
                    throw NullPointerException("Name is null")
                }
                // The model elevation reference is passed on as a code: 1 for SEA, 2 for GROUND
                val model = when (referenceName) {
                    "SEA" -> 1
                    "GROUND" -> 2
                    else -> throw IllegalArgumentException(
                        "No enum constant com.mapbox.maps.plugin.ModelElevationReference.$referenceName"
                    )
                }
                // sourceId and layerId are the last two values of this layout.
                val sourceId = source.readString()
                val layerId = source.readString()
                // The mapped code model, not the name, fills the slot after filterColor.
                // elevationReference keeps the value produced by valueOf earlier.
                return ModelOptions(
                    typeString,
                    geometry,
                    likeCount,
                    imp,
                    anchor,
                    moreOptions,
                    source2,
                    gunzip,
                    category,
                    elevationReference,
                    scale,
                    label,
                    byteArray,
                    writeParcel,
                    uploadContent,
                    integer,
                    value,
                    tag,
                    models,
                    filterColor,
                    model,
                    sourceId,
                    layerId
                )
            }
        }
    }

    /**
     * Uses the same kind numbers as createFromParcel to pick the element type. arrayOfNulls
     * returns size null slots and throws NegativeArraySizeException for a negative size.
     */
    override fun newArray(size: Int): Array<out Any?> {
        // Any kind outside 0 to 28 gives a ModelOptions array, matching the else arm of
        // createFromParcel.
        return when (kind) {
            0 -> arrayOfNulls<TextHolder>(size)
            1 -> arrayOfNulls<KeywordParser>(size)
            2 -> arrayOfNulls<TextPairHolder>(size)
            3 -> arrayOfNulls<ModeParser>(size)
            4 -> arrayOfNulls<FlagHolder>(size)
            5 -> arrayOfNulls<ToggleParser>(size)
            6 -> arrayOfNulls<ItemListHolder>(size)
            7 -> arrayOfNulls<ShortHolder>(size)
            8 -> arrayOfNulls<LayerHolder>(size)
            9 -> arrayOfNulls<StyleHolder>(size)
            10 -> arrayOfNulls<VisibilityHolder>(size)
            11 -> arrayOfNulls<ByteHolderPair>(size)
            12 -> arrayOfNulls<ByteOptionHolder>(size)
            13 -> arrayOfNulls<FiveBytesHolder>(size)
            14 -> arrayOfNulls<BytesStringsHolder>(size)
            15 -> arrayOfNulls<LabeledIntHolder>(size)
            16 -> arrayOfNulls<NullableFlagHolder>(size)
            17 -> arrayOfNulls<ElevationMode>(size)
            18 -> arrayOfNulls<TimedBytes>(size)
            19 -> arrayOfNulls<TypedListHolder>(size)
            20 -> arrayOfNulls<EmptyHolder>(size)
            21 -> arrayOfNulls<RangeEnum>(size)
            22 -> arrayOfNulls<LabelHolder>(size)
            23 -> arrayOfNulls<PendingCallback>(size)
            24 -> arrayOfNulls<LocationRequestHolder>(size)
            25 -> arrayOfNulls<PendingRequestHolder>(size)
            26 -> arrayOfNulls<ClientRequest2>(size)
            27 -> arrayOfNulls<StatusHolder>(size)
            28 -> arrayOfNulls<ImageLayerOptions>(size)
            else -> arrayOfNulls<ModelOptions>(size)
        }
    }
}
