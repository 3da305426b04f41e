package app.parcel

/**
 * A layer's nested objects and id, read by kind 8; an absent one is null.
 */
class LayerHolder(
    val icon: ItemListHolder?,
    val json: ByteHolderPair?,
    val `object`: VisibilityHolder?,
    val context: ByteOptionHolder?,
    val id: String?
)
