// Plain stand-in for the TakePhoto camera/gallery library (com.jph.takephoto): only the members the
// app's CustomHelper and MyMessageActivity call. There is no camera or gallery here: TakePhotoImpl
// hands back the picture file named by the system property "maibu.photo", else answers cancelled.
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;

    private TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
