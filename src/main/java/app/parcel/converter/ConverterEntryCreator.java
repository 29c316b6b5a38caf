/*
 * Rebuilds a zaa from a safe-parcel encoded Parcel. The object header gives the offset where the
 * object ends, and tagged fields are read until that point. Id 1 is the version code, id 2 is a
 * nested StringToIntConverter, and any other id is skipped.
 */
package app.parcel.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConverterEntryCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zaa[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader( parcel);
        int versionCode = 0;
        StringToIntConverter stringToIntConverter = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header int are the field id. The whole header is still passed
            // to the reader so it can find the field's size.
            int fieldId = 65535 & readInt;
            if (fieldId == 1) {
                versionCode = SafeParcelReader.readInt( parcel, readInt);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField( parcel, readInt);
            } else {
                stringToIntConverter = (StringToIntConverter) SafeParcelReader.createParcelable( parcel, readInt, StringToIntConverter.CREATOR);
            }
        }
        // Throws if the loop stopped anywhere other than exactly at end.
        SafeParcelReader.ensureAtEnd( parcel, end);
        return new zaa(versionCode, stringToIntConverter);
    }
}
