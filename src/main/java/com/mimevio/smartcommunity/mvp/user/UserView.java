/*
 * Callbacks that UserPresenter reports to: a fetched User, a generic success message, a failure
 * message and a separate logout message.
 */
package com.mimevio.smartcommunity.mvp.user;

import com.sunO2.mvpbasemodule.mvp.IView;
import com.mimevio.smartcommunity.bean.User;

public interface UserView extends IView{

    void SuccessResult(User user);

    void SuccessMessage(String msg);

    void FailMessage(String msg);

    //退出登录
    void LogoutSuccess(String msg);

}
