/*
 * Rebuilds a FastJsonResponse.Field from a safe-parcel Parcel. A switch on the field id gives each
 * of the nine ids its own local, so the encoded order of the fields does not matter, and unknown
 * ids are skipped. Field 9 is itself a nested parcelable, decoded through zaa.CREATOR. The locals
 * are passed to the constructor in id order 1 through 9.
 */
package app.parcel.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.response.FastJsonResponse;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FieldCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new FastJsonResponse.Field[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader( parcel);
        // Each local starts at its type default (0, false or null), and that default is what the
        // Field receives when its id is absent.
        int firstType = 0;
        int secondType = 0;
        boolean firstIsArray = false;
        int fieldIndex = 0;
        boolean secondIsArray = false;
        int versionCode = 0;
        String fieldName = null;
        String typeName = null;
        zaa converter = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Each case ends in continue, which restarts the while loop instead of falling
            // through, so exactly one reader call consumes each field's payload. A repeated id
            // overwrites the earlier value.
            switch (65535 & readInt) {
                case 1:
                    versionCode = SafeParcelReader.readInt( parcel, readInt);
                    continue;
                case 2:
                    firstType = SafeParcelReader.readInt( parcel, readInt);
                    continue;
                case 3:
                    firstIsArray = SafeParcelReader.readBoolean( parcel, readInt);
                    continue;
                case 4:
                    secondType = SafeParcelReader.readInt( parcel, readInt);
                    continue;
                case 5:
                    secondIsArray = SafeParcelReader.readBoolean( parcel, readInt);
                    continue;
                case 6:
                    fieldName = SafeParcelReader.createString( parcel, readInt);
                    continue;
                case 7:
                    fieldIndex = SafeParcelReader.readInt( parcel, readInt);
                    continue;
                case 8:
                    typeName = SafeParcelReader.createString( parcel, readInt);
                    continue;
                case 9:
                    // The cast relies on zaa.CREATOR producing zaa instances.
                    converter = (zaa) SafeParcelReader.createParcelable( parcel, readInt, com.google.android.gms.common.server.converter.zaa.CREATOR);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField( parcel, readInt);
                    continue;
            }
        }
        SafeParcelReader.ensureAtEnd( parcel, end);
        return new FastJsonResponse.Field(versionCode, firstType, firstIsArray, secondType, secondIsArray, fieldName, fieldIndex, typeName, converter);
    }
}
