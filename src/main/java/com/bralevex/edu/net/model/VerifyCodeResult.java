/*
 * Body of the verification-code, register and recovery calls: one vcode string.
 */
package com.bralevex.edu.net.model;

public class VerifyCodeResult {

    public String vcode;

}
