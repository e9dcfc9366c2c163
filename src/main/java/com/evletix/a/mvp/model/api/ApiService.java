/*
 * Retrofit interface for the member sport endpoints. Each method issues a GET with its arguments
 * as query parameters and returns an RxJava Observable of the response entity. Both getSportDetail
 * overloads hit the same path: one selects a record by id, the other by date, member and venue.
 * getSportHistoryData pages through the history list by page number and type.
 */
package com.evletix.a.mvp.model.api;

import com.evletix.a.mvp.model.entity.ScanEntity;
import com.evletix.a.mvp.model.entity.SportDetailEntity;
import com.evletix.a.mvp.model.entity.SportHistoryEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
    //获取扫描到的运动信息
    @GET("/v1/api-member/get-treadmill")
    Observable<ScanEntity> getScanData(@Query("memberId") String memberId,
                                       @Query("randomStr") String randomStr);

    // 获取运动历史列表数据
    @GET("/v1/api-member/get-history-record-list")
    Observable<SportHistoryEntity> getSportHistoryData(@Query("memberId") String memberId,
                                                       @Query("venueId") String venueId,
                                                       @Query("page") int page,
                                                       @Query("type") String type);

    //获取历史运动详情
    @GET("/v1/api-member/get-history-info")
    Observable<SportDetailEntity> getSportDetail(@Query("id") String id);

    //获取历史运动详情
    @GET("/v1/api-member/get-history-info")
    Observable<SportDetailEntity> getSportDetail(@Query("date") String date,
                                                 @Query("memberId") String memberId,
                                                 @Query("venueId") String venueId);

}
