/*
 * Runs the launch screen. onCreate wipes stored preferences when the app version changes, binds
 * the views, requests the ad list and schedules a check 2 seconds later. If the ad reply has
 * arrived with code 1 by then, the ad is shown with a per-second countdown; otherwise into() runs
 * at once and opens SelectVeuneActivity or MainActivity depending on whether venue_id is stored.
 * advJson is written by the HTTP callback and read by the delayed check, so a reply arriving after
 * 2 seconds is not shown. One Timer is shared by the countdown, the skip button and into().
 */
package com.evletix.maibu;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evletix.maibu.base.AdvBean;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.utils.ExampleUtil;
import com.evletix.maibu.utils.SpUtils;
import com.evletix.maibu.utils.StringUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {

    TextView skipButton;
    FrameLayout contentLayout;
    ImageView advImage;
    /**
     * Null until the delayed check parses advJson; the ad click handler reads it, and its catch
     * swallows the failure if the ad was never loaded.
     */
    AdvBean advBean;
    String advJson = "";
    /**
     * Seconds left in the ad, set from show_time, decremented on the Timer thread and read by
     * countdownHandler to update the label.
     */
    int countdown = 0;
    /**
     * A single Timer shared by the countdown and the skip button. Either one may cancel it, and
     * into() cancels it as well.
     */
    final Timer timer = new Timer();


    // Storage Permissions variables
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clearCache();
        initView();
        initEvent();
    }

    // 版本变化时重置缓存数据
    private void clearCache() {
        // A stored 0 means no version was saved, which the next check treats the same as a version
        // change.
        int versionSP = SpUtils.getInstance().getInt("version", 0);
        int versionCode = ExampleUtil.GetVersionCode(this);

        // On first run or any version change, everything SpUtils holds is cleared, then the
        // current code is stored so later launches of the same version keep their data.
        if (versionSP == 0 || versionCode != versionSP) {
            SpUtils.getInstance().clear();
            SpUtils.getInstance().put("version", versionCode);
        }
    }

    private void initView() {
        setContentView(R.layout.activity_splash);

        skipButton = (TextView) findViewById(R.id.butt_time);
        contentLayout = (FrameLayout) findViewById(R.id.fl_content);
        advImage = (ImageView) findViewById(R.id.iv_adv);
        // Asks for storage permission while the views are set up; the splash flow does not wait
        // for the answer.
        verifyStoragePermissions();
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timer.cancel();
                into();
            }
        });

        advImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Only an ad with a non-empty url reacts to a tap; before the ad loads advBean
                    // is null and the empty catch makes the tap do nothing.
                    if (!TextUtils.isEmpty(advBean.getData().getUrl())) {
                        // Reports the tap by ad id; the reply is ignored.
                        OkHttpManager.get("http://svideo.fitness.example/v1/advertising/detail?adId=" + advBean.getData().getId(), this, new OkHttpManager.OnResponse<String>() {
                            @Override
                            public String analyseResult(String response) {
                                return response;
                            }

                            @Override
                            public void onSuccess(String response) {
                            }
                        });
                        timer.cancel();
                        Intent splashNews = new Intent(SplashActivity.this, AdvWebViewActivity.class);
                        splashNews.putExtra("url", advBean.getData().getUrl());
                        startActivity(splashNews);
                        // Goes to the ad page instead of the venue or main screen, so into() is
                        // not called on this path.
                        finish();
                    }

                } catch (Exception ex) {

                }
            }
        });
    }

    private void openAdv() {
        contentLayout.setVisibility(View.VISIBLE);

        // The skip button is shown only when is_over is "1".
        skipButton.setVisibility(advBean.getData().getIs_over().equals("1") ? View.VISIBLE : View.GONE);
        // show_time must be an integer number of seconds, or parseInt throws.
        countdown = Integer.parseInt(advBean.getData().getShow_time());

        Glide.with(this).load(advBean.getData().getPhoto()).diskCacheStrategy(DiskCacheStrategy.SOURCE).thumbnail(0.5f).into(advImage);

        // With show_time "3", the first run at 1 ms sets countdown to 2, the runs at 1 s and 2 s
        // bring it to 1 and 0, and the run at 3 s sees 0 and calls into(), so the ad stays about 3
        // seconds.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (countdown == 0) {
                    timer.cancel();
                    // into() touches views and starts activities, so it is moved from the Timer
                    // thread onto the UI thread.
                    runOnUiThread(SplashActivity.this::into);
                } else {
                    countdown--;

                    // The label is not set from the Timer thread; the message makes
                    // countdownHandler update it on the thread that created the handler.
                    countdownHandler.sendEmptyMessage(0);
                }
            }
        };
        timer.schedule(task, 1, 1000);
    }

    /**
     * Created during field initialisation while the activity is built, so its messages run on that
     * thread's looper.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            skipButton.setText("跳过 ( " + countdown + "s ) ");
        }
    };

    private void initEvent() {
        openHome();
        // venueId is appended to the ad-list query only when a venue is stored; otherwise only the
        // type and company filters are sent.
        OkHttpManager.get(StringUtil.isNullOrEmpty(SpUtils.getInstance().getString("venue_id","")) ? "http://svideo.fitness.example/v1/advertising/list?type=1&companyId=49" : "http://svideo.fitness.example/v1/advertising/list?type=1&companyId=49&venueId=" + SpUtils.getInstance().getString("venue_id",""), SplashActivity.this, new OkHttpManager.OnResponse<String>() {
            @Override
            public String analyseResult(String response) {
                return response;
            }

            @Override
            public void onSuccess(String response) {
                advJson = response;
            }
        });
    }


    /**
     * Checks if the app has permission to write to device storage
     * <p>
     * If the app does not has permission then the user will be prompted to grant permissions
     */
    private void verifyStoragePermissions() {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    SplashActivity.this,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    private void openHome() {
        // The 2000 ms wait is the only time the ad request has to return; after it the Runnable
        // decides between the ad and the next screen.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!TextUtils.isEmpty(advJson)) {

                    Gson gson = new Gson();
                    advBean = gson.fromJson(advJson, AdvBean.class);
                    // Any code other than 1 skips the ad and goes straight on.
                    if (advBean.getCode() == 1) {
                        openAdv();
                    } else {
                        into();
                    }
                } else {
                    into();
                }
            }
        }, 2000);
    }

    private void into() {
        // Runs on the main thread only; a second call (skip and countdown together) does nothing.
        timer.cancel();
        // Stops a second call from starting the next screen again once finish() has run.
        if (isFinishing()) {
            return;
        }
        // 是否已选择场馆
        if (StringUtil.isNullOrEmpty(SpUtils.getInstance().getString("venue_id",""))){

            startActivity(new Intent(SplashActivity.this, SelectVeuneActivity.class));
        }else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, Back included, is reported as unhandled without calling super, so the default
        // Back handling does not run and the user cannot leave the splash with Back.
        return false;
    }


}
