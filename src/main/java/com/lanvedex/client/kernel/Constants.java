package com.lanvedex.client.kernel;

/**
 * Switches of the kernel library.
 */
public class Constants {
    /** LogUtils writes to the log only while this is true. */
    public static final boolean IS_DEBUG = true;
}
