/*
 * Converts text alignment between the int codes 0, 1 and 2 and the lowercase names "left",
 * "center" and "right". Unrecognised input in either direction falls back to center.
 */
package com.evrovan.mediaedit.util;

public class AlignmentConverter {

    public static final int ALIGNMENT_LEFT = 0;
    public static final int ALIGNMENT_CENTER = 1;
    public static final int ALIGNMENT_RIGHT = 2;

    public static final String LEFT_STR = "left";
    public static final String CENTER_STR = "center";
    public static final String RIGHT_STR = "right";

    /**
     * equalsIgnoreCase is called on the constant, so null input is accepted. For example, "RIGHT"
     * gives 2, while null or "justify" gives 1.
     */
    public static int parseAlignment(String alignment) {
        if (LEFT_STR.equalsIgnoreCase(alignment)) {
            return ALIGNMENT_LEFT;
        }
        if (CENTER_STR.equalsIgnoreCase(alignment)) {
            return ALIGNMENT_CENTER;
        }
        if (RIGHT_STR.equalsIgnoreCase(alignment)) {
            return ALIGNMENT_RIGHT;
        }
        return ALIGNMENT_CENTER;
    }

    public static String alignmentToString(int alignment) {
        if (alignment == ALIGNMENT_LEFT) {
            return LEFT_STR;
        }
        if (alignment == ALIGNMENT_CENTER) {
            return CENTER_STR;
        }
        if (alignment == ALIGNMENT_RIGHT) {
            return RIGHT_STR;
        }
        return CENTER_STR;
    }
}
