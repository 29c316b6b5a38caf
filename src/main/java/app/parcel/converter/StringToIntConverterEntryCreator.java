/*
 * Rebuilds a StringToIntConverter.zaa from a safe-parcel Parcel. It reads a version code (id 1), a
 * string (id 2) and an int (id 3) in whatever order the ids appear before the end offset.
 */
package app.parcel.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.StringToIntConverter;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StringToIntConverterEntryCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new StringToIntConverter.zaa[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader( parcel);
        int intValue = 0;
        String stringValue = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int fieldId = 65535 & readInt;
            if (fieldId == 1) {
                versionCode = SafeParcelReader.readInt( parcel, readInt);
            } else if (fieldId == 2) {
                stringValue = SafeParcelReader.createString( parcel, readInt);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField( parcel, readInt);
            } else {
                intValue = SafeParcelReader.readInt( parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd( parcel, end);
        // Absent fields keep their defaults: 0 for both ints and null for the string.
        return new StringToIntConverter.zaa(versionCode, stringValue, intValue);
    }
}
