package com.zallador.talsec.security;

/**
 * <p>Exception carrying an integer error code.</p>
 */
public class w1_2 extends Exception {
    /**
     * @see #a()
     */
    public final int d;

    /**
     * Constructs the new exception with the specified detail message. The
     * cause is not initialized, and might subsequently be initialized by a
     * call to {@link #initCause}.
     *
     * @param errorCode the detail error code. The detail error code is saved for
     *           later retrieval by the {@link #a()} method.
     * @param message the detail message to be saved for later retrieval by the
     *   {@link #getMessage()} method.
     */
    public w1_2(int errorCode, String message) {
        super(message);
        // d is final and set exactly once by each constructor, so a() always returns the code
        // given at construction.
        this.d = errorCode;
    }

    /**
     * Returns detailed code of error.
     *
     * @return detail error code.
     */
    public int a(){
        return d;
    }

    /**
     * Constructs the new exception with the specified detail message and
     * cause.
     * @param errorType Error type.
     * @param message the detail message to be saved for later retrieval by the
     *   {@link #getMessage()} method.
     * @param cause the cause (which is saved for later retrieval by the
     *   {@link #getCause()} method).  (A null value is permitted, and
     *   indicates that the cause is nonexistent or unknown.)
     */
    public w1_2(int errorType, String message, Throwable cause) {
        // errorType lands in the same field d as errorCode does in the other constructor, so a()
        // reads it the same way.
        super(message, cause);
        this.d = errorType;
    }
}
