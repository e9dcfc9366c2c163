/*
 * Shows a physical test report held in a PhysicalTongfangBean. It fills a score ring, a table
 * header with a list of basic assessment items, two swipeable pagers (body composition and water
 * phases) with dot indicators, several text and row sections, and an edema pie chart. initViews
 * builds the views and adapters, and syncData supplies the bean. Both end in bindeData, which
 * fills anything only once views exist and a bean is set, so the two calls may come in either
 * order. The dot lists are rebuilt by bindeData and read by the pager listeners to move the
 * selected dot.
 */
package com.evletix.maibu.mine.physicaltest.fragments;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evletix.maibu.R;
import com.evletix.maibu.base.BaseFragment;
import com.evletix.maibu.mine.physicaltest.adapter.BodyCompositionAdapter;
import com.evletix.maibu.mine.physicaltest.adapter.PhysicalInfoForTongfangAdapter;
import com.evletix.maibu.mine.physicaltest.adapter.WaterAnalysisAdapter;
import com.evletix.maibu.mine.physicaltest.bean.PhysicalInfoBean;
import com.evletix.maibu.mine.physicaltest.bean.PhysicalTongfangBean;
import com.evletix.maibu.mine.physicaltest.views.ItemOptionView2;
import com.evletix.maibu.mine.physicaltest.views.MyViewPager;
import com.evletix.maibu.mine.physicaltest.views.TableView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.white.progressview.CircleProgressView;

import java.util.ArrayList;
import java.util.List;

public class PhysicalTestInfoForTongfFragment extends BaseFragment {
    @BindView(R.id.recylerView)
    RecyclerView mRecylerView;

    @BindView(R.id.circleProgressTv)
    TextView mCircleProgressTv;

    @BindView(R.id.tableView)
    TableView mTableView;

    @BindView(R.id.circleProgress)
    CircleProgressView mCircleProgress;

    @BindView(R.id.bodyCompositionPager)
    MyViewPager mBodyCompositionPager;

    @BindView(R.id.bodyCompositionIndicatell)
    LinearLayout mBodyCompositionIndicatell;

    @BindView(R.id.indiateLl)
    LinearLayout mWaterAnalysisIndiateLl;

    @BindView(R.id.waterAnalysisPager)
    MyViewPager mWaterAnalysisPager;

    @BindView(R.id.weightManageTv)
    TextView mWeightManageTv;

    @BindView(R.id.weightTv)
    TextView mWeightTv;

    @BindView(R.id.weightControTv)
    TextView mWeightControTv;

    @BindView(R.id.fatControTv)
    TextView mFatControTv;


    @BindView(R.id.muscleControTv)
    TextView mMuscleControTv;


    @BindView(R.id.fatAnalysicTv)
    TextView mFatAnalysicTv;

    @BindView(R.id.fatAnalysicll)
    LinearLayout mFatAnalysicll;

    @BindView(R.id.nutritionAnalysicll)
    LinearLayout mNutritionAnalysicll;

    @BindView(R.id.nutritionAnalysicTv)
    TextView mNutritionAnalysicTv;

    @BindView(R.id.shapeJdugetV)
    TextView mShapeJdugetV;

    @BindView(R.id.visceraAnalysicTv)
    TextView mVisceraAnalysicTv;

    @BindView(R.id.visceraAnalysicProgressTv)
    TextView mVisceraAnalysicProgressTv;

    @BindView(R.id.visceraAnalysicProgress)
    CircleProgressView mVisceraAnalysicProgress;

    @BindView(R.id.fatNumTv)
    TextView mFatNumTv;

    @BindView(R.id.fatIndexTv)
    TextView mFatIndexTv;

    @BindView(R.id.edemaAnalysicTv)
    TextView mEdemaAnalysicTv;

    @BindView(R.id.bodyWaterTv)
    TextView mBodyWaterTv;

    @BindView(R.id.NormalRangeTv)
    TextView mNormalRangeTv;


    /**
     * Set true only at the end of initViews, after every adapter and listener exists, so bindeData
     * never touches a view or adapter before it is ready.
     */
    private boolean isInit = false;
    /**
     * Empty list handed to the adapter when it is created; report rows later replace it through
     * setNewData rather than by filling this list.
     */
    private List<PhysicalInfoBean> datas;
    private PhysicalInfoForTongfangAdapter adapter;

    private BodyCompositionAdapter pageAdapter;
    private WaterAnalysisAdapter waterPageAdapter;

    private PhysicalTongfangBean bean;
    /**
     * One dot view per water-phase page, where the list index equals the page index; bindeData
     * clears and refills it on each bind.
     */
    private List<TextView> waterIndiates;
    /**
     * One dot view per body-composition page, indexed like the pager pages; rebuilt on each bind
     * and read by the page listener.
     */
    private List<TextView> bodyCompositionIndicates;

