// Stand-in for the ad SDK: no ad service is reached.
package com.google.android.gms.ads;

/**
 * An ad request; the test devices it names make no difference here.
 */
public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
