package app.parcel

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter

/** Writes [fields] as one SafeParcel object. */
fun writeObject(p: Parcel, fields: (Parcel) -> Unit) {
    val start = SafeParcelWriter.beginObjectHeader(p)
    fields(p)
    SafeParcelWriter.finishObjectHeader(p, start)
}

/** A Parcelable that writes [fields] as one SafeParcel object, to nest in another. */
fun nested(fields: (Parcel) -> Unit = {}) = object : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = writeObject(dest, fields)
}

/** Writes a parcel with [write] and reads it back from its start as [kind]. */
fun read(kind: Int, write: (Parcel) -> Unit): Any {
    val p = Parcel.obtain()
    write(p)
    p.setDataPosition(0)
    return MultiTypeCreator(kind).createFromParcel(p)
}

/** Writes [fields] as one SafeParcel object and reads it back as [kind]. */
fun readObject(kind: Int, fields: (Parcel) -> Unit): Any = read(kind) { writeObject(it, fields) }

/**
 * Writes the fallback kind's values in order, with [count] as the first float list's count and
 * [elevation] and [reference] as the two elevation names.
 */
fun writeModel(p: Parcel, count: Int = 1, elevation: String? = "GROUND", reference: String? = "SEA") {
    p.writeString("type")
    p.writeInt(count)
    repeat(count) { p.writeFloat(1f) }
    p.writeFloat(2f)
    p.writeInt(1)
    p.writeFloat(3f)
    p.writeString("anchor")
    p.writeInt(0)
    p.writeInt(2)
    p.writeFloat(4f)
    p.writeFloat(5f)
    p.writeInt(1)
    p.writeInt(0)
    p.writeString(elevation)
    p.writeFloat(6f)
    p.writeString("label")
    p.writeString("bytes")
    p.writeString("parcel")
    p.writeInt(7)
    p.writeString("integer")
    p.writeFloat(8f)
    p.writeString("tag")
    p.writeStringList(listOf("m"))
    p.writeStringList(listOf("c1", "c2"))
    p.writeString(reference)
    p.writeString("source")
    p.writeString("layer")
}
