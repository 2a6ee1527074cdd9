package com.evrovan.picedit.impl;

/**
 * Ids of the data binding variables of this module's layouts, as setVariable and onFieldChange
 * take them; _all (0) is a change of a whole observed value.
 */
public class BR {
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int adjustViewModel = 2;
    public static final int baseViewModel = 3;
    public static final int colorPickViewModel = 4;
    public static final int description = 5;
    public static final int fragment = 6;
    public static final int musicViewModel = 7;
    public static final int pictureEdit = 8;
    public static final int previewViewModel = 9;
    public static final int publishViewModel = 10;
    public static final int seekBar = 11;
    public static final int text = 12;
    public static final int title = 13;
    public static final int viewModel = 14;
    public static final int welcomeViewModel = 15;
}
