/*
 * Shows a member's class record for one record id. After the views are set up, a single GET loads
 * the record. The title of each stage becomes a tag in a horizontal list, and the first stage's
 * entries fill the vertical record list. Tapping a tag highlights it and swaps in that stage's
 * entries. The stages field links the response to the tag clicks. initViews must run before
 * initDatas because the response callback fills the adapters that initViews creates.
 */
package com.evletix.maibu.privatelessons;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseActivity;
import com.evletix.maibu.http.OkHttpManager;
import com.evletix.maibu.privatelessons.adapter.FlagAdapter;
import com.evletix.maibu.privatelessons.adapter.RecordAdapter;
import com.evletix.maibu.privatelessons.bean.FlagBean;
import com.evletix.maibu.privatelessons.bean.GoClassRecordBean;
import com.evletix.maibu.utils.ParseUtils;
import com.evletix.maibu.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoClassRecordActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener{

    @BindView(R.id.rv_record)
    RecyclerView mRvRecord;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.tv_sports_method)
    TextView mTvSportsMethod;
    @BindView(R.id.tv_use)
    TextView mTvUse;
    @BindView(R.id.tv_sports_power)
    TextView mTvSportsPower;
    @BindView(R.id.rv_flag)
    RecyclerView mRvFlag;
    @BindView(R.id.tv_everyday_posible)
    TextView mTvEveryDayPosible;
    private RecordAdapter mRecordAdapter;
    private List<GoClassRecordBean.DataBean.MainBeanX.StagesBean.MainBean> mDatas;
    private List<FlagBean> mFlagBeans;
    private FlagAdapter mFlagAdapter;
    /**
     * Both values come from the "id" and "memberID" intent extras and are used only as query
     * parameters.
     */
    private String id;
    private String memberID;
    /**
     * Null until the response arrives; tag positions match its indexes because the tags are built
     * from it in order.
     */
    private List<GoClassRecordBean.DataBean.MainBeanX.StagesBean> stages;

    @Override
    public int getContentViewId() {
        return R.layout.activity_go_class_record;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        id = UIUtils.getStr4Intent(this, "id");
        memberID = UIUtils.getStr4Intent(this,"memberID");

        initViews();
        initDatas();
    }

    /**
     * Sets a left offset of spacing pixels on every item, including the first; with 10, each tag
     * has a 10-pixel gap before it.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int spacing;
        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = spacing;
        }
    }

    private void initViews() {
        setToolbarTitle("上课记录");
        // menuText belongs to BaseActivity; here it is only made visible and given its label.
        menuText.setVisibility(View.VISIBLE);
        menuText.setText("生成分享图");


        mFlagBeans = new ArrayList<>();
        mFlagAdapter = new FlagAdapter(mFlagBeans, this);
        mRvFlag.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL ,false));
        mRvFlag.addItemDecoration(new SpaceItemDecoration(10));
        mRvFlag.setAdapter(mFlagAdapter);
        mFlagAdapter.setOnItemClickListener(this);




        mDatas = new ArrayList<>();
        // Change and move animations on the record list run for 300 ms.
        mRvRecord.getItemAnimator().setChangeDuration(300);
        mRvRecord.getItemAnimator().setMoveDuration(300);
        LinearLayoutManager recordLayoutManager = new LinearLayoutManager(this);
        mRvRecord.setLayoutManager(recordLayoutManager);
        // The adapter gets its rows through setLists rather than through its constructor.
        mRecordAdapter = new RecordAdapter(this);
        mRvRecord.setAdapter(mRecordAdapter);
    }
    private void initDatas() {
        String url = "http://api.example/v1/member-template?id=" + id + "&member_id=" + memberID;
        OkHttpManager.get(url, this, new OkHttpManager.OnResponse<String>(){
            @Override
            public String analyseResult(String result) {
                return result;
            }

            @Override
            public void onSuccess(String response) {
                GoClassRecordBean goClassRecordBean = ParseUtils.parseJson(response, GoClassRecordBean.class);
                GoClassRecordBean.DataBean data = goClassRecordBean.getData();
                GoClassRecordBean.DataBean.MainBeanX main = data.getMain();
                stages = main.getStages();
                //生成一个标签List集合
                for (int i = 0; stages != null && i < stages.size(); i++) {
                    FlagBean flagBean = new FlagBean();
                    String title = stages.get(i).getTitle();
                    flagBean.setTitle(title);
                    mFlagBeans.add(flagBean);
                }



                mFlagAdapter.notifyDataSetChanged();

                //是第一个标签的数据 默认加载到recyclerview中
                if (stages != null && stages.size()>0) {
                    GoClassRecordBean.DataBean.MainBeanX.StagesBean stagesBean = stages.get(0);
                    mRecordAdapter.setLists(stagesBean.getMain());
                }

                mRecordAdapter.notifyDataSetChanged();
            }
        });

    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped index is stored on the flag adapter, and the notifyDataSetChanged below
        // redraws the tags so the highlight moves.
        mFlagAdapter.setThisPosition(position);
        // position indexes stages directly, which holds because mFlagBeans was built from stages
        // in the same order.
        final GoClassRecordBean.DataBean.MainBeanX.StagesBean stagesBean = stages.get(position);
        List<GoClassRecordBean.DataBean.MainBeanX.StagesBean.MainBean> mainX = stagesBean.getMain();
        //从新加载上课记录的集合
        mRecordAdapter.setLists(mainX);
        mRecordAdapter.notifyDataSetChanged();
        mFlagAdapter.notifyDataSetChanged();

    }
}
