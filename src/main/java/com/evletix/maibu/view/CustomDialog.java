/*
 * Modal progress dialog that shows a spinner and ignores outside touches, while the back key can
 * still cancel it by the Dialog default.
 */
package com.evletix.maibu.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中对话框
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(new ProgressBar(context));
        setCanceledOnTouchOutside(false);
    }
}
