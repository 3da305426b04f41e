package app.parcel

/**
 * Thrown where [ToggleParser.parse] is given a state that it does not know.
 */
class ToggleParseException(message: String) : Exception(message)
