/*
 * Rebuilds a SafeParcelResponse from a safe-parcel Parcel. It takes a version code (id 1), the
 * response data as a separate nested Parcel (id 2), and a zak decoded through zak.CREATOR (id 3).
 * The data parcel is not decoded here; it is handed to the constructor together with the zak.
 */
package app.parcel.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zak;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SafeParcelResponseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new SafeParcelResponse[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader( parcel);
        int versionCode = 0;
        Parcel dataParcel = null;
        zak fieldMap = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int fieldId = 65535 & readInt;
            if (fieldId == 1) {
                versionCode = SafeParcelReader.readInt( parcel, readInt);
            } else if (fieldId == 2) {
                // createParcel returns the field's raw bytes as a new Parcel instead of
                // interpreting them, so their layout is left to SafeParcelResponse.
                dataParcel = SafeParcelReader.createParcel( parcel, readInt);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField( parcel, readInt);
            } else {
                // A missing id 3 passes null to the constructor, as does a missing id 2 for the
                // data parcel.
                fieldMap = (zak) SafeParcelReader.createParcelable( parcel, readInt, zak.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd( parcel, end);
        return new SafeParcelResponse(versionCode, dataParcel, fieldMap);
    }
}
