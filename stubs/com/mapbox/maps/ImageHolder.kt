// Stand-in for com.mapbox.maps.ImageHolder of the Mapbox Maps SDK, which no registry here serves:
// it holds one image resource id, read from the parcel as one int.
package com.mapbox.maps

import android.os.Parcel
import android.os.Parcelable

class ImageHolder(val drawableId: Int) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageHolder> = object : Parcelable.Creator<ImageHolder> {
            override fun createFromParcel(source: Parcel): ImageHolder = ImageHolder(source.readInt())

            override fun newArray(size: Int): Array<ImageHolder?> = arrayOfNulls(size)
        }
    }
}
