/*
 * Callback contract that FamilyPresenter reports to: one callback each for house and household
 * lists, plus a success and failure pair that carry only message strings.
 */
package com.mimevio.smartcommunity.mvp.resident;

import com.sunO2.mvpbasemodule.mvp.IView;
import com.mimevio.smartcommunity.bean.House;
import com.mimevio.smartcommunity.bean.HouseHold;

import java.util.List;

public interface ResidentView extends IView{
    //查询用户所拥有的房屋列表
    void getHouseSuccess(List<House> list);
    //查询房间住户列表
    void getHouseHoldSuccess(List<HouseHold> list);
    //判断请求是否成功
    void requestSuccess(String message);
    void requestFail(String message);
}
