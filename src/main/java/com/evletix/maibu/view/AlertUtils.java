/*
 * Shows an image URL in a full-screen, focusable popup on a black background that closes when the
 * image is tapped.
 */
package com.evletix.maibu.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;

public class AlertUtils {

    /**
     * 全屏显示大图，点击关闭
     */
    public static void bigPicDialog(Activity activity, View parent, String url) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        final PopupWindow popupWindow = new PopupWindow(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popupWindow is final so that this listener, created before the popup is shown,
                // can dismiss it.
                popupWindow.dismiss();
            }
        });
        Glide.with(activity).load(url).into(imageView);
        // Glide fills the view asynchronously, so the black popup may appear before the image
        // arrives; parent must already be attached to a window.
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
