/*
 * Gives callers a file path for a Uri. A resolved path already inside the app's internal or
 * external cache dir is returned as is. Anything else has its content copied into the external
 * cache dir under a generated name. It also copies assets to files and checks whether a Uri still
 * yields at least one byte, all through the shared application context.
 */
package com.evrovan.a.utils;

import android.content.Context;
import android.net.Uri;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.file.FileUtils;
import com.evrovan.lib.common.io.IoUtils;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.lib.common.uri.UriPathResolver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class UriFileUtils {

    /**
     * 从uri中取出文件的path， 如果本身path存在，则先进行判断是否在自己内置的缓存中， 如果不在则复制到自己的缓存目录再返回path。
     */
    public static String getPathFromUri(Uri uri) {
        String path = UriPathResolver.getPath(AppContext.getContext(), uri);
        if (StringUtils.isNotEmpty(path)) {
            // A resolved path outside the cache dirs is still copied, even when that file exists.
            if (isInAppCacheDir(path)) {
                return path;
            }
        }

        // 拷贝后返回
        return copyUriToCache(AppContext.getContext(), uri);
    }

    private static String copyUriToCache(Context context, Uri uri) {
        // 放到缓存目录
        String path = "";
        boolean result = false;
        InputStream in = null;
        try {
            // The name joins the Uri's hashCode and the current millis with no separator; hash 123
            // at time 456 gives 123456. A null external cache dir throws here, and the exception
            // is caught, so the method returns null.
            path = context.getExternalCacheDir().getAbsolutePath() + File.separator + Integer.toString(uri.hashCode()) + Long.toString(System.currentTimeMillis());
            in = context.getContentResolver().openInputStream(uri);
            result = copyStreamToFile(in, path);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, so the opened stream is closed even when copying fails.
            IoUtils.closeQuietly(in);
        }
        // Null on any failure, so getPathFromUri can also return null.
        return result ? path : null;
    }

    private static boolean isInAppCacheDir(String path) {
        File externalCacheDir = AppContext.getContext().getExternalCacheDir();
        // A substring match, not a prefix check, so any path containing either cache dir's path
        // counts as cached.
        return ((externalCacheDir != null && path.contains(externalCacheDir.getPath()))
                || path.contains(AppContext.getContext().getCacheDir().getPath()));
    }

    public static boolean copyAssetToFile(String assetFile, String desFile) {
        try {
            // A missing or unreadable asset throws IOException, which yields false.
            return copyStreamToFile(AppContext.getContext().getAssets().open(assetFile), desFile);
        } catch (IOException e) {
        }
        return false;
    }

    private static boolean copyStreamToFile(final InputStream inputStream, final String targetFile) {
        return FileUtils.writeStreamToFile(inputStream, new File(targetFile));
    }
    
    /**
     * 判断Uri对应的文件是否还可读
     */
    public static boolean isUriReadable(Uri coverUri) {
        if (coverUri == null) {
            return false;
        }
        InputStream inputStream = null;
        try {
            inputStream = AppContext.getContext().getContentResolver().openInputStream(coverUri);
            byte[] buf = new byte[1];
            // Reads a single byte: -1 means end of stream, so an empty file counts as unreadable.
            // Any exception, including a failed open, falls through to false.
            int readLen = inputStream.read(buf);
            return readLen != -1;
        } catch (Exception e) {
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
            }
        }
        return false;
    }

}
