/*
 * Stand-in for the GPU filter library's filter group (not served; see README): filters applied
 * in turn.
 */
package com.tencent.b.a.c;

import java.util.ArrayList;
import java.util.List;

public class b_2 extends a_2 {
    private final List<a_2> filters = new ArrayList<>();

    public void a(a_2 filter) {
        filters.add(filter);
    }

    public List<a_2> m() {
        return filters;
    }

    @Override
    public android.graphics.Bitmap apply(android.graphics.Bitmap input) {
        android.graphics.Bitmap output = input;
        android.graphics.ColorMatrix pending = null;
        for (a_2 filter : filters) {
            android.graphics.ColorMatrix matrix = filter.colorMatrix();
            if (matrix != null) {
                if (pending == null) {
                    pending = matrix;
                } else {
                    pending.postConcat(matrix);
                }
                continue;
            }
            if (pending != null) {
                output = applyMatrix(output, pending);
                pending = null;
            }
            output = filter.apply(output);
        }
        return pending == null ? output : applyMatrix(output, pending);
    }
}
