package com.mimevio.smartcommunity.bean;

/**
 * A member of a house. defaultCall is "0" for the main caller; createDate is
 * "yyyy-MM-dd HH:mm:ss". userId and extensionNo may be null.
 */
public class HouseHold {
    private String householdId;
    private String roleValue;
    private String realName;
    private String defaultCall;
    private String avatar;
    private String tel;
    private String createDate;
    private Integer userId;
    private String extensionNo;

    public String getHouseholdId() { return householdId; }
    public String getRoleValue() { return roleValue; }
    public String getRealName() { return realName; }
    public String getDefaultCall() { return defaultCall; }
    public String getAvatar() { return avatar; }
    public String getTel() { return tel; }
    public String getCreateDate() { return createDate; }
    public Integer getUserId() { return userId; }
    public String getExtensionNo() { return extensionNo; }
}
