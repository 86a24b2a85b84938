/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.bralevex.edu.core.exception;

public class BaseException extends RuntimeException {

    public BaseException(String detailMessage) {
        super(detailMessage);
    }
}
