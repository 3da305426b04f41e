package app.parcel

import android.os.Parcelable
import safeparcel.SkippingCreator

/**
 * A nested object of [StyleHolder], sent as a SafeParcel object; nothing reads its fields.
 */
class ModelHolder {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModelHolder> = SkippingCreator(ModelHolder::class.java, ::ModelHolder)
    }
}
