/*
 * Holds an InviteView through BasePresenter and creates an InviteApi Retrofit service for
 * HttpConstans.HTML_HOST when the presenter is constructed.
 */
package com.mimevio.smartcommunity.mvp.invite;

import com.sunO2.httpmodule.HttpConstans;
import com.sunO2.httpmodule.RetrofitClient;
import com.sunO2.mvpbasemodule.mvp.BasePresenter;
import com.mimevio.smartcommunity.api.InviteApi;

public class InvitePresenter extends BasePresenter<InviteView> {
    private InviteApi api = RetrofitClient.getApi(HttpConstans.HTML_HOST).create(InviteApi.class);
    public InvitePresenter(InviteView view) {
        super(view);
    }

}
