/*
 * Callbacks that VisitorPresenter reports to: a room list, a page of invitations, a single
 * invitation record, and a success and failure pair of strings. The single record uses the nested
 * RecordsBean type of the page result.
 */
package com.mimevio.smartcommunity.mvp.visitor;

import com.sunO2.mvpbasemodule.mvp.IView;
import com.mimevio.smartcommunity.bean.House;
import com.mimevio.smartcommunity.bean.VisitorInvitation;

import java.util.List;

public interface VisitorView extends IView {
    //房屋列表
    void getHouseSuccess(List<House> list);
    //访客邀请列表
    void visitorInvitationListSuccess(VisitorInvitation visitorInvitation);
    //访客详情
    void visitorInvitationSuccess(VisitorInvitation.RecordsBean visitorInvitation);
    //判断请求是否成功
    void requestSuccess(String message);
    void requestFail(String message);
}
