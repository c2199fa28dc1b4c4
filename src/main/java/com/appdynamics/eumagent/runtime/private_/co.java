/*
 * Checked exception that carries a category string in `d` alongside its message.
 */
package com.appdynamics.eumagent.runtime.private_;

public final class co extends Exception {

    public final String d;

    public co(String category, String message) {
        super(message);
        this.d = category;
    }
}
