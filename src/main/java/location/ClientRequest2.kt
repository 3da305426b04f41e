package location

import android.os.Parcelable
import app.parcel.MultiTypeCreator
import com.google.android.gms.common.Feature

/**
 * A client's request, read by kind 26; it may nest another request of its own type.
 */
class ClientRequest2(
    val version: Int,
    val package1: String?,
    val className: String?,
    val packageName: String?,
    val features: ArrayList<Feature>?,
    val request: ClientRequest2?
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(26) as Parcelable.Creator<ClientRequest2>
    }
}
