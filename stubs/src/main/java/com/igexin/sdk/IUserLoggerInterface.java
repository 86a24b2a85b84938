package com.igexin.sdk;

/** Stand-in for Getui's debug log callback. */
public interface IUserLoggerInterface {
    void log(String s);
}
