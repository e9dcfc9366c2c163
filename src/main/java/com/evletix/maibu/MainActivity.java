/*
 * Hosts the three bottom tabs of the home screen, swapping one of three fragments into a shared
 * container and reshaping the toolbar for each. A tab selection runs changeFragment, which records
 * the position, builds one fragment transaction that hides every added fragment and adds or shows
 * the chosen one, then recolors the tab views. The first tab loads the league course types once
 * into leagueClassTypes, and the toolbar menu copies them into a drop-down list. Every tab
 * selection re-checks the stored phone's login status on the server. The activity also registers a
 * push alias with timed retries through a Handler, listens on EventBus for a request to return to
 * the first tab, and needs a double back press to exit.
 */
package com.evletix.maibu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.leagueclass.LeagueClassFragment;
import com.evletix.maibu.leagueclass.adaper.CourseTypeAdapter;
import com.evletix.maibu.leagueclass.bean.CourseTypeBackData;
import com.evletix.maibu.login.LoginActivity;
import com.evletix.maibu.mine.MineFragment;
import com.evletix.maibu.msg.EventMessage;
import com.evletix.maibu.privatelessons.PrivateClassFragment;
import com.evletix.maibu.utils.ActivityStack;
import com.evletix.maibu.utils.DensityUtil;
import com.evletix.maibu.utils.ExampleUtil;
import com.evletix.maibu.utils.ParseUtils;
import com.evletix.maibu.utils.SpUtils;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;
import com.evletix.maibu.view.MAlertDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    @BindView(R.id.bottom_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.tv_leagueCourse)
    TextView mTvLeagueCourse;
    @BindView(R.id.tv_privateCourse)
    TextView mTvPrivateCourse;
    @BindView(R.id.tv_mine)
    TextView mTvMine;

    /**
     * Three chained overlays of the new-user guide; each is a field because the click callback of
     * one hides it and shows the next.
     */
    private GuideView guideView;
    private GuideView guideView2;
    private GuideView guideView3;

    /**
     * Filled from DataGenerator; entries 0, 1 and 2 are cast to the league, private and mine
     * fragments, and each is added to the container only on its first selection.
     */
    private Fragment[] mFragmensts;
    /**
     * Stays null until its tab is first selected; hideAllFragment skips null fragments, so a
     * fragment never selected is never touched by a transaction.
     */
    private LeagueClassFragment leagueClassFragment;
    private PrivateClassFragment privateClassFragment;
    private MineFragment mineFragment;

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long mExitTime = 0;
    public PopupWindow popupWindow;
    public ListView lvCourseType;
    /**
     * Backing list of the course-type adapter; it is cleared and refilled from leagueClassTypes
     * each time the drop-down opens.
     */
    private List<CourseTypeBackData.CourseType> courseTypes;
    /**
     * League course types appended on a successful load; created in initPopupWindow, so that must
     * run before the first tab is selected.
     */
    public List<CourseTypeBackData.CourseType> leagueClassTypes;
    private CourseTypeAdapter couseTypeAdapter;
    /**
     * True while a league course-type request is running and after it succeeds, so tab 0 only asks
     * again after a failure or a non-1 code.
     */
    private boolean isRequestLeagueType;
    private boolean isRequestPrivateType;
    /**
     * Last selected tab; the left toolbar button sends its click to the league fragment when this
     * is 0 and to the mine fragment otherwise.
     */
    private int curSelectPosition;
    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initAllMembersView(Bundle savedInstanceState) {
        // Matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Fragments must exist before initView adds tabs, because the first added tab is selected
        // at once and reaches onTabItemSelected, which reads this array.
        mFragmensts=DataGenerator.getFragments();
        initView();
        setAlias();
    }

    /**
     * 设置标签
     */

    private void initView() {
        backIcon.setVisibility(View.GONE);
        // The popup and its lists are built first, since the first tab's selection reads
        // leagueClassTypes and sets the list's click listener.
        initPopupWindow();
        // The listener is added before the tabs: TabLayout selects the first tab added, and that
        // selection must run changeFragment(0) to show the first fragment.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position=tab.getPosition();
                changeFragment(position);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Three custom tab views, indexed 0 to 2 to match the fragment array and the DataGenerator
        // icon and title arrays.
        for (int i=0;i<3;i++){
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(DataGenerator.getTabView(this,i)));
        }
    }

    /**
     * 显示新用户引导视图
     */
    public void showGuideView() {
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.leas);
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(relParams);

        ImageView imageView1 = new ImageView(this);
        imageView1.setImageResource(R.mipmap.private_course);
        RelativeLayout.LayoutParams relParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageView1.setLayoutParams(relParams1);

        ImageView imageView2 = new ImageView(this);
        imageView2.setImageResource(R.mipmap.mine);
        RelativeLayout.LayoutParams relParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageView2.setLayoutParams(relParams2);

        // All three guides are built before the first is shown, because each callback reads the
        // next field; clicks then walk from the first to the second to the third, and the third
        // only hides itself.
        guideView = GuideView.Builder
                .newInstance(this)
                .setTargetView(mTvLeagueCourse)
                .setCustomGuideView(imageView)
                .setDirction(GuideView.Direction.RIGHT_TOP)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setRadius(80)
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView.hide();
                        guideView2.show();
                    }
                })
                .build();

        guideView2 = GuideView.Builder
                .newInstance(this)
                .setTargetView(mTvPrivateCourse)
                .setCustomGuideView(imageView1)
                .setDirction(GuideView.Direction.LEFT_TOP)
                .setOffset(100,60)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setRadius(80)
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView2.hide();
                        guideView3.show();
                    }
                })
                .build();


        guideView3 = GuideView.Builder
                .newInstance(this)
                .setTargetView(mTvMine)
                .setCustomGuideView(imageView2)
                .setDirction(GuideView.Direction.LEFT_TOP)
                .setShape(GuideView.MyShape.CIRCULAR)
                .setBgColor(getResources().getColor(R.color.shadow))
                .setRadius(80)
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView3.hide();
                    }
                })
                .build();
        guideView.show();
    }


    /**
     * 改变Fragment
     *
     * @param position 点击的tab
     */
    private void changeFragment(int position) {
        // Recorded before the transaction so toolbar clicks route by the new position.
        curSelectPosition = position;
        onTabItemSelected(position);
        // Each tab's custom view must hold tab_content_image and tab_content_text; for position 1,
        // tab 0 gets the normal icon and tab color, tab 1 the pressed icon and yellow text, tab 2
        // the normal ones again.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            View view=tab.getCustomView();
            ImageView tabIcon=(ImageView) view.findViewById(R.id.tab_content_image);
            TextView tabText=(TextView) view.findViewById(R.id.tab_content_text);
            if (i == position){
                tabIcon.setImageResource(DataGenerator.mTabResPressed[i]);
                tabText.setTextColor(getResources().getColor(R.color.maibu_yellow));
            }else {
                tabIcon.setImageResource(DataGenerator.mTabRes[i]);
                tabText.setTextColor(getResources().getColor(R.color.maibu_tab));
            }

        }
    }

    private void onTabItemSelected(int position) {
        // One transaction per selection: hide every fragment already added, then add the chosen
        // one on first use or show it again, so only one is visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(transaction);
        switch (position) {
            case 0:
                if (leagueClassFragment == null) {
                    leagueClassFragment = (LeagueClassFragment) mFragmensts[0];
                    // The league fragment also serves as the course-type list's item listener;
                    // this is set only once, at its first add.
                    transaction.add(R.id.home_container, leagueClassFragment);
                    lvCourseType.setOnItemClickListener(leagueClassFragment);
                } else {
                    transaction.show(leagueClassFragment);
                }
                // The league tab shows a calendar icon on the left and the '课种' text with a down
                // arrow, whose click opens the course-type popup.
                rightMenuIcon.setVisibility(View.GONE);
                menuIcon.setVisibility(View.VISIBLE);
                menuIcon.setImageResource(R.mipmap.icon_calendar);
                menuText.setVisibility(View.VISIBLE);
                menuText.setText("课种");
                Drawable drawble = getResources().getDrawable(R.mipmap.icon_downarrow);
                // Compound drawables need explicit bounds; the minimum size is used so the arrow
                // draws at its natural size.
                drawble.setBounds(0, 0, drawble.getMinimumWidth(),
                        drawble.getMinimumHeight());
                menuText.setCompoundDrawablePadding(5);
                menuText.setCompoundDrawables(null, null, drawble, null);
                // Loads league types only when none are held and no request is running or has
                // succeeded; after a failed load the flag is false and the list empty, so the next
                // tab 0 selection retries.
                if (leagueClassTypes.size() == 0 && !isRequestLeagueType) {
                    getCourseType();
                }
                // Login status is re-checked on each selection, but only if a login phone is
                // stored.
                if (!StringUtil.isNullOrEmpty(spUtils.getString("login_phone", ""))) {
                    getPhoneOnlyData();
                }
                break;
            case 1:
                if (privateClassFragment == null) {
                    privateClassFragment =  (PrivateClassFragment) mFragmensts[1];
                    transaction.add(R.id.home_container, privateClassFragment);
                } else {
                    transaction.show(privateClassFragment);
                }
                rightMenuIcon.setVisibility(View.GONE);
                menuIcon.setVisibility(View.GONE);
                menuText.setVisibility(View.GONE);
                if (!StringUtil.isNullOrEmpty(spUtils.getString("login_phone", ""))) {
                    getPhoneOnlyData();
                }
                break;
            case 2:
                if (mineFragment == null) {
                    mineFragment =  (MineFragment)mFragmensts[2];
                    transaction.add(R.id.home_container, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                // The mine tab shows a QR icon on the left and a settings icon on the right, whose
                // clicks reach MineFragment through viewClick.
                rightMenuIcon.setVisibility(View.VISIBLE);
                menuIcon.setVisibility(View.VISIBLE);
                menuIcon.setImageResource(R.mipmap.icon_qrcode_new);
                rightMenuIcon.setImageResource(R.mipmap.icon_settings_new);
                menuText.setVisibility(View.GONE);
                if (!StringUtil.isNullOrEmpty(spUtils.getString("login_phone", ""))) {
                    getPhoneOnlyData();
                }
                break;
            default:
                break;
        }
        // The title comes from DataGenerator.mTabTitle at the same index, so position must be 0 to
        // 2.
        setToolbarTitle(DataGenerator.mTabTitle[position]);
        // Allowing state loss lets a selection made after the activity saved its state commit
        // instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides only fragments that have been added; never-selected ones are still null.
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (leagueClassFragment != null) {
            transaction.hide(leagueClassFragment);
        }
        if (privateClassFragment != null) {
            transaction.hide(privateClassFragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back needs two presses within 2000 ms to exit: a press at 10000 ms shows the hint and
        // stores 10000; a press at 11500 (gap 1500) exits through ActivityStack, while one at
        // 12500 (gap 2500) shows the hint again. The key is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                UIUtils.showT("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                ActivityStack.get().exit();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_toolbarMenu, R.id.lv_backIcon, R.id.rv_toolbarMenu})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbarMenu:
                // The adapter shares courseTypes, so it is cleared and refilled from
                // leagueClassTypes before the popup opens; with no types only a toast appears.
                courseTypes.clear();
                if (leagueClassTypes.size() > 0) {
                    courseTypes.addAll(leagueClassTypes);
                    couseTypeAdapter.notifyDataSetChanged();

                    // Measures the first row with unspecified specs to size the list to four rows:
                    // a 40 px row with a 1 px divider gives (40 + 1) × 4 = 164 px.
                    View listItem = couseTypeAdapter.getView(0, null, lvCourseType);
                    listItem.measure(0, 0);
                    int lvHeight = (listItem.getMeasuredHeight() + lvCourseType.getDividerHeight()) * 4;
                    lvCourseType.getLayoutParams().height = lvHeight;
                    ViewGroup.LayoutParams params = lvCourseType.getLayoutParams();
                    params.height = lvHeight;
                    lvCourseType.setLayoutParams(params);

                    popupWindow.showAsDropDown(menuText);
                } else {
                    UIUtils.showT("暂无数据");
                }

                break;
            case R.id.lv_backIcon:
                // The left toolbar button belongs to the league tab at position 0 and to the mine
                // tab otherwise; the call is skipped when the target fragment is missing or
                // hidden, so on the private tab nothing happens.
                if (curSelectPosition==0){
                    if (leagueClassFragment!=null&&!leagueClassFragment.isHidden()){
                        leagueClassFragment.onLeftMenuClicked();
                    }
                }else {
                    if (mineFragment!=null&&!mineFragment.isHidden()){
                        mineFragment.onLeftMenuClicked();
                    }
                }
                break;
            case R.id.rv_toolbarMenu:
                // Forwarded only while MineFragment is added and visible, the only tab where this
                // button is shown.
                if (mineFragment!=null&&!mineFragment.isHidden()) {
                    mineFragment.onRightMenuClicked();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 初始化课种弹窗
     */
    private void initPopupWindow() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popup_coursetype_view, null);
        // The content must take focus so its key listener below receives the back key.
        contentView.setFocusable(true); // 这个很重要
        contentView.setFocusableInTouchMode(true);

        // Width is a third of DensityUtil.getWidth, e.g. 1080 gives 360; height wraps, and
        // viewClick later sets the list's height.
        this.popupWindow = new PopupWindow(contentView, DensityUtil.getWidth(this) / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);// 取得焦点
        // 注意 要是点击外部空白处弹框消息 那么必须给弹框设置一个背景色 不然是不起作用的
        popupWindow.setOutsideTouchable(true);
        // A fully transparent drawable, which meets the background requirement noted above without
        // drawing anything.
        ColorDrawable cd = new ColorDrawable(0x0);
        popupWindow.setBackgroundDrawable(cd);

        // 返回键关闭弹窗
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back closes only the popup and is consumed, so it does not reach the activity's
                // double-press exit.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    return true;
                }

                return false;
            }
        });
        lvCourseType = (ListView) contentView.findViewById(R.id.lv_courseType);
        courseTypes = new ArrayList<>();
        leagueClassTypes = new ArrayList<>();
        // The adapter holds courseTypes itself, so later changes to that list show after
        // notifyDataSetChanged.
        couseTypeAdapter = new CourseTypeAdapter(this, courseTypes);
        lvCourseType.setAdapter(couseTypeAdapter);
        popupWindow.setAnimationStyle(R.style.anim_courseTypePop);
    }

    /**
     * 获取此设备是否已经在别处已经登录
     */
    public void getPhoneOnlyData() {
        // Sends the stored phone, App.deviceID and a fixed type as query parameters; a response
        // code of 0 opens the dialog below, any other code does nothing.
        OkHttpManager.get("http://api.gym.example/v1/api-member/verify-login-status?mobile=" + spUtils.getString("login_phone", "") + "&deviceNumber=" + App.deviceID + "&type=49", this
                , new OkHttpManager.OnResponse<String>() {
                    @Override
                    public String analyseResult(String str) {
                        return str;
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 0) {

                                MAlertDialog.showError(MainActivity.this, new MAlertDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirmClick(String vaule) {
                                        // On confirm the stored id, pic and login_state are
                                        // removed and the login screen opens with finishAll set;
                                        // cancel leaves everything as is.
                                        Intent loginIntent = new Intent(MainActivity.this, LoginActivity.class);
                                        loginIntent.putExtra("finishAll", true);
                                        spUtils.remove("id");
                                        spUtils.remove("pic");
                                        spUtils.remove("login_state");
                                        startActivity(loginIntent);
                                        overridePendingTransition(R.anim.activity_open, 0);
                                    }
                                    @Override
                                    public void onCancelClick() {

                                    }
                                });

                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged; no dialog is shown.
                            e.printStackTrace();

                        }

                    }

                    @Override
                    public void onFailed(int code, String msg, String detail) {
                        // Failures get only the default handling.
                        super.onFailed(code, msg, detail);

                    }
                });
    }

    /**
     * 获取所有联赛课种
     */
    private void getCourseType() {
        // The venue id comes from stored preferences; type=2 is appended to request league types.
        String url="http://api.gym.example/v1/api-class/get-course-data?requestType=ios&venueId="+spUtils.getString("venue_id", "");
        // Set before sending so repeated selections of tab 0 don't start parallel requests.
        isRequestLeagueType = true;
        OkHttpManager.get(url+"&type=2", this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String str) {
                return str;
            }

            @Override
            public void onSuccess(String response) {
                CourseTypeBackData courseTypeBackData = ParseUtils.parseJson(response, CourseTypeBackData.class);
                // Code 1 is success: data is appended and the flag stays true, so even an empty
                // result is not requested again; any other code clears the flag and toasts the
                // server message.
                if (courseTypeBackData.getCode() == 1) {
                    if (courseTypeBackData.getData() != null) {
                        leagueClassTypes.addAll(courseTypeBackData.getData());
                    }
                } else {
                    isRequestLeagueType = false;
                    UIUtils.showT(courseTypeBackData.getMessage());
                }

            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                // Clearing the flag lets the next tab 0 selection retry.
                isRequestLeagueType = false;
            }
        });
    }

    /**
     * Message what-value for Handler messages that carry an alias to register.
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Code 0 does nothing; code 6002 reposts the same alias after 60000 ms, which calls
     * setAliasAndTags again and can repeat while that code keeps coming; other codes are dropped.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    break;
                case 6002:
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Created with the constructing thread's looper, here the main thread; it runs JPush alias
     * registration from queued messages, passing tags as null and the same callback each time.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    break;
            }
        }
    };

    private void setAlias() {
        // The alias is the stored login phone; nothing is sent if it is empty or fails
        // ExampleUtil.isValidTagAndAlias.
        String phone = SpUtils.getInstance().getString("login_phone", "");
        if (!TextUtils.isEmpty(phone)) {

            if (ExampleUtil.isValidTagAndAlias(phone)) {
                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, phone));
            }
        }
    }

    /******EventBus********/
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void switchTitle(EventMessage<String> event) {
        // Type 10 with data 'finish' returns to the first tab: changeFragment(0) updates content
        // and icons, and selecting tab 0 also moves the TabLayout selection.
        switch (event.getType()) {
            case 10:
                if (event.getData().equals("finish")) {
                    changeFragment(0);
                    TabLayout.Tab tab = mTabLayout.getTabAt(0);
                    tab.select();
                }
                break;
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending alias retries so the handler doesn't run after the activity is gone, then
        // ends the EventBus registration from initAllMembersView.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with result code 2 posts Boolean true on EventBus and closes this
        // activity; every result still reaches the superclass.
        if (requestCode==1&&resultCode==2){
            EventBus.getDefault().post(true);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

}
