/*
 * Request body for FamilyPresenter.updateCallFlag. It holds the user id, callPhone and callFlag,
 * which are set once in the constructor and have no accessors.
 */
package com.mimevio.smartcommunity.mvp.resident;

public class callTransnBody {

    /**
     * userId : 2
     * callPhone : S20190814102614934
     * callFlag : Y
     */

    private Integer userId;
    private String callPhone;
    private String callFlag;

    public callTransnBody(Integer userId, String callPhone, String callFlag) {
        this.userId = userId;
        this.callPhone = callPhone;
        this.callFlag = callFlag;
    }
}
