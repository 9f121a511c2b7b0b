/*
 * Invite screen callbacks: an Invite result on success, or a failure message.
 */
package com.mimevio.smartcommunity.mvp.invite;

import com.sunO2.mvpbasemodule.mvp.IView;
import com.mimevio.smartcommunity.bean.Invite;

public interface InviteView extends IView {

    void getInviteListSuccess(Invite data);
    void requestFail(String msg);
}
