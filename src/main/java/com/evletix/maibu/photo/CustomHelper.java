/*
 * Starts a TakePhoto capture or gallery pick based on which button was tapped. onClick first
 * prepares a timestamped .jpg path under the external storage temp folder. It then applies the
 * compression and option settings to the passed TakePhoto instance. Finally it chooses among
 * camera, single gallery and multiple gallery picks, each with or without cropping. The crop
 * settings come from getCropOptions and are shared by every crop branch.
 */
package com.evletix.maibu.photo;

import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.evletix.maibu.R;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;

/**
 * 自定义的帮助类
 */
public class CustomHelper {
    private View rootView;

    /**
     * 静态创建类
     */
    public static CustomHelper of(View rootView) {
        return new CustomHelper(rootView);
    }

    /**
     * 构造方法
     */
    private CustomHelper(View rootView) {
        this.rootView = rootView;
    }

    /**
     * 当拍照选择按钮点击时
     */
    public void onClick(int allPick, boolean allCrop, View view, TakePhoto takePhoto) {
        //设置图片保存地址
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // Creates the temp folder on first use so the camera or cropper has somewhere to write the
        // file behind imageUri.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // Compression and options are reapplied on every click, before the pick call, so the flow
        // started below always runs with them.
        configCompress(takePhoto);//配置压缩
        configTakePhotoOption(takePhoto);//配置TakePhotoOption
        switch (view.getId()) {
            case R.id.tv_photo:
                if (allCrop) {
                    takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                } else {
                    takePhoto.onPickFromCapture(imageUri);
                }
                break;
            // Only the capture branch and the single-gallery crop branch use imageUri; the
            // multi-pick calls and the plain gallery pick take no target path.
            case R.id.tv_selectPhoto:
                // Any count above 1 picks several images, for example allPick 3 with allCrop false
                // calls onPickMultiple(3); a value of 1 or less falls through to a single pick.
                if (allPick > 1) {
                    if (allCrop) {
                        takePhoto.onPickMultipleWithCrop(allPick, getCropOptions());
                    } else {
                        takePhoto.onPickMultiple(allPick);
                    }

                } else {
                    if (allCrop) {
                        takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                    } else {
                        takePhoto.onPickFromGallery();
                    }
                }
                break;
            // Other view ids start nothing, though the temp folder and the settings above have
            // already been applied.
            default:
                break;
        }
    }

    /**
     * 通过TakePhotoOption配置TakePhoto
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(false);//不使用TakePhoto 自带相册
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 配置压缩参数
     */
    private void configCompress(TakePhoto takePhoto) {
        // Caps the result at 1024 * 100 = 102400 for max size and 800 for max pixels.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(1024 * 100).setMaxPixel(800).enableReserveRaw(false).create();
        takePhoto.onEnableCompress(config, false);
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Equal aspect values of 800 and 800 give a 1:1 square crop ratio.
        builder.setAspectX(800).setAspectY(800);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

}
