package app.parcel

/**
 * A mode, read by kind 3 from its string.
 */
enum class ModeParser(val mode: String) {
    AUTO("auto"),
    MANUAL("manual");

    companion object {
        /** Returns the constant read from [mode], or throws [ModeParseException] for an unknown or null one. */
        fun parse(mode: String?): ModeParser =
            entries.firstOrNull { it.mode == mode } ?: throw ModeParseException("Unknown mode: $mode")
    }
}
