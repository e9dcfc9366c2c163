/*
 * Shows the page named by the "url" intent extra in a WebView under a toolbar titled with a fixed
 * string. Links opened inside the page load in the same WebView. Leaving by the toolbar button or
 * the back key both go to MainActivity when a non-empty venue_id is stored, otherwise to
 * SelectVeuneActivity, and then close this activity.
 */
package com.evletix.maibu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evletix.maibu.utils.SpUtils;
import com.evletix.maibu.utils.StringUtil;

/**
 * 广告详情页
 */

public class AdvWebViewActivity extends AppCompatActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_toolbarBack)
    ImageButton ivToolbarBack;
    @BindView(R.id.tv_toolbarTitle)
    TextView tvToolbarTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Must follow setContentView, because ButterKnife looks the annotated views up in the
        // inflated layout.
        ButterKnife.bind(this);

        tvToolbarTitle.setText("广告详情");

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps every clicked link inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);

        ivToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty stored venue_id decides the destination; the back key handler below
                // repeats the same choice.
                if (!StringUtil.isNullOrEmpty(SpUtils.getInstance().getString("venue_id", ""))) {
                    Intent i = new Intent(AdvWebViewActivity.this, MainActivity.class);
                    startActivity(i);
                } else {
                    Intent i = new Intent(AdvWebViewActivity.this, SelectVeuneActivity.class);
                    startActivity(i);
                }
                // Finishing drops this page from the back stack, so returning from the next screen
                // does not land here.
                finish();
            }
        });
    }

    // 返回键：有场馆进入主页，否则进入场馆选择页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (!StringUtil.isNullOrEmpty(SpUtils.getInstance().getString("venue_id", ""))) {
                startActivity(new Intent(AdvWebViewActivity.this, MainActivity.class));
            } else {
                startActivity(new Intent(AdvWebViewActivity.this, SelectVeuneActivity.class));
            }
            finish();
            // Returning true consumes the key so the default back handling does not also run; the
            // WebView's own history is never stepped back.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
