// Stand-in for the ads library's AdRequest: no ad server is here (see README).
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad request, with the test devices it names.
 */
public class AdRequest {
    /** The request reached no ad to fill it: the only answer that the stand-in gives. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final List<String> testDevices;

    private AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<>(testDevices));
        }
    }
}
