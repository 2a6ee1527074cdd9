package com.evrovan.login;

/**
 * Ids of the data binding variables of this module's layouts, as setVariable and onFieldChange
 * take them; _all (0) is a change of a whole observed value.
 */
public class BR {
    public static final int _all = 0;
    public static final int bindPageModel = 1;
    public static final int bindViewModel = 2;
    public static final int loginViewModel = 3;
    public static final int mainPageModel = 4;
    public static final int privacyPageModel = 5;
    public static final int privacyViewModel = 6;
    public static final int viewModel = 7;
}
