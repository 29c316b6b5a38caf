/*
 * Holds one report's fields and makes them Parcelable by hand. writeToParcel writes them in a
 * fixed order, and CREATOR reads them back in that same order.
 */
package com.melvania.velrerex.my.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 举报信息
 */
@Keep
data class ReportJstrBean(
        var custmsg: String = "",
        var imgs: String = "",
        var dynamic_id: String = "",
        var content: String = "",
        var type: Int = -1,
        var room_id: String = "",
        var time: Long = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The order and types here must match createFromParcel exactly; a new field has to be added in
     * both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(custmsg)
        out.writeString(imgs)
        out.writeString(dynamic_id)
        out.writeString(content)
        out.writeInt(type)
        out.writeString(room_id)
        out.writeLong(time)
    }

    companion object CREATOR : Parcelable.Creator<ReportJstrBean> {
        /**
         * The !! holds because the String fields are non-null, so a null string is never written.
         */
        override fun createFromParcel(
            source: Parcel
        ) = ReportJstrBean(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                source.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<ReportJstrBean>(size)
    }
}
