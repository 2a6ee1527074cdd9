/*
 * Downloads the image at a web share's source url and saves it into the device gallery. Still
 * images are stamped with ShareBitmapUtils.addWatermark, and GIFs are re-encoded through
 * ShareGifEncoder with the share content. saveImage validates the content, then either downloads
 * at once when write-storage permission is held or shows a prompt that leads to the runtime
 * permission request. Glide reports the download through a listener, and on success saveToGallery
 * does the encode or save on the io thread, then shows the Boolean outcome as a toast on the main
 * thread. Three dialog fields are built lazily and set back to null when the handler dismisses
 * them, so the next use builds a fresh one.
 */
package com.evrovan.share.service.internal;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evrovan.lib.async.task.AsyncCallback;
import com.evrovan.lib.async.task.AsyncTaskChain;
import com.evrovan.lib.async.task.schedulers.Schedulers;
import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.file.FileUtils;
import com.evrovan.lib.common.l.a.BitmapUtils;
import com.evrovan.lib.common.io.IoUtils;
import com.evrovan.page.codec.GifEncodeCallback;
import com.evrovan.page.dialog.DialogBuilder;
import com.evrovan.page.dialog.LoadingDialogView;
import com.evrovan.share.ShareResources;
import com.evrovan.share.service.bean.ShareCallback;
import com.evrovan.share.service.bean.ShareParams;
import com.evrovan.share.service.bean.ShareTarget;
import com.evrovan.share.service.bean.ShareType;
import com.evrovan.share.service.bean.VBShareContent;
import com.tencent.qqlive.modules.vb.permission.PermissionFactory;
import com.tencent.qqlive.modules.vb.permission.PermissionHandler;
import com.tencent.qqlive.modules.vb.permission.callback.DeniedPermission;
import com.tencent.qqlive.modules.vb.permission.callback.PermissionCallback;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Dialog state lives in instance fields, so a second saveImage on the same instance while a flow
 * is still running reuses the dialogs that flow built.
 */
public class PicDownloadShareHandler extends ShareCallbackDispatcher {
    /**
     * Spinner shown while saving. showLoading builds it on first use and dismissLoading sets it
     * back to null, so each save gets one built for its own context.
     */
    private Dialog loadingDialog;
    /**
     * Top-anchored notice shown while the system permission request is pending. onPermissionResult
     * dismisses it and clears it.
     */
    private Dialog storageDialog;
    /**
     * Prompt asking the user to allow storage access. Its button lambdas capture the arguments of
     * the call that built it, so a later call made while it still exists acts on the first call's
     * target and content.
     */
    private Dialog permissionDialog;

    /**
     * Non-web content throws from checkShareContent, and other rejected content returns here after
     * a toast. Only WRITE_EXTERNAL_STORAGE is checked. When it is missing, nothing is downloaded
     * until the user confirms the prompt and the permission is granted.
     */
    public void saveImage(final Context context, final ShareTarget target, final VBShareContent shareContent, final ShareCallback shareCallback) {
        if (!checkShareContent(context, target, shareContent)) {
            return;
        }
        // The permission request below casts the context to an Activity; checkShareContent has
        // returned false for any context that is not a FragmentActivity.
        PermissionHandler requester = PermissionFactory.create();
        if (requester.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            downloadWithGlide(context, target, shareContent, shareCallback);
        } else {
            showReadPermissionDialog(context, requester, target, shareContent, shareCallback);
        }

    }

