package location

import android.os.Parcelable
import app.parcel.MultiTypeCreator
import clients.ClientLocation
import com.google.android.gms.location.LocationRequest

/**
 * A location request with the clients that it serves and its power and status flags, read by kind 24.
 */
class LocationRequestHolder(
    val request: LocationRequest?,
    val clients: ArrayList<ClientLocation>?,
    val noBatteryNoNetworkWhenPowered: Boolean,
    val nwWhenForeground: Boolean,
    val locationStatus_ForegroundService: Boolean,
    val locationStatus_Permission: Boolean,
    val clientInterval: Long
) {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR = MultiTypeCreator(24) as Parcelable.Creator<LocationRequestHolder>
    }
}
