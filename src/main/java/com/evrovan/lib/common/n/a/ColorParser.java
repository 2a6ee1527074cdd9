/*
 * Parses "#RRGGBB" or "#AARRGGBB" into an ARGB int. Any other shape returns 0.
 */
package com.evrovan.lib.common.n.a;

import com.evrovan.lib.common.text.StringUtils;

import java.util.regex.Pattern;

/**
 * 颜色值字符串转化
 */
public class ColorParser {

    private static final Pattern hexPattern = Pattern.compile("(^[\\da-fA-F]{6}$)|(^[\\da-fA-F]{8}$)");

    public static int parseColor(String colorString) {
        if (StringUtils.isEmpty(colorString)) return 0;
        int length = colorString.length();
        if (length != 7 && length != 9) return 0;
        char firstChar = colorString.charAt(0);
        if (firstChar != '#') return 0;
        String hexString = colorString.substring(1);

        if (!hexPattern.matcher(hexString).find()) return 0;
        long l = Long.parseLong(hexString, 16);
        // Six digits get an opaque alpha byte ORed in, so "#FF0000" becomes 0xFFFF0000.
        return (int) (hexString.length() == 6 ? l |= 0xFF000000L : l);
    }
}
