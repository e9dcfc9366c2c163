/*
 * Butter Knife binding for the Tongf physical-test fragment. The constructor looks up each
 * required view by id in the inflated layout and writes it straight into the fragment's
 * package-visible fields, and unbind() later sets the same fields back to null. Each instance
 * serves one inflated view: construct it once after inflation and call unbind() once when that
 * view is torn down.
 */
package com.evletix.maibu.mine.physicaltest.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.evletix.maibu.mine.physicaltest.views.MyViewPager;
import com.evletix.maibu.mine.physicaltest.views.TableView;
import com.github.mikephil.charting.charts.PieChart;
import com.white.progressview.CircleProgressView;

public class PhysicalTestInfoForTongfFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; null means unbind() has already run.
   */
  private PhysicalTestInfoForTongfFragment target;

  /**
   * Must run on the UI thread after the layout is inflated, because every lookup is a required
   * one: Butter Knife throws if an id is absent from source or its view is not the requested
   * class.
   */
  @UiThread
  public PhysicalTestInfoForTongfFragment_ViewBinding(PhysicalTestInfoForTongfFragment target,
      View source) {
    this.target = target;

    // The quoted text only names the field in Butter Knife's error message if the lookup fails;
    // the view is cast to TableView.class.
    target.mTableView = Utils.findRequiredViewAsType(source, R.id.tableView, "field 'mTableView'", TableView.class);
    target.mCircleProgress = Utils.findRequiredViewAsType(source, R.id.circleProgress, "field 'mCircleProgress'", CircleProgressView.class);
    target.mCircleProgressTv = Utils.findRequiredViewAsType(source, R.id.circleProgressTv, "field 'mCircleProgressTv'", TextView.class);
    // Views here keep the layout's own id spellings, and each field takes the id's view, such as
    // recylerView into mRecylerView.
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'mRecylerView'", RecyclerView.class);
    target.mBodyCompositionPager = Utils.findRequiredViewAsType(source, R.id.bodyCompositionPager, "field 'mBodyCompositionPager'", MyViewPager.class);
    target.mBodyCompositionIndicatell = Utils.findRequiredViewAsType(source, R.id.bodyCompositionIndicatell, "field 'mBodyCompositionIndicatell'", LinearLayout.class);
    target.mWeightManageTv = Utils.findRequiredViewAsType(source, R.id.weightManageTv, "field 'mWeightManageTv'", TextView.class);
    target.mWeightTv = Utils.findRequiredViewAsType(source, R.id.weightTv, "field 'mWeightTv'", TextView.class);
    target.mWeightControTv = Utils.findRequiredViewAsType(source, R.id.weightControTv, "field 'mWeightControTv'", TextView.class);
    target.mFatControTv = Utils.findRequiredViewAsType(source, R.id.fatControTv, "field 'mFatControTv'", TextView.class);
    target.mMuscleControTv = Utils.findRequiredViewAsType(source, R.id.muscleControTv, "field 'mMuscleControTv'", TextView.class);
    target.mFatAnalysicTv = Utils.findRequiredViewAsType(source, R.id.fatAnalysicTv, "field 'mFatAnalysicTv'", TextView.class);
    target.mFatAnalysicll = Utils.findRequiredViewAsType(source, R.id.fatAnalysicll, "field 'mFatAnalysicll'", LinearLayout.class);
    target.mWaterAnalysisPager = Utils.findRequiredViewAsType(source, R.id.waterAnalysisPager, "field 'mWaterAnalysisPager'", MyViewPager.class);
    // Here the id and the field differ: the view with id indiateLl is stored in
    // mWaterAnalysisIndiateLl.
    target.mWaterAnalysisIndiateLl = Utils.findRequiredViewAsType(source, R.id.indiateLl, "field 'mWaterAnalysisIndiateLl'", LinearLayout.class);
    target.mNutritionAnalysicTv = Utils.findRequiredViewAsType(source, R.id.nutritionAnalysicTv, "field 'mNutritionAnalysicTv'", TextView.class);
    target.mNutritionAnalysicll = Utils.findRequiredViewAsType(source, R.id.nutritionAnalysicll, "field 'mNutritionAnalysicll'", LinearLayout.class);
    target.mShapeJdugetV = Utils.findRequiredViewAsType(source, R.id.shapeJdugetV, "field 'mShapeJdugetV'", TextView.class);
    target.mVisceraAnalysicTv = Utils.findRequiredViewAsType(source, R.id.visceraAnalysicTv, "field 'mVisceraAnalysicTv'", TextView.class);
    target.mVisceraAnalysicProgress = Utils.findRequiredViewAsType(source, R.id.visceraAnalysicProgress, "field 'mVisceraAnalysicProgress'", CircleProgressView.class);
    target.mVisceraAnalysicProgressTv = Utils.findRequiredViewAsType(source, R.id.visceraAnalysicProgressTv, "field 'mVisceraAnalysicProgressTv'", TextView.class);
    target.mFatNumTv = Utils.findRequiredViewAsType(source, R.id.fatNumTv, "field 'mFatNumTv'", TextView.class);
    target.mFatIndexTv = Utils.findRequiredViewAsType(source, R.id.fatIndexTv, "field 'mFatIndexTv'", TextView.class);
    target.mEdemaAnalysicTv = Utils.findRequiredViewAsType(source, R.id.edemaAnalysicTv, "field 'mEdemaAnalysicTv'", TextView.class);
    target.mEdemaPieChart = Utils.findRequiredViewAsType(source, R.id.edemaPieChart, "field 'mEdemaPieChart'", PieChart.class);
    target.mBodyWaterTv = Utils.findRequiredViewAsType(source, R.id.bodyWaterTv, "field 'mBodyWaterTv'", TextView.class);
    // The id here starts with a capital letter, NormalRangeTv, and it must match the layout
    // exactly.
    target.mNormalRangeTv = Utils.findRequiredViewAsType(source, R.id.NormalRangeTv, "field 'mNormalRangeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhysicalTestInfoForTongfFragment target = this.target;
    // A second call finds target already null and throws, so unbind() can succeed only once for
    // each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the fragment.
    this.target = null;

    // Dropping every view reference keeps the fragment from holding a destroyed view tree after
    // its view is gone.
    target.mTableView = null;
    target.mCircleProgress = null;
    target.mCircleProgressTv = null;
    target.mRecylerView = null;
    target.mBodyCompositionPager = null;
    target.mBodyCompositionIndicatell = null;
    target.mWeightManageTv = null;
    target.mWeightTv = null;
    target.mWeightControTv = null;
    target.mFatControTv = null;
    target.mMuscleControTv = null;
    target.mFatAnalysicTv = null;
    target.mFatAnalysicll = null;
    target.mWaterAnalysisPager = null;
    target.mWaterAnalysisIndiateLl = null;
    target.mNutritionAnalysicTv = null;
    target.mNutritionAnalysicll = null;
    target.mShapeJdugetV = null;
    target.mVisceraAnalysicTv = null;
    target.mVisceraAnalysicProgress = null;
    target.mVisceraAnalysicProgressTv = null;
    target.mFatNumTv = null;
    target.mFatIndexTv = null;
    target.mEdemaAnalysicTv = null;
    target.mEdemaPieChart = null;
    target.mBodyWaterTv = null;
    target.mNormalRangeTv = null;
  }
}
