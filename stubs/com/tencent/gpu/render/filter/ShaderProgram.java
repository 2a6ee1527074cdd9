/*
 * Stand-in for the GPU filter library's shader program (not served; see README): an OpenGL ES
 * program built from its two shaders on first use, on the thread that holds the GL context.
 */
package com.tencent.gpu.render.filter;

import android.opengl.GLES30;

public class ShaderProgram {
    private final String vertexShader;
    private final String fragmentShader;
    private int id;

    public ShaderProgram(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /** The program's GL name, linking it the first time; 0 when it does not build. */
    public int getProgramId() {
        if (id == 0) {
            int vertex = compile(GLES30.GL_VERTEX_SHADER, vertexShader);
            int fragment = compile(GLES30.GL_FRAGMENT_SHADER, fragmentShader);
            int program = GLES30.glCreateProgram();
            GLES30.glAttachShader(program, vertex);
            GLES30.glAttachShader(program, fragment);
            GLES30.glLinkProgram(program);
            int[] linked = new int[1];
            GLES30.glGetProgramiv(program, GLES30.GL_LINK_STATUS, linked, 0);
            id = linked[0] == 0 ? 0 : program;
        }
        return id;
    }

    /** Sets a float uniform of the program. */
    public void setFloat(int location, float value) {
        GLES30.glUseProgram(getProgramId());
        GLES30.glUniform1f(location, value);
    }

    private static int compile(int type, String source) {
        int shader = GLES30.glCreateShader(type);
        GLES30.glShaderSource(shader, source);
        GLES30.glCompileShader(shader);
        return shader;
    }
}
