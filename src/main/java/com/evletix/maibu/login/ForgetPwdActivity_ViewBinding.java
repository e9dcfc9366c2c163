/*
 * Connects ForgetPwdActivity to its layout through ButterKnife's Unbinder: the constructor finds
 * each view by id, stores it in the activity's fields and points the three buttons' click
 * listeners at viewClick, and unbind undoes all of it. The activity's view fields are therefore
 * null before construction and after unbind.
 */
package com.evletix.maibu.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
    private ForgetPwdActivity target;

    /**
     * Kept so unbind can remove listeners; the confirm button has no activity field, so this is
     * its only reference.
     */
    private View viewGetAuthCode;
    private View viewShowPwd;
    private View viewConfirmFind;

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
        // Searches the whole window from the decor view, so the activity's content must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has the wrong class, naming
        // the field in the message.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_authCode, "field 'etAuthCode'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_getAuthCode, "field 'btnGetAuthCode' and method 'viewClick'");
        target.btnGetAuthCode = Utils.castView(view, R.id.btn_getAuthCode, "field 'btnGetAuthCode'", Button.class);
        viewGetAuthCode = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a
        // fast double tap calls viewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_showPwd, "field 'btnShowPwd' and method 'viewClick'");
        target.btnShowPwd = Utils.castView(view, R.id.btn_showPwd, "field 'btnShowPwd'", Button.class);
        viewShowPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirmFind, "method 'viewClick'");
        viewConfirmFind = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPwdActivity target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etAuthCode = null;
        target.etPwd = null;
        target.btnGetAuthCode = null;
        target.btnShowPwd = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // reference the activity.
        viewGetAuthCode.setOnClickListener(null);
        viewGetAuthCode = null;
        viewShowPwd.setOnClickListener(null);
        viewShowPwd = null;
        viewConfirmFind.setOnClickListener(null);
        viewConfirmFind = null;
    }
}
