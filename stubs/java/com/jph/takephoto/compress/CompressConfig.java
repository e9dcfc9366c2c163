// Plain stand-in for the TakePhoto camera/gallery library (com.jph.takephoto): only the members the
// app's CustomHelper and MyMessageActivity call. There is no camera or gallery here: TakePhotoImpl
// hands back the picture file named by the system property "maibu.photo", else answers cancelled.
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
