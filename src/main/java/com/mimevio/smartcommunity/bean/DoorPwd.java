package com.mimevio.smartcommunity.bean;

/**
 * The user's door password.
 */
public class DoorPwd {
    private String code;

    public String getCode() { return code; }
}
