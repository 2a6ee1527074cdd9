/*
 * Keeps one StickerController per index and tracks which one is current and visible. showSticker
 * builds a controller for an index, carrying over the stickers and overlay view of the controller
 * it replaces, and selectSticker switches to an existing one. In both cases a different previous
 * current controller is rewound and hidden. Apart from the setters and prepareImages, the methods
 * forward to the current controller and do nothing, or return null, when there is none.
 * prepareImages walks the image list to export one frame per entry.
 */
package com.evrovan.mediaedit.sticker;

import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.evrovan.a.utils.UriFileUtils;
import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.mediaedit.filter.ImageAdjustment;
import com.evrovan.mediaedit.model.VideoCropDuration;
import com.evrovan.mediaedit.view.WsStickerEditView;
import com.evrovan.mediaedit.view.keyboard.KeyboardListener;
import com.tencent.tavsticker.model.TAVSticker;

import java.util.List;

/**
 * 贴片控制器
 */
public class StickerManager {

    private View.OnTouchListener touchListener;
    private com.tencent.tavsticker.core.c_2 stickerCore;
    private KeyboardListener layoutCallback;
    private WsStickerEditView.OnStickerEditButtonClickListener editCallback;
    private com.tencent.c.b.a_2.b_2 stickerListener;

    private StickerController currentController;
    /**
     * Keyed by the index passed to showSticker; an entry is replaced when the same index is shown
     * again.
     */
    private SparseArray<StickerController> stickersByIndex = new SparseArray<>();

    public StickerController showSticker(int index,
                                         FrameLayout container,
                                         FrameLayout.LayoutParams layoutParams) {
        // The controller already shown at this index is paused, and its stickers and view are
        // handed to the new one so they survive the rebuild; when there is none, both are passed
        // as null.
        StickerController old = stickersByIndex.get(index);
        List<TAVSticker> stickers = null;
        View overlay = null;
        if (old != null) {
            old.pause();
            stickers = old.getStickers();
            overlay = old.getView();
        }
        StickerController controller = StickerController.create()
                .setContainer(container)
                .setLayoutParams(layoutParams)
                .setStickerPanel(layoutCallback)
                .setTouchListener(touchListener)
                .setStickerCallback(stickerCore)
                .setEditButtonListener(editCallback)
                .setPlayerListener(stickerListener)
                .setStickers(stickers)
                .setOverlayView(overlay)
                .build();
        // If the replaced controller was itself current, it is paused above but is not rewound or
        // hidden here.
        if (currentController != null && currentController != old) {
            currentController.rewind();
            currentController.getView().setVisibility(View.GONE);
        }
        currentController = controller;
        stickersByIndex.put(index, controller);
        return controller;
    }

    public void selectSticker(int index) {
        StickerController controller = stickersByIndex.get(index);
        if (controller == null || controller == currentController) {
            return;
        }
        // The new controller is resumed and shown before the old one is rewound and hidden.
        controller.resume();
        controller.getView().setVisibility(View.VISIBLE);
        if (currentController != null) {
            currentController.rewind();
            currentController.getView().setVisibility(View.GONE);
        }
        currentController = controller;
    }

    public boolean prepareImages(List<String> images,
                                 List<Uri> defaultImages,
                                 ProgressListener listener) {
        return prepareImages(images, defaultImages, false, listener);
    }

    public boolean prepareImages(List<String> images,
                                 List<Uri> defaultImages,
                                 boolean isGesturePreview,
                                 ProgressListener listener) {
        // An empty list counts as success.
        if (CollectionUtils.isEmpty(images)) {
            return true;
        }
        int total = images.size();
        float progress = 0;
        for (int i = 0; i < total; i++) {
            // Progress is reported before each item as the fraction already done: with 4 images it
            // reports 0, 0.25, 0.5 and 0.75, and the same value goes to exportFrame.
            if (listener != null) {
                listener.onProgressChanged(progress);
            }
            if (!StringUtils.isEmpty(images.get(i))) {
                StickerController sticker = stickersByIndex.get(i);
                if (sticker == null) {
                    // Without a controller at this index, the entry is replaced in place by the
                    // path of defaultImages at the same position: add at i, then remove the
                    // shifted old entry at i + 1, so the list size is unchanged. images must be
                    // mutable and defaultImages must reach this index.
                    images.add(i, UriFileUtils.getPathFromUri(defaultImages.get(i)));
                    images.remove(i + 1);
                } else {
                    // Stops at the first failed export and returns false; empty entries are
                    // skipped without an export.
                    if (!sticker.exportFrame(images.get(i), isGesturePreview, listener, progress)) {
                        return false;
                    }
                }
            }

            progress = (i + 1) * 1f / total;
        }
        return true;
    }

    public void setCropDuration(VideoCropDuration model) {
        if (currentController == null) {
            return;
        }
        currentController.trimTo(model);
    }

    public void play() {
        if (currentController == null) {
            return;
        }
        currentController.play();
    }

    public void setAdjustment(ImageAdjustment adjustment) {
        if (currentController == null) {
            return;
        }
        currentController.setFilter(adjustment);
    }

    public void moveSticker(float translateY, float scale) {
        if (currentController == null) {
            return;
        }
        currentController.setTransform(translateY, scale);
    }

    /**
     * These setters only store values; showSticker reads them when it builds a controller, so they
     * must be set first, and controllers already built keep what they were given.
     */
    public StickerManager setTouchListener(View.OnTouchListener listener) {
        this.touchListener = listener;
        return this;
    }

    public StickerManager setStickerCore(com.tencent.tavsticker.core.c_2 stickerCore) {
        this.stickerCore = stickerCore;
        return this;
    }

    public StickerManager setLayoutCallback(KeyboardListener callback) {
        layoutCallback = callback;
        return this;
    }

    public StickerManager setEditCallback(WsStickerEditView.OnStickerEditButtonClickListener editCallback) {
        this.editCallback = editCallback;
        return this;
    }

    public StickerManager setPlayerListener(com.tencent.c.b.a_2.b_2 listener) {
        this.stickerListener = listener;
        return this;
    }

    /**
     * Removes the sticker with this id from the current controller.
     */
    public void removeSticker(String stickerId) {
        if (currentController == null) {
            return;
        }
        currentController.removeSticker(stickerId);
    }

    public View findView(TAVSticker sticker) {
        if (currentController == null) {
            return null;
        }
        return currentController.getStickerView(sticker);
    }

    public void deselectAll() {
        if (currentController == null) {
            return;
        }
        currentController.deselectAll();
    }

    public void setStickersEnabled(boolean editable) {
        if (currentController == null) {
            return;
        }
        currentController.setStickersEnabled(editable);
    }

    /**
     * selectable is passed on as the controller's editable flag for this sticker.
     */
    public void updateSticker(TAVSticker sticker, boolean selectable) {
        if (currentController == null) {
            return;
        }
        currentController.setStickerEditable(sticker, selectable);
    }

    public TAVSticker getCurrentSticker() {
        if (currentController == null) {
            return null;
        }
        return currentController.getSelectedSticker();
    }

}
