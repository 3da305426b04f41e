package app.parcel

/**
 * What an elevation is measured from, read by kind 17 from its code.
 */
enum class ElevationMode(val code: Int) {
    SEA(1),
    GROUND(2);

    companion object {
        /** Returns the constant read from [code], or throws [ElevationModeException] for an unknown one. */
        fun fromValue(code: Int): ElevationMode =
            entries.firstOrNull { it.code == code } ?: throw ElevationModeException("Unknown code: $code")
    }
}
