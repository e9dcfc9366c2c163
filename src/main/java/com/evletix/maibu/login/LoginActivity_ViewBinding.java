/*
 * Wires LoginActivity's layout to its fields and click handling through ButterKnife's Unbinder.
 * The constructor looks up each id in the source view, assigns ten activity fields and installs
 * thirteen debouncing click listeners that all forward to LoginActivity.viewClick, which must tell
 * the views apart by id. Four clickable views are also activity fields; the other nine are held
 * only here. unbind nulls every field and listener and may run once.
 */
package com.evletix.maibu.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.evletix.maibu.view.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Each clickable view is held so unbind can detach its listener; for the nine without an
     * activity field these are the only references kept.
     */
    private View viewOperator;
    private View viewShowPwd;
    private View viewGetAuthCode;
    private View viewChange;
    private View viewQqLogin;
    private View viewXinlangLogin;
    private View viewAliLogin;
    private View viewMiLogin;
    private View viewCancel;
    private View viewForgetPwd;
    private View viewLogin;
    private View viewWeChatLogin;
    private View viewUserProtocol;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        // Stored first because unbind treats a null target as already cleared.
        this.target = target;

        View view;
        // Every lookup is required: a missing id or a view of another class throws, and the quoted
        // text names the field or method in the error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // For views that are both a field and a click source, the view is found once, cast for the
        // field, then reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_operator, "field 'tvOperator' and method 'viewClick'");
        target.tvOperator = Utils.castView(view, R.id.tv_operator, "field 'tvOperator'", TextView.class);
        viewOperator = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // Bound as ClearEditText, so the view at this id must be that class or a subclass or
        // binding throws.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
        // llPwd and llCode are plain layout fields with no click handling.
        target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_showPwd, "field 'btnShowPwd' and method 'viewClick'");
        target.btnShowPwd = Utils.castView(view, R.id.btn_showPwd, "field 'btnShowPwd'", Button.class);
        viewShowPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
        target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_authCode, "field 'etAuthCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_getAuthCode, "field 'btnGetAuthCode' and method 'viewClick'");
        target.btnGetAuthCode = Utils.castView(view, R.id.btn_getAuthCode, "field 'btnGetAuthCode'", Button.class);
        viewGetAuthCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'viewClick'");
        target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
        viewChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // From here on views are bound only for clicks: the activity gets no field for them, and
        // viewClick receives the clicked view itself.
        view = Utils.findRequiredView(source, R.id.iv_qqLogin, "method 'viewClick'");
        viewQqLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_xinlangLogin, "method 'viewClick'");
        viewXinlangLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_aliLogin, "method 'viewClick'");
        viewAliLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_miLogin, "method 'viewClick'");
        viewMiLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_cancel, "method 'viewClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forgetPwd, "method 'viewClick'");
        viewForgetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'viewClick'");
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_weChatLogin, "method 'viewClick'");
        viewWeChatLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_userProtocol, "method 'viewClick'");
        viewUserProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    /**
     * Clears the activity fields first, then the listeners, using the references saved during
     * construction.
     */
    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // target is null only after a previous unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the ten views assigned to fields are nulled on the activity.
        target.tvTitle = null;
        target.tvOperator = null;
        target.etPhone = null;
        target.llPwd = null;
        target.etPwd = null;
        target.btnShowPwd = null;
        target.llCode = null;
        target.etAuthCode = null;
        target.btnGetAuthCode = null;
        target.tvChange = null;

        // Each of the thirteen listeners is removed and its holder dropped, so none of these views
        // keeps a listener that reaches the activity.
        viewOperator.setOnClickListener(null);
        viewOperator = null;
        viewShowPwd.setOnClickListener(null);
        viewShowPwd = null;
        viewGetAuthCode.setOnClickListener(null);
        viewGetAuthCode = null;
        viewChange.setOnClickListener(null);
        viewChange = null;
        viewQqLogin.setOnClickListener(null);
        viewQqLogin = null;
        viewXinlangLogin.setOnClickListener(null);
        viewXinlangLogin = null;
        viewAliLogin.setOnClickListener(null);
        viewAliLogin = null;
        viewMiLogin.setOnClickListener(null);
        viewMiLogin = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewForgetPwd.setOnClickListener(null);
        viewForgetPwd = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewWeChatLogin.setOnClickListener(null);
        viewWeChatLogin = null;
        viewUserProtocol.setOnClickListener(null);
        viewUserProtocol = null;
    }
}
