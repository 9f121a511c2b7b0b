/*
 * Request body for UserPresenter.updateAppUserInfo, carrying a user id and six profile strings.
 * The constructor fixes all seven values in the same order as the presenter's parameters, and the
 * fields have no accessors.
 */
package com.mimevio.smartcommunity.mvp.user;

/*
* 修改用户信息
* */
public class UserBody {

    /**
     * userId : 7
     * avatar :
     * sex :
     * email :
     * phone :
     * code :
     * realName :
     */

    private Integer userId;
    private String avatar;
    private String sex;
    private String email;
    private String phone;
    private String code;
    private String realName;

    public UserBody(Integer userId, String avatar, String sex, String email, String phone, String code, String realName) {
        this.userId = userId;
        this.avatar = avatar;
        this.sex = sex;
        this.email = email;
        this.phone = phone;
        this.code = code;
        this.realName = realName;
    }
}
