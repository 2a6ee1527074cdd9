/*
 * Unchecked exception that Reflector uses to wrap reflection failures.
 */
package com.evrovan.lib.common.m;

public class ReflectException extends RuntimeException {

    private static final long serialVersionUID = -6213149635297151442L;

    public ReflectException() {
        super();
    }

    public ReflectException(Throwable e) {
        super(e);
    }
}
