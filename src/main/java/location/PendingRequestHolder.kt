package location

import android.app.PendingIntent
import android.os.IBinder

/**
 * A pending location request with the callbacks that answer it, read by kind 25.
 */
class PendingRequestHolder(
    val versionCode: Int,
    val request: LocationRequestHolder?,
    val callback: IBinder?,
    val locationStatusCallback: IBinder?,
    val pendingIntent: PendingIntent?,
    val activityTransitionCallback: IBinder?,
    val package3: String?
)
