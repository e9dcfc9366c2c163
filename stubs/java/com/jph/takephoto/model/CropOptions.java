// Plain stand-in for the TakePhoto camera/gallery library (com.jph.takephoto): only the types the
// app's CustomHelper names; nothing in the app implements or calls it with a TakePhoto yet.
// The options asked for are not kept: nothing reads them.
package com.jph.takephoto.model;

public class CropOptions {

    public static class Builder {
        public Builder setAspectX(int aspectX) {
            return this;
        }

        public Builder setAspectY(int aspectY) {
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return new CropOptions();
        }
    }
}
