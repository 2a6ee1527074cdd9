package com.tencent.libav;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.evrovan.lib.common.io.IoUtils;
import com.evrovan.page.BaseActivity;
import com.evrovan.page.config.PageConfig;
import com.tencent.libav.model.ImageSlot;
import com.tencent.libav.util.BitmapUtil;
import com.tencent.libav.util.ToastUtil;
import com.tencent.libav.view.CropView;
import com.tencent.libav.view.DragZoomImageView;

import java.io.InputStream;

/**
 * The crop screen of the album's pick-and-crop start (LocalAlbumActivity.startFromContext). The
 * picked photo, turned upright by its EXIF rotation, lies in a DragZoomImageView under CropView's
 * round mask; both place the crop square topPadding below the top. Confirm hands the square back
 * through LocalAlbumActivity.deliverItem as an ImageSlot (the photo's uri, the square in pixels of
 * the upright photo), which BitmapUtil.saveCroppedBitmap turns into a file; close or back reports a
 * cancel.
 */
public class CropImageActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CropImageActivity";
    private static final String EXTRA_URI = "crop_image_uri";

    private Uri uri;
    private DragZoomImageView imageView;
    /**
     * The shown photo is decoded at 1/sampleSize of the file's size.
     */
    private int sampleSize = 1;
    private int fileWidth;
    private int fileHeight;
    private int degrees;

    public static void start(Activity activity, Uri uri) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra(EXTRA_URI, uri);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_image;
    }

    @Override
    protected PageConfig createStatusBarConfig() {
        return super.createStatusBarConfig()
                .setDarkStatusBar(false)
                .setStatusBarColor(getColor(R.color.black))
                .setNavigationBarColor(getColor(R.color.black));
    }

    @Override
    public void initListeners() {
        findViewById(R.id.crop_cancel).setOnClickListener(this);
        findViewById(R.id.crop_confirm).setOnClickListener(this);
    }

    @Override
    public void initData() {
        uri = getIntent().getParcelableExtra(EXTRA_URI);
        int topPadding = getResources().getDimensionPixelSize(R.dimen.crop_image_top_padding);
        imageView = findViewById(R.id.crop_image);
        imageView.setTopPadding(topPadding);
        ((CropView) findViewById(R.id.crop_mask)).setTopVerticalPadding(topPadding);

        Bitmap bitmap = uri == null ? null : decode(uri);
        if (bitmap == null) {
            ToastUtil.showToast(this, R.string.media_data_error_tips);
            LocalAlbumActivity.notifyCancel();
            finish();
            return;
        }
        degrees = BitmapUtil.getRotationDegrees(uri);
        if (degrees != 0) {
            imageView.rotateBitmap(bitmap, degrees);
        } else {
            imageView.setBitmap(bitmap);
        }
    }

    /**
     * Decodes the photo at the largest power-of-two step that keeps it at least twice the screen
     * width, and records the file's size.
     */
    private Bitmap decode(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream bounds = null;
        InputStream pixels = null;
        try {
            bounds = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(bounds, null, options);
            fileWidth = options.outWidth;
            fileHeight = options.outHeight;
            int limit = 2 * getResources().getDisplayMetrics().widthPixels;
            while (options.outWidth / (sampleSize * 2) >= limit && options.outHeight / (sampleSize * 2) >= limit) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            pixels = getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(pixels, null, options);
        } catch (Exception e) {
            Log.e(TAG, "decode " + uri, e);
            return null;
        } finally {
            IoUtils.closeQuietly(bounds);
            IoUtils.closeQuietly(pixels);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.crop_confirm) {
            // The square in pixels of the upright file, kept inside it.
            Rect shown = imageView.getCropRect();
            Rect crop = new Rect(shown.left * sampleSize, shown.top * sampleSize,
                    shown.right * sampleSize, shown.bottom * sampleSize);
            boolean sideways = degrees == 90 || degrees == 270;
            crop.intersect(0, 0, sideways ? fileHeight : fileWidth, sideways ? fileWidth : fileHeight);
            LocalAlbumActivity.deliverItem(new ImageSlot().setUri(uri).setCropRect(crop));
        } else {
            LocalAlbumActivity.notifyCancel();
        }
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LocalAlbumActivity.notifyCancel();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imageView != null) {
            imageView.release();
        }
    }
}
