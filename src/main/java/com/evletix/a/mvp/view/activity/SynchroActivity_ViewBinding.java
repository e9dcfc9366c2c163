/*
 * Binds SynchroActivity's views and click handling. The constructor looks up each view by id under
 * source, which fails if a view is missing or has the wrong type, stores it in the activity field,
 * and routes clicks on the scan and "all" views to onClick. unbind reverses all of this and may be
 * called only once.
 */
package com.evletix.a.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evletix.maibu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SynchroActivity_ViewBinding implements Unbinder {
	private SynchroActivity target;

	private View viewTvCode;
	private View viewTvAll;

	@UiThread
	public SynchroActivity_ViewBinding(SynchroActivity target) {
		// With no root given, the window's decor view is searched, so the content view must
		// already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SynchroActivity_ViewBinding(final SynchroActivity target, View source) {
		this.target = target;

		View view;
		target.mRvSports = Utils.findRequiredViewAsType(source, R.id.rv_sports, "field 'mRvSports'", RecyclerView.class);
		target.mTvSucc = Utils.findRequiredViewAsType(source, R.id.tv_succ, "field 'mTvSucc'", TextView.class);
		// tv_code is both a field and a click target, so it is looked up once and then cast for
		// the field.
		view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onClick'");
		target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
		viewTvCode = view;
		// The debouncing listener ignores further clicks until the main thread re-enables it, so a
		// double tap cannot start the scanner twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		target.srLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'srLayout'", SmartRefreshLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
		viewTvAll = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		SynchroActivity target = this.target;
		// A second unbind throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRvSports = null;
		target.mTvSucc = null;
		target.mTvCode = null;
		target.srLayout = null;

		// Listeners are detached from the stored views, so the views no longer call into the
		// activity.
		viewTvCode.setOnClickListener(null);
		viewTvCode = null;
		viewTvAll.setOnClickListener(null);
		viewTvAll = null;
	}
}
