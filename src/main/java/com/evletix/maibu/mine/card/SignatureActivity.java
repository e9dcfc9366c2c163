/*
 * Lets the user draw a signature, saves it as a JPEG in a public Pictures subfolder, uploads that
 * file, and opens the payment screen once the server returns a non-empty url. The Save toolbar
 * item and the clear icon both start disabled, and only the pad's signed and clear callbacks
 * switch them on and off. Saving passes through saveSignature, addJpgSignatureToGallery,
 * saveBitmapToJPG, upImage and finally intToPayFor, which copies extras from this activity's own
 * intent. The activity subscribes to EventBus in initView and unsubscribes in onDestroy; it
 * finishes itself when the string "UPDATECARD" is posted.
 */
package com.evletix.maibu.mine.card;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evletix.maibu.PayForActivity;
import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.utils.UIUtils;
import com.github.gcacace.signaturepad.views.SignaturePad;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *电子签名
 */

public class SignatureActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult checks for the same
     * value.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @BindView(R.id.signature)
    SignaturePad mSignaturePad;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @Override
    public int getContentViewId() {
        return R.layout.activity_signature;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // initView disables both buttons first, and the listener that initData attaches afterwards
        // is what enables them again.
        initView();
        initData();
    }

    private void initData() {
        verifyStoragePermissions(this);
        // onSigned enables Save and clear, and onClear disables both, so Save can only be pressed
        // while the pad holds strokes.
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }
            @Override
            public void onSigned() {
                menuText.setEnabled(true);
                ivClear.setEnabled(true);
            }

            @Override
            public void onClear() {
                menuText.setEnabled(false);
                ivClear.setEnabled(false);
            }
        });
    }

    private void initView() {
        setToolbarTitle("签名");
        EventBus.getDefault().register(this);
        menuText.setVisibility(View.VISIBLE);
        menuText.setText("保存");
        // The activity itself is the click listener, so a tap on Save reaches onClick and then
        // saveSignature.
        menuText.setOnClickListener(this);
        menuText.setEnabled(false);
        ivClear.setEnabled(false);
    }

    @OnClick({R.id.iv_clear})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing the pad fires the listener's onClear, which disables Save and this icon
                // again.
                mSignaturePad.clear();
                break;
        }
    }

    /**
     * 保存电子签名
     */
    private void saveSignature(){
        Bitmap bitmap = mSignaturePad.getSignatureBitmap();
        addJpgSignatureToGallery(bitmap);
    }

    private void addJpgSignatureToGallery(Bitmap signature) {
        try {
            // The name comes from the current epoch milliseconds, so a value of 12345 gives
            // Signature_12345.jpg and separate saves do not overwrite each other. Only IOException
            // is caught here.
            File photo = new File(getAlbumStorageDir("SignaturePad"), String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveBitmapToJPG(signature, photo);
        } catch (IOException e) {
            e.printStackTrace();
            UIUtils.showT("签名保存失败");
        }
    }

    private File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs also returns false when the folder already exists, so this log appears on every
        // save after the first. The File is returned either way, and a real failure shows up as an
        // IOException when the file is opened for writing.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    private void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        // JPEG stores no alpha channel, so the signature is drawn onto an opaque copy filled with
        // white before it is compressed.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        OutputStream stream = new FileOutputStream(photo);
        // Compresses at JPEG quality 80 directly into the open file stream.
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
        // The upload starts only after the stream is closed, so the file on disk is complete. If
        // compress or the write throws, upload is skipped and the caller shows a toast.
        upImage(photo);
    }

    private void upImage(final File photo) {
        // The dialog opened here is closed in both onSuccess and onFailed.
        showDia();
        HashMap<String,String> hashMap = new HashMap<>();
        // The upload parameters carry only the local absolute path of the saved file, under the
        // key "file".
        hashMap.put("file",photo.getAbsolutePath());
        OkHttpManager.uploading("http://svideo.gym.example/v1/site/upload", hashMap, ivClear, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String result) {
                // The dialog is closed before parsing, so it still closes when the body is
                // malformed JSON. In that case the exception is only printed and no message is
                // shown.
                cancelDia();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    // Navigation needs code 1, a non-empty "data" object and a non-empty "url"
                    // inside it. When code is 1 but either is missing, nothing visible happens;
                    // any other code shows the server's message.
                    if(code == 1){
                        if(!StringUtil.isNullOrEmpty(jsonObject.optString("data"))){
                            JSONObject data = new JSONObject(jsonObject.optString("data"));
                            if(!StringUtil.isNullOrEmpty(data.optString("url"))){
                                intToPayFor(data);
                            }
                        }
                    }else{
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

    private void intToPayFor(JSONObject data) {
        Intent intent = new Intent(SignatureActivity.this,PayForActivity.class);
        // TAG is read from this activity's own intent. A value of 0 forwards the card extras, 1
        // forwards the class extras, and any other value forwards neither, although TAG itself is
        // still passed on.
        int tag = UIUtils.getInt4Intent(SignatureActivity.this,"TAG");
        if(tag == 0){
            intent.putExtra("CARDNAME",UIUtils.getStr4Intent(SignatureActivity.this,"CARDNAME"));
            intent.putExtra("CARDTYPE", UIUtils.getStr4Intent(SignatureActivity.this, "CARDTYPE"));
            intent.putExtra("VALIDTIME", UIUtils.getStr4Intent(SignatureActivity.this, "VALIDTIME"));
        }else if(tag == 1){
            intent.putExtra("CLASSNAME",UIUtils.getStr4Intent(SignatureActivity.this, "CLASSNAME"));
            intent.putExtra("NUM",UIUtils.getStr4Intent(SignatureActivity.this, "NUM"));
            intent.putExtra("COACHID",UIUtils.getStr4Intent(SignatureActivity.this, "COACHID"));
        }
        intent.putExtra("TAG", tag);
        intent.putExtra("MONEY",UIUtils.getStr4Intent(SignatureActivity.this, "MONEY"));
        // NOWMONEY is forwarded only when it is non-empty.
        if(!StringUtil.isNullOrEmpty(UIUtils.getStr4Intent(SignatureActivity.this, "NOWMONEY"))){
            intent.putExtra("NOWMONEY",UIUtils.getStr4Intent(SignatureActivity.this, "NOWMONEY"));
        }
        // URL comes from the upload response rather than from the incoming intent.
        intent.putExtra("URL",data.optString("url"));
        intent.putExtra("TYPEID",UIUtils.getStr4Intent(SignatureActivity.this, "TYPEID"));
        startActivity(intent);
    }

    /**
     *
     * 检查并申请写入手机存储的权限
     */
    private void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The request is made only when permission is missing, and its result arrives later in
        // onRequestPermissionsResult.
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case REQUEST_EXTERNAL_STORAGE:
                // A grant does nothing further. A denial, or an empty result array from a
                // cancelled dialog, only shows a toast, and saving is still allowed afterwards.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){

                }else{
                    UIUtils.showT("没有保存图片的权限");
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        saveSignature();
    }

    /**
     * Runs on the main thread, so calling finish here is allowed. Any other posted string is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void finishActivity(String cont){
        if(TextUtils.equals(cont,"UPDATECARD")){
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
