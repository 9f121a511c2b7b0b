/*
 * Callbacks LoginPresenter drives; loginSuccess's type tells which flow succeeded, including
 * refresh_token.
 */
package com.mimevio.smartcommunity.mvp.login;

import com.sunO2.mvpbasemodule.mvp.IView;

public interface LoginView extends IView {

    void loginSuccess(String type);
    void loginFail(String msg);

    void sendCodeSuccess(String code);
    void sendCodeFail(String msg);

    void bindSuccess(String message);
}
