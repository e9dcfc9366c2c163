/*
 * Supplies the common setup for the app's activities: onCreate sets the subclass layout, tints the
 * status bar, binds ButterKnife views, registers the activity in ActivityStack and configures an
 * optional toolbar before calling initAllMembersView. A shared loading dialog is
 * reference-counted, so overlapping loads share one dialog: showDia increments count and cancelDia
 * decrements it. onDestroy reverses the setup by unbinding, force-closing the dialog, leaving
 * ActivityStack and passing this activity to OkHttpManager.cancel.
 */
package com.evletix.maibu.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evletix.maibu.R;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.utils.ActivityStack;
import com.evletix.maibu.utils.SpUtils;
import com.evletix.maibu.view.CustomDialog;
import com.jaeger.library.StatusBarUtil;

/**
 * 基础Activity
 */

public abstract class BaseActivity extends AppCompatActivity {
    protected ImageView backIcon;
    protected ImageView menuIcon;
    protected ImageView rightMenuIcon;
    protected TextView titleText;
    protected TextView menuText;
    /**
     * Created lazily by the first showDia and reused afterwards, so overlapping loads share one
     * dialog.
     */
    private CustomDialog loadingDialog;
    protected Toolbar toolbar;

    protected SpUtils spUtils;
    protected boolean useStatusBar = false;
    /**
     * Number of showDia calls not yet matched by cancelDia; the dialog closes only when it drops
     * to zero or below.
     */
    private int count = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because ButterKnife.bind and findViewById search this
        // content view.
        setContentView(getContentViewId());

        setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark), 100);
        //butterKnife 绑定
        ButterKnife.bind(this);
        ActivityStack.get().add(this);
        spUtils = SpUtils.getInstance();

        // The toolbar is optional: layouts without R.id.toolbar skip this block, so the toolbar
        // view fields stay null, which is why setToolbarTitle checks for null.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Hides the action bar's own title so tv_toolbarTitle is the only title shown.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            initToolbarViews();
        }
        // Runs last, so subclasses find bound views, spUtils and the toolbar fields already set.
        initAllMembersView(savedInstanceState);
    }

    /**
     * 初始化toolbar view
     */
    protected void initToolbarViews() {
        backIcon = (ImageView) toolbar.findViewById(R.id.iv_toolbarBack);
        titleText = (TextView) toolbar.findViewById(R.id.tv_toolbarTitle);
        menuText = (TextView) toolbar.findViewById(R.id.tv_toolbarMenu);
        menuIcon = (ImageView) toolbar.findViewById(R.id.iv_menu);
        rightMenuIcon = (ImageView) toolbar.findViewById(R.id.rv_toolbarMenu);
        if (backIcon != null) {
            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }


    /**
     * 设置toolbar title
     *
     * @param title
     */
    protected void setToolbarTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * 加载前操作
     */
    public void showDia() {
        // Example: two requests call showDia, so count becomes 2; the first cancelDia leaves 1 and
        // the dialog stays; the second brings it to 0 and cancels the dialog.
        if (loadingDialog == null) {
            loadingDialog = new CustomDialog(this, R.style.CustomDialog);
            count = 0;
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        count++;
    }

    /**
     * 取消加载
     */
    public void cancelDia() {
        cancelDia(false);
    }

    /**
     * 取消加载
     *
     * @param isForce 是否强制取消
     */
    private void cancelDia(boolean isForce) {
        if (isForce) {
            // A forced cancel sets count to 0, and the decrement below makes it -1, so the dialog
            // closes whatever loads are still pending.
            count = 0;
        }
        count--;
        if (count <= 0 && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * 初始化全部成员View
     *
     * @param savedInstanceState
     */
    protected abstract void initAllMembersView(Bundle savedInstanceState);

    /**
     * 返回布局Id
     *
     * @return
     */
    public abstract int getContentViewId();


    /**
     * The color and alpha are passed straight to StatusBarUtil; onCreate calls this with
     * colorPrimaryDark and alpha 100.
     */
    protected void setStatusBarColor(int color, int alpha) {
        StatusBarUtil.setColor(this, color, alpha);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.bind(this).unbind();
        // Forces the dialog closed even if showDia calls are still unmatched.
        cancelDia(true);
        ActivityStack.get().remove(this);
        OkHttpManager.cancel(this);
    }


    /**
     * 隐藏键盘
     *
     * @param view
     */
    public void hideSoftInput(View view) {
        // 隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(BaseActivity.INPUT_METHOD_SERVICE);
        // The view only supplies the window token; focus is cleared only when the input method
        // reports it is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        }
    }
}
