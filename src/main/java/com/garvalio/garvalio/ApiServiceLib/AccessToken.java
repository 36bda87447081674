/*
 * Plain holder that Gson fills from the token reply; the field names match the reply's keys
 * because Gson maps fields by name, so renaming one would drop that value.
 */
package com.garvalio.garvalio.ApiServiceLib;

/**
 * Reply of /token, stored as JSON under the access_token preference.
 */
public class AccessToken {
    private String access_token;
    private String token_type;
    private int expires_in;
    private String userName;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
