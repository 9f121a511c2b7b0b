/*
 * Callbacks for CallPresenter replies; requestFail serves all four requests, and openSuccess
 * returns the position given to ctrlGate.
 */
package com.mimevio.smartcommunity.mvp.call;

import com.sunO2.mvpbasemodule.mvp.IView;
import com.mimevio.smartcommunity.bean.DoorPwd;
import com.mimevio.smartcommunity.bean.SipDevs;

import java.util.List;

public interface CallView extends IView {
    void getSipDevListSuccess(List<SipDevs> data);

    void openSuccess(String data, Integer position);

    void requestFail(String message);

    void getDoorPwd(DoorPwd data);

    void requestSuccess(String data);
}
