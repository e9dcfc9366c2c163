// Plain stand-in for the TakePhoto camera/gallery library (com.jph.takephoto): only the types the
// app's CustomHelper names; nothing in the app implements or calls it with a TakePhoto yet.
package com.jph.takephoto.model;

public class TakePhotoOptions {
    public boolean withOwnGallery;

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
