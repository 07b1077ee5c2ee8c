/*
 * Carries an ad response's adapter class name and network id across a binder. writeToParcel and
 * CREATOR agree on one layout, a string then an int, and CustomEventParcel reuses that layout.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The response that an ad request got: the mediation adapter that served it and its network id.
 */
public class AdResponseInfo implements Parcelable {
    public static final Creator<AdResponseInfo> CREATOR = new Creator<AdResponseInfo>() {
        @Override
        public AdResponseInfo createFromParcel(Parcel source) {
            // Reads the fields in the order writeToParcel writes them. The caller must already
            // have consumed the null flag that ParcelHelper puts ahead of the object.
            return new AdResponseInfo(source.readString(), source.readInt());
        }

        @Override
        public AdResponseInfo[] newArray(int size) {
            return new AdResponseInfo[size];
        }
    };

    public final String mediationAdapterClassName;
    public final int adNetworkId;

    public AdResponseInfo(String mediationAdapterClassName, int adNetworkId) {
        this.mediationAdapterClassName = mediationAdapterClassName;
        this.adNetworkId = adNetworkId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediationAdapterClassName);
        dest.writeInt(adNetworkId);
    }
}
