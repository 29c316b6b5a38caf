package app.parcel.converter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;

import e.p.resourceIds.PinyinUtils;

public final class ConverterEntryCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zaa[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Fields may arrive in any order and repeat; the last occurrence of an id wins.
        int end = PinyinUtils.validateObjectHeader( parcel);
        int versionCode = 0;
        StringToIntConverter stringToIntConverter = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int fieldId = 65535 & readInt;
            if (fieldId == 1) {
                versionCode = PinyinUtils.readInt( parcel, readInt);
            } else if (fieldId != 2) {
                // Unrecognised ids are skipped, so newer writers stay readable here.
                PinyinUtils.skipUnknownField( parcel, readInt);
            } else {
                // The nested converter is read with its own creator; when field 2 is absent it
                // stays null.
                stringToIntConverter = (StringToIntConverter) PinyinUtils.createParcelable( parcel, readInt, StringToIntConverter.CREATOR);
            }
        }
        PinyinUtils.ensureAtEnd( parcel, end);
        // ensureAtEnd above runs first, so an object is only built once the declared size has been
        // fully consumed.
        return new zaa(versionCode, stringToIntConverter);
    }
}
