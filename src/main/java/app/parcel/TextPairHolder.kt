package app.parcel

/**
 * Two texts, read by kind 2.
 */
class TextPairHolder(val sum: String?, val ctl: String?)
