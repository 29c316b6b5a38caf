/*
 * Rebuilds a zal from a safe-parcel Parcel. It reads a version code (id 1), a class-name string
 * (id 2) and a typed list whose elements are each built by zam.CREATOR (id 3), skipping unknown
 * ids until the end offset from the header.
 */
package app.parcel.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class FieldStringListCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zal[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader( parcel);
        int versionCode = 0;
        String className = null;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int fieldId = 65535 & readInt;
            if (fieldId == 1) {
                versionCode = SafeParcelReader.readInt( parcel, readInt);
            } else if (fieldId == 2) {
                className = SafeParcelReader.createString( parcel, readInt);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField( parcel, readInt);
            } else {
                // A missing id 3 leaves the list null rather than empty, so code using the result
                // must handle null.
                arrayList = SafeParcelReader.createTypedList( parcel, readInt, zam.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd( parcel, end);
        // The string comes before the list here, matching the id order but not the argument order
        // FieldListCreator uses for zak.
        return new zal(versionCode, className, arrayList);
    }
}
