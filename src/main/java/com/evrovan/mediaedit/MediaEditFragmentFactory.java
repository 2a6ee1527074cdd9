/*
 * Declares a single method that returns a BaseFragment for an integer type.
 */
package com.evrovan.mediaedit;

import com.evrovan.page.BaseFragment;

public interface MediaEditFragmentFactory {
    BaseFragment getFragment(int type);
}
