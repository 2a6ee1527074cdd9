/*
 * Reads a whole stream into one string using the platform default charset, dropping line breaks,
 * and closes it on every path; an IOException is printed and yields null, so a PEM key file comes
 * back as a single line.
 */
package com.tencent.rfix.lib.config;

import android.text.TextUtils;

import com.tencent.rfix.loader.utils.PatchFileUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamUtils {

    public static String readStreamToString(InputStream inputStream) {
        BufferedReader br = null;
        String result = null;
        try {
            br = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder temp = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                temp.append(line);
            }
            result = temp.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            PatchFileUtils.closeQuietly(br);
        }
        return result;
    }
}
