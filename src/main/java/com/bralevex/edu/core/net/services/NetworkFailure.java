/*
 * A Throwable for network errors that carries either a lower-level cause or a plain message.
 */
package com.bralevex.edu.core.net.services;

public class NetworkFailure extends Throwable {
    public NetworkFailure(Throwable cause) {
        super(cause);
    }

    public NetworkFailure(String message) {
        super(message);
    }
}
