/*
 * Binds each view field of PriCoachDetailActivity_New to its view by resource id, and clears those
 * fields again on unbind. The constructor looks up every field marked @BindView in the activity
 * and assigns it into the target. unbind nulls the same fields, and a second call fails instead of
 * running twice.
 */
package com.evletix.maibu.privatelessons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.pili.pldroid.player.widget.PLVideoView;

public class PriCoachDetailActivity_New_ViewBinding implements Unbinder {
  private PriCoachDetailActivity_New target;

  @UiThread public PriCoachDetailActivity_New_ViewBinding(PriCoachDetailActivity_New target) {
    // The single-argument form searches the window's decor view, so the activity's content must
    // already be set when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriCoachDetailActivity_New_ViewBinding(PriCoachDetailActivity_New target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.ivToolbarMenu = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_menu, "field 'ivToolbarMenu'", ImageView.class);
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageButton.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.tvToolbarMenu = Utils.findRequiredViewAsType(source, R.id.tv_toolbarMenu, "field 'tvToolbarMenu'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNian = Utils.findRequiredViewAsType(source, R.id.tv_nian, "field 'tvNian'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'viewPager'", ViewPager.class);
    target.PLVideoTextureView = Utils.findRequiredViewAsType(source, R.id.PLVideoTextureView, "field 'PLVideoTextureView'", PLVideoView.class);
    target.llCoachVideo = Utils.findRequiredViewAsType(source, R.id.ll_coach_video, "field 'llCoachVideo'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llCoachClass = Utils.findRequiredViewAsType(source, R.id.ll_coach_class, "field 'llCoachClass'", LinearLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    // verView is declared as a plain View, so it is looked up without a type check.
    target.verView = Utils.findRequiredView(source, R.id.ver_view, "field 'verView'");
    target.tvKechengNum = Utils.findRequiredViewAsType(source, R.id.tv_kecheng_num, "field 'tvKechengNum'", TextView.class);
    target.llCoachImg = Utils.findRequiredViewAsType(source, R.id.ll_coach_img, "field 'llCoachImg'", LinearLayout.class);
    target.ivFace = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'ivFace'", ImageView.class);
  }

  @Override @CallSuper public void unbind() {
    PriCoachDetailActivity_New target = this.target;
    // Calling unbind a second time throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated call is caught by the check
    // above even if nulling fails partway.
    this.target = null;

    // After this point every view field in the activity is null, which is why its onPause and
    // onDestroy check the player for null before using it.
    target.ivToolbarMenu = null;
    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;
    target.tvToolbarMenu = null;
    target.toolbar = null;
    target.tvName = null;
    target.tvNian = null;
    target.tvContent = null;
    target.viewPager = null;
    target.PLVideoTextureView = null;
    target.llCoachVideo = null;
    target.recyclerview = null;
    target.llCoachClass = null;
    target.ivImg = null;
    target.ivVideo = null;
    target.verView = null;
    target.tvKechengNum = null;
    target.llCoachImg = null;
    target.ivFace = null;
  }
}
