/*
 * Pairs the sport-history view callbacks with the presenter requests that feed them. In
 * SportHistoryPresenter each request answers through one view method: the history list goes to
 * updateListUI, scan data to updateStatus, getSportDetail by id to updateSportDetailItem, and
 * getSportDetail by date, member and venue to updateSportDetail.
 */
package com.evletix.a.mvp.contract;

import com.evletix.a.mvp.model.entity.ScanEntity;
import com.evletix.a.mvp.model.entity.SportDetailEntity;
import com.evletix.a.mvp.model.entity.SportHistoryEntity;

import java.util.List;

// 定义MVP契约接口类
public interface SportHistoryContact {

    // 子类继承实现
    interface View {
        void updateListUI(List<SportHistoryEntity.DataBean.ItemBean> lists, int totalPage);
        void updateStatus(ScanEntity entity);
        void updateSportDetailItem(SportDetailEntity entity);
        void updateSportDetail(SportDetailEntity entity);
    }

    // 子类继承
    interface Presenter {
        void getSportHistoryList(String memberId, String venueId, int pageIndex, String type);
        void getScanData(String memberId, String randomStr);
        void getSportDetail(String id);
        void getSportDetail(String date, String memberId, String venueId);
    }
}