    /**
     * Pie chart for the edema section, configured and given data anew each time bindeData reaches
     * that section.
     */
    @BindView(R.id.edemaPieChart)
    PieChart mEdemaPieChart;

    /**
     * Creates a new fragment on every call, so each host screen has its own.
     */
    public static PhysicalTestInfoForTongfFragment newInstance() {
        return new PhysicalTestInfoForTongfFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_physicalinfo_tongfang_layout;
    }

    /**
     * Builds all adapters and listeners, then marks the fragment ready and binds right away, so a
     * bean passed to syncData before this ran is shown now.
     */
    @Override
    protected void initViews() {
        waterIndiates = new ArrayList<>();
        bodyCompositionIndicates = new ArrayList<>();
        mTableView.changeTabViewVisibility(View.VISIBLE);
        mRecylerView.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Adds 10 pixels below each row through SpaceItemDecoration.
        mRecylerView.addItemDecoration(new SpaceItemDecoration(10));
        mRecylerView.setItemAnimator(new DefaultItemAnimator());
        mRecylerView.setNestedScrollingEnabled(false);

        datas = new ArrayList<>();
        adapter = new PhysicalInfoForTongfangAdapter(datas);
        mRecylerView.setAdapter(adapter);

        pageAdapter = new BodyCompositionAdapter();
        mBodyCompositionPager.setAdapter(pageAdapter);
        mBodyCompositionPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Ignores page indexes that have no matching dot; otherwise selects only the dot
                // at index i and clears all others.
                if (i < bodyCompositionIndicates.size()) {
                    for (int j = 0; j < bodyCompositionIndicates.size(); j++) {
                        if (j == i) {
                            bodyCompositionIndicates.get(j).setSelected(true);
                        } else {
                            bodyCompositionIndicates.get(j).setSelected(false);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        waterPageAdapter = new WaterAnalysisAdapter();
        mWaterAnalysisPager.setAdapter(waterPageAdapter);
        mWaterAnalysisPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Same selection rule as the body-composition pager: dot i is selected and the
                // rest are cleared, and an index past the dot count changes nothing.
                if (i < waterIndiates.size()) {
                    for (int j = 0; j < waterIndiates.size(); j++) {
                        if (j == i) {
                            waterIndiates.get(j).setSelected(true);
                        } else {
                            waterIndiates.get(j).setSelected(false);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Flag is raised before the bind so that bindeData's readiness check passes.
        isInit = true;
        bindeData();

    }

    /**
     * Called from bindeData for every bind, so the chart's settings and data are applied again
     * each time.
     */
    private void initPieChatView() {
        initEdemaAnalysicPieChat();
    }

    /**
     * Sets the chart to show percentages without a description or legend, to draw slice labels at
     * 8 text size, and to ignore rotation and tap highlighting. It then loads the data and plays a
     * 1400 ms vertical ease-in-out animation.
     */
    private void initEdemaAnalysicPieChat() {
        mEdemaPieChart.setUsePercentValues(true);
        mEdemaPieChart.getDescription().setEnabled(false);
        mEdemaPieChart.setDragDecelerationFrictionCoef(0.95f);
        mEdemaPieChart.setDrawEntryLabels(true);
        mEdemaPieChart.setEntryLabelTextSize(8);
        mEdemaPieChart.setExtraOffsets(0, 0, 0, 0);
        mEdemaPieChart.setDrawHoleEnabled(false);
        mEdemaPieChart.setTransparentCircleColor(Color.WHITE);
        mEdemaPieChart.setTransparentCircleAlpha(110);
        mEdemaPieChart.setHoleRadius(58f);
        mEdemaPieChart.setTransparentCircleRadius(0);
        mEdemaPieChart.setRotationAngle(0);
        mEdemaPieChart.setRotationEnabled(false);
        mEdemaPieChart.setHighlightPerTapEnabled(false);
        int count = 3;
        setEdemaAnylicsData(count);
        mEdemaPieChart.animateY(1400, Easing.getEasingFunctionFromOption(Easing.EasingOption.EaseInOutQuad));
        Legend l = mEdemaPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setEnabled(false);
    }

    /**
     * Builds one slice each from the ICW, ECW and Water strings, in that order. Because the chart
     * uses percent values, each slice shows its share of their sum: for example 20, 12 and 32 give
     * 31.25%, 18.75% and 50%. Float.parseFloat throws on a null or non-numeric string, which
     * aborts the rest of the bind.
     */
    private void setEdemaAnylicsData(int count) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(Float.parseFloat(bean.getpData().getEdema_analysis().getICW()), "细胞内液"));
        entries.add(new PieEntry(Float.parseFloat(bean.getpData().getEdema_analysis().getECW()), "细胞外液"));
        entries.add(new PieEntry(Float.parseFloat(bean.getpData().getEdema_analysis().getWater()), "水分"));
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<>();
        // Colors are applied in slice order, so the first color marks the ICW slice, the second
        // ECW and the third Water.
        colors.addAll(ColorTemplate.createColors(getResources(), new int[]{R.color.color_FF768A,
                R.color.color_4C73F6, R.color.color_A264ED}));
        dataSet.setColors(colors);
        dataSet.setValueLinePart1OffsetPercentage(90.f);
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setDrawValues(true);
        // Values are drawn inside each slice in white, formatted with a percent sign.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(8f);
        data.setValueTextColor(Color.WHITE);
        mEdemaPieChart.setData(data);
        // Clears any highlighted slice and forces a redraw, so the new data shows at once.
        mEdemaPieChart.highlightValues(null);
        mEdemaPieChart.invalidate();
    }


    @Override
    protected void initData() {
    }

    /**
     * Stores the bean and tries to bind; if initViews has not run yet, the bind happens at the end
     * of initViews instead.
     */
    public void syncData(PhysicalTongfangBean bean) {
        this.bean = bean;
        bindeData();
    }

    private void bindeData() {
        // All three conditions must hold: the fragment is initialised, data is present, and bound
        // views exist (checked through mCircleProgressTv).
        if (isInit && bean != null && mCircleProgressTv != null) {
            mCircleProgressTv.setText(bean.getpData().getScore());

            // The score string is parsed as a float and truncated for the ring, so "86.7" gives
            // progress 86, while the text above shows "86.7" unchanged.
            mCircleProgress.setProgress(Float.valueOf(bean.getpData().getScore()).intValue());
            mCircleProgress.runProgressAnim(1000);

            // The table header holds four cells: the assessment name, then the first three strings
            // of the resource array, which must therefore have at least three entries.
            String[] titles = getResources().getStringArray(R.array.physicalInfoTongfangItems);
            String[] strs = new String[4];
            strs[0] = bean.getpData().getBasic_assess().getName();
            for (int i = 0; i < 3; i++) {
                strs[i + 1] = titles[i];
            }
            mTableView.setTextArray(strs);

            if (adapter != null) {
                // The row list comes straight from the bean's basic assessment children and
                // replaces whatever the adapter held.
                adapter.setNewData(bean.getpData().getBasic_assess().getSon());
                adapter.notifyDataSetChanged();
            }

            if (pageAdapter != null) {
                pageAdapter.setData(bean.getpData().getBody_composition());
                // Old dots are removed from both the layout and the list before rebuilding, so
                // repeated syncData calls do not stack dots.
                mBodyCompositionIndicatell.removeAllViews();
                bodyCompositionIndicates.clear();
                // There is one dot per body-composition page. A missing or empty list leaves the
                // row with no dots.
                for (int i = 0; i < pageAdapter.getCount(); i++) {
                    TextView textView = new TextView(activity);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20, 20);
                    // Each dot is 20 by 20 pixels; every dot after the first gets a 10-pixel left
                    // margin as the gap between dots.
                    if (mBodyCompositionIndicatell.getChildCount() != 0) {
                        lp.setMargins(10, 0, 0, 0);
                    }
                    textView.setLayoutParams(lp);
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.indicate_selector);
                    textView.setBackground(drawable);
                    // The first dot starts selected; later page changes move the selection through
                    // the page listener.
                    if (i == 0) {
                        textView.setSelected(true);
                    }
                    mBodyCompositionIndicatell.addView(textView);
                    bodyCompositionIndicates.add(textView);
                }
            }
            if (mWeightManageTv != null) {
                mWeightManageTv.setText(bean.getpData().getWeight_manage().getName());
                mWeightTv.setText(bean.getpData().getWeight_manage().getStandard_weight());
                mWeightControTv.setText(bean.getpData().getWeight_manage().getWeight_control());
                mFatControTv.setText(bean.getpData().getWeight_manage().getFat_control());
                mMuscleControTv.setText(bean.getpData().getWeight_manage().getMuscle_control());
            }

            if (mFatAnalysicTv != null) {
                mFatAnalysicTv.setText(bean.getpData().getFat_analyse().getName());
                // Rows are cleared first so a rebind replaces them. Four rows follow: weight
                // grade, body fat percentage, waist-hip ratio, and a last row of two empty
                // strings.
                mFatAnalysicll.removeAllViews();
                ItemOptionView2 view = new ItemOptionView2(activity).setTextArray(new String[]{"体重等级", bean.getpData().getFat_analyse().getWeight()});
                mFatAnalysicll.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

                ItemOptionView2 view1 = new ItemOptionView2(activity).setTextArray(new String[]{"体脂百分比", bean.getpData().getFat_analyse().getPBF()});
                mFatAnalysicll.addView(view1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

                ItemOptionView2 view2 = new ItemOptionView2(activity).setTextArray(new String[]{"腰臀比", bean.getpData().getFat_analyse().getWHR()});
                mFatAnalysicll.addView(view2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

                ItemOptionView2 view3 = new ItemOptionView2(activity).setTextArray(new String[]{"", ""});
                mFatAnalysicll.addView(view3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            if (waterPageAdapter != null) {
                waterPageAdapter.setData(bean.getpData().getPhase_water());
                mWaterAnalysisIndiateLl.removeAllViews();
                waterIndiates.clear();
                // The dot count is taken from the size of the phase-water list in the bean rather
                // than from the adapter count.
                for (int i = 0; i < bean.getpData().getPhase_water().size(); i++) {
                    TextView textView = new TextView(activity);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20, 20);
                    if (mWaterAnalysisIndiateLl.getChildCount() != 0) {
                        lp.setMargins(10, 0, 0, 0);
                    }
                    textView.setLayoutParams(lp);
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.indicate_selector);
                    textView.setBackground(drawable);
                    if (i == 0) {
                        textView.setSelected(true);
                    }
                    mWaterAnalysisIndiateLl.addView(textView);
                    waterIndiates.add(textView);
                }
            }

            if (mNutritionAnalysicTv != null) {
                mNutritionAnalysicTv.setText(bean.getpData().getTrophic_analysis().getName());
                // Same pattern as the fat section: clear, then add BMI, fat and basal metabolism
                // rows, and finish with an empty row.
                mNutritionAnalysicll.removeAllViews();
                ItemOptionView2 view = new ItemOptionView2(activity).setTextArray(new String[]{"BMI", bean.getpData().getTrophic_analysis().getBmi()});
                mNutritionAnalysicll.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

                ItemOptionView2 view1 = new ItemOptionView2(activity).setTextArray(new String[]{"脂肪", bean.getpData().getTrophic_analysis().getFat()});
                mNutritionAnalysicll.addView(view1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));


                ItemOptionView2 view2 = new ItemOptionView2(activity).setTextArray(new String[]{"基础代谢", bean.getpData().getTrophic_analysis().getBMR()});
                mNutritionAnalysicll.addView(view2, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));


                ItemOptionView2 view3 = new ItemOptionView2(activity).setTextArray(new String[]{"", ""});
                mNutritionAnalysicll.addView(view3, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            if (mShapeJdugetV != null) {
                mShapeJdugetV.setText(bean.getpData().getBody_type());
            }

            if (mVisceraAnalysicTv != null) {
                mVisceraAnalysicTv.setText(bean.getpData().getVisceral_fat_analysis().getName());
                // Liver risk is parsed and truncated for the progress ring, for example "12.8"
                // gives 12, while the text next to the ring shows the full string.
                mVisceraAnalysicProgress.setProgress(Float.valueOf(bean.getpData().getVisceral_fat_analysis().getLiverRisk()).intValue());
                mVisceraAnalysicProgress.runProgressAnim(1000);
                mVisceraAnalysicProgressTv.setText(bean.getpData().getVisceral_fat_analysis().getLiverRisk());
                mFatNumTv.setText(bean.getpData().getVisceral_fat_analysis().getTr_fat());
                mFatIndexTv.setText(bean.getpData().getVisceral_fat_analysis().getVFI());
            }

            if (mEdemaAnalysicTv != null) {
                mEdemaAnalysicTv.setText(bean.getpData().getEdema_analysis().getName());
                // The chart is rebuilt before the water status and normal range texts are set, so
                // a parse failure in the pie data leaves those two texts unchanged.
                initPieChatView();

                mBodyWaterTv.setText(bean.getpData().getEdema_analysis().getWater_status());
                mNormalRangeTv.setText(bean.getpData().getEdema_analysis().getNormal());

            }

        }
    }

    /**
     * Item decoration that adds a fixed gap, in pixels, below every item and leaves the other
     * sides at the offsets the base class gives.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int space;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only the bottom offset is set, so for example a space of 10 adds 10 pixels under
            // each row, including the last.
            outRect.bottom = space;
        }

        public SpaceItemDecoration(int space) {
            this.space = space;
        }
    }

}
