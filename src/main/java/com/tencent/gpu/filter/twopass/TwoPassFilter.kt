/*
 * Runs two shader programs in order: the first steps horizontally and the second vertically. It
 * keeps their texel step uniforms matched to the output size. init adds the programs so that index
 * 0 is the horizontal pass and index 1 the vertical. Each size change recomputes the offsets from
 * outputWidth and outputHeight. Subclasses enlarge the step by overriding the scale getters.
 */
package com.tencent.gpu.filter.twopass

import android.opengl.GLES30
import com.tencent.gpu.render.filter.ShaderFilter
import com.tencent.gpu.render.filter.ShaderProgram

/**
 * 两遍shader的效果
 */
open class TwoPassFilter(
    firstVertexShader: String?, firstFragmentShader: String?,
    secondVertexShader: String?, secondFragmentShader: String?
) : ShaderFilter(null) {

    init {
        // All four shader sources must be non-null; a null one throws NullPointerException here.
        addProgram(ShaderProgram(firstVertexShader!!, firstFragmentShader!!))
        addProgram(ShaderProgram(secondVertexShader!!, secondFragmentShader!!))
    }

    override fun onOutputSizeChanged(w: Int, h: Int) {
        super.onOutputSizeChanged(w, h)
        // The offsets depend on outputWidth and outputHeight, so they must be refreshed on every
        // size change.
        updateTexelOffsets()
    }

    /**
     * 按输出尺寸更新两遍shader的TexelOffset
     */
    open fun updateTexelOffsets() {
        val width = getWidthScale()
        // Pass 1: horizontal
        run {
            val p = programs!![0]
            val hTexelWidthOffset = GLES30.glGetUniformLocation(p.programId, "texelWidthOffset")
            val hTexelHeightOffset = GLES30.glGetUniformLocation(p.programId, "texelHeightOffset")
            // A scale of 1 with outputWidth 720 gives 1/720, about 0.00139, which is one texel; a
            // scale of 2 gives two texels.
            p.setFloat(hTexelWidthOffset, width / outputWidth)
            p.setFloat(hTexelHeightOffset, 0f)
        }

        val height = getHeightScale()
        // Pass 2: vertical
        run {
            val p = programs!![1]
            val hTexelWidthOffset = GLES30.glGetUniformLocation(p.programId, "texelWidthOffset")
            val hTexelHeightOffset = GLES30.glGetUniformLocation(p.programId, "texelHeightOffset")
            // A zero x step keeps the second pass strictly vertical, just as the zero y step does
            // for the first pass.
            p.setFloat(hTexelWidthOffset, 0f)
            p.setFloat(hTexelHeightOffset, height / outputHeight)
        }
    }

    /**
     * 水平方向TexelOffset的倍数
     */
    open fun getWidthScale(): Float {
        return 1f
    }

    /**
     * 垂直方向TexelOffset的倍数
     */
    open fun getHeightScale(): Float {
        return 1f
    }

}
