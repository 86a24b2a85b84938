package com.hyphenate;

/** Stand-in for the Hyphenate IM SDK's EMError: the error codes the chat stand-in reports. */
public class EMError {
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int GENERAL_ERROR = 1;
    public static final int USER_NOT_LOGIN = 201;
    public static final int GROUP_INVALID_ID = 600;
}
