/*
 * Callbacks MessagePresenter drives: a notification page, the unread count, a mark-as-read result
 * string, and one shared failure message.
 */
package com.mimevio.smartcommunity.mvp.message;

import com.sunO2.mvpbasemodule.mvp.IView;
import com.mimevio.smartcommunity.bean.Message;
import com.mimevio.smartcommunity.bean.UnReadMessage;

public interface MessageView extends IView {

    void messageListSuccess(Message message);

    void requestFail(String msg);

    void getMessageNum(UnReadMessage data);

    void requestSuccess(String data);
}
