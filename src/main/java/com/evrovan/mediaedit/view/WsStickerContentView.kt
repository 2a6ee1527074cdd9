/*
 * Draws snapping guide lines over the sticker container while a sticker is being touched. The
 * sticker callbacks store the touch flag, operation mode, center and rotation in fields, and
 * onDraw reads those fields on each frame. If the child edit view has guides enabled, drag mode
 * gets solid center lines and any other active mode gets dashed rotation lines. The view listens
 * for sticker events only while it is attached to a window.
 */
package com.evrovan.mediaedit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import com.evrovan.mediaedit.MediaEditR
import com.evrovan.mediaedit.view.keyboard.GuideFeedback
import com.evrovan.mediaedit.view.keyboard.StickerBindRegistry
import com.evrovan.mediaedit.view.keyboard.StickerListener
import com.tencent.tavsticker.b.a_2
import com.tencent.tavsticker.c.f
import com.tencent.tavsticker.core.TAVStickerContentView
import com.tencent.tavsticker.model.TAVSticker
import com.tencent.tavsticker.model.i
import kotlin.math.abs
import kotlin.math.min

class WsStickerContentView : TAVStickerContentView, StickerListener {
    companion object {
        /**
         * Drag snapping distance in pixels, four times the value f.a returns for 2, compared
         * against the gap between the sticker center and the view's midlines.
         */
        val snapThreshold = f.a(2f) * 4            // 卡点阈值
    }

    private val logTag = javaClass.simpleName

    private var operationMode = i.OP_NONE
    private var centerX = 0f
    private var centerY = 0f
    private var rotation = 0f
    private var touching = false
    /**
     * Reset at the start of each guided frame and set by any guide drawn, so feedback reflects
     * only the current frame.
     */
    private var guideDrawn = false
    /**
     * Updated only on frames that drew a guide, because isSlowFrame is reached only after
     * guideDrawn passes the short-circuit check.
     */
    private var lastDrawTime: Long = 0

    private val guidePaint = Paint()
    private val dashedPaint = Paint()
    private val guidePath = Path()

    /**
     * Reused on every frame to avoid allocating points while drawing.
     */
    private var cornerPoints = arrayListOf(PointF(), PointF(), PointF(), PointF())

