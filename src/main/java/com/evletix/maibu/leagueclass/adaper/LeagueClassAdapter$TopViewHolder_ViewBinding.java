/*
 * Binds the single label field of LeagueClassAdapter.TopViewHolder from its header view and clears
 * it in unbind, which throws if called a second time.
 */
package com.evletix.maibu.leagueclass.adaper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.maibu.R;

public class LeagueClassAdapter$TopViewHolder_ViewBinding implements Unbinder {
    private LeagueClassAdapter.TopViewHolder target;

    @UiThread
    public LeagueClassAdapter$TopViewHolder_ViewBinding(LeagueClassAdapter.TopViewHolder target, View source) {
        this.target = target;

        // onBindHeaderViewHolder writes each section's label into this view.
        target.tvPrefix = Utils.findRequiredViewAsType(source, R.id.tv_prefix, "field 'tvPrefix'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LeagueClassAdapter.TopViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrefix = null;
    }
}
