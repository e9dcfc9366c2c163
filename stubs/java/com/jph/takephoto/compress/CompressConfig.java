// Plain stand-in for the TakePhoto camera/gallery library (com.jph.takephoto): only the types the
// app's CustomHelper names; nothing in the app implements or calls it with a TakePhoto yet.
// The options asked for are not kept: nothing reads them.
package com.jph.takephoto.compress;

public class CompressConfig {

    public static class Builder {
        public Builder setMaxSize(int maxSize) {
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            return this;
        }

        public Builder enableReserveRaw(boolean reserveRaw) {
            return this;
        }

        public CompressConfig create() {
            return new CompressConfig();
        }
    }
}
