package com.evrovan.mediaedit;

/**
 * Ids of the data binding variables of this module's layouts, as setVariable and onFieldChange
 * take them; _all (0) is a change of a whole observed value.
 */
public class BR {
    public static final int _all = 0;
    public static final int backgroundSettingViewModel = 1;
    public static final int bottomViewModel = 2;
    public static final int content = 3;
    public static final int editViewModel = 4;
    public static final int fontColorPickViewModel = 5;
    public static final int fontStyleAllViewModel = 6;
    public static final int imageStickerTabViewModel = 7;
    public static final int previewViewModel = 8;
    public static final int publishViewModel = 9;
    public static final int recyclerviewViewModel = 10;
    public static final int text = 11;
    public static final int title = 12;
    public static final int topToolsViewModel = 13;
}
