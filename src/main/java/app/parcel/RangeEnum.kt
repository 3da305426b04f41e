package app.parcel

/**
 * A range, read by kind 21 from its code.
 */
enum class RangeEnum(val code: Int) {
    LOW(0),
    HIGH(1);

    companion object {
        /** Returns the constant read from [code], or throws [RangeEnumException] for an unknown one. */
        fun fromValue(code: Int): RangeEnum =
            entries.firstOrNull { it.code == code } ?: throw RangeEnumException("Unknown code: $code")
    }
}
