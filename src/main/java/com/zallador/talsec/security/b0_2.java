/*
 * Subclass of w1_2 that always takes a cause along with its code and message.
 */
package com.zallador.talsec.security;

public class b0_2 extends w1_2 {

    public b0_2(int errorType, String message, Throwable cause) {
        super(errorType, message, cause);
    }
}
