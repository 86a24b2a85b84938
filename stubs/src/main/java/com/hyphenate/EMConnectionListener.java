package com.hyphenate;

/** Stand-in for the Hyphenate IM SDK's EMConnectionListener: connection state of the chat client. */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
