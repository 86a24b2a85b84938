package com.bralevex.edu.module.personal.model;

/**
 * The notice shown before an account is cancelled (system/cancelUserAlert).
 */
public class LogoutResult {
    public String title;
    public String content;
}
