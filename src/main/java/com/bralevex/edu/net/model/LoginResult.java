/*
 * Holds a user's id and profile strings; Login2Result nests it as userinfo.
 */
package com.bralevex.edu.net.model;

public class LoginResult {
    public int userid;
    public String username;
    public String nickname;
    public String userpic;
    public String hx_username;
    public String hx_password;
    public String hx_group_nickname;
    public String hx_group_bg;
    public String hx_group_id;
}