    /**
     * Checks stop at the first failure, and each failure shows its own toast. The order is: a
     * context that is not a FragmentActivity, then an empty source url, then an empty hashTag. For
     * example, a FragmentActivity with source set but an empty hashTag gets the author-name toast
     * and false. Non-web content throws instead of returning false.
     */
    private boolean checkShareContent(Context context, final ShareTarget target, final VBShareContent shareContent) {
        boolean result = true;
        if (shareContent.getType() != ShareType.Web) {
            throw new RuntimeException("download pic need shareContent is web");
        }
        if (!(context instanceof FragmentActivity)) {
            result = false;
            showDownloadFailed(context);
        } else if (TextUtils.isEmpty(shareContent.getWebData().source)) {
            result = false;
            Toast.makeText(context, context.getString(ShareResources.StringResources.share_download_pic_address_failed), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(shareContent.getWebData().hashTag)) {
            result = false;
            Toast.makeText(context, context.getString(ShareResources.StringResources.share_download_pic_author_name_failed), Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * downloadOnly with preload fetches the url into Glide's cache as a File without any view.
     * Both listener methods return false, so Glide still goes on to notify its target as usual.
     */
    private void downloadWithGlide(final Context context, final ShareTarget target, final VBShareContent shareContent, final ShareCallback shareCallback) {
        Glide.with(context).downloadOnly().load(shareContent.getWebData().source)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> glideTarget,
                                                boolean isFirstResource) {
                        // A failed download reaches the caller as onDispatch with null params.
                        // This differs from a denied permission, which passes error code -1002.
                        if (shareCallback != null) {
                            shareCallback.onDispatch(target, shareContent, null);
                        }
                        showDownloadFailed(context);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> glideTarget,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // Success is reported once the file is downloaded, before the gallery save
                        // runs. A later save failure only shows a toast and sends nothing to the
                        // callback.
                        if (shareCallback != null) {
                            shareCallback.onSuccess(target, shareContent);
                        }
                        saveToGallery(context, shareContent, resource.getAbsolutePath());
                        return false;
                    }
                }).preload();
    }

    /**
     * The loading dialog is shown on the calling thread, prepareAndSave runs on the io thread and
     * the result is handled on the main thread. onError and onSuccess both dismiss the dialog. An
     * error or a false result shows the failure toast.
     */
    private void saveToGallery(Context context, VBShareContent shareContent, String filePath) {
        showLoading(context);
        AsyncTaskChain
                .<Boolean>of(callback -> prepareAndSave(filePath, shareContent, context, callback))
                .subscribeOn(Schedulers.ioThread())
                .observeOn(Schedulers.mainThread())
                .subscribe(new AsyncCallback<Boolean>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissLoading();
                        showDownloadFailed(context);
                    }

                    @Override
                    public void onSuccess(Boolean success) {
                        dismissLoading();
                        if (success) {
                            Toast.makeText(context, context.getString(ShareResources.StringResources.share_download_pic_success), Toast.LENGTH_SHORT).show();
                        } else {
                            showDownloadFailed(context);
                        }
                    }
                });
    }

    /**
     * GIFs are re-encoded asynchronously and reach the callback later through onSaved. Other
     * images are watermarked and saved synchronously, and their boolean goes straight to the
     * callback.
     */
    private void prepareAndSave(String path, VBShareContent shareContent, Context context, AsyncCallback callback) {
        if (ShareBitmapUtils.isGifFile(path)) {
            saveGif(shareContent, path, (success, filePath) -> this.onSaved(context, callback, success, filePath));
        } else {
            callback.onSuccess(saveBitmapAsPng(context, shareContent, path));
        }
    }

    /**
     * Runs after a GIF encode. If the encode succeeded, API 29 and above copies the encoded file
     * into MediaStore and replaces success with the result of that copy. Below 29, only a
     * media-scan broadcast is sent for the encoded file's path, and success stays true. A failed
     * encode is passed on unchanged.
     */
    private void onSaved(Context context, AsyncCallback<Boolean> callback, boolean success, String filePath) {
        if (success) {
            File file = new File(filePath);
            if (Build.VERSION.SDK_INT >= 29) {
                success = insertMediaImage(context, file, null, true);
            } else {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
            }
        }
        callback.onSuccess(success);
    }

    /**
     * Output goes to share/download/ under the external cache directory (the internal one when
     * external storage is unavailable), named from the current millis, e.g. content_<millis>.gif.
     * The frame rectangle is the decoded bitmap's full size.
     */
    private void saveGif(VBShareContent shareContent, String path, GifEncodeCallback saveCallback) {
        // The downloaded image is decoded here only for its width and height, which become the
        // encoder's frame rectangle.
        Bitmap bitmap = BitmapUtils.loadBitmapFromPath(path);
        String filename = "content_" + System.currentTimeMillis() + ".gif";
        File cacheDir = AppContext.getContext().getExternalCacheDir();
        String dirPath = (cacheDir != null ? cacheDir : AppContext.getContext().getCacheDir()).getPath() + File.separator + "share/download/";
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            FileUtils.ensureDir(dirFile);
        }
        // The encoder reads the downloaded file at path and writes to dirPath + filename.
        // saveCallback receives a success flag and the output path, and onSaved uses both.
        ShareGifEncoder encoder = new ShareGifEncoder(path, dirPath + filename, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), shareContent, saveCallback);
        encoder.startEncode();
    }

    /**
     * Loads the downloaded file, applies the watermark and names the output content_<millis>.png
     * in the public DCIM directory. Returns false when the watermark step yields null. Otherwise
     * returns the outcome of the MediaStore insert or of the direct write.
     */
    private boolean saveBitmapAsPng(Context context, VBShareContent shareContent, String path) {
        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).
                toString();
        Bitmap bitmap = BitmapUtils.loadBitmapFromPath(path);
        String filename = "content_" + System.currentTimeMillis() + ".png";
        bitmap = ShareBitmapUtils.addWatermark(bitmap, shareContent);
        if (bitmap == null) {
            return false;
        }
        File file = new File(dirPath, filename);
        // From Android 10 on, images go into the gallery through MediaStore
        if (Build.VERSION.SDK_INT >= 29) {
            // Passing the bitmap makes insertMediaImage compress it straight into the MediaStore
            // stream. The file is used here only for its display name.
            return insertMediaImage(context, file, bitmap, false);
        } else {
            // Below API 29 the PNG is written to the DCIM path directly. The scan broadcast that
            // asks the media scanner to index it is sent only when the write succeeded.
            boolean result = BitmapUtils.saveBitmap(bitmap, file.getAbsolutePath());
            if (result) {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
            }
            return result;
        }
    }

    /**
     * Inserts an image row in DCIM with the file's name and a gif or png mime type, then fills the
     * row. Returns false when insert gives a null uri or opening the stream throws IOException.
     * Otherwise returns the writer's result.
     */
    private boolean insertMediaImage(Context context, File file, Bitmap bitmap, boolean isGif) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, isGif ? "image/gif" : "image/png");
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        OutputStream outputStream = null;
        try {
            outputStream = contentResolver.openOutputStream(uri);
            // A null bitmap selects the byte copy used for GIFs, which are already encoded on
            // disk. A non-null bitmap is compressed to PNG.
            if (bitmap == null) {
                return copyFileToStream(file, outputStream);

            } else {
                return compressBitmap(bitmap, outputStream);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void showDownloadFailed(Context context) {
        Toast.makeText(context, context.getString(ShareResources.StringResources.share_download_pic_failed), Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns false for an empty or recycled bitmap. Otherwise compresses to PNG at quality 100,
     * which PNG ignores because it is lossless, then closes the stream and returns compress's
     * result.
     */
    private boolean compressBitmap(Bitmap mSourceBitmap, OutputStream outputStream) {
        if (isBitmapEmpty(mSourceBitmap)) {
            return false;
        }

        if (mSourceBitmap.isRecycled()) {
            return false;
        }

        boolean compressed = mSourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        IoUtils.closeQuietly(outputStream);
        return compressed;
    }

    private static boolean isBitmapEmpty(Bitmap bitmap) {
        return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
    }

    /**
     * Copies the file in 16 * 1024 = 16384-byte chunks through buffered streams and flushes before
     * closing. Closing the buffered wrapper also closes the caller's output stream. Returns false
     * for a null file or any IOException, and true otherwise.
     */
    public static boolean copyFileToStream(File file, OutputStream outputStream) {
        if (file == null) {
            return false;
        }

        FileInputStream fi = null;
        BufferedInputStream bi = null;
        BufferedOutputStream bo = null;
        try {
            fi = new FileInputStream(file);
            bi = new BufferedInputStream(fi);
            bo = new BufferedOutputStream(outputStream);
            byte[] copyBuffer = new byte[16 * 1024];
            int b = 0;
            while ((b = bi.read(copyBuffer)) != -1) {
                bo.write(copyBuffer, 0, b);
            }
            bo.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(bo);
            IoUtils.closeQuietly(bi);
            IoUtils.closeQuietly(fi);
        }
        return true;
    }

    /**
     * Reuses the existing dialog if dismissLoading has not run since it was built. Otherwise
     * builds a full-height, centered loading view that ignores touches outside it.
     */
    private void showLoading(Context context) {
        if (loadingDialog == null) {
            LoadingDialogView view = new LoadingDialogView(context);
            view.setLoadingText(context.getString(ShareResources.StringResources.share_downloading_pic));
            loadingDialog = DialogBuilder.create()
                    .setAnimStyle(ShareResources.StyleResources.Theme_WENZI_DIALOG2)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setCanceledOnTouchOutside(false)
                    .setGravity(Gravity.CENTER)
                    .setContentView(view)
                    .createDialog(context);
        }
        loadingDialog.show();
    }

    /**
     * Clearing the field makes the next showLoading build a dialog for its own context.
     */
    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * The isShowing check keeps a repeat call from showing the notice a second time.
     */
    private void showRequestPermissionDialog(Context context) {
        if (storageDialog == null) {
            storageDialog = DialogBuilder.create()
                    .setGravity(Gravity.TOP)
                    .createTitledDialog(context, context.getResources().getString(ShareResources.StringResources.miaogeng_request_permissions), context.getResources().getString(ShareResources.StringResources.miaogeng_request_permissions_title));
        }
        if (storageDialog.isShowing()) {
            return;
        }
        storageDialog.show();
    }

    private void dismissPermissionDialog() {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    /**
     * The positive button carries the share_no_open_read_permissions label and only dismisses the
     * prompt. The negative button carries the share_open_read_permissions label and starts the
     * permission request. A showing prompt is left as it is.
     */
    private void showReadPermissionDialog(final Context context, PermissionHandler requester, final ShareTarget target, final VBShareContent shareContent, final ShareCallback shareCallback) {
        if (permissionDialog == null) {
            permissionDialog = DialogBuilder.create()
                    .setCanceledOnTouchOutside(false)
                    .setPositiveButton(context.getResources().getString(ShareResources.StringResources.share_no_open_read_permissions), v -> {
                        onReadPermissionCancel(v);
                    })
                    .setNegativeButton(context.getResources().getString(ShareResources.StringResources.share_open_read_permissions), v -> {
                        onReadPermissionConfirm(context, requester, target, shareContent, shareCallback, v);
                    })
                    .setGravity(Gravity.CENTER_VERTICAL)
                    .createTitledDialog(context, context.getResources().getString(ShareResources.StringResources.miaogeng_request_permissions), context.getResources().getString(ShareResources.StringResources.miaogeng_request_permissions_title));
            // The identity check stops an old dialog's cancel from clearing a newer dialog that
            // has since been stored in the field.
            permissionDialog.setOnCancelListener(d -> {
                if (permissionDialog == d) {
                    permissionDialog = null;
                }
            });
        }
        if (permissionDialog.isShowing()) {
            return;
        }
        permissionDialog.show();
    }

    private void onReadPermissionCancel(View v) {
        dismissPermissionDialog();
    }

    /**
     * Replaces the prompt with the top notice, then asks for both write and read storage. Either
     * outcome goes to onPermissionResult with the arguments captured here.
     */
    private void onReadPermissionConfirm(Context context, PermissionHandler requester, ShareTarget target, VBShareContent shareContent, ShareCallback shareCallback, View v) {
        dismissPermissionDialog();
        showRequestPermissionDialog(context);
        requester.requestPermissions((Activity) context,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},
                new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        onPermissionResult(context, target, shareContent, shareCallback, true);
                    }

                    @Override
                    public void onDenied(List<DeniedPermission> deniedPermissions) {
                        onPermissionResult(context, target, shareContent, shareCallback, false);
                    }
                });
    }

    /**
     * Removes the notice if it is present. On grant, the download starts as if the permission had
     * already been held. On denial, the callback gets onDispatch with error code -1002, the
     * failure toast is shown and the permission module is attached to the activity.
     */
    private void onPermissionResult(Context context, ShareTarget target, VBShareContent shareContent, ShareCallback shareCallback, boolean granted) {
        if (storageDialog != null) {
            storageDialog.dismiss();
            storageDialog = null;
        }
        if (granted) {
            downloadWithGlide(context, target, shareContent, shareCallback);
        } else {
            ShareParams params = new ShareParams();
            params.setErrorCode(-1002);
            if (shareCallback != null) {
                shareCallback.onDispatch(target, shareContent, params);
            }
            showDownloadFailed(context);
            PermissionFactory.create().attachActivity(((Activity) context));
        }
    }

}
