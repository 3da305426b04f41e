package mapoptions

/**
 * What a model's elevation is measured from.
 */
enum class ElevationReference {
    SEA,
    GROUND
}
