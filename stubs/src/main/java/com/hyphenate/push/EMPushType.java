package com.hyphenate.push;

/** Stand-in for the Hyphenate IM SDK's EMPushType: the push channels. */
public enum EMPushType {
    MIPUSH, HMSPUSH
}
