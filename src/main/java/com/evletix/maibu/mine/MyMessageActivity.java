/*
 * Shows the member's profile from local preferences and lets the user edit sex, birthday, city and
 * introduction in place, or open other screens for name and occupation. Saving the profile and
 * changing the avatar both go through saveMessage. Result code 3 stores the edited fields back to
 * preferences and closes the screen, while result code 2 stores the new avatar URL and keeps the
 * screen open. An avatar travels from the picker to the upload in takeSuccess, and then to
 * saveMessage with the returned URL. The code passed to setResult tells the calling screen which
 * preference to read again.
 */
package com.evletix.maibu.mine;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.photo.CustomHelper;
import com.evletix.maibu.utils.GlideUtils;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;
import com.evletix.maibu.view.MAlertDialog;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息：保存时资料经 save-member-message 存到服务器（MineFragment 从 get-member-one 读回），
 * 昵称由 AlertNameActivity、职业由 OccupationActivity 修改，头像拍照或从相册选择后上传
 */
public class MyMessageActivity extends BaseActivity implements TakePhoto.TakeResultListener {

    @BindView(R.id.iv_headPortrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.et_input_info)
    EditText mEtInputInfo;
    @BindView(R.id.tv_input_num)
    TextView mTvInputNum;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.ll_sex)
    LinearLayout mLLSex;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_occupation)
    TextView mTvOccupation;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.scrollview)
    ScrollView scrollView;

    /**
     * Order matters: the index from the sex dialog is looked up here, and the save step maps
     * exactly these two strings to 1 and 2.
     */
    private static final String[] SEXES = {"男", "女"};
    /**
     * Created in initAllMembersView and handed to CustomHelper; because this activity is its
     * listener, outcomes arrive in takeSuccess, takeFail or takeCancel.
     */
    private TakePhoto takePhoto;

    @Override
    public int getContentViewId() {
        return R.layout.activity_mymessage;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setToolbarTitle("个人信息");
        takePhoto = new TakePhotoImpl(this, this);
        menuText.setText("保存");
        menuText.setVisibility(View.VISIBLE);
        // Every field is filled from preferences rather than fetched, so the screen shows what the
        // last successful save or login stored, with an empty string for any missing key.
        GlideUtils.GuideCircleImageView(this, spUtils.getString("pic", ""), ivHeadPortrait);
        tvName.setText(spUtils.getString("userName", ""));
        tvNumber.setText(spUtils.getString("id", ""));
        mTvSex.setText(spUtils.getString("sex", ""));
        mTvBirthday.setText(spUtils.getString("birthDate", ""));
        mTvOccupation.setText(spUtils.getString("profession", ""));
        mTvCity.setText(spUtils.getString("nowaddress", ""));
        // The watcher is added before the introduction is set, so that setText fires
        // afterTextChanged and the counter starts at the stored length; a 12-character
        // introduction shows 12/100.
        mEtInputInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvInputNum.setText(s.length() + "/100");
            }
        });
        mEtInputInfo.setText(spUtils.getString("introduction", ""));
    }

    @OnClick({R.id.ll_sex, R.id.ll_head, R.id.ll_name, R.id.ll_birthday, R.id.ll_city, R.id.ll_occupation, R.id.tv_toolbarMenu})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_name:
                // Both child screens use request code 1; onActivityResult tells them apart only by
                // result code, where 2 reloads the stored name and 3 reads the occupation extra.
                startActivityForResult(new Intent(this, AlertNameActivity.class), 1);
                break;
            case R.id.ll_occupation:
                startActivityForResult(new Intent(this, OccupationActivity.class), 1);
                break;
            case R.id.ll_sex:
                new AlertDialog.Builder(this).setItems(SEXES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped entry in SEXES, so it is 0 or 1.
                        mTvSex.setText(SEXES[which]);
                    }
                }).show();
                break;
            case R.id.ll_birthday:
                // The picker opens on today's date, not on the stored birthday.
                Calendar c = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months start at zero, hence month + 1, and zero padding keeps
                        // a fixed shape; a pick of (1990, 2, 2) shows 1990-03-02.
                        mTvBirthday.setText(String.format("%d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.ll_city:
                MAlertDialog.show(this, "所在城市", true, "请输入所在城市", "确定", "取消", new MAlertDialog.OnConfirmListener() {
                    @Override
                    public void onConfirmClick(String input) {
                        // Empty input keeps the previous city rather than clearing it.
                        if (!StringUtil.isNullOrEmpty(input)) {
                            mTvCity.setText(input);
                        }
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }, true);
                break;
            case R.id.ll_head:
                // Inflated without a parent because it becomes the dialog's whole content view.
                final View photoView = getLayoutInflater().inflate(R.layout.popup_photo, null);
                final Dialog photoDialog = new Dialog(this, R.style.CustomDialog);
                photoDialog.setContentView(photoView);
                View.OnClickListener pick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photoDialog.dismiss();
                        // One listener serves all three options: the dialog always closes, and
                        // only the two options other than cancel start the photo flow.
                        if (v.getId() != R.id.tv_cancel) {
                            // The tapped view and takePhoto are passed to CustomHelper, so what
                            // starts depends on which option was pressed; the picked image comes
                            // back through takeSuccess.
                            CustomHelper.of(photoView).onClick(1, true, v, takePhoto);
                        }
                    }
                };
                photoView.findViewById(R.id.tv_photo).setOnClickListener(pick);
                photoView.findViewById(R.id.tv_selectPhoto).setOnClickListener(pick);
                photoView.findViewById(R.id.tv_cancel).setOnClickListener(pick);
                photoDialog.show();
                break;
            case R.id.tv_toolbarMenu:
                String sex = mTvSex.getText().toString();
                Map<String, String> params = new HashMap<>();
                // The nickname is sent from the stored userName preference, which is also what
                // onActivityResult uses to refresh the name label.
                params.put("nickname", spUtils.getString("userName", ""));
                // Maps the shown sex to the server's code: 男 becomes 1, 女 becomes 2, and anything
                // else, such as an empty label, is sent as an empty string.
                params.put("sex", sex.equals("男") ? "1" : sex.equals("女") ? "2" : "");
                params.put("birth_date", mTvBirthday.getText().toString());
                params.put("profession", mTvOccupation.getText().toString());
                params.put("now_address", mTvCity.getText().toString());
                params.put("introduction", mEtInputInfo.getText().toString());
                // Result code 3 makes a successful save store these fields locally and close the
                // screen.
                saveMessage(params, 3);
                break;
        }
    }

    /**
     * 保存资料到服务器；resultCode 3：资料（关闭页面，MineFragment 从 sp userName 显示名字），2：头像（MineFragment 显示 sp pic）
     */
    private void saveMessage(final Map<String, String> params, final int resultCode) {
        // The member id is added here for both callers and overwrites any id already in params.
        params.put("id", spUtils.getString("id", ""));
        showDia();
        OkHttpManager.postForm("https://api.fitness.example/v1/api-member/save-member-message", params, this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                // The raw body is passed through unchanged, so onSuccess parses the JSON itself.
                return result;
            }

            @Override
            public void onSuccess(String result) {
                cancelDia();
                try {
                    JSONObject obj = new JSONObject(result);
                    // The server reports success as code 1; any other code shows the server's
                    // message and leaves preferences and the screen unchanged.
                    if (obj.optInt("code") != 1) {
                        UIUtils.showT(obj.optString("message"));
                    } else if (resultCode == 2) {
                        // The avatar URL is written only after the server accepts it, so a
                        // rejected save keeps the old avatar stored.
                        spUtils.put("pic", params.get("avatar"));
                        GlideUtils.GuideCircleImageView(MyMessageActivity.this, params.get("avatar"), ivHeadPortrait);
                        // setResult without finish: the screen stays open, and code 2 is delivered
                        // whenever the user leaves.
                        setResult(2);
                    } else {
                        // These values are read from the views when the response arrives, not from
                        // params, so any edits made while the request was pending are what get
                        // stored.
                        spUtils.put("sex", mTvSex.getText().toString());
                        spUtils.put("birthDate", mTvBirthday.getText().toString());
                        spUtils.put("profession", mTvOccupation.getText().toString());
                        spUtils.put("nowaddress", mTvCity.getText().toString());
                        spUtils.put("introduction", mEtInputInfo.getText().toString());
                        setResult(3);
                        finish();
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; the progress dialog was already closed above.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                // The base handler runs first, then the progress dialog closes and msg is shown.
                super.onFailed(code, msg, detail);
                cancelDia();
                UIUtils.showT(msg);
            }
        });
    }

    /**
     * 选好的头像上传（site/upload），得到的地址作为头像保存
     */
    @Override
    public void takeSuccess(TResult result) {
        showDia();
        HashMap<String, String> hashMap = new HashMap<>();
        // Sends the original image path, not a processed copy, under the file key.
        hashMap.put("file", result.getImage().getOriginalPath());
        OkHttpManager.uploading("http://svideo.gym.example/v1/site/upload", hashMap, ivHeadPortrait, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                cancelDia();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only an upload that returns code 1 leads to the second request, and its
                    // data.url becomes the avatar sent with result code 2.
                    if (jsonObject.optInt("code") == 1) {
                        Map<String, String> params = new HashMap<>();
                        // If data is absent, getJSONObject throws and the catch below only logs
                        // it; if url is absent, optString yields an empty string.
                        params.put("avatar", jsonObject.getJSONObject("data").optString("url"));
                        saveMessage(params, 2);
                    } else {
                        UIUtils.showT(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg, String detail) {
                super.onFailed(code, msg, detail);
                cancelDia();
                UIUtils.showT(msg);
            }
        });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // A failed pick only shows the message, and nothing is uploaded.
        UIUtils.showT(msg);
    }

    @Override
    public void takeCancel() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of 2 refreshes the name label from the stored userName; the new name is not
        // read from the intent.
        if (resultCode == 2) {
            tvName.setText(spUtils.getString("userName", ""));
        } else if (resultCode == 3 && data != null && data.getStringExtra("occuption") != null) {
            mTvOccupation.setText(data.getStringExtra("occuption"));
        }
    }
}
