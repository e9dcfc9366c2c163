/*
 * Pages a ViewPager over the row groups of one BodyComposition. Each page shows the composition's
 * name, a ring chart of the group's percents and one colored text row per entry. setData swaps the
 * source and refreshes the pager. getCount and instantiateItem both read getSon(), and
 * setBodyCompositionData reads the same group again to build the chart slices. Slices and text
 * rows take their colors from the same four-color list in the same order.
 */
package com.evletix.maibu.mine.physicaltest.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evletix.maibu.R;
import com.evletix.maibu.mine.physicaltest.bean.PhysicalTongfangBean;
import com.evletix.maibu.mine.physicaltest.views.BodyCompositionItemView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

public class BodyCompositionAdapter extends PagerAdapter {
    private PhysicalTongfangBean.BodyComposition bodyComposition;
    /**
     * Reassigned each time a page is built and only read inside instantiateItem.
     */
    private int[] colors;

    public void setData(PhysicalTongfangBean.BodyComposition bodyComposition) {
        this.bodyComposition = bodyComposition;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Null data or an absent row list means zero pages. So instantiateItem, which is only asked
        // for existing pages, can use bodyComposition without a null check.
        return bodyComposition == null || bodyComposition.getSon() == null ? 0 : bodyComposition.getSon().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, so the page joins the container only through the addView
        // below.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.tongfang_physical_bodycomposition_layout, null);
        TextView leftTv = view.findViewById(R.id.leftTv);
        leftTv.setText(bodyComposition.getName());
        PieChart pieChart = view.findViewById(R.id.pieChart);
        initBodyCompositionPieChat(position,pieChart,container.getContext());
        LinearLayout bodyInfoll = view.findViewById(R.id.bodyInfoll);
        bodyInfoll.removeAllViews();
        colors = new int[]{R.color.color_ffd472, R.color.color_4C73F6, R.color.color_9013FE, R.color.color_FF768A};
       List<PhysicalTongfangBean.BodyComposition.BodyData> bodyDatas = bodyComposition.getSon().get(position);
        for (int i=0;i<bodyDatas.size();i++){
            BodyCompositionItemView bodyCompositionItemView = new BodyCompositionItemView(container.getContext());
            // Rows past the fourth fall back to the first color. With four colors, i = 4 gives 4 <
            // 5 and picks color_ffd472, as does every later row.
            bodyCompositionItemView.setTextArray(ContextCompat.getColor(container.getContext(),colors.length<(i + 1) ? R.color.color_ffd472 : colors[i]),new String[]{
                    bodyDatas.get(i).getName(),bodyDatas.get(i).getValue(),bodyDatas.get(i).getFanwei()
            });
            // Height 0 with weight 1 splits the column evenly, so each of n rows takes 1/n of its
            // height.
            bodyInfoll.addView(bodyCompositionItemView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    0,1));
        }
        container.addView(view);
        // The returned view is the key that isViewFromObject compares by identity and that
        // destroyItem removes.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void initBodyCompositionPieChat(int position,PieChart bodyCompositionChart,Context context) {
        // Slices are drawn as shares of their total, so the percents need not add up to 100.
        bodyCompositionChart.setUsePercentValues(true);
        bodyCompositionChart.getDescription().setEnabled(false);
        bodyCompositionChart.setDragDecelerationFrictionCoef(0.95f);
        bodyCompositionChart.setExtraOffsets(15,0,15,0);
        bodyCompositionChart.setDrawHoleEnabled(true);
        bodyCompositionChart.setHoleColor(Color.WHITE);
        bodyCompositionChart.setTransparentCircleColor(Color.WHITE);
        bodyCompositionChart.setTransparentCircleAlpha(110);
        bodyCompositionChart.setHoleRadius(58f);
        // With the translucent circle radius equal to the hole radius, no translucent band shows
        // around the hole.
        bodyCompositionChart.setTransparentCircleRadius(58f);
        bodyCompositionChart.setRotationAngle(0);
        bodyCompositionChart.setRotationEnabled(false);
        bodyCompositionChart.setHighlightPerTapEnabled(false);
        // Data is set before the animation starts, so animateY has values to grow from zero.
        setBodyCompositionData(position,bodyCompositionChart,context);
        bodyCompositionChart.animateY(1400, Easing.getEasingFunctionFromOption(Easing.EasingOption.EaseInOutQuad));
        Legend legend = bodyCompositionChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        // The legend is placed and then disabled, so none is drawn; the slices carry empty labels
        // anyway.
        legend.setEnabled(false);
    }

    private void setBodyCompositionData(int position,PieChart bodyCompositionChart,Context context) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        List<PhysicalTongfangBean.BodyComposition.BodyData> bodyDatas = bodyComposition.getSon().get(position);
        for (int i=0;i<bodyDatas.size();i++){
            // Each entry in the group becomes one slice in list order, with its percent converted
            // to float and no label.
            entries.add(new PieEntry(Float.valueOf(bodyDatas.get(i).getPercent()),""));
        }
        PieDataSet dataSet = new PieDataSet(entries,"");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Resource ids are resolved to color ints. The data set applies them by slice index and
        // cycles after four.
        colors.addAll(ColorTemplate.createColors(context.getResources(),
                new int[]{R.color.color_ffd472, R.color.color_4C73F6, R.color.color_9013FE, R.color.color_FF768A}));
        dataSet.setColors(colors);
        dataSet.setValueLinePart1OffsetPercentage(90f);
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        // Values appear as percent text outside their slices.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(8f);
        data.setValueTextColor(Color.BLACK);
        bodyCompositionChart.setData(data);
        // Clears any highlight left from earlier data before the redraw.
        bodyCompositionChart.highlightValues(null);
        bodyCompositionChart.invalidate();
    }
}
