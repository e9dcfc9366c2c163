/*
 * Binds SynchroMoreActivity's list and refresh layout by id under the source view; a view that is
 * missing or has the wrong type makes the lookup fail. No click handlers are bound, and unbind
 * clears both fields once.
 */
package com.evletix.a.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SynchroMoreActivity_ViewBinding implements Unbinder {
	private SynchroMoreActivity target;

	@UiThread
	public SynchroMoreActivity_ViewBinding(SynchroMoreActivity target) {
		// With no root given, the window's decor view is searched, so the content view must
		// already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SynchroMoreActivity_ViewBinding(SynchroMoreActivity target, View source) {
		this.target = target;

		target.mRvSportHistoryMore = Utils.findRequiredViewAsType(source, R.id.rv_sports, "field 'mRvSportHistoryMore'", RecyclerView.class);
		target.srLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'srLayout'", SmartRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SynchroMoreActivity target = this.target;
		// A second unbind throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRvSportHistoryMore = null;
		target.srLayout = null;
	}
}
