/*
 * Request body LoginPresenter.bindPhone sends to LoginApi.bindPhone, carrying phone, code, openid,
 * avatar, realName, sex and unionid.
 */
package com.mimevio.smartcommunity.mvp.login;

public class BindPhoneBody {
    private String phone;
    private String openid;
    private String code;
    private String avatar;
    private String realName;
    private String sex;
    private String unionid;

    /**
     * Code comes second, before openid, unlike the field order.
     */
    public BindPhoneBody(String phone, String code, String openid, String avatar, String realName, String sex, String unionid) {
        this.phone = phone;
        this.openid = openid;
        this.code = code;
        this.avatar = avatar;
        this.realName = realName;
        this.sex = sex;
        this.unionid = unionid;
    }
}
