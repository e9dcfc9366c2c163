/*
 * Shows one venue's details. initAllMembersView takes the map controller and, if the network is
 * connected, requests the venue record over HTTP. The JSON reply fills the image, name, hours,
 * founding date, area, description and phone row, and moveTo places a marker at the venue's
 * coordinates. The phone number kept from that reply is dialed when the phone row is tapped. The
 * activity passes its resume, pause and destroy callbacks on to the MapView so the map follows the
 * screen's lifecycle.
 */
package com.evletix.maibu.leagueclass;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.utils.DateUtil;
import com.evletix.maibu.utils.GlideUtils;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 场馆详情页
 */

public class VenueDetailActivity extends BaseActivity {

    /**
     * Set by VenueDetailActivity_ViewBinding; its own lifecycle calls are made from onResume,
     * onPause and onDestroy below.
     */
    @BindView(R.id.bmapView)
    MapView mMapView;

    @BindView(R.id.iv_venueDetail)
    ImageView ivVenueDetail;

    @BindView(R.id.tv_venueName)
    TextView tvVenueName;

    @BindView(R.id.tv_venueTime)
    TextView tvVenueTime;

    @BindView(R.id.tv_establishTime)
    TextView tvEstablishTime;

    @BindView(R.id.tv_area)
    TextView tvVenueArea;

    /**
     * showData makes this row visible only when the reply holds a non-empty phone, and taps on it
     * are routed to viewClick.
     */
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;

    @BindView(R.id.tv_venueTitle)
    TextView tvVenueTitle;

    @BindView(R.id.tv_venueDesc)
    TextView tvVenueDesc;

    /**
     * Taken from mMapView in initAllMembersView; moveTo adds the marker and recentres through it,
     * so it must be set before any reply arrives.
     */
    private BaiduMap mBaiduMap;

    /**
     * The venue phone from the last reply, dialed by viewClick; it stays null until showData runs.
     */
    private String phone;

    @Override
    public int getContentViewId() {
        return R.layout.activity_venue_detail;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setToolbarTitle("场馆详情");
        // Fetched before initData so that moveTo, reached later from the network callback, finds
        // it set.
        mBaiduMap = mMapView.getMap();

        // Lets a long description scroll inside its own TextView.
        tvVenueDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
        initData();
    }

    private void initData() {
        // With no connection nothing is requested, the dialog is never shown, and the views keep
        // their layout contents.
        if (NetUtil.isNetworkConnected()) {
            getData();
        }
    }

    private void getData() {
        // The loading dialog opened here is closed in both onSuccess and onFailed.
        showDia();

        // The venue id comes from the "venueId" extra when given, else from the stored "venue_id"
        // preference. analyseResult hands the raw body to onSuccess unchanged.
        String venueId = getIntent().getStringExtra("venueId");
        OkHttpManager.get("http://api.example/v1/api-venue/get-venue-detail?id=" + (venueId != null ? venueId : spUtils.getString("venue_id", "")) + "&requestType=ios", this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                cancelDia();
                try {
                        JSONObject json = new JSONObject(result);
                        // Only code 1 counts as success; any other code shows the server's message
                        // as a toast. An empty or absent data field leaves the screen unfilled
                        // without a message.
                        if (json.optInt("code") == 1) {
                            String venueData = json.optString("data");
                            if (!StringUtil.isNullOrEmpty(venueData)) {
                                showData(venueData);
                            }
                        } else {
                            UIUtils.showT(json.optString("message"));
                        }
                } catch (JSONException e) {
                    // A body that is not JSON shows the generic busy-server toast instead of any
                    // server message.
                    e.printStackTrace();
                    UIUtils.showT("服务器繁忙，请稍后重试");
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                // The parent handler runs first, then the dialog is closed.
                super.onFailed(code, msg, detail);
                cancelDia();
            }
        });
    }

    /**
     * Every field is read with opt getters, so an absent key yields empty text, 0 or NaN instead
     * of throwing; only a data string that is not a JSON object reaches the catch.
     */
    private void showData(String data) {
        try {
            JSONObject json = new JSONObject(data);

            GlideUtils.loadImageViewThumbnail(this, json.optString("pic"), ivVenueDetail);

            // optString gives "" when "phone" is absent, so the phone row stays hidden.
            phone = json.optString("phone");

            if (!StringUtil.isNullOrEmpty(phone)) {
                llPhone.setVisibility(View.VISIBLE);
            }

            // Name and title are set together and only when a name is present; a missing score
            // reads as 0 and shows as "0.0分".
            if (!StringUtil.isNullOrEmpty(json.optString("name"))) {
                // The score is read as a double and "分" is appended; for name "A" and score 4 this
                // shows "A  4.0分", for 4.5 "A  4.5分".
                tvVenueName.setText(json.optString("name") +"  "+json.optDouble("score", 0) +"分");
                tvVenueTitle.setText(json.optString("name"));
            }

            if (!StringUtil.isNullOrEmpty(json.optString("businessHours"))) {
                tvVenueTime.setText(json.optString("businessHours"));
            }

            // There are three cases. An empty or absent value shows the placeholder with no label.
            // The literal placeholder string gets the label. Anything else is read as a long and
            // formatted by DateUtil.getVenueTime, and a non-numeric string reads as 0 through
            // optLong.
            if (!StringUtil.isNullOrEmpty(json.optString("establish_time"))) {
                if (json.optString("establish_time").equals("暂无数据")) {
                    tvEstablishTime.setText("成立时间：暂无数据");
                } else {
                    tvEstablishTime.setText("成立时间："+DateUtil.getVenueTime(json.optLong("establish_time")));
                }
            } else {
                tvEstablishTime.setText("暂无数据");
            }


            // Area is always written, so an absent area leaves just the label.
            tvVenueArea.setText("占地面积：" + json.optString("area"));

            if (!StringUtil.isNullOrEmpty(json.optString("describe"))) {
                tvVenueDesc.setText(json.optString("describe"));
            }

            // Missing coordinates come back from optDouble as NaN and are passed on unchanged.
            moveTo(json.optDouble("latitude"), json.optDouble("longitude"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one marker at the point and centres the map there at zoom 15. Each call adds another
     * overlay without removing earlier ones.
     */
    private void moveTo(double latitude, double longitude) {
        LatLng point = new LatLng(latitude, longitude);
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(new LatLng(latitude, longitude)).zoom(15.0f);
        //改变地图状态
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @OnClick({R.id.ll_phone})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_phone:
                // ACTION_DIAL only pre-fills the number in the dialer; the number is whatever
                // showData last stored.
                Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(call);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 暂停地图的绘制
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 销毁地图
     */
    @Override
    protected void onDestroy() {
        // The map is torn down before the activity's own teardown runs.
        mMapView.onDestroy();
        super.onDestroy();
    }
}
