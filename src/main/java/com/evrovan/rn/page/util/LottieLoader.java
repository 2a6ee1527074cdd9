/*
 * Loads downloaded Lottie animations from local files. getLottieDir maps an animation URL to a
 * folder under the app's external files directory. loadLottie reads a JSON file from disk, points
 * the view's image lookups at a local asset folder and builds the composition, passing the result
 * to the caller's listener.
 */
package com.evrovan.rn.page.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.LottieListener;
import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.io.IoUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LottieLoader {

    /**
     * Keeps the URL path up to its last slash, so a path of /a/b/anim.json yields the subdirectory
     * /a/b, appended after feeling/lottie/ and followed by a separator. A URL without a path adds
     * no subdirectory.
     */
    public static String getLottieDir(String url) {
        Uri uri = Uri.parse(url);
        StringBuilder dir = new StringBuilder();
        if (uri.getPath() != null) {
            dir.append(uri.getPath().substring(0, uri.getPath().lastIndexOf("/")));
        }
        return AppContext.getContext().getExternalFilesDir(null) + "/feeling/lottie/" + dir + File.separator;
    }

    public static void loadLottie(LottieAnimationView lottieView, File lottieJson, File assets, LottieListener<LottieComposition> listener) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(lottieJson));
            String line = null;

            StringBuilder stringBuilder = new StringBuilder();

            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            // Parsing into a JSONObject rejects malformed JSON before Lottie sees it. On any read
            // or parse error the stack trace is printed and the listener is never called.
            JSONObject jsonObject = new JSONObject(stringBuilder.toString());
            String assetPath = assets.getAbsolutePath();
            lottieView.setImageAssetDelegate(asset -> loadImageAsset(assetPath, asset));
            // The null cache key keeps the composition out of Lottie's cache. The view receives
            // only the image delegate here, so applying the composition is left to the listener.
            LottieCompositionFactory.fromJsonString(jsonObject.toString(), null).addListener(listener);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }

    /**
     * Reads the asset's file name from the given folder and returns null when the file is missing
     * or cannot be decoded.
     */
    private static Bitmap loadImageAsset(String assetPath, LottieImageAsset asset) {
        FileInputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            inputStream = new FileInputStream(assetPath + File.separator + asset.getFileName());
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(inputStream);
        }

        return bitmap;
    }
}
