package app.parcel

/**
 * Thrown where [ElevationMode.fromValue] is given a code that it does not know.
 */
class ElevationModeException(message: String) : Exception(message)
