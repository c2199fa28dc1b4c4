/*
 * Carries an integer error code and a message, optionally with a cause, all handed to t1_2's
 * constructor; getErrorCode returns what a() yields.
 */
package com.zallador.talsec.security;

/**
 * Exception of the security monitor's keystore checks, carrying an integer error code.
 */
public class TalsecSimpleException extends t1_2 {

    public TalsecSimpleException(int errorCode, String message) {
        super(errorCode, message);
    }

    public TalsecSimpleException(int errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }

    public int getErrorCode() {
        return a();
    }
}
