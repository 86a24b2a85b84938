package com.igexin.sdk;

/** Stand-in for Getui's GetuiPushException (a faulty push set-up). */
public class GetuiPushException extends Exception {
}
