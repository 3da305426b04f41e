package app.parcel

/**
 * Thrown where [RangeEnum.fromValue] is given a code that it does not know.
 */
class RangeEnumException(message: String) : Exception(message)
