// Plain stand-in for the TakePhoto camera/gallery library (com.jph.takephoto): only the types the
// app's CustomHelper names; nothing in the app implements or calls it with a TakePhoto yet.
package com.jph.takephoto.model;

public class CropOptions {
    public int aspectX;
    public int aspectY;
    public boolean withOwnCrop;

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
