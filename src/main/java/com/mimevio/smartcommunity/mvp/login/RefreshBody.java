/*
 * Request body pairing a grant_type with a refresh_token for a token refresh call.
 */
package com.mimevio.smartcommunity.mvp.login;

public class RefreshBody {
    /**
     * grant_type : string
     * refresh_token : string
     */
    private String grant_type;
    private String refresh_token;

    public RefreshBody(String grant_type, String refresh_token) {
        this.grant_type = grant_type;
        this.refresh_token = refresh_token;
    }
}
