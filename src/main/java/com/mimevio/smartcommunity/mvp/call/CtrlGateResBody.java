/*
 * Request body that CallPresenter.ctrlGate builds and passes to CallApi; its four fields are set
 * once in the constructor and have no accessors.
 */
package com.mimevio.smartcommunity.mvp.call;

public class CtrlGateResBody {
    public CtrlGateResBody(String id, String phone, Integer openMethod, Integer ctrlType) {
        this.id = id;
        this.phone = phone;
        this.openMethod = openMethod;
        this.ctrlType = ctrlType;
    }

    private String id;
    private String phone;
    private Integer openMethod;
    private Integer ctrlType;
}
