/*
 * Holds the social sign-in profile as plain fields whose snake_case names match the reply keys
 * Gson fills, with setters so it can also be built by hand.
 */
package com.mimevio.smartcommunity.bean;

/**
 * The WeChat profile handed back by the sign-in, kept until the phone is bound.
 */
public class WxinUser {
    private String gender;
    private String name;
    private String openid;
    /**
     * Named as in the JSON, so renaming it would stop Gson from filling it.
     */
    private String profile_image_url;
    private String unionid;

    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getOpenid() { return openid; }
    public void setOpenid(String openid) { this.openid = openid; }
    public String getProfile_image_url() { return profile_image_url; }
    public void setProfile_image_url(String profile_image_url) { this.profile_image_url = profile_image_url; }
    public String getUnionid() { return unionid; }
    public void setUnionid(String unionid) { this.unionid = unionid; }
}
