/*
 * Holds status, both tokens, isfirst and firsttips, and a LoginResult as userinfo.
 */
package com.bralevex.edu.net.model;

public class Login2Result {

    public int status;
    public String token;
    public String refresh_token;
    public int isfirst;
    public String firsttips;
    public LoginResult userinfo;
}
