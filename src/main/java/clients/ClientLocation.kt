package clients

import android.os.Parcelable
import safeparcel.SkippingCreator

/**
 * A client's location, sent as a SafeParcel object; nothing reads its fields.
 */
class ClientLocation {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientLocation> = SkippingCreator(ClientLocation::class.java, ::ClientLocation)
    }
}
