// Plain stand-in for the TakePhoto camera/gallery library (com.jph.takephoto): only the types the
// app's CustomHelper names; nothing in the app implements or calls it with a TakePhoto yet.
package com.jph.takephoto.compress;

public class CompressConfig {
    public int maxSize;
    public int maxPixel;
    public boolean reserveRaw;

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public Builder enableReserveRaw(boolean reserveRaw) {
            config.reserveRaw = reserveRaw;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
