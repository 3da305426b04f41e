package mapoptions

/**
 * A model's options, read by the fallback kind in the order that they are written.
 * [model] is the model's elevation reference as a code: 1 for SEA, 2 for GROUND.
 */
class ModelOptions(
    val typeString: String?,
    val geometry: ArrayList<Float>,
    val likeCount: Float,
    val imp: ArrayList<Float>,
    val anchor: String?,
    val moreOptions: ArrayList<Float>,
    val source2: ArrayList<Float>,
    val gunzip: Boolean,
    val category: Boolean,
    val elevationReference: ElevationReference,
    val scale: Float,
    val label: String?,
    val byteArray: String?,
    val writeParcel: String?,
    val uploadContent: Int,
    val integer: String?,
    val value: Float,
    val tag: String?,
    val models: ArrayList<String>?,
    val filterColor: ArrayList<String>?,
    val model: Int,
    val sourceId: String?,
    val layerId: String?
)
