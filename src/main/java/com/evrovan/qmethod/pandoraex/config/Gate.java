/*
 * A one-method interface whose isActive reports whether it is switched on.
 */
package com.evrovan.qmethod.pandoraex.config;

public interface Gate {
    boolean isActive();
}
