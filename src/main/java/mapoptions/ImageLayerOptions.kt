package mapoptions

import com.mapbox.maps.ImageHolder

/**
 * Three optional images with a text and a value, read by kind 28.
 */
class ImageLayerOptions(
    val image1: ImageHolder?,
    val image2: ImageHolder?,
    val image3: ImageHolder?,
    val text: String?,
    val value: Float
)
