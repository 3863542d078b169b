// Stand-in for AdMob's ad request; there is no ad server here.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * The device id is ignored; AdMob's builder records it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
