// Stand-in for the ads library's AdRequest: no ad server is here (see README).
package com.google.android.gms.ads;

/**
 * One ad request. With no ad server here, nothing reads its test devices.
 */
public class AdRequest {
    /** The request reached no ad to fill it: the only answer that the stand-in gives. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
