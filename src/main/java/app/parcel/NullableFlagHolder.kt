package app.parcel

/**
 * A value, a flag that may be null, a package and a feature, read by kind 16.
 */
class NullableFlagHolder(
    val value: String?,
    val enabled: Boolean?,
    val `package`: String?,
    val feature: String?
)
