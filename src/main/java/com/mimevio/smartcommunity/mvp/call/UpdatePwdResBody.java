package com.mimevio.smartcommunity.mvp.call;

/**
 * Request body for updateDoorPwd. CallPresenter puts the password in code and the user's id in
 * userId.
 */
public class UpdatePwdResBody {
    private String code;
    private Integer userId;
    private Integer type;
    private String validTime;

    public UpdatePwdResBody(String code, Integer userId, Integer type, String validTime) {
        this.code = code;
        this.userId = userId;
        this.type = type;
        this.validTime = validTime;
    }
}
