/*
 * Holds the verification code string carried in the vcode field.
 */
package com.bralevex.edu.core.net.model;

public class VerifyCodeResult {

    public String vcode;
}
