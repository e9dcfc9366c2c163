/*
 * Shows the member page in one of two layouts, a login prompt or the member's profile header,
 * chosen by the stored "login_state" flag, plus a set of entries that open other screens. Profile
 * data comes from a GET request. Its JSON fills the header and is copied into SpUtils preferences,
 * which getMyPhoto and onActivityResult read back later. Most entries check the same flag and send
 * a signed-out user to LoginActivity instead. Scanning runs from onLeftMenuClicked through the
 * camera permission check to CaptureActivity, and the scanned text is then sent to the server with
 * the member id.
 */
package com.evletix.maibu.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.a.mvp.model.entity.ScanEntity;
import com.evletix.a.mvp.view.activity.SynchroActivity;
import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseFragment;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.login.LoginActivity;
import com.evletix.maibu.mine.card.MemberCardActivity;
import com.evletix.maibu.mine.order.OrdersActivity;
import com.evletix.maibu.mine.physicaltest.PhysicalTestInfo_NewActivity;
import com.evletix.maibu.mine.setting.SettingActivity;
import com.evletix.maibu.utils.GlideUtils;
import com.evletix.maibu.utils.SpUtils;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;
import com.google.gson.Gson;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @notes 我的界面
 */

public class MineFragment extends BaseFragment{

    /**
     * Header widgets are assigned by MineFragment_ViewBinding when it is built and set back to
     * null when it unbinds, so they are only usable between those two points.
     */
    @BindView(R.id.iv_headPortrait)ImageView ivHeadPortrait;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_number) TextView tvNumber;
    @BindView(R.id.ll_login) LinearLayout llLogin;
    @BindView(R.id.ll_myMsg) LinearLayout llMsg;

    /**
     * This array is passed to requestPermissions. REQUEST_CAMERA and REQUEST_QRCODE keep the
     * permission result and the scanner result apart from request code 1, which the profile screen
     * uses.
     */
    private static String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};
    private static final int REQUEST_CAMERA = 4;
    private static final int REQUEST_QRCODE = 5;

    /**
     * Set in initViews and read by onResume and every click path, so those paths rely on initViews
     * having run first.
     */
    SpUtils spUtils;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    public static MineFragment newInstance(){ return new MineFragment();}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {
        // The flag defaults to false when it was never stored, which shows the login prompt and
        // hides the profile. When signed in, the member number comes from the "id" preference and
        // the profile is fetched.
        spUtils = SpUtils.getInstance();
        if(!spUtils.getBoolean("login_state",false)){
            llLogin.setVisibility(View.VISIBLE);
            llMsg.setVisibility(View.GONE);
        }else {
            llLogin.setVisibility(View.GONE);
            llMsg.setVisibility(View.VISIBLE);
            tvNumber.setText(spUtils.getString("id",""));
            getMyMsg();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the initViews check on each resume, so a change to the stored flag made while
        // another screen was in front shows here. The profile is fetched again each time the
        // signed-in page comes back.
        if(!spUtils.getBoolean("login_state",false)){
            llLogin.setVisibility(View.VISIBLE);
            llMsg.setVisibility(View.GONE);
        }else {
            llLogin.setVisibility(View.GONE);
            llMsg.setVisibility(View.VISIBLE);
            tvNumber.setText(spUtils.getString("id",""));
            getMyMsg();
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.ll_subscribe,R.id.ll_myMsg,R.id.ll_memberCard,
            R.id.ll_login,R.id.ll_buyPrivateClass,R.id.ll_record,
            R.id.ll_physical,R.id.ll_QRCode,R.id.ll_setting,
            R.id.ll_syno})
    public void viewClick(View v) {
        // Every entry except ll_myMsg, ll_login and ll_setting tests the login flag first. When
        // the flag is false, that entry opens LoginActivity with the open animation and no exit
        // animation instead of its own screen.
        switch (v.getId()) {
            case R.id.ll_myMsg:
                // Request code 1 lets onActivityResult refresh the photo or the name from
                // preferences when this screen returns result code 2 or 3.
                startActivityForResult(
                        new Intent(activity, MyMessageActivity.class),1);
                break;
            case R.id.ll_subscribe:
                if(!spUtils.getBoolean("login_state",false)){
                    startActivity(new Intent(activity, LoginActivity.class));
                    activity.overridePendingTransition(R.anim.activity_open,0);
                }else {
                    startActivity(new Intent(activity, OrdersActivity.class));
                }
                break;
            case R.id.ll_buyPrivateClass:
                if(!spUtils.getBoolean("login_state",false)){
                    startActivity(new Intent(activity, LoginActivity.class));
                    activity.overridePendingTransition(R.anim.activity_open,0);
                }else {
                    startActivity(new Intent(activity, MyPrivateClassActivity.class));
                }
                break;
            case R.id.ll_memberCard:
                if(!spUtils.getBoolean("login_state",false)){
                    startActivity(new Intent(activity, LoginActivity.class));
                    activity.overridePendingTransition(R.anim.activity_open,0);
                }else {
                    startActivity(new Intent(activity, MemberCardActivity.class));
                }
                break;
            case R.id.ll_physical:
                if(!spUtils.getBoolean("login_state",false)){
                    startActivity(new Intent(activity, LoginActivity.class));
                    activity.overridePendingTransition(R.anim.activity_open,0);
                }else {
                    startActivity(new Intent(activity, PhysicalTestInfo_NewActivity.class));
                }
                break;
            case R.id.ll_record:
                if(!spUtils.getBoolean("login_state",false)){
                    startActivity(new Intent(activity, LoginActivity.class));
                    activity.overridePendingTransition(R.anim.activity_open,0);
                }else {
                    // Opens the record list with fixed extras: identify "member", courseType 3,
                    // and the stored member account id, which is an empty string if none is
                    // stored.
                    Intent intent = new Intent(activity, BreakAppointmentActivity.class);
                    intent.putExtra("identify","member");
                    intent.putExtra("accountId",spUtils.getString("member_account_id",""));
                    intent.putExtra("courseType",3);
                    startActivity(intent);
                }
                break;
            case R.id.ll_QRCode:
                if(!spUtils.getBoolean("login_state",false)){
                    startActivity(new Intent(activity, LoginActivity.class));
                    activity.overridePendingTransition(R.anim.activity_open,0);
                }else {
                    startActivity(new Intent(activity, ErWeiCodeActivity.class));
                }
                break;
            case R.id.ll_login:
                startActivity(new Intent(activity, LoginActivity.class));
                activity.overridePendingTransition(R.anim.activity_open,0);
                break;
            case R.id.ll_setting:
                startActivity(new Intent(activity, SettingActivity.class));
                break;
            case R.id.ll_syno:
                if(!spUtils.getBoolean("login_state",false)){
                    startActivity(new Intent(activity, LoginActivity.class));
                    activity.overridePendingTransition(R.anim.activity_open,0);
                }else {
                    startActivity(new Intent(activity, SynchroActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the avatar from the "pic" preference written by showData, with no network call.
     */
    private void getMyPhoto(){
        String url = SpUtils.getInstance().getString("pic","");
        GlideUtils.GuideCircleImageView(activity,url,ivHeadPortrait);
    }

    private void getMyMsg(){
        // The stored account id is URL-encoded with Uri.encode, so reserved characters in it
        // cannot break the query string.
        String url = "https://api.gymapp.example/v1/api-member/get-member-one?accountId="+Uri.encode(spUtils.getString("member_account_id",""));
        OkHttpManager.get(url, ivHeadPortrait, new OkHttpManager.OnResponse<String>(){
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Only code 1 counts as success. optInt gives 0 when the field is missing, so
                    // such a reply goes to the else branch and its "message" (empty if absent) is
                    // passed to UIUtils.showT.
                    int code = object.optInt("code");
                    if(code==1){
                        String json = object.optString("data");
                        // A success whose "data" is empty leaves the header as it was.
                        if(!StringUtil.isNullOrEmpty(json)){
                            showData(json);
                        }
                    }else {
                        UIUtils.showT(object.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the header and caches the profile under the keys "userName", "sex", "birthDate",
     * "profession", "introduction", "nowaddress" and "pic".
     */
    private void showData(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        // An empty nickname shows the placeholder text but leaves the stored "userName" unchanged,
        // so result code 3 in onActivityResult may still show an older name.
        if(!StringUtil.isNullOrEmpty(object.optString("nickname"))){
            tvName.setText(object.optString("nickname"));
            spUtils.put("userName",object.optString("nickname"));
        }else {
            tvName.setText("暂无数据");
        }
        String sex = object.optString("sex");
        String birth = object.optString("birth_date");
        String profession = object.optString("profession");
        String introduction = object.optString("introduction");
        String address = object.optString("now_address");
        // Maps sex codes "1" to 男 and "2" to 女; any other value, such as "0", is stored as it
        // came. For example, sex "2" stores "女".
        if(sex.equals("1")){
            sex = "男";
        }else if(sex.equals("2")){
            sex = "女";
        }
        if(StringUtil.isNullOrEmpty(sex)){
           sex = "";
        }
        if(StringUtil.isNullOrEmpty(birth)){
            birth = "";
        }
        if(StringUtil.isNullOrEmpty(profession)){
            profession = "";
        }
        if(StringUtil.isNullOrEmpty(introduction)){
            introduction = "";
        }
        if(StringUtil.isNullOrEmpty(address)){
            address = "";
        }
        spUtils.put("sex",sex);
        spUtils.put("birthDate",birth);
        spUtils.put("profession",profession);
        spUtils.put("introduction",introduction);
        spUtils.put("nowaddress",address);
        // The avatar is stored even when empty, so a later getMyPhoto loads whatever this reply
        // gave.
        spUtils.put("pic",object.optString("avatar"));
        GlideUtils.GuideCircleImageView(activity,object.optString("avatar"),ivHeadPortrait);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These are results from the profile screen opened with request code 1. Result 2 reloads
        // the photo and result 3 reloads the name, both from preferences and without a network
        // request.
        if(requestCode==1&&resultCode==2){
            getMyPhoto();
        }else if(requestCode==1&&resultCode==3) {
            tvName.setText(SpUtils.getInstance().getString("userName",""));
        }
        // Scanner extras: result_type 1 carries the decoded text in result_string, and result_type
        // 2 shows a retry toast. Null data or null extras do nothing.
        if (requestCode == REQUEST_QRCODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // result type 1: scan succeeded, 2: scan failed
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        getScanData(spUtils.getString("id",""),result);
                    } else if (bundle.getInt("result_type") == 2) {
                        Toast.makeText(activity, "扫描失败，请重试", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Sends the member "id" preference and the scanned text as randomStr, both URL-encoded. The
     * reply is parsed with Gson into ScanEntity, and its message is shown whatever the outcome.
     */
    private void getScanData(String memberId,String randomStr){
        String url = "https://api.gymapp.example/v1/api-member/get-treadmill?memberId="+Uri.encode(memberId)+"&randomStr="+Uri.encode(randomStr);
        OkHttpManager.get(url, this, new OkHttpManager.OnResponse<String>(){
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                ScanEntity entity = new Gson().fromJson(result, ScanEntity.class);
                String msg = entity.getMessage();
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            }
            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
    }

    /**
     * Signed-out users go to login; signed-in users go on to the camera permission check.
     */
    public void onLeftMenuClicked() {//点击扫码

        if(!spUtils.getBoolean("login_state",false)){
            startActivity(new Intent(activity, LoginActivity.class));
            activity.overridePendingTransition(R.anim.activity_open,0);
        }else {
            verifyCameraPermissions();
        }

    }

    public void onRightMenuClicked() {//点击设置
        startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts as denied, so a result for another request code, or one whose first permission is
        // not CAMERA, never opens the scanner.
        int audiopermissionCheck = PackageManager.PERMISSION_DENIED;
        if (requestCode == REQUEST_CAMERA && permissions[0].equals(Manifest.permission.CAMERA)) {
            audiopermissionCheck = grantResults[0];
        }
        if (audiopermissionCheck == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(activity, CaptureActivity.class), REQUEST_QRCODE);
        }
    }

    /**
     * If the camera is already granted, the scanner opens at once. Otherwise the fragment's own
     * requestPermissions is used, so the answer comes back to this fragment's
     * onRequestPermissionsResult under REQUEST_CAMERA.
     */
    private void verifyCameraPermissions() {
        // Check if we have camera permission
        int cameraPermission = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            requestPermissions(
                    PERMISSIONS_CAMERA,
                    REQUEST_CAMERA
            );
        } else {
            startActivityForResult(new Intent(activity, CaptureActivity.class), REQUEST_QRCODE);
        }
    }

}
