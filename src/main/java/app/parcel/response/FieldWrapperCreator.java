/*
 * Rebuilds a zam from a safe-parcel Parcel, pairing a string key (id 2) with a nested
 * FastJsonResponse.Field (id 3) alongside the version code (id 1). The nested Field is decoded
 * through FastJsonResponse.Field.CREATOR, so its own nine tagged fields are read inside this
 * object's bounds.
 */
package app.parcel.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.FastJsonResponse;
import com.google.android.gms.common.server.response.zam;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FieldWrapperCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zam[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader( parcel);
        int versionCode = 0;
        String key = null;
        FastJsonResponse.Field field = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int fieldId = 65535 & readInt;
            if (fieldId == 1) {
                versionCode = SafeParcelReader.readInt( parcel, readInt);
            } else if (fieldId == 2) {
                key = SafeParcelReader.createString( parcel, readInt);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField( parcel, readInt);
            } else {
                // The nested object occupies exactly the payload size carried in this field's
                // header, so the outer loop resumes right after it.
                field = (FastJsonResponse.Field) SafeParcelReader.createParcelable( parcel, readInt, FastJsonResponse.Field.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd( parcel, end);
        // Either the key or the field stays null if its id is absent from the parcel.
        return new zam(versionCode, key, field);
    }
}
