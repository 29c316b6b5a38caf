/*
 * Rebuilds a FavaDiagnosticsEntity from a safe-parcel Parcel. It reads a version code (id 1), a
 * string (id 2) and an int (id 3), and skips any other id, until the end offset given by the
 * object header.
 */
package app.parcel.creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.FavaDiagnosticsEntity;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DiagnosticsEntityCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new FavaDiagnosticsEntity[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader( parcel);
        int versionCode = 0;
        int value = 0;
        String text = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            int fieldId = 65535 & readInt;
            if (fieldId == 1) {
                versionCode = SafeParcelReader.readInt( parcel, readInt);
            } else if (fieldId == 2) {
                text = SafeParcelReader.createString( parcel, readInt);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField( parcel, readInt);
            } else {
                value = SafeParcelReader.readInt( parcel, readInt);
            }
        }
        // The loop stopping anywhere other than exactly at end makes this throw, for example when
        // a field's declared size runs past the object's length.
        SafeParcelReader.ensureAtEnd( parcel, end);
        return new FavaDiagnosticsEntity(versionCode, text, value);
    }
}
