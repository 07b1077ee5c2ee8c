package unnamed;

import android.os.Parcel;

/**
 * The custom-event side of an ad response, built from the response's adapter class name and
 * network id; it goes to the AdCallback and, in a Parcel, to the custom-event callback. It shares
 * AdResponseInfo's layout and has a CREATOR of its own, so the other side reads it back as this
 * type.
 */
public class CustomEventParcel extends AdResponseInfo {
    public static final Creator<CustomEventParcel> CREATOR = new Creator<CustomEventParcel>() {
        @Override
        public CustomEventParcel createFromParcel(Parcel source) {
            return new CustomEventParcel(source.readString(), source.readInt());
        }

        @Override
        public CustomEventParcel[] newArray(int size) {
            return new CustomEventParcel[size];
        }
    };

    public CustomEventParcel(String mediationAdapterClassName, int adNetworkId) {
        super(mediationAdapterClassName, adNetworkId);
    }
}
