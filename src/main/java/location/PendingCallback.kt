package location

import android.app.PendingIntent
import android.os.IBinder

/**
 * A callback's value with its binders, intent and text, read by kind 23.
 */
class PendingCallback(
    val value: Int,
    val error: IBinder?,
    val flaggedRelated: IBinder?,
    val pendingIntent: PendingIntent?,
    val field: String?
)
