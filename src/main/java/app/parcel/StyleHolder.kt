package app.parcel

/**
 * A style's twelve nested objects, read by kind 9; an absent one is null.
 */
class StyleHolder(
    val background: LabelHolder?,
    val `object`: TypedListHolder?,
    val sea: FlagHolder?,
    val icon: SourceHolder?,
    val line: LineHolder?,
    val model: FillHolder?,
    val `null`: EmptyHolder?,
    val text: CircleHolder?,
    val json: SymbolHolder?,
    val visual: ModelHolder?,
    val house: TextHolder?,
    val symbol: IconHolder?
)
