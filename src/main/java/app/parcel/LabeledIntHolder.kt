package app.parcel

/**
 * A label's name, an int and the label's resource id, read by kind 15.
 */
class LabeledIntHolder(
    val labelName: String?,
    val intValue: Int,
    val labelResourceId: Int
)
