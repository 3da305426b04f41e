package app.parcel

/**
 * Thrown where [KeywordParser.parse] is given a keyword that it does not know.
 */
class KeywordParseException(message: String) : Exception(message)
