/*
 * Turns view requests into ApiService calls and pushes each result back to the view. Every method
 * builds the same chain: the request is subscribed on the RxJava io scheduler and observed on the
 * Android main thread. Each emitted entity is then handed to one view callback. Failures only show
 * a toast with a network-failure message, and completion does nothing. The presenter holds just
 * the view and service given to its constructor and keeps no request state, so calls can come in
 * any order, and overlapping replies reach the view in whatever order they finish.
 */
package com.evletix.a.mvp.presenter;

import android.util.Log;

import com.evletix.a.mvp.contract.SportHistoryContact;
import com.evletix.a.mvp.model.api.ApiService;
import com.evletix.a.mvp.model.entity.ScanEntity;
import com.evletix.a.mvp.model.entity.SportDetailEntity;
import com.evletix.a.mvp.model.entity.SportHistoryEntity;
import com.evletix.maibu.utils.UIUtils;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SportHistoryPresenter implements SportHistoryContact.Presenter {
    // 中介者，实现业务逻辑的处理（网络请求返回结果，对结果的处理）

    private SportHistoryContact.View view;
    private ApiService apiService;

    /**
     * Takes the view and service from Dagger and keeps both for the presenter's lifetime.
     */
    @Inject
    public SportHistoryPresenter(SportHistoryContact.View view, ApiService apiService) {
        this.view = view;
        this.apiService = apiService;
    }

    @Override
    public void getSportHistoryList(String memberId, String venueId, int pageIndex, final String type) {
        // Requests one page of history for the member, venue and type.
        apiService.getSportHistoryData(memberId, venueId, pageIndex, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SportHistoryEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the request chain shows a toast and leaves the view
                        // untouched.
                        UIUtils.showT("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onNext(SportHistoryEntity entity) {
                        // Passes the reply's item list and total page count straight to the view.
                        view.updateListUI(entity.getData().getItem(), entity.getData().getTotalPage());
                    }
                });
    }

    @Override
    public void getScanData(String memberId, String randomStr) {
        // Forwards the scan entity to updateStatus without inspecting it.
        apiService.getScanData(memberId, randomStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ScanEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showT("网络连接失败，请稍后重试");

                    }

                    @Override
                    public void onNext(ScanEntity entity) {
                        view.updateStatus(entity);

                    }
                });
    }

    @Override
    public void getSportDetail(String id) {
        // Id-based detail lookup; its reply goes to updateSportDetailItem, which appends rows
        // rather than replacing them.
        apiService.getSportDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SportDetailEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showT("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onNext(SportDetailEntity entity) {
                        view.updateSportDetailItem(entity);

                    }
                });
    }

    @Override
    public void getSportDetail(String date, String memberId, String venueId) {
        // Date-based lookup used for tapped calendar days; its reply goes to updateSportDetail,
        // which replaces the rows.
        apiService.getSportDetail(date, memberId, venueId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SportDetailEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are logged under tag "sds" and toasted; the view is left as it was.
                        Log.i("sds", e.toString());
                        UIUtils.showT("网络连接失败，请稍后重试");

                    }

                    @Override
                    public void onNext(SportDetailEntity entity) {
                        view.updateSportDetail(entity);

                    }
                });
    }
}
