package com.bralevex.edu.base;

/**
 * 自定义异常
 */
public class BaseException extends RuntimeException {
    /**
     * Constructs a new {@code BaseException} that includes the current stack trace.
     *
     * @param detailMessage the detail message for this exception.
     */
    public BaseException(String detailMessage) {
        // Unchecked, so callers need not declare it.
        super(detailMessage);
    }
}
