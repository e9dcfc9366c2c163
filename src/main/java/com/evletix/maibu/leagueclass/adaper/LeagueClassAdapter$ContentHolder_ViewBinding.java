/*
 * Fills the five view fields of LeagueClassAdapter.ContentHolder from a course row view and nulls
 * them again in unbind. The holder's constructor reaches this class through ButterKnife.bind, so
 * the fields are set before onBindViewHolder reads them.
 */
package com.evletix.maibu.leagueclass.adaper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class LeagueClassAdapter$ContentHolder_ViewBinding implements Unbinder {
    private LeagueClassAdapter.ContentHolder target;

    @UiThread
    public LeagueClassAdapter$ContentHolder_ViewBinding(LeagueClassAdapter.ContentHolder target, View source) {
        this.target = target;

        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
        // The arrow field ivRight is bound to R.id.imageview; onBindViewHolder shows or hides it.
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'ivRight'", ImageView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tvCourseName'", TextView.class);
        target.tvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coachName, "field 'tvCoachName'", TextView.class);
        target.rlItemContent = Utils.findRequiredViewAsType(source, R.id.rl_itemContent, "field 'rlItemContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeagueClassAdapter.ContentHolder target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStartTime = null;
        target.ivRight = null;
        target.tvCourseName = null;
        target.tvCoachName = null;
        target.rlItemContent = null;
    }
}
