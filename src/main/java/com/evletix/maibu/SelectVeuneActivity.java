/*
 * Shown when no venue is stored: on open it reports a usage record to the server, and tapping the
 * venue text opens NewVenueActivity. When that screen returns the expected result, this one starts
 * MainActivity and closes. Nothing here stores the venue; that must happen before the result comes
 * back.
 */
package com.evletix.maibu;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.regist.NewVenueActivity;

import java.util.HashMap;

public class SelectVeuneActivity extends BaseActivity {
    @BindView(R.id.tv_selectVenue)
    TextView tvSelectVenue;

    @Override
    public int getContentViewId() {
        return R.layout.activity_selectvenue;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initData();
    }

    private void initData() {
        // Without a connection the report is skipped and never retried.
        if (NetUtil.isNetworkConnected()){
            insertPhone();
        }
    }

    private void insertPhone() {

        // Sends the device id, the stored member id and the fixed "mb" company sign; the reply is
        // ignored.
        HashMap<String, String> params = new HashMap<>();
        params.put("theRequestPage", "0");
        params.put("deviceType", "1");
        params.put("deviceNumber", App.deviceID);
        params.put("memberId", spUtils.getString("id",""));
        params.put("companySign", "mb");
        OkHttpManager.postForm("http://svideo.fitness.example/v1/api-member/user-statics", params, this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String response) {
                return response;
            }

            @Override
            public void onSuccess(String response) {

            }
        });
    }

    @OnClick(R.id.tv_selectVenue)
    public void viewClick(){
        Intent intent = new Intent(this,NewVenueActivity.class);
        // Request code 2 here is the one onActivityResult checks for.
        intent.putExtra("type",1);
        startActivityForResult(intent,2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3 for request 2 moves on to MainActivity; any other result leaves this
        // screen open so the user can pick again.
        if (requestCode == 2 && resultCode == 3){
            startActivity(new Intent(SelectVeuneActivity.this,MainActivity.class));
            finish();
        }
    }
}
