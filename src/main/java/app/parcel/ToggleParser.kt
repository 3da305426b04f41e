package app.parcel

/**
 * A toggle's state, read by kind 5 from its string.
 */
enum class ToggleParser(val state: String) {
    ON("on"),
    OFF("off");

    companion object {
        /** Returns the constant read from [state], or throws [ToggleParseException] for an unknown or null one. */
        fun parse(state: String?): ToggleParser =
            entries.firstOrNull { it.state == state } ?: throw ToggleParseException("Unknown state: $state")
    }
}
