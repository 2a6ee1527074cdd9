/*
 * Stand-in for the GPU filter library's shader filter (not served; see README): the programs a
 * filter renders with, in order, and the size of its output.
 */
package com.tencent.gpu.render.filter;

import java.util.ArrayList;
import java.util.List;

public class ShaderFilter {
    protected List<ShaderProgram> programs = new ArrayList<>();
    protected int outputWidth;
    protected int outputHeight;

    /** A filter with the program, or with none yet when it is null. */
    public ShaderFilter(ShaderProgram program) {
        if (program != null) {
            addProgram(program);
        }
    }

    public void addProgram(ShaderProgram program) {
        programs.add(program);
    }

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }
}
