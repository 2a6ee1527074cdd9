package com.evrovan.expressionedit.impl;

/**
 * Ids of the data binding variables of this module's layouts, as setVariable and onFieldChange
 * take them; _all (0) is a change of a whole observed value.
 */
public class ExpressionEditConstants {
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int expressionPublish = 2;
    public static final int linkText = 3;
    public static final int permissionText = 4;
    public static final int previewModel = 5;
    public static final int publishModel = 6;
    public static final int publishViewModel = 7;
    public static final int searchViewModel = 8;
    public static final int viewModel = 9;
}
