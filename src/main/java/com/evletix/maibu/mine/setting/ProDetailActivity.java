/*
 * Shows one agreement as a web page and downloads it as a PDF. initView opens the loading dialog,
 * turns off JavaScript and zoom on the web view, and registers a callback that closes the dialog.
 * initData then loads the VIEW_URL extra, or closes the dialog when offline. A click on the
 * download icon saves DOWN_URL into the public Downloads folder as a PDF named from the FILENAME
 * extra, then closes the screen.
 */
package com.evletix.maibu.mine.setting;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.NetUtil;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.utils.UIUtils;
import com.evletix.maibu.view.MyWebView;

/**
 * 协议详情
 */
public class ProDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.webView)
    MyWebView mWebView;
    @BindView(R.id.iv_download)
    ImageView ivDownLoad;
    @BindView(R.id.iv_back)
    ImageButton ivBack;


    @Override
    public int getContentViewId() {
        return R.layout.activity_prodetail;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initView();
        initData();
    }

    private void initData() {
        String url = UIUtils.getStr4Intent(this, "VIEW_URL");
        // Offline: the page is not loaded, so the dialog is closed here.
        if (!NetUtil.isNetworkConnected()) {
            cancelDia();
            return;
        }
        mWebView.loadUrl(url);
    }

    private void initView() {
        setToolbarTitle("协议详情");
        // The dialog stays open until MyWebView calls the After callback set below; offline, initData closes it.
        showDia();
        // These settings are applied before initData loads the page.
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The default font size is the value UIUtils.px2sp returns for 28 px.
        mWebView.getSettings().setDefaultFontSize(UIUtils.px2sp(this, 28));
        mWebView.setDf(new MyWebView.PlayFinish() {
            @Override
            public void After() {
                cancelDia();
            }
        });

        ivDownLoad.setVisibility(View.VISIBLE);
        ivDownLoad.setImageResource(R.mipmap.me_donwnload);
        ivDownLoad.setOnClickListener(this);
    }


    /**
     * Replaces each forward slash and backslash with an underscore, so the name cannot add
     * folders. For example, "A/B_7" becomes "A_B_7". A null name stays null, and the caller then
     * builds "null.pdf".
     */
    private static String toFileName(String name) {
        if (name == null) return null;
        return name.replaceAll("[\\\\/]", "_");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_download:
                System.out.print("存放的路径：" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
                final String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                // When offline the click is ignored, so no dialog opens.
                if (!NetUtil.isNetworkConnected()) return;
                showDia();
                OkHttpManager.download(
                        UIUtils.getStr4Intent(this, "DOWN_URL"),
                        backIcon, savePath, toFileName(UIUtils.getStr4Intent(this, "FILENAME")) + ".pdf",
                        new OkHttpManager.DownloaderListener() {
                            @Override
                            public void update(long totalBytes, long curBytes, double percent,
                                               boolean done) {
                                // Only the call with done set acts: it closes the dialog, shows
                                // the save folder and finishes the activity. Progress values are
                                // ignored.
                                if (done) {
                                    cancelDia();
                                    UIUtils.showT("成功保存至" + savePath);
                                    finish();
                                }
                            }

                            @Override
                            public void onFail(Exception e) {
                                // A failure only closes the dialog. No message is shown, and the
                                // screen stays open.
                                cancelDia();
                            }
                        });
                break;
        }
    }
}
