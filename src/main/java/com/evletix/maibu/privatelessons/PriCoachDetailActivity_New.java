/*
 * Shows one coach's profile, using the id passed in the "COACHID" intent extra, and then lists the
 * venue's private courses under it. postData shows a progress dialog and requests the coach
 * detail. On result code 1, bindData fills the name, intro, years, avatar, picture pager and video
 * player, closes the dialog, and only then does getCourseData fetch the course list for
 * bindPrivate. The picture pager reads pages from viewContainter through MyAdapter, and
 * ZoomOutPageTransformer scales the pages as they slide. The player is paused in onPause and
 * stopped in onDestroy.
 */
package com.evletix.maibu.privatelessons;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.login.LoginActivity;
import com.evletix.maibu.privatelessons.adapter.PrivateClassAdapter_New;
import com.evletix.maibu.privatelessons.bean.CoachBean_New;
import com.evletix.maibu.privatelessons.bean.PrivateClassBackBean;
import com.evletix.maibu.utils.GlideRoundTransform;
import com.evletix.maibu.utils.ParseUtils;
import com.evletix.maibu.utils.SpUtils;
import com.evletix.maibu.utils.StringUtil;
import com.evletix.maibu.view.AlertUtils;
import com.evletix.maibu.view.CircleTransform;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.widget.PLVideoView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PriCoachDetailActivity_New extends BaseActivity {

  @BindView(R.id.PLVideoTextureView) PLVideoView PLVideoTextureView;
  @BindView(R.id.iv_video) ImageView ivVideo;
  @BindView(R.id.ver_view) View verView;
  @BindView(R.id.recyclerview) RecyclerView recyclerview;
  @BindView(R.id.iv_img) ImageView ivImg;
  /**
   * One inflated page per picture URL, appended in order by fillViewPager; MyAdapter indexes this
   * list by pager position, so it must be filled before the adapter is set.
   */
  private List<View> viewContainter = new ArrayList<View>();

  @BindView(R.id.vp_pager) ViewPager viewPager;
  @BindView(R.id.iv_toolbar_menu) ImageView ivToolbarMenu;
  @BindView(R.id.iv_toolbar_back) ImageButton ivToolbarBack;
  @BindView(R.id.tv_toolbarTitle) TextView tvToolbarTitle;
  @BindView(R.id.tv_toolbarMenu) TextView tvToolbarMenu;
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.tv_name) TextView tvName;
  @BindView(R.id.tv_nian) TextView tvNian;
  @BindView(R.id.tv_content) TextView tvContent;
  @BindView(R.id.tv_kecheng_num) TextView tvKechengNum;
  @BindView(R.id.ll_coach_img) LinearLayout llCoachImg;
  @BindView(R.id.ll_coach_video) LinearLayout llCoachVideo;
  @BindView(R.id.ll_coach_class) LinearLayout llCoachClass;
  @BindView(R.id.iv_face) ImageView ivFace;
  /**
   * Starts empty in init and is replaced by the server list in bindPrivate.
   */
  private List<PrivateClassBackBean.PrivateClassBean> mDatas;
  PrivateClassAdapter_New adapter;
  /**
   * Both arrays come straight from the detail response and may be null or empty; bindData checks
   * each before use.
   */
  private String[] imageArray;
  private String[] videoArray;

  @Override public int getContentViewId() {
    return R.layout.activity_pricoachdetails_new;
  }

  @Override protected void initAllMembersView(Bundle savedInstanceState) {
    init();
  }

  private void init() {
    // Set to an empty list so the field is never null before the course response arrives.
    mDatas = new ArrayList<>();
    ivToolbarBack.setOnClickListener(v -> finish());
    postData();
  }

  private void fillViewPager() {
    LayoutInflater lf = LayoutInflater.from(this);
    View view;
    // Requires imageArray to be non-null, which bindData checks before calling; each page's image
    // is loaded asynchronously by Glide into that page's own ImageView.
    for (int i = 0; i < imageArray.length; i++) {
      view = lf.inflate(R.layout.layout_view1, null);
      Glide.with(this).load(imageArray[i]).bitmapTransform(new GlideRoundTransform(this, 3)).into((ImageView) view.findViewById(R.id.iv_img));
      viewContainter.add(view);
    }
    MyAdapter pageAdapter = new MyAdapter();
    viewPager.setAdapter(pageAdapter);
    // Keeps up to three pages on each side of the current one attached, so short swipes reuse live
    // views instead of destroying and re-adding them.
    viewPager.setOffscreenPageLimit(3);
    viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
  }

  private void postData() {
    showDia();
    Log.d("TAG", "http://media.example/v1/api-coach/get-new-coach-detail?id="+getIntent().getStringExtra("COACHID"));
    // The request is asynchronous, and the dialog opened above stays up until one of the callbacks
    // below closes it, directly or through bindData.
    OkHttpManager.get("http://media.example/v1/api-coach/get-new-coach-detail?id="+getIntent().getStringExtra("COACHID"), this, new OkHttpManager.OnResponse<String>() {
      @Override public String analyseResult(String result) {
        return result;
      }

      @Override public void onSuccess(String data) {
        final CoachBean_New cbn = new Gson().fromJson(data, CoachBean_New.class);
        // Code 1 means success; the dialog is closed at the end of bindData, and the course
        // request starts only after the detail views are filled.
        if (cbn.getCode() == 1){
          bindData(cbn);
          getCourseData();
        } else {
          // Any other code closes the dialog without binding, so the views keep their layout
          // defaults.
          cancelDia();
        }
      }

      @Override public void onFailed(int code, String msg, String detail) {
        // A failed request only closes the dialog; getCourseData is never called on this path.
        super.onFailed(code, msg, detail);
        cancelDia();
      }
    });
  }

  public Bitmap getNetVideoBitmap(String videoUrl) throws IOException {
    Bitmap bitmap=null;
    MediaMetadataRetriever retriever=new MediaMetadataRetriever();

    //根据提供的url，获取网络视频信息
    try{
      // An empty header map is passed for the network URL; if the retriever rejects the URL, the
      // exception is printed and null is returned. release in finally frees the retriever on both
      // paths, and the IOException it is declared to throw goes to the caller.
      retriever.setDataSource(videoUrl,new HashMap());
      //根据时间获取帧
      bitmap=retriever.getFrameAtTime();
    }catch (IllegalArgumentException e){
      e.printStackTrace();
    }finally {
      retriever.release();
    }
    return bitmap;
  }

  /**
   * Assumes getData() and getIntro() are non-null; an empty imageArray or videoArray only hides
   * its section.
   */
  private void bindData(final CoachBean_New coachBean) {
    tvToolbarTitle.setText("教练详情");
    tvName.setText(coachBean.getData().getName());
    // Raw line breaks are turned into <br/> because Html.fromHtml would otherwise collapse them
    // into spaces.
    tvContent.setText(Html.fromHtml(coachBean.getData().getIntro().replace("\n", "<br/>")));
    // The work-years text is built only when the value is non-empty; otherwise a fixed placeholder
    // is shown.
    if (!StringUtil.isNullOrEmpty(coachBean.getData().getWorkTime())) {
      tvNian.setText("从业" + coachBean.getData().getWorkTime() + "年");
    } else {
      tvNian.setText("暂无");
    }
    imageArray = coachBean.getData().getCoachPics();
    videoArray = coachBean.getData().getCoachVideos();
    Glide.with(PriCoachDetailActivity_New.this).load(coachBean.getData().getCoachPic()).bitmapTransform(new CircleTransform(PriCoachDetailActivity_New.this)).into(ivFace);
    ivFace.setVisibility(View.VISIBLE);
    // Tapping the circular avatar opens the same URL at full size in a dialog anchored to the
    // toolbar.
    ivFace.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        AlertUtils.bigPicDialog(PriCoachDetailActivity_New.this, toolbar, coachBean.getData().getCoachPic());
      }
    });
    // With no pictures the section is hidden and fillViewPager is skipped, so the pager never gets
    // an adapter.
    if (imageArray != null && imageArray.length != 0) {
      fillViewPager();
      llCoachImg.setVisibility(View.VISIBLE);
    } else {
      llCoachImg.setVisibility(View.GONE);
    }
    if (videoArray != null && videoArray.length != 0) {
      llCoachVideo.setVisibility(View.VISIBLE);
      PLVideoTextureView.setDisplayAspectRatio(2);
      PLVideoTextureView.setDisplayAspectRatio(3);
      // Only the first video URL is played; ivImg is given to the player as its cover view.
      PLVideoTextureView.setVideoPath(videoArray[0]);
      PLVideoTextureView.setCoverView(ivImg);
      // verView and ivVideo share the same toggle: pause shows the ivVideo icon, and start hides
      // it, so the icon is visible exactly while paused.
      verView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (PLVideoTextureView.isPlaying()) {
            PLVideoTextureView.pause();
            ivVideo.setVisibility(View.VISIBLE);
          } else {
            PLVideoTextureView.start();
            ivVideo.setVisibility(View.GONE);
          }
        }
      });
      ivVideo.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (PLVideoTextureView.isPlaying()) {
            PLVideoTextureView.pause();
            ivVideo.setVisibility(View.VISIBLE);
          } else {
            PLVideoTextureView.start();
            ivVideo.setVisibility(View.GONE);
          }
        }
      });
      // Showing the icon again after playback ends lets a tap on it, or on verView, start the
      // video again.
      PLVideoTextureView.setOnCompletionListener(new PLOnCompletionListener() {
        @Override public void onCompletion() {
          ivVideo.setVisibility(View.VISIBLE);
        }
      });
    } else {
      llCoachVideo.setVisibility(View.GONE);
    }
    // Reached on every path through this method, so the dialog opened in postData is closed once
    // the views are filled.
    cancelDia();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  /**
   * Serves the prebuilt views from viewContainter; instantiateItem returns the view itself as the
   * page key, so isViewFromObject can compare by identity.
   */
  class MyAdapter extends PagerAdapter {

    @Override
    public int getCount() {
      return viewContainter.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // Removing the view only detaches it; it stays in viewContainter and is added back when its
      // page comes into range again.
      container.removeView(viewContainter.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      container.addView(viewContainter.get(position));
      return viewContainter.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }
  }

  public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private float MIN_SCALE = 0.9f;
    private float MIN_ALPHA = 1.0f;

    @Override
    public void transformPage(View view, float position) {
      int pageWidth = view.getWidth();
      int pageHeight = view.getHeight();
      // position is relative to the current page: 0 is centered, -1 is one full page to the left,
      // and 1 is one full page to the right.
      if (position < -1) { // [-Infinity,-1)
        // This page is way off-screen to the left.
        view.setAlpha(0);
      } else if (position <= 1) { // [-1,1]
        // Modify the default slide transition to shrink the page as well
        float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
        // For position 0.5: scaleFactor = max(0.9, 0.5) = 0.9, so a 1000x500 page gets horzMargin
        // 50 and vertMargin 25, and translationX = -50 + 12.5 = -37.5.
        float vertMargin = pageHeight * (1 - scaleFactor) / 2;
        float horzMargin = pageWidth * (1 - scaleFactor) / 2;
        if (position < 0) {
          // The shift moves the shrunken page back toward the center page on either side, which
          // narrows the gap left by scaling.
          view.setTranslationX(horzMargin - vertMargin / 2);
        } else {
          view.setTranslationX(-horzMargin + vertMargin / 2);
        }
        // Scale the page down (between MIN_SCALE and 1)
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
        // Because MIN_ALPHA is 1.0, the second term is multiplied by 0, so every page in [-1,1]
        // stays fully opaque.
        view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
      } else { // (1,+Infinity]
        // This page is way off-screen to the right.
        view.setAlpha(0);
      }
    }
  }

  /**
   * 开新线程对网络视频进行帧解析
   */
  public class DownTask extends AsyncTask {
    @Override
    protected void onPreExecute() {
    }
    /**
     * 具体执行
     */
    @Override
    protected Object doInBackground(Object[] params) {
      //解析视频文件
      return extractFrame((String[])params);
    }
    /**
     * 执行完毕
     */
    @Override
    protected void onPostExecute(Object result) {
      // result is null when extractFrame failed, and that null is passed on to showFrame.
      showFrame((Bitmap) result);
    }
    /**
     * 获取网络视频帧画面
     */
    protected Bitmap extractFrame(String... params){
      Bitmap bitmap=null;
      // Unlike getNetVideoBitmap, this catches every exception and handles release's IOException
      // itself, so it never throws and returns null on any failure.
      MediaMetadataRetriever retriever=new MediaMetadataRetriever();

      //根据提供的url，获取网络视频信息
      try{
        // Only the first argument passed to execute is used as the video URL.
        retriever.setDataSource(params[0],new HashMap());

        //根据时间获取帧
        bitmap=retriever.getFrameAtTime();
      }catch (Exception e){
        e.printStackTrace();
      }finally {
        try { retriever.release(); } catch (IOException e) { e.printStackTrace(); }
      }

      return bitmap;

    }
    /**
     * 显示帧图片
     */
    protected void showFrame(Bitmap result){
      super.onPostExecute(result);

      try {
        // Puts the extracted frame into the cover image; a null result clears it.
        ivImg.setImageBitmap(result);
      }catch (Exception e) {
        e.printStackTrace();
      }

    }
  }

  private void getCourseData() {
    // The venue id is read from SpUtils under "venue_id", with an empty string as the default.
    OkHttpManager.get("http://media.example/v1/api-private/get-all-private-course?venueId=" + SpUtils.getInstance().getString("venue_id", ""), this,
        new OkHttpManager.OnResponse<String>() {
          @Override public String analyseResult(String result) {
            return result;
          }

          @Override public void onSuccess(String data) {
            final PrivateClassBackBean classBack = ParseUtils.parseJson(data, PrivateClassBackBean.class);
            // Code 0 hides the course section; any other code shows it and binds the list.
            if (classBack.getCode() == 0) {
              llCoachClass.setVisibility(View.GONE);
            } else {
              llCoachClass.setVisibility(View.VISIBLE);
              bindPrivate(classBack);
            }
          }

          @Override public void onFailed(int code, String msg, String detail) {
            // Nothing else happens on failure; the dialog was already closed in bindData, and the
            // course section keeps its layout visibility.
            super.onFailed(code, msg, detail);
          }
        });
  }

  private void bindPrivate(final PrivateClassBackBean classBack) {
    // The count shown is the size of the returned list, followed by a fixed unit suffix.
    tvKechengNum.setText(classBack.getData().size() + "个");
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerview.setLayoutManager(manager);
    // The adapter receives the same list object that the click handler below indexes through
    // classBack.getData(), so adapter positions map directly onto the server list.
    mDatas = classBack.getData();
    adapter = new PrivateClassAdapter_New(mDatas);
    recyclerview.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the login flag from the inherited spUtils field; users who are not logged in are
        // sent to login with a custom open animation.
        if (!spUtils.getBoolean("login_state", false)) {
          Intent intent = new Intent(PriCoachDetailActivity_New.this, LoginActivity.class);
          startActivity(intent);
          overridePendingTransition(R.anim.activity_open, 0);
        } else {
          Intent intent = new Intent(PriCoachDetailActivity_New.this, PrivateClassDetailActivity.class);
          // Passes TAG 0, the coach id forwarded from this screen's own intent, the tapped
          // course's id as a string, and its picture URL.
          intent.putExtra("TAG", 0);
          intent.putExtra("COACHID", getIntent().getStringExtra("COACHID"));
          intent.putExtra("COURSEID", classBack.getData().get(position).getId() + "");
          intent.putExtra("PIC", classBack.getData().get(position).getPic());
          startActivity(intent);
        }
      }
    });
  }

  @Override protected void onPause() {
    super.onPause();
    try {
      // The null check covers calls made after the views are unbound; pause is issued only while
      // playing.
      if (PLVideoTextureView != null && PLVideoTextureView.isPlaying()) {
        PLVideoTextureView.pause();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override protected void onDestroy() {
    // The player is stopped before super.onDestroy unbinds the views and clears the field.
    try {
      if (PLVideoTextureView != null) {
        PLVideoTextureView.pause();
        PLVideoTextureView.stopPlayback();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onDestroy();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // The back key finishes the screen directly and returns true, so the event is consumed and
      // default key handling does not run.
      PriCoachDetailActivity_New.this.finish();
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }
}
