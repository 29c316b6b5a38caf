/*
 * Rebuilds a StringToIntConverter from a safe-parcel Parcel by walking tagged fields up to the end
 * offset read from the header. Id 1 is the version code, id 2 is a typed list whose elements are
 * each built by StringToIntConverter.zaa.CREATOR, and other ids are skipped.
 */
package app.parcel.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.StringToIntConverter;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class StringToIntConverterCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new StringToIntConverter[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader( parcel);
        int versionCode = 0;
        ArrayList arrayList = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int fieldId = 65535 & readInt;
            if (fieldId == 1) {
                versionCode = SafeParcelReader.readInt( parcel, readInt);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField( parcel, readInt);
            } else {
                // If id 2 never appears the list stays null, and a repeated id 2 replaces the
                // earlier list because each match overwrites the variable.
                arrayList = SafeParcelReader.createTypedList( parcel, readInt, StringToIntConverter.zaa.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd( parcel, end);
        return new StringToIntConverter(versionCode, arrayList);
    }
}
