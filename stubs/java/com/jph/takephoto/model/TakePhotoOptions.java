// Plain stand-in for the TakePhoto camera/gallery library (com.jph.takephoto): only the members the
// app's CustomHelper and MyMessageActivity call. There is no camera or gallery here: TakePhotoImpl
// hands back the picture file named by the system property "maibu.photo", else answers cancelled.
// The options asked for are not kept: nothing reads them.
package com.jph.takephoto.model;

public class TakePhotoOptions {

    public static class Builder {
        public Builder setWithOwnGallery(boolean withOwnGallery) {
            return this;
        }

        public TakePhotoOptions create() {
            return new TakePhotoOptions();
        }
    }
}
