/*
 * Callback for a boolean value that changes, changes with an extra flag, or resets to a default.
 */
package com.evrovan.lib.common.k.b;

public interface BooleanListener {
    void onChanged(boolean value);
    void onChangedWithFlag(boolean value, boolean flag);
    void onReset(boolean defaultValue);
}
