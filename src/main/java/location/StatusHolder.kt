package location

import com.google.android.gms.common.api.Status

/**
 * A result status, read by kind 27.
 */
class StatusHolder(val result: Status?)
