/*
 * Request body for sendCode, wrapping only the phone number.
 */
package com.mimevio.smartcommunity.mvp.login;

public class SendCodeBody {
    private String phoneNumber;

    public SendCodeBody(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
