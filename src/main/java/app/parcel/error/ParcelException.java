/*
 * Unchecked exception whose message appends the Parcel's current position and total size to the
 * given text, as in "bad header Parcel: pos=12 size=40".
 */
package app.parcel.error;

import android.os.Parcel;

public class ParcelException extends RuntimeException {
    public ParcelException(String message, Parcel parcel) {
        super(new StringBuilder((String.valueOf(message).length() + 41)).append(message).append(" Parcel: pos=").append(parcel.dataPosition()).append(" size=").append(parcel.dataSize()).toString());
    }
}
