// Stand-in for com.google.android.gms.common.d_2, which play-services-basement does not hold.
// Nothing says what it holds: its creator reads a SafeParcel object to its end.
package com.google.android.gms.common

import android.os.Parcelable
import safeparcel.SkippingCreator

class d_2 {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<d_2> = SkippingCreator(d_2::class.java, ::d_2)
    }
}
