package app.parcel

/**
 * Thrown where [ModeParser.parse] is given a mode that it does not know.
 */
class ModeParseException(message: String) : Exception(message)
