/*
 * Subclass of w1_2 that passes its code and message, with or without a cause, straight to the
 * parent constructors.
 */
package com.zallador.talsec.security;

public class t1_2 extends w1_2{
    public t1_2(int errorType, String message) {
        super(errorType, message);
    }

    public t1_2(int errorType, String message, Throwable cause) {
        super(errorType, message, cause);
    }
}
