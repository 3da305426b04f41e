package app.parcel

/**
 * A layer's nested objects and id, read by kind 8; an absent one is null.
 */
class LayerHolder(
    val itemList: ItemListHolder?,
    val bytePair: ByteHolderPair?,
    val visibility: VisibilityHolder?,
    val byteOption: ByteOptionHolder?,
    val id: String?
)
