/*
 * Describes one orientation option through a rotation code, a mode and a flipped flag, with a
 * label loaded from string resources only for modes 4 and 5. getRotationIndex folds the codes -1
 * to -3 onto indices 0 to 2, and getRotationAngle returns 90 for any code at or below -1 while
 * mode is 0. Two items are the same content when code, mode and flipped all match; type and label
 * are ignored.
 */
package com.evrovan.mediaedit.bean;

import com.evrovan.lib.common.context.AppContext;
import com.evrovan.mediaedit.R;
import com.evrovan.mediaedit.model.SelectableModel;

public class OrientationItem extends SelectableModel implements Cloneable {

    private int rotationCode;

    private int mode = 0;

    // 方向类型
    private int type;

    // 显示的文字
    private String label;

    private boolean flipped;

    public OrientationItem(int type, int rotationCode) {
        this.type = type;
        this.rotationCode = rotationCode;
        this.mode = 0;
        // Only codes -3, -2 and -1 set flipped; any other code leaves it false.
        if (rotationCode >= -3 && rotationCode <= -1) {
            flipped = true;
        }
        loadLabel();
    }

    public OrientationItem(int type, int rotationCode, boolean rotate) {
        this.type = type;
        this.rotationCode = rotationCode;
        this.mode = 0;
        flipped = rotate;
        loadLabel();
    }

    public OrientationItem(int type, int rotationCode, int mode) {
        this.type = type;
        this.rotationCode = rotationCode;
        // This constructor never sets flipped, so it stays false; copy() sets it afterwards.
        this.mode = mode;
        loadLabel();
    }

    private void loadLabel() {
        if (mode == 5) {
            label = AppContext.getContext().getResources().getString(R.string.media_edit_english);
        }
        if (mode == 4) {
            label = AppContext.getContext().getResources().getString(R.string.media_edit_auto_space);
        }
    }

    public int getType() {
        return type;
    }

    public int getRotationIndex() {
        // Example: -1 gives 0, -2 gives 1, -3 gives 2; any other code, including non-negative
        // ones, is returned unchanged.
        if (rotationCode == -1) {
            return 0;
        }

        if (rotationCode == -3) {
            return 2;
        }

        if (rotationCode == -2) {
            return 1;
        }
        return rotationCode;
    }

    public int getMode() {
        return mode;
    }

    public float getRotationAngle() {
        // Any non-zero mode yields no rotation, whatever the code.
        if (mode != 0) {
            return 0f;
        }
        return rotationCode <= -1 ? 90f : 0f;
    }

    public boolean isFlipped() {
        return flipped;
    }

    @Override
    public boolean isSameContent(SelectableItem selectableItem) {
        if (selectableItem == null) {
            return false;
        }

        if (selectableItem instanceof OrientationItem) {
            OrientationItem item = (OrientationItem) selectableItem;
            return rotationCode == item.rotationCode && mode == item.mode && flipped == item.flipped;
        }

        return false;
    }

    public OrientationItem copy() {
        OrientationItem item = new OrientationItem(type, rotationCode, mode);
        item.flipped = flipped;
        return item;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    protected boolean isCanClickMoreTimes() {
        return true;
    }
}
