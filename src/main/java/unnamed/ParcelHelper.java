package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes arguments into a transaction's Parcel in the layout the remote side reads.
 */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    /**
     * Writes 0 for null, else 1 followed by the object itself, so that the reader can tell the two
     * apart before it calls the object's CREATOR.
     */
    public static void writeParcelable(Parcel parcel, Parcelable parcelable) {
        if (parcelable == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        }
    }
}
