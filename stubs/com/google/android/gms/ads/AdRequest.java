// Stand-in for Google Play services ads, which show no ad here: a request that only keeps the test
// device it was built with.
package com.google.android.gms.ads;

public class AdRequest {
    final String testDevice;

    private AdRequest(String testDevice) {
        this.testDevice = testDevice;
    }

    public static class Builder {
        private String testDevice;

        public Builder addTestDevice(String testDevice) {
            // Keeps only one device; Play services keeps each one added.
            this.testDevice = testDevice;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevice);
        }
    }
}
