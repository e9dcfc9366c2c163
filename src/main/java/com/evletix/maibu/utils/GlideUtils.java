/*
 * Thin wrappers that start a Glide load of a URL into an ImageView. They differ only in adding
 * placeholder and error drawables, a circle crop through CircleTransform, or a thumbnail pass.
 */
package com.evletix.maibu.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evletix.maibu.view.CircleTransform;

public class GlideUtils {

    public static void loadImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 带加载中图和失败图（0 表示不用）
     */
    public static void loadImageViewLoding(Context context, String url, ImageView imageView, int loadingImage, int errorImage) {
        Glide.with(context).load(url).placeholder(loadingImage).error(errorImage).into(imageView);
    }

    /**
     * 圆形图片
     */
    public static void GuideCircleImageView(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).bitmapTransform(new CircleTransform(context)).into(imageView);
    }

    /**
     * 先显示缩略图
     */
    public static void loadImageViewThumbnail(Context context, String url, ImageView imageView) {
        // The thumbnail request decodes the same URL at 10% of the target size and shows it until
        // the full image is ready.
        Glide.with(context).load(url).thumbnail(0.1f).into(imageView);
    }
}
