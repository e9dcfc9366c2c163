// Plain stand-in for the TakePhoto camera/gallery library (com.jph.takephoto): only the members the
// app's CustomHelper and MyMessageActivity call. There is no camera or gallery here: every pick hands
// back at once, through takeSuccess, the picture file named by the system property "maibu.photo"
// (neither cropped nor compressed); without it the listener gets takeCancel.
package com.jph.takephoto.app;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

public class TakePhotoImpl implements TakePhoto {
    private final TakeResultListener listener;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.listener = listener;
    }

    private void pick() {
        String path = System.getProperty("maibu.photo");
        if (TextUtils.isEmpty(path)) {
            listener.takeCancel();
        } else {
            listener.takeSuccess(TResult.of(TImage.of(path)));
        }
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        pick();
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        pick();
    }

    @Override
    public void onPickMultiple(int limit) {
        pick();
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        pick();
    }

    @Override
    public void onPickFromGallery() {
        pick();
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        pick();
    }

    /** the options are not kept: nothing here crops or compresses */
    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
    }
}
