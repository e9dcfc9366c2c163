/*
 * Runs the login screen: phone login by password or SMS code, and third-party sign-in through
 * WeChat, QQ, Alipay, Weibo and Xiaomi. Each third-party path that succeeds ends in login(type,
 * openId), which posts the provider's open id to the member service and, by the reply code,
 * completes the login, opens BoundActivity or opens RegistActivity. Completed logins go through
 * loginSuccess, or through loginSuccess_old and onItemClick when a venue must be picked, storing
 * the account in spUtils, broadcasting on EventBus and finishing the activity. The finishAll extra
 * read at start decides whether SettingActivity is also closed and an EventMessage with code 10 is
 * posted, or a plain true is posted. Server replies arrive in OkHttpManager callbacks, while
 * Alipay and Xiaomi results are carried back to the main thread by aliLoginHandler and an
 * AsyncTask.
 */
package com.evletix.maibu.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.OperationCanceledException;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.evletix.maibu.App;
import com.evletix.maibu.R;
import com.evletix.maibu.UserProtocolActivity;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.login.adapter.LoginSelectVenueAdapter;
import com.evletix.maibu.login.bean.LoginBackBean;
import com.evletix.maibu.login.bean.MiBean;
import com.evletix.maibu.mine.setting.SettingActivity;
import com.evletix.maibu.msg.EventMessage;
import com.evletix.maibu.msg.LoginMsg;
import com.evletix.maibu.regist.RegistActivity;
import com.evletix.maibu.utils.ExampleUtil;
import com.evletix.maibu.utils.MatchRule;
import com.evletix.maibu.utils.SpUtils;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;
import com.evletix.maibu.view.ClearEditText;
import com.evletix.maibu.view.MAlertDialog;
import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.xiaomi.account.openauth.XMAuthericationException;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {
    // Xiaomi app id (placeholder)
    private static final long XIAOMI_APP_ID = 0L;

    /**
     * Seconds left on the resend countdown; reset to 60 on each code request and decremented once
     * a second by countdownRunnable, which restores the button when it reaches 0.
     */
    private int recLen = 60;
    /**
     * Created once in initAllMembersView; the QQ click reuses its session and open id while the
     * session is still valid instead of prompting again.
     */
    private Tencent mTencent;
    /**
     * Last token delivered to SelfWbAuthListener; its uid is what gets sent as the Weibo open id.
     */
    Oauth2AccessToken weiboToken;
    private QQLoginListener mListener;
    /**
     * Registered through WbSdk.install in initAllMembersView, before any Weibo click can reach
     * sinaLogin.
     */
    private AuthInfo mAuthInfo;
    /**
     * Recreated on every Weibo click, so each attempt gets its own handler.
     */
    private SsoHandler mSsoHandler;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_showPwd)
    Button btnShowPwd;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.btn_getAuthCode)
    Button btnGetAuthCode;
    @BindView(R.id.et_authCode)
    EditText etAuthCode;
    /**
     * Its text also serves as the mode flag: "验证码登录" means the password panel is showing, "密码登录"
     * means the code panel is showing; btn_login and the password-login dialogs compare against
     * these exact strings.
     */
    @BindView(R.id.tv_change)
    TextView tvChange;

    @BindView(R.id.tv_operator)
    TextView tvOperator;

    /**
     * Built once by initPopwindow and shown by loginSuccess_old only when several venues come
     * back.
     */
    private PopupWindow popupWindow;
    private LoginSelectVenueAdapter adapter;
    /**
     * Shared with the adapter created in initPopwindow, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<LoginBackBean> loginBackBeanList;
    private ListView lvVenue;
    /**
     * From the finishAll intent extra; true makes every exit path also close SettingActivity and
     * post EventMessage code 10 instead of a plain true.
     */
    private boolean finishAll;
    /**
     * Copied from the CANCHANGE extra and forwarded to RegistActivity from tv_operator as 1, or as
     * 0 for any other value.
     */
    private int canChange = 0;
    /**
     * Set once a login reply carries code 2 with message "2" or "3"; from then on codeLogin sends
     * the code through loginCodePass, whose reply codes are read differently.
     */
    private boolean isChangeIphone = false;


    /**
     * The Handler is created during construction, on the main thread, so login("al", ...) runs
     * there even though authV2 parses the user id on a worker thread.
     */
    Handler aliLoginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // authV2 is the only sender shown and always sets obj to the parsed user id before
            // sending.
            login("al", msg.obj.toString());

        }
    };


    /**
     * Token result from the first Xiaomi step; its access token, mac key and algorithm feed the
     * follow-up open-API call.
     */
    XiaomiOAuthResults xiaomiResults;
    int[] xiaomiScope = new int[2];
    /**
     * Unbounded cached pool on which every Xiaomi wait task runs, keeping the blocking getResult
     * calls off the main thread.
     */
    Executor threadPool = Executors.newCachedThreadPool();
    /**
     * Holds the most recently started Xiaomi wait task.
     */
    private AsyncTask waitResultTask;
    /**
     * Message code used both by setAlias and by the delayed retry posted from mAliasCallback.
     */
    private static final int MSG_SET_ALIAS = 1001;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    /**
     * Static handle to the live instance; set at the end of initAllMembersView and cleared in
     * onDestroy only while it still points to this instance, so destroying an older instance does
     * not unset a newer one.
     */
    public static LoginActivity loginActivity;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setStatusBarColor(getResources().getColor(R.color.maibu_white), 0);
        tvTitle.setText("登录");
        mListener = new QQLoginListener();
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }
        mAuthInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.sina.com", "");
        WbSdk.install(this, mAuthInfo);

        // Defaults to 0 when the extra is absent.
        canChange = getIntent().getIntExtra("CANCHANGE", 0);
        // Prefills the phone field with the number saved by the last completed login, which
        // loginSuccess writes under login_phone.
        String phone = spUtils.getString("login_phone", "");
        etPhone.setText(phone);
        finishAll = getIntent().getBooleanExtra("finishAll", false);
        // Subscribes to the LoginMsg that completes WeChat sign-in; paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);
        // Must run before any login reply arrives, because it creates loginBackBeanList, which
        // loginSuccess_old and onItemClick read.
        initPopwindow();
        loginActivity = this;
    }

    ////--------------------- 选择场馆弹窗start---------------------
    private void initPopwindow() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = mLayoutInflater.inflate(R.layout.popup_selectvenue, null);
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(this);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));   //要为popWindow设置一个背景才有效
        // While the popup holds focus, Back only dismisses it; the dismissal reaches onDismiss,
        // which resets the window alpha.
        popView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                popupWindow.dismiss();
                return true;
            }
            return false;
        });
        //标题
        TextView title = (TextView) popView.findViewById(R.id.tv_selectVenue_title);
        title.setText("选择登录场馆");

        lvVenue = (ListView) popView.findViewById(R.id.lv_cardlist);
        // The adapter keeps this same list instance, so later code must mutate it rather than
        // assign a new list.
        loginBackBeanList = new ArrayList<>();
        adapter = new LoginSelectVenueAdapter(this, loginBackBeanList);
        lvVenue.setAdapter(adapter);
        lvVenue.setOnItemClickListener(this);

        popupWindow.setAnimationStyle(R.style.anim_bottomCardPop);

    }//--------------------- 选择场馆弹窗 end ---------------------

    @OnClick({R.id.btn_getAuthCode, R.id.btn_login, R.id.tv_forgetPwd, R.id.btn_showPwd, R.id.iv_weChatLogin,
            R.id.iv_aliLogin, R.id.iv_qqLogin, R.id.iv_xinlangLogin, R.id.iv_miLogin,
            R.id.ib_cancel, R.id.tv_userProtocol, R.id.tv_change, R.id.tv_operator})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getAuthCode:
                //获取验证码
                if (!MatchRule.isMobileNO(etPhone.getText().toString())) {
                    UIUtils.showT("请输入正确的手机号");
                    return;
                }
                // When offline the button stays enabled and nothing is sent; when online the
                // countdown starts before the request, so it runs even if the request later fails.
                if (NetUtil.isNetworkConnected()) {
                    btnGetAuthCode.setEnabled(false);
                    recLen = 60;
                    countdownHandler.postDelayed(countdownRunnable, 1000);
                    getAuthCode();
                }
                break;
            case R.id.btn_login:
                //登录
                if (TextUtils.equals(tvChange.getText().toString(), "验证码登录")) {
                    pwdLogin();
                } else if (TextUtils.equals(tvChange.getText().toString(), "密码登录")) {
                    codeLogin();
                }

                break;
            case R.id.tv_forgetPwd:
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_showPwd:
                // The button text is the only record of visibility: "显示" means the password is
                // currently hidden.
                if (btnShowPwd.getText().equals("显示")) {
                    btnShowPwd.setText("隐藏");
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    btnShowPwd.setText("显示");
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor back at the end of the entered text after the input type is
                // swapped.
                etPwd.setSelection(etPwd.getText().length());
                break;
            case R.id.iv_weChatLogin:
                if (NetUtil.isNetworkConnected()) {
                    if (isWXAppInstalled()) {
                        // Only sends the authorization request; the open id comes back later as a
                        // LoginMsg event handled by login(LoginMsg).
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "gorillafinger_wx_login";
                        App.api.sendReq(req);

                    } else {
                        UIUtils.showT("您未安装微信");
                    }
                }
                break;
            case R.id.iv_qqLogin:
                // An invalid session starts the QQ login UI, whose result reaches mListener; a
                // valid one reuses the stored open id, and an empty one does nothing.
                if (!mTencent.isSessionValid()) {
                    mTencent.login(this, "all", mListener);
                } else {
                    if (!StringUtil.isNullOrEmpty(mTencent.getOpenId())) {
                        login("qq", mTencent.getOpenId());
                    }
                }
                break;
            case R.id.iv_xinlangLogin:
                sinaLogin();
                break;
            case R.id.iv_aliLogin:
                postAli();
                break;
            case R.id.iv_miLogin:
                miLogin();
                break;

            // Same exit sequence as the Back key in onKeyDown.
            case R.id.ib_cancel:
                hideSoftInput(llCode);
                //通知关闭设置界面
                if (finishAll) {
                    if (SettingActivity.instance != null) SettingActivity.instance.finish();
                    EventBus.getDefault().post(new EventMessage<>(10, "finish"));
                }
                finish();
                break;
            case R.id.tv_userProtocol:
                startActivity(new Intent(this, UserProtocolActivity.class));
                break;

            case R.id.tv_change:
                // Swaps panels and label together, keeping the label's meaning as described on
                // tvChange.
                if (tvChange.getText().equals("验证码登录")) {
                    llCode.setVisibility(View.VISIBLE);
                    llPwd.setVisibility(View.GONE);
                    tvChange.setText("密码登录");
                } else {
                    llCode.setVisibility(View.GONE);
                    llPwd.setVisibility(View.VISIBLE);
                    tvChange.setText("验证码登录");
                }
                break;

            case R.id.tv_operator:
                Intent intent2 = new Intent(this, RegistActivity.class);
                // Request code 1 ties this screen to onActivityResult, which treats result code 2
                // as a completed login.
                intent2.putExtra("TAG", 0);
                if (canChange == 1) {
                    intent2.putExtra("CANCHANGE", 1);
                } else {
                    intent2.putExtra("CANCHANGE", 0);
                }
                startActivityForResult(intent2, 1);
                break;
        }

    }

    /**
     * 支付宝登录
     */
    public void postAli() {
        // Fetches the signed authorization string, read from the reply's "str" key, and passes it
        // to authV2; a JSON error is only printed, so the Alipay flow silently stops.
        OkHttpManager.get("http://api.member-service.example/v1/api-payment/mallogin", this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String json) {
                return json;
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    authV2(jsonObj.getString("str"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 倒计时的线程
     */
    Handler countdownHandler = new Handler();
    //线程
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // handler自带方法实现定时器
            recLen--;
            // Example: after a click recLen is 60; the first tick one second later shows "59秒后重发",
            // and the 60th tick brings it to 0, restores the label and re-enables the button.
            if (recLen == 0) {
                countdownHandler.removeCallbacks(countdownRunnable);
                btnGetAuthCode.setText("重发验证码");
                btnGetAuthCode.setEnabled(true);
            } else {
                btnGetAuthCode.setText(recLen + "秒后重发");
                // Reposting from inside run keeps a one-second chain going until the count reaches
                // 0 or onDestroy removes it.
                countdownHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * qq登录的监听器
     */
    private class QQLoginListener implements IUiListener {

        /**
         * The QQ SDK passes its response as an Object; initOpenIdAndToken casts it to JSONObject.
         */
        @Override
        public void onComplete(Object o) {
            initOpenIdAndToken(o);
        }

        @Override
        public void onError(UiError uiError) {
            System.out.print("登录失败的信息" + uiError.errorMessage);
        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * 为QQ登录设置openid和token
     */
    private void initOpenIdAndToken(Object jsonObject) {
        // A missing openid, access_token or expires_in key throws JSONException, which is only
        // printed, so no login request is sent.
        JSONObject obj = (JSONObject) jsonObject;
        try {
            String openID = obj.getString("openid");
            String accessToken = obj.getString("access_token");
            String expires = obj.getString("expires_in");
            // Storing the id and token on mTencent lets the next QQ click take the valid-session
            // branch and skip the login UI.
            mTencent.setOpenId(openID);
            mTencent.setAccessToken(accessToken, expires);
            login("qq", openID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //支付宝方式登录开始
    public void authV2(final String authInfo) {
        // AuthTask.authV2 blocks until the user finishes, which is why it runs on its own thread
        // and hands the result to aliLoginHandler instead of calling login directly.
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(LoginActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, true);
                Message message = new Message();
                // Only a resultStatus of "9000" continues; any other status ends the thread
                // without a message.
                if (result.get("resultStatus").equals("9000")) {
                    try {
                        String userIdStr = "";
                        userIdStr = result.get("result");
                        // The result string is split on "&" and the value after "=" in the sixth
                        // field is taken as the user id; for "a=1&b=2&c=3&d=4&e=5&f=6" that is
                        // "6". Fewer than six fields or no "=" throws and lands in the catch.
                        String[] resultParts = userIdStr.split("&");
                        String[] userIdPair = resultParts[5].split("=");
                        userIdStr = userIdPair[1];
                        message.obj = userIdStr;
                        aliLoginHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                        UIUtils.showT("授权失败...");
                    }
                }

            }
        };
        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    //小米登录
    private void miLogin() {
        // The two scope values set here are passed unchanged to the authorization request.
        xiaomiScope[0] = 3;
        xiaomiScope[1] = 1;
        // Starts the token request and returns a future at once; the wait happens in
        // waitAndShowFutureResult.
        XiaomiOAuthFuture<XiaomiOAuthResults> future = new XiaomiOAuthorize().setAppId(XIAOMI_APP_ID).setScope(xiaomiScope).setRedirectUrl("http://qa.member-service.example/v1/api-yard/details").startGetAccessToken(this);
        waitAndShowFutureResult(future);
    }

    /**
     * Waits on a Xiaomi future on threadPool and handles the outcome on the main thread. It runs
     * twice in a chain: first with the token future, whose XiaomiOAuthResults starts the
     * "/user/openidV2" open-API call, then with that call's String future, whose JSON is parsed as
     * MiBean.
     */
    @SuppressLint("StaticFieldLeak")
    private <V> void waitAndShowFutureResult(final XiaomiOAuthFuture<V> future) {
        waitResultTask = new AsyncTask<Void, Void, V>() {
            Exception exception;

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected V doInBackground(Void... params) {
                // result stays null when any caught exception occurs; the first three types are
                // kept in exception, while the accounts variant is only printed, so onPostExecute
                // then sees neither a result nor an exception.
                V result = null;
                try {
                    result = future.getResult();
                } catch (IOException e) {
                    exception = e;
                } catch (OperationCanceledException e) {
                    exception = e;
                } catch (XMAuthericationException e) {
                    exception = e;
                } catch (android.accounts.OperationCanceledException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(V result) {

                if (null != result) {
                    // The result type tells the two chain steps apart: XiaomiOAuthResults comes
                    // from the token step, anything else from the open-API step.
                    if (result instanceof XiaomiOAuthResults) {
                        xiaomiResults = (XiaomiOAuthResults) result;
                        if (xiaomiResults.getAccessToken() != null) {
                            XiaomiOAuthFuture<String> nextFuture = new XiaomiOAuthorize().callOpenApi(LoginActivity.this, XIAOMI_APP_ID, "/user/openidV2", xiaomiResults.getAccessToken(), xiaomiResults.getMacKey(), xiaomiResults.getMacAlgorithm());
                            waitAndShowFutureResult(nextFuture);
                        } else {
                            Log.d("TAG", "123");
                        }
                    } else {
                        // toString of the open-API result is the JSON reply; only code 0 leads to
                        // login("mi", ...) with the open id from its data.
                        MiBean miBean = new Gson().fromJson(result.toString(), MiBean.class);
                        if (miBean.getCode() == 0) {
                            login("mi", miBean.getData().getOpenId());
                        }
                    }
                } else if (null != exception) {
                    Log.d("TAG", "123");
                } else {
                    Log.d("TAG", "123");
                }
            }
        }.executeOnExecutor(threadPool);
    }

    //--------------接口-------------

    /**
     * 获取验证码
     */
    private void getAuthCode() {
        // A reply code of 1 means the code was sent; any other code shows the server's message as
        // a toast.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", etPhone.getText().toString());//手机号  (文字类型, 普通参数)
        OkHttpManager.postForm("https://api.member-service.example/v1/api-member/create-code", params, backIcon, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String json) {
                return json;
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.optInt("code") == 1) {
                        UIUtils.showT("发送成功");
                    } else {
                        UIUtils.showT(obj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 密码登录
     */
    private void pwdLogin() {
        // Checks run in order: empty number, number pattern, empty password; the first failure
        // shows its toast and stops before the keyboard is hidden or anything is sent.
        if (StringUtil.isNullOrEmpty(etPhone.getText().toString())) {
            UIUtils.showT("手机号不能为空");
            return;
        }
        if (!MatchRule.isMobileNO(etPhone.getText().toString())) {
            UIUtils.showT("请输入正确的手机号");
            return;
        }
        if (StringUtil.isNullOrEmpty(etPwd.getText().toString())) {
            UIUtils.showT("密码不能为空");
            return;
        }
        hideSoftInput(etPwd);

        if (NetUtil.isNetworkConnected()) {
            loginPwd();
        }
    }

    /**
     * 验证码登录
     */
    private void codeLogin() {
        if (StringUtil.isNullOrEmpty(etPhone.getText().toString())) {
            UIUtils.showT("手机号不能为空");
            return;
        }
        if (!MatchRule.isMobileNO(etPhone.getText().toString())) {
            UIUtils.showT("请输入正确的手机号");
            return;
        }
        if (StringUtil.isNullOrEmpty(etAuthCode.getText().toString())) {
            UIUtils.showT("验证码不能为空");
            return;
        }
        hideSoftInput(etAuthCode);

        if (NetUtil.isNetworkConnected()) {
            // Set by an earlier code-2 reply; routes this attempt to loginCodePass instead of
            // loginCode.
            if (isChangeIphone) {
                //该分支用于判断是否为更换手机号的用户
                loginCodePass();
            } else {
                loginCode();
            }
        }
    }

    /**
     * Sends the same form as loginCode, but its reply is read differently: code 2 completes the
     * login, code 1 shows login_error3 and code 0 shows the message.
     */
    private void loginCodePass() {
        showDia();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", etPhone.getText().toString()); //手机号  (文字类型, 普通参数)
        params.put("code", etAuthCode.getText().toString()); //验证码  (文字类型, 普通参数)
        params.put("companySign", "MB");
        params.put("deviceNumber", App.deviceID);//设备id
        OkHttpManager.postForm("https://api.member-service.example/v1/api-member/login-code", params, etAuthCode, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String json) {
                return json;
            }

            @Override
            public void onSuccess(String result) {
                cancelDia();
                try {
                    JSONObject obj = new JSONObject(result);
                    // getString throws when "message" is missing, so such a reply goes straight to
                    // the catch and nothing is shown.
                    String message = obj.getString("message");
                    if (obj.optInt("code") == 1) {
                        MAlertDialog.show(LoginActivity.this, R.string.login_error3);
                    } else if (obj.optInt("code") == 0) {
                        UIUtils.showT(message);
                    } else if (obj.optInt("code") == 2) {
                        loginSuccess(result);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                cancelDia();
            }
        });

    }

    /**
     * Reply handling: code 1 shows login_error3 when message is "4" and otherwise completes the
     * login; code 0 shows the message; code 2 completes the login for message "1", and for "2" or
     * "3" sets isChangeIphone and shows a dialog whose confirm completes the login with the same
     * reply.
     */
    private void loginCode() {
        showDia();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", etPhone.getText().toString()); //手机号  (文字类型, 普通参数)
        params.put("code", etAuthCode.getText().toString()); //验证码  (文字类型, 普通参数)
        params.put("companySign", "MB");
        params.put("deviceNumber", App.deviceID);//设备id
        OkHttpManager.postForm("https://api.member-service.example/v1/api-member/login-code", params, tvChange, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String json) {
                return json;
            }

            @Override
            public void onSuccess(String result) {
                cancelDia();
                try {
                    JSONObject obj = new JSONObject(result);
                    String message = obj.getString("message");
                    if (obj.optInt("code") == 1) {
                        if (message.equals("4")) {
                            MAlertDialog.show(LoginActivity.this, R.string.login_error3);
                        } else {
                            loginSuccess(result);
                        }
                    } else if (obj.optInt("code") == 0) {
                        UIUtils.showT(message);
                    } else if (obj.optInt("code") == 2) {
                        if (message.equals("1")) {
                            loginSuccess(result);
                        } else if (message.equals("2")) {
                            // From here on, later code submissions from this screen go through
                            // loginCodePass.
                            isChangeIphone = true;
                            MAlertDialog.showIconCode(LoginActivity.this, R.string.login_error1, new MAlertDialog.OnConfirmListener() {
                                @Override
                                public void onConfirmClick(String str) {
                                    try {
                                        // result is the enclosing onSuccess parameter, captured so
                                        // the login can complete after the user confirms.
                                        loginSuccess(result);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            });
                        } else if (message.equals("3")) {
                            isChangeIphone = true;
                            MAlertDialog.showIconCode(LoginActivity.this, R.string.login_error2, new MAlertDialog.OnConfirmListener() {
                                @Override
                                public void onConfirmClick(String str) {
                                    try {
                                        loginSuccess(result);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            });
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                cancelDia();
            }
        });

    }


    /**
     * Reply handling: code 1 completes the login and code 0 shows the message; code 2 with message
     * "2" or "3" sets isChangeIphone and shows a dialog whose confirm swaps to the code panel, and
     * with "4" shows login_error3.
     */
    private void loginPwd() {
        showDia();

        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", etPhone.getText().toString());//手机号  (文字类型, 普通参数)
        params.put("password", etPwd.getText().toString());//密码  (文字类型, 普通参数)
        params.put("companySign", "MB");
        params.put("deviceNumber", App.deviceID);//设备id
        OkHttpManager.postForm("https://api.member-service.example/v1/api-member/login", params, tvChange, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String json) {
                return json;
            }

            @Override
            public void onSuccess(String result) {
                cancelDia();
                try {
                    JSONObject obj = new JSONObject(result);
                    // optInt gives 0 for a missing code, so such a reply takes the toast branch;
                    // optString gives an empty message in that case.
                    int state = obj.optInt("code");
                    String message = obj.optString("message");
                    if (state == 1) {
                        loginSuccess(result);
                    } else if (state == 0) {
                        UIUtils.showT(message);
                    } else if (state == 2) {
                        if (message.equals("2")) {
                            isChangeIphone = true;
                            MAlertDialog.showIcon(LoginActivity.this, R.string.login_error1, new MAlertDialog.OnConfirmListener() {
                                @Override
                                public void onConfirmClick(String str) {
                                    // Password login starts with the label at "验证码登录", so this
                                    // toggle normally opens the code panel, where the next submit
                                    // goes through codeLogin and, with isChangeIphone set,
                                    // loginCodePass.
                                    if (tvChange.getText().equals("验证码登录")) {
                                        llCode.setVisibility(View.VISIBLE);
                                        llPwd.setVisibility(View.GONE);
                                        tvChange.setText("密码登录");
                                    } else {
                                        llCode.setVisibility(View.GONE);
                                        llPwd.setVisibility(View.VISIBLE);
                                        tvChange.setText("验证码登录");
                                    }
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            });
                        } else if (message.equals("3")) {
                            isChangeIphone = true;
                            MAlertDialog.showIcon(LoginActivity.this, R.string.login_error2, new MAlertDialog.OnConfirmListener() {
                                @Override
                                public void onConfirmClick(String str) {
                                    if (tvChange.getText().equals("验证码登录")) {
                                        llCode.setVisibility(View.VISIBLE);
                                        llPwd.setVisibility(View.GONE);
                                        tvChange.setText("密码登录");
                                    } else {
                                        llCode.setVisibility(View.GONE);
                                        llPwd.setVisibility(View.VISIBLE);
                                        tvChange.setText("验证码登录");
                                    }
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            });
                        } else if (message.equals("4")) {
                            MAlertDialog.show(LoginActivity.this, R.string.login_error3);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                cancelDia();
            }
        });
    }


    /**
     * 其他方式登录
     *
     * @param type   al : 支付宝  mi : 小米  qq : qq   wb : 微博   wx : 微信
     * @param openId 授权后，服务商的openId
     */
    private void login(final String type, final String openId) {
        // Sends the provider's open id with scenario "login" and companySign "MB". Reply code 1
        // completes the login, 2 opens BoundActivity with OPENID and TYPE, 3 opens RegistActivity,
        // 0 or 4 shows the message, and any other code does nothing.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("openId", openId);
        params.put("scenario", "login");
        params.put("companySign", "MB");
        OkHttpManager.postForm("https://api.member-service.example/v1/api-member/set-party-landing", params, backIcon, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String json) {
                return json;
            }

            @Override
            public void onSuccess(String result) {
                cancelDia();
                try {
                    JSONObject obj = new JSONObject(result);
                    int state = obj.optInt("code");
                    if (state == 1) {
                        loginSuccess(result);
                    } else if (state == 2) {
                        //跳转绑定页面
                        Intent boundIntent = new Intent(LoginActivity.this, BoundActivity.class);
                        boundIntent.putExtra("OPENID", openId);
                        boundIntent.putExtra("TYPE", type);
                        // Request code 1 means a result code 2 from the bind screen completes the
                        // login in onActivityResult, the same as from registration.
                        startActivityForResult(boundIntent, 1);
                    } else if (state == 3) {
                        //跳转注册页面
                        Intent registIntent = new Intent(LoginActivity.this, RegistActivity.class);
                        registIntent.putExtra("TAG", 0);
                        startActivityForResult(registIntent, 1);
                    } else if (state == 4 || state == 0) {
                        UIUtils.showT(obj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                cancelDia();
            }
        });
    }

    /**
     * 接口回调登录成功
     *
     * @throws JSONException
     */
    private void loginSuccess(String s) throws JSONException {
        // Reads only the first element of the data array; a missing or empty array throws
        // JSONException to the caller before anything is stored.
        JSONObject json = new JSONObject(s);

        JSONArray array = json.getJSONArray("data");
        JSONObject jo = array.getJSONObject(0);
        spUtils.put("member_account_id", jo.getString("id"));
        // login_phone must be written before setAlias, which reads it back as the push alias, and
        // it also prefills the phone field on the next visit.
        spUtils.put("login_phone", jo.getString("mobile"));
        spUtils.put("id", jo.getString("id"));
        spUtils.put("login_state", true);
        setAlias();

        // With finishAll the settings screen is closed and its static reference cleared before
        // code 10 is posted; otherwise a plain true is posted for other subscribers.
        if (finishAll) {
            if (SettingActivity.instance != null) {
                SettingActivity.instance.finish();
                SettingActivity.instance = null;
            }
            EventBus.getDefault().post(new EventMessage<>(10, "finish"));
        } else {
            EventBus.getDefault().post(true);
        }
        finish();
    }

    /**
     * 按照原有方式
     *
     * @throws JSONException
     */
    public void loginSuccess_old(String s) throws JSONException {
        // Fills loginBackBeanList from every data element and logs in at once with the first one
        // whose venue id matches the saved login_venueId. With no match it shows the venue popup
        // when there are several entries, or logs in with the only one; an empty array changes
        // nothing.
        JSONObject json = new JSONObject(s);
        JSONArray array = new JSONArray(json.getString("data"));
        if (array != null && array.length() > 0) {
            loginBackBeanList.clear();
            //获取之前选择的场馆登录
            String venueId = spUtils.getString("login_venueId", "");
            for (int i = 0; i < array.length(); i++) {
                JSONObject jo = array.getJSONObject(i);
                LoginBackBean bean = new LoginBackBean();
                bean.setId(jo.optString("id"));
                // The same "id" value fills both the id and the member account id.
                bean.setMember_account_id(jo.optString("id"));
                bean.setComId(jo.optString("company_id"));
                bean.setMobile(jo.optString("mobile"));

                loginBackBeanList.add(bean);
                //如果listBean的集合循环中找到一个跟记录下场馆id一致的场馆，则直接登录，不弹出cardlist
                if (TextUtils.equals(venueId, bean.getVenueId())) {
                    spUtils.put("member_account_id", bean.getMember_account_id());
                    spUtils.put("login_phone", bean.getMobile());
                    spUtils.put("login_venueId", bean.getVenueId());
                    spUtils.put("venue_id", bean.getVenueId());
                    spUtils.put("com_id", bean.getComId());
                    spUtils.put("venue_name", bean.getVenueName());
                    spUtils.put("id", bean.getId());
                    spUtils.put("login_state", true);
                    setAlias();

                    if (finishAll) {
                        if (SettingActivity.instance != null) {
                            SettingActivity.instance.finish();
                            SettingActivity.instance = null;
                        }
                        EventBus.getDefault().post(new EventMessage<>(10, "finish"));
                    } else {
                        EventBus.getDefault().post(true);
                    }

                    finish();
                    return;
                }
            }

            if (loginBackBeanList.size() > 1) {
                //显示选择场馆弹窗，让用户选择场馆
                setBackgroundAlpha(1.0f);
                //设定高度
                if (loginBackBeanList.size() >= 4) {
                    View itemView = adapter.getView(0, null, lvVenue);
                    //测量条目的高度  属性高和宽  默认为0
                    itemView.measure(0, 0);

                    //得到条目高度
                    int measuredHeight = itemView.getMeasuredHeight();
                    //分割线的高度  总体的高度
                    int totalheight = (measuredHeight + lvVenue.getDividerHeight()) * 4;  //listview的高度
                    lvVenue.getLayoutParams().height = totalheight;
                    ViewGroup.LayoutParams layoutParams = lvVenue.getLayoutParams();
                    layoutParams.height = totalheight;
                    lvVenue.setLayoutParams(layoutParams);
                }

                // tvChange only supplies the window to attach to; the popup sits at the bottom of
                // the screen.
                popupWindow.showAtLocation(tvChange, Gravity.BOTTOM, 0, 0);
            } else {
                //如果只有一个场馆
                LoginBackBean bean = loginBackBeanList.get(0);
                spUtils.put("member_account_id", bean.getMember_account_id());
                spUtils.put("login_phone", bean.getMobile());
                spUtils.put("login_venueId", bean.getVenueId());
                spUtils.put("venue_id", bean.getVenueId());
                spUtils.put("com_id", bean.getComId());
                spUtils.put("venue_name", bean.getVenueName());
                spUtils.put("id", bean.getId());
                spUtils.put("login_state", true);
                setAlias();

                if (finishAll) {
                    if (SettingActivity.instance != null) {
                        SettingActivity.instance.finish();
                        SettingActivity.instance = null;
                    }
                    EventBus.getDefault().post(new EventMessage<>(10, "finish"));
                } else {
                    EventBus.getDefault().post(true);
                }

                finish();
            }
        }
    }

    /**
     * 极光推送设置别名
     */
    private void setAlias() {
        // Reads the number just stored by the login path; an empty or invalid alias stops here and
        // nothing is registered.
        String alias = SpUtils.getInstance().getString("login_phone", "");
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        if (!ExampleUtil.isValidTagAndAlias(alias)) {
            return;
        }
        // 调用 Handler 来异步设置别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    /**
     * Performs the push alias registration; messages come from setAlias and from the delayed retry
     * in mAliasCallback.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // Registers the alias with tags passed as null; mAliasCallback receives the
                    // result.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
            }
        }
    };
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Only result code 6002 schedules another attempt with the same alias, 60 seconds
            // later (1000 * 60 ms); every other code is ignored, so retries repeat for as long as
            // 6002 keeps coming back.
            switch (code) {
                case 6002:
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止倒计时的线程运行
        countdownHandler.removeCallbacks(countdownRunnable);
        EventBus.getDefault().unregister(this);
        if (loginActivity == this) {
            loginActivity = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the same exit sequence as the cancel button and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideSoftInput(llCode);
            //通知关闭设置界面
            if (finishAll) {
                if (SettingActivity.instance != null) SettingActivity.instance.finish();
                EventBus.getDefault().post(new EventMessage<>(10, "finish"));
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Every finish in this class passes through here, so each exit uses the same closing
        // animation.
        super.finish();
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used for registration and for binding; result code 2 from either
        // counts as a completed login and posts true.
        if (requestCode == 1 && resultCode == 2) {
            EventBus.getDefault().post(true);
            finish();
        }
    }

    /**
     * Delivered on the main thread after WeChat authorization; shares the name login with the
     * form-posting method but takes a LoginMsg.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void login(LoginMsg msg) {
        if (msg.isLoginSuccess()) {
            login("wx", msg.getOpenId());
        }
    }

    //当微信登录的后，上面的login会直接被调用


    private boolean isWXAppInstalled() {
        // Returns false while the WeChat API object in App is null, so the click shows the
        // not-installed toast.
        return App.api == null ? false : App.api.isWXAppInstalled();
    }

    @Override
    public void onDismiss() {
        // Every dismissal, by item click, outside touch or Back, restores full opacity.
        setBackgroundAlpha(1.0f);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup is dismissed first, then the chosen entry's account and venue values are
        // stored as in the single-venue branch of loginSuccess_old.
        popupWindow.dismiss();
        //对应每个条目的bean
        LoginBackBean bean = loginBackBeanList.get(position);
        spUtils.put("member_account_id", bean.getMember_account_id());
        spUtils.put("login_phone", bean.getMobile());
        spUtils.put("login_venueId", bean.getVenueId());
        spUtils.put("venue_id", bean.getVenueId());
        spUtils.put("com_id", bean.getComId());
        spUtils.put("venue_name", bean.getVenueName());
        spUtils.put("id", bean.getId());

        if (finishAll) {
            if (SettingActivity.instance != null) {
                SettingActivity.instance.finish();
                SettingActivity.instance = null;
            }
            EventBus.getDefault().post(new EventMessage<>(10, "finish"));
        } else {
            EventBus.getDefault().post(true);
        }
        // login_state is written after the EventBus post on this path.
        spUtils.put("login_state", true);
        finish();
    }


    private void sinaLogin() {
        mSsoHandler = new SsoHandler(LoginActivity.this);
        // The authorization result reaches SelfWbAuthListener.
        mSsoHandler.authorize(new SelfWbAuthListener());
    }

    private class SelfWbAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // Switches to the UI thread before touching fields and calling login, whatever thread
            // the SDK used; an invalid session skips the login silently.
            LoginActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    weiboToken = token;
                    if (weiboToken.isSessionValid()) {
                        login("wb", weiboToken.getUid());
                    }
                }
            });
        }

        @Override
        public void cancel() {
            Toast.makeText(LoginActivity.this, "授权失败...", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            // Shows the SDK's failure text as a toast; no login request is made.
            UIUtils.showT(errorMessage.getErrorMessage());
        }
    }

}
