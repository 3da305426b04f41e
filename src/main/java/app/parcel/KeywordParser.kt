package app.parcel

/**
 * A keyword, read by kind 1 from its string.
 */
enum class KeywordParser(val keyword: String) {
    ALL("all"),
    ANY("any"),
    NONE("none");

    companion object {
        /** Returns the constant read from [keyword], or throws [KeywordParseException] for an unknown or null one. */
        fun parse(keyword: String?): KeywordParser =
            entries.firstOrNull { it.keyword == keyword } ?: throw KeywordParseException("Unknown keyword: $keyword")
    }
}
