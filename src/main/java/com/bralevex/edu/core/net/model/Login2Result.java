/*
 * Wraps a login response: tokens, status, first-login tips and the user profile in userinfo.
 */
package com.bralevex.edu.core.net.model;

public class Login2Result {
    public String token;
    public int status;
    public String refresh_token;
    public String is_bind;
    public int isfirst;
    public String firsttips;
    public LoginResult userinfo;

    /**
     * True only when is_bind is exactly the string "1"; null, "0" or any other value give false.
     */
    public boolean isBind() {
        return "1".equals(is_bind);
    }
}
