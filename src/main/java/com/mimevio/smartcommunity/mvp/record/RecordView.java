/*
 * Callbacks RecordPresenter drives: door-opening history as Resident, visitor records as Visitor,
 * and a shared failure message.
 */
package com.mimevio.smartcommunity.mvp.record;

import com.sunO2.mvpbasemodule.mvp.IView;
import com.mimevio.smartcommunity.bean.Resident;
import com.mimevio.smartcommunity.bean.Visitor;

public interface RecordView extends IView {

    void MyRecordListSuccess(Resident resident);

    void VisitorListSuccess(Visitor visitor);

    void requestFail(String msg);

}