    private var editView: WsStickerEditView? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        guidePaint.isAntiAlias = true
        guidePaint.color = Color.WHITE
        guidePaint.strokeWidth = resources.getDimension(MediaEditR.Dimen.d01p5)
        guidePaint.style = Paint.Style.STROKE
        dashedPaint.isAntiAlias = true
        dashedPaint.color = Color.WHITE
        dashedPaint.strokeWidth = resources.getDimension(MediaEditR.Dimen.d01p5)
        dashedPaint.style = Paint.Style.STROKE
        val intervals = resources.getDimension(MediaEditR.Dimen.d04)
        dashedPaint.pathEffect = DashPathEffect(floatArrayOf(intervals, intervals), 0F)
        // A ViewGroup skips onDraw by default, so without this no guides would appear.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!touching) return
        guideDrawn = false
        // Guides need the edit child from addView; if none was added, nothing is drawn.
        editView?.apply {
            if (isGuideEnabled()) {
                if (i.OP_DRAG == operationMode) {
                    drawCenterGuides(canvas)
                } else if (i.OP_NONE != operationMode) {
                    drawAngleGuides(canvas)
                }
            }
        }
        // Fires feedback only when a guide appears after more than 250 ms without one, so a guide
        // held across continuous frames triggers it once.
        if (guideDrawn && isSlowFrame()) {
            GuideFeedback.Instance.onGuideShown()
        }
    }

    override fun addView(child: View?) {
        super.addView(child)
        // Only the most recently added child is kept, and a child of another type clears the
        // reference.
        editView = child as? WsStickerEditView
    }

    private fun isSlowFrame(): Boolean {
        val now = System.currentTimeMillis()
        val deltaTime = abs(now - lastDrawTime)
        lastDrawTime = now
        return deltaTime > 250
    }

    /**
     * 绘制中心辅助线
     */
    private fun drawCenterGuides(canvas: Canvas) {
        if (isNearCenterX()) {
            guideDrawn = true
            canvas.drawLine(width / 2f, 0f, width / 2f, height.toFloat(), guidePaint)
        }
        if (isNearCenterY()) {
            guideDrawn = true
            canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, guidePaint)
        }
    }

    /**
     * 绘制角度辅助线
     */
    private fun drawAngleGuides(canvas: Canvas) {
        // The corners lie on the two 45-degree lines through the sticker center, and each diagonal
        // guide joins opposite corners.
        val cornerPoints = getPoints()
        guidePath.reset()
        if (isNearVerticalRotation()) {
            guideDrawn = true
            guidePath.moveTo(centerX, 0f)
            guidePath.lineTo(centerX, height.toFloat())
        }
        if (isNearHorizontalRotation()) {
            guideDrawn = true
            guidePath.moveTo(0f, centerY)
            guidePath.lineTo(width.toFloat(), centerY)
        }
        if (isNearAntiDiagonal()) {
            guideDrawn = true
            guidePath.moveTo(cornerPoints[1].x, cornerPoints[1].y)
            guidePath.lineTo(cornerPoints[3].x, cornerPoints[3].y)
        }
        if (isNearDiagonal()) {
            guideDrawn = true
            guidePath.moveTo(cornerPoints[0].x, cornerPoints[0].y)
            guidePath.lineTo(cornerPoints[2].x, cornerPoints[2].y)
        }
        if (!guidePath.isEmpty) {
            canvas.drawPath(guidePath, dashedPaint)
        }
    }

    private fun getPoints(): ArrayList<PointF> {
        // With zero width or height the points from the previous frame are returned unchanged.
        if (width > 0 && height > 0) {
            // The square's half-side is the view's shorter side, so the corners usually fall
            // outside the view. For example, with 1080x1920 and center (540, 960), corner 0 is
            // (-540, -120) and corner 2 is (1620, 2040).
            val min = min(width, height)
            cornerPoints[0].set(centerX - min, centerY - min)
            cornerPoints[1].set(centerX + min, centerY - min)
            cornerPoints[2].set(centerX + min, centerY + min)
            cornerPoints[3].set(centerX - min, centerY + min)
        }
        return cornerPoints
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Sticker status and data callbacks arrive through this registration, so state stops
        // updating once the view is detached.
        StickerBindRegistry.Instance.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        StickerBindRegistry.Instance.unregister(this)
    }

    override fun onStickerStatusChanged(sticker: TAVSticker, isTouching: Boolean, isContentChange: Boolean) {
        touching = isTouching
        if (!isTouching) {
            // Clearing the mode means the next touch draws no guide until fresh data sets a mode.
            operationMode = i.OP_NONE
        }
        a_2.a(logTag, "onStickerStatusChanged -> sticker : $sticker, isTouching : $isTouching")
    }

    override fun onStickerDataChanged(
        sticker: TAVSticker,
        operationMode: i,
        centerX: Float,
        centerY: Float,
        scale: Float,
        rotate: Float
    ) {
        this.operationMode = operationMode
        this.centerX = centerX
        this.centerY = centerY
        this.rotation = rotate
        a_2.a(logTag,
            "onStickerDataChanged -> sticker : $sticker, centerX : $centerX, centerY : $centerY, " +
                    "scale : $scale, rotate : $rotate , operationMode : ${operationMode.name}")
    }

    private fun isNearCenterX(): Boolean {
        // With the view 1080 wide and a threshold of 40, a center x of 520 gives a gap of 20 and
        // snaps, while 495 gives 45 and does not.
        return abs(width / 2f - centerX) < snapThreshold
    }

    private fun isNearCenterY(): Boolean {
        return abs(height / 2f - centerY) < snapThreshold
    }

    private fun isNearVerticalRotation(): Boolean {
        // Each angle check allows 2 degrees either side with no wraparound, so a rotation of 89
        // matches vertical but a rotation of -90 matches nothing.
        return abs(rotation - 90F) < 2F || abs(rotation - 270F) < 2F
    }

    private fun isNearHorizontalRotation(): Boolean {
        return abs(rotation - 0F) < 2F || abs(rotation - 180F) < 2F
    }

    private fun isNearAntiDiagonal(): Boolean {
        return abs(rotation - 315F) < 2F || abs(rotation - 135F) < 2F
    }

    private fun isNearDiagonal(): Boolean {
        return abs(rotation - 45F) < 2F || abs(rotation - 225F) < 2F
    }
}
