/*
 * Rebuilds a zak from a safe-parcel Parcel. It reads a version code (id 1), a typed list whose
 * elements are each built by zal.CREATOR (id 2), and a class-name string (id 3), and skips other
 * ids before checking that reading ended exactly at the object's end.
 */
package app.parcel.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.response.zak;
import com.google.android.gms.common.server.response.zal;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class FieldListCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zak[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader( parcel);
        int versionCode = 0;
        ArrayList arrayList = null;
        String className = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int fieldId = 65535 & readInt;
            if (fieldId == 1) {
                versionCode = SafeParcelReader.readInt( parcel, readInt);
            } else if (fieldId == 2) {
                // createTypedList reads an element count and then one nested object per element,
                // using the given creator for each.
                arrayList = SafeParcelReader.createTypedList( parcel, readInt, zal.CREATOR);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField( parcel, readInt);
            } else {
                className = SafeParcelReader.createString( parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd( parcel, end);
        // The constructor takes the list before the class name, the reverse of the order
        // FieldStringListCreator uses when building zal.
        return new zak(versionCode, arrayList, className);
    }
}
