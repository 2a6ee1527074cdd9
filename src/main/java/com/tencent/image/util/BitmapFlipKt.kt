package com.tencent.image.util

import android.graphics.Bitmap
import android.graphics.Matrix

/**
 * 将 Bitmap 上下翻转（Y轴翻转）
 * @return 翻转后的新 Bitmap
 */
fun Bitmap.flipVertical(): Bitmap {
    val centerX = width / 2f
    val centerY = height / 2f

    // Mirroring Y about the centre keeps the flipped image within the original width and height.
    return Matrix().apply {
        // 设置缩放变换：X轴1倍不变，Y轴-1表示上下翻转，枢轴点为中心
        postScale(1f, -1f, centerX, centerY)
    }.let { matrix ->
        // 创建翻转后的 Bitmap
        Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    }
}
