/*
 * Shows one locker's details. If a network is present, it requests the cabinet info for the stored
 * member id and the MEMBERCABINETID extra from MyWardrobeActivity. On code 1 it fills five
 * TextViews from the reply's data object. Other codes show the server message, and a parse error
 * shows a fixed notice.
 */
package com.evletix.maibu.mine.wardrobe;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WardrobeDetailActivity extends BaseActivity {

    @BindView(R.id.tv_wardrobeType)
    TextView tvWardrobeType;
    @BindView(R.id.tv_wardrobeNumber)
    TextView tvWardrobeNumber;
    @BindView(R.id.tv_rentDay)
    TextView tvRentDay;
    @BindView(R.id.tv_timeLimit)
    TextView tvTimeLimit;
    @BindView(R.id.tv_cash)
    TextView tvCash;

    @Override
    public int getContentViewId() {
        return R.layout.activity_wardrobedetail;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initData() {
        // With no network nothing is fetched, and the views keep their layout contents without any
        // message.
        if (NetUtil.isNetworkConnected()) {
            showDia();
            getWardrobeDetail();
        }
    }

    private void getWardrobeDetail() {
        // memberId comes from the "id" preference, or an empty string if it is unset.
        OkHttpManager.get("http://api.gym.example/v1/api-member/get-member-cabinet-info?memberId=" + spUtils.getString("id", "") + "&memberCabinetId=" + getIntent().getStringExtra("MEMBERCABINETID"), this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String data) {
                cancelDia();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optInt gives 0 when code is missing, so such a reply is treated as a
                    // failure.
                    int code = jsonObject.optInt("code");
                    if (code == 1) {
                        //请求操作成功
                        JSONObject jsonObjectData = jsonObject.optJSONObject("data");
                        showWardrobeDetail(jsonObjectData);
                    } else {
                        String message = jsonObject.optString("message");
                        //请求操作失败
                        UIUtils.showT(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    UIUtils.showT("服务器繁忙，请稍后重试");
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                // A failed request only closes the dialog, and the views are left unchanged.
                cancelDia();
            }
        });
    }

    private void showWardrobeDetail(JSONObject jsonObjectData) {
        tvWardrobeType.setText(jsonObjectData.optString("cabinetModel"));
        tvWardrobeNumber.setText(jsonObjectData.optString("cabinetNum"));
        // Units are appended to the raw strings, so cabinetDay "30" shows as "30天" and deposit
        // "100" as "100元".
        tvRentDay.setText(jsonObjectData.optString("cabinetDay") + "天");
        tvTimeLimit.setText(jsonObjectData.optString("end_rent"));
        tvCash.setText(jsonObjectData.optString("deposit") + "元");
    }

    private void initView() {
        setToolbarTitle("柜子信息");
    }
}
