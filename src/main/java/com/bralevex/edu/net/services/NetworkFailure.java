/*
 * Throwable that carries a network error either as a message or as a wrapped cause.
 */
package com.bralevex.edu.net.services;

public class NetworkFailure extends Throwable {
    public NetworkFailure(String detailMessage) {
        super(detailMessage);
    }

    public NetworkFailure(Throwable cause) {
        super(cause);
    }
}
