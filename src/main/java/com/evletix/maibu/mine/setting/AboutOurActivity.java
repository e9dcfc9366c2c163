/*
 * Shows the "about us" screen: initAllMembersView sets the toolbar title and fills the bound
 * version label with the app's own version name, read from the package manager.
 */
package com.evletix.maibu.mine.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutOurActivity extends BaseActivity {

  @BindView(R.id.tv_versionName)
  TextView tvVersionName;

  @Override public int getContentViewId() {
    return R.layout.activity_aboutour;
  }

  @Override protected void initAllMembersView(Bundle savedInstanceState) {
    setToolbarTitle("关于我们");
    tvVersionName.setText("版本" + getVersion());
  }

  private String getVersion() {
    PackageManager manager = this.getPackageManager();
    // This "unknown" text is kept only when looking up this app's package throws
    // NameNotFoundException.
    String versionName = "未知";
    try {
      PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
      versionName = info.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return versionName;
  }
}
