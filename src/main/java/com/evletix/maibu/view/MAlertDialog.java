/*
 * Static builders for AlertDialogs whose button presses are reported through OnConfirmListener.
 * Each method configures an AlertDialog.Builder, shows it at once and returns the shown dialog so
 * callers can dismiss it later. Confirm callbacks receive the typed text only in the two-button
 * form with an input field, and an empty string in every other case.
 */
package com.evletix.maibu.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * 提示对话框
 */
public class MAlertDialog {

    /**
     * Callback for the positive and negative buttons; the confirm string is empty when the dialog
     * has no input field.
     */
    public interface OnConfirmListener {
        void onConfirmClick(String str);

        void onCancelClick();
    }

    /**
     * 两个按钮的对话框
     *
     * @param showInput  是否显示输入框，确定时把输入内容交给 onConfirmClick
     * @param cancelable 能否点返回键/外部关闭
     */
    public static AlertDialog show(Context context, String title, boolean showInput, String msg, String okText,
                                   String cancelText, final OnConfirmListener listener, boolean cancelable) {
        // input stays null when no field is requested, and both the confirm callback and setView
        // check for that.
        final EditText input = showInput ? new EditText(context) : null;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // listener is used only when a button is clicked, so a null listener fails
                        // at the click, not when the dialog is built.
                        listener.onConfirmClick(input == null ? "" : input.getText().toString());
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancelClick();
                    }
                });
        // The title is set only when non-empty, so a null or empty title leaves the dialog without
        // a title bar.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (input != null) {
            builder.setView(input);
        }
        // show() creates the dialog from the builder and displays it in one step.
        return builder.show();
    }

    /**
     * 只有"确定"的提示
     */
    public static AlertDialog show(Context context, int msgId) {
        // A null button listener still dismisses the dialog, since AlertDialog buttons dismiss
        // after running their callback.
        return new AlertDialog.Builder(context)
                .setMessage(msgId)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * 一个按钮的对话框
     */
    public static AlertDialog showOne(Context context, String title, String msg, String okText,
                                      final OnConfirmListener listener, boolean cancelable) {
        // Same as the two-button form without the negative button and input, so confirm always
        // receives an empty string.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirmClick("");
                    }
                });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.show();
    }

    /**
     * 账号在其他设备登录
     */
    public static AlertDialog showError(Context context, final OnConfirmListener listener) {
        // Not cancelable, so neither the back key nor outside taps close it; the button, which
        // reports confirm, is the only way out.
        return new AlertDialog.Builder(context)
                .setTitle("下线通知")
                .setMessage("您的账号已在其他设备登录，请重新登录")
                .setCancelable(false)
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirmClick("");
                    }
                })
                .show();
    }

    /**
     * 带图标的两个按钮对话框
     */
    public static AlertDialog showIcon(Context context, int msgId, final OnConfirmListener listener) {
        // Uses the platform alert icon and fixed button labels, and stays cancelable by the
        // builder default.
        return new AlertDialog.Builder(context)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(msgId)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirmClick("");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancelClick();
                    }
                })
                .show();
    }

    /**
     * 带图标的两个按钮对话框（验证码登录时）
     */
    public static AlertDialog showIconCode(Context context, int msgId, OnConfirmListener listener) {
        // Delegates unchanged to showIcon.
        return showIcon(context, msgId, listener);
    }
}
