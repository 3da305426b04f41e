package app.parcel

/**
 * A style's twelve nested objects, read by kind 9; an absent one is null.
 */
class StyleHolder(
    val label: LabelHolder?,
    val typedList: TypedListHolder?,
    val flag: FlagHolder?,
    val sourceHolder: SourceHolder?,
    val line: LineHolder?,
    val fill: FillHolder?,
    val empty: EmptyHolder?,
    val circle: CircleHolder?,
    val symbol: SymbolHolder?,
    val model: ModelHolder?,
    val text: TextHolder?,
    val icon: IconHolder?
)
