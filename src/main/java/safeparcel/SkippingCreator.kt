package safeparcel

import android.os.Parcel
import android.os.Parcelable

/**
 * Reads a SafeParcel object whose fields nothing uses: it checks the object header, positions the
 * parcel at the object's end and returns what [create] makes.
 */
class SkippingCreator<T>(private val type: Class<T>, private val create: () -> T) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T {
        source.setDataPosition(SafeParcelReader.validateObjectHeader(source))
        return create()
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = java.lang.reflect.Array.newInstance(type, size) as Array<T?>
}
