/*
 * Hosts the local album picker. The static start methods store the caller's ImageSelectListener in
 * a static field and pass an AlbumParam and mode flags as intent extras. onCreate reads these and
 * adds a single LocalPhotoListFragment into R.id.photolist. toggleSelection and swapSelection keep
 * the selection as three structures: an ordered list, a map from item to its 1-based order, and a
 * count of selected entries per file path. Results leave through the static deliver and notify
 * methods, which do nothing once the listener is null; finish clears the listener unless crop mode
 * asked to keep it.
 */
package com.tencent.libav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evrovan.page.BaseActivity;
import com.evrovan.page.config.PageConfig;
import com.tencent.libav.util.ToastUtil;
import com.tencent.libav.model.AlbumParam;
import com.tencent.libav.model.ImageSlot;
import com.tencent.libav.model.LoadOptions;
import com.tencent.libav.model.TinLocalImageInfoBean;
import com.tencent.libav.view.ImageSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class LocalAlbumActivity extends BaseActivity  {
    /**
     * Used when neither the only-picture nor the only-video flag is set.
     */
    private static final Page DEFAULT_PAGE = Page.PAGE_VIDEO;
    /**
     * Static, so each start method overwrites it: the latest launch wins, and the listener can
     * outlive the activity that used it.
     */
    private static ImageSelectListener sCallback;

    // UI references
    private LocalPhotoListFragment photoListFragment;
    /**
     * Shows the current album name and an expand or collapse icon; tapping it toggles the
     * fragment's album list.
     */
    private TextView modeSwitchView;
    View closeView;

    // Selection state
    private final HashMap<TinLocalImageInfoBean, Integer> selectionOrder = new HashMap<>();
    /**
     * Kept in selection order; in multi mode the item at index i has order i + 1 in
     * selectionOrder.
     */
    private final ArrayList<TinLocalImageInfoBean> selectedImages = new ArrayList<>();
    /**
     * Counts selected entries per file path, so two selected items with the same path give a count
     * of 2.
     */
    private final HashMap<String, Integer> selectedCountByPath = new HashMap<>();

    // Configuration
    private int maxSelected = 20;
    private AlbumParam albumParam;
    /**
     * Read from the crop-mode extra; when true, finish keeps sCallback, and the value is also
     * passed to the fragment.
     */
    private boolean keepCallback;
    private Page currentPage;

    // Click listener
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // The cancel callback goes out before finish, so the caller hears of the close even
            // though no selection is delivered.
            if (id == R.id.album_selector_close) {
                notifyCancel();
                finish();
            } else if (id == R.id.video_selector_mode_switch) {
                if (photoListFragment != null) {
                    // The icon is updated after the toggle because updateModeIcon reads the new
                    // shown state from the fragment.
                    photoListFragment.toggleAlbumList();
                    updateModeIcon();
                }
            }
        }
    };

    public enum Page {
        PAGE_VIDEO,
        PAGE_PICTURE
    }

    // Static entry points for launching this activity
    public static void startFromActivity(Activity activity, AlbumParam param) {
        Intent intent = new Intent();
        intent.setClass(activity, LocalAlbumActivity.class);
        intent.putExtra(AlbumIntentKeys.onlyPicModeKey, true);
        intent.putExtra(AlbumIntentKeys.openAlbumParamsKey, param);
        if (param.getMaxCount() > 0) {
            intent.putExtra(AlbumIntentKeys.maxSelectedCountKey, param.getMaxCount());
        }
        sCallback = param.getSelectListener();
        activity.startActivity(intent);
    }

    /**
     * Single pick in crop mode: max count 1, and keepCallback becomes true, so the listener
     * survives finish.
     */
    public static void startFromContext(Context context, AlbumParam param) {
        Intent intent = new Intent();
        intent.setClass(context, LocalAlbumActivity.class);
        intent.putExtra(AlbumIntentKeys.onlyPicModeKey, true);
        intent.putExtra(AlbumIntentKeys.maxSelectedCountKey, 1);
        intent.putExtra(AlbumIntentKeys.cropImageModeKey, true);
        intent.putExtra(AlbumIntentKeys.openAlbumParamsKey, param);
        sCallback = param.getSelectListener();
        context.startActivity(intent);
    }

    public static void deliverSelection(ArrayList images) {
        // Reading the static into a local keeps the null check and the call on the same listener
        // even if the field is cleared in between.
        ImageSelectListener callback = sCallback;
        if (callback != null) {
            callback.onImagesLoaded(images);
        }
    }

    public static void notifyCancel() {
        ImageSelectListener callback = sCallback;
        if (callback != null) {
            callback.onClear();
        }
    }

    public static void deliverItem(ImageSlot slot) {
        ImageSelectListener callback = sCallback;
        if (callback != null) {
            callback.onImageSelected(slot);
        }
    }

    public static void startInNewTask(Context context, AlbumParam param) {
        Intent intent = new Intent();
        intent.setClass(context, LocalAlbumActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows a start from a non-activity context; with no mode flags,
        // readIntentExtras falls back to DEFAULT_PAGE.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(AlbumIntentKeys.openAlbumParamsKey, param);
        sCallback = param.getSelectListener();
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The param is read before super.onCreate, where createStatusBarConfig needs it.
        albumParam = getIntent().getParcelableExtra(AlbumIntentKeys.openAlbumParamsKey);
        // super.onCreate sets the content view and runs initListeners, which finds modeSwitchView
        // for readIntentExtras.
        super.onCreate(savedInstanceState);
        readIntentExtras();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_local_video_selector;
    }

    @Override
    protected PageConfig createStatusBarConfig() {
        int bgColor = getColor(R.color.album_select_background_color);
        // A single-select param paints the status bar in the plain album background color instead
        // of the select background color.
        if (AlbumParam.singleSelectOf(albumParam)) {
            bgColor = getColor(R.color.album_background_color);
        }
        return super.createStatusBarConfig()
                .setDarkStatusBar(false)
                .setNavigationBarColor(getColor(R.color.album_background_color))
                .setStatusBarColor(bgColor);
    }

    @Override
    public void initListeners() {
        closeView = findViewById(R.id.album_selector_close);
        closeView.setOnClickListener(clickListener);

        modeSwitchView = findViewById(R.id.video_selector_mode_switch);
        modeSwitchView.setOnClickListener(clickListener);

        // At this point in onCreate no fragment exists yet, so the expanded icon is shown.
        updateModeIcon();
    }

    private void updateModeIcon() {
        boolean isListShown = photoListFragment != null && photoListFragment.isAlbumListShown();
        int iconRes = isListShown ? R.drawable.miaogeng_collapsing : R.drawable.meme_app_expanded;
        Drawable drawable = getDrawable(iconRes);
        int size = getResources().getDimensionPixelSize(R.dimen.album_expanded_size);
        int padding = getResources().getDimensionPixelSize(R.dimen.album_expanded_drawable_padding);
        // setCompoundDrawables uses the drawable's own bounds, so they must be set first or the
        // icon is drawn with empty bounds.
        drawable.setBounds(0, 0, size, size);
        modeSwitchView.setCompoundDrawablePadding(padding);
        modeSwitchView.setCompoundDrawables(null, null, drawable, null);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        boolean onlyPicMode = false;
        boolean onlyVideoMode = false;

        // If reading an extra throws, values read before the failure stay and the rest keep their
        // defaults.
        try {
            if (null != intent) {
                String showToast = intent.getStringExtra(AlbumIntentKeys.showToastKey);
                if (!TextUtils.isEmpty(showToast)) {
                    ToastUtil.showToast(this, showToast);
                }
                onlyPicMode = intent.getBooleanExtra(AlbumIntentKeys.onlyPicModeKey, false);
                onlyVideoMode = intent.getBooleanExtra(AlbumIntentKeys.onlyVidModeKey, false);
                maxSelected = intent.getIntExtra(AlbumIntentKeys.maxSelectedCountKey, maxSelected);
                keepCallback = intent.getBooleanExtra(AlbumIntentKeys.cropImageModeKey, false);
            }
        } catch (Exception e) {
            Log.e("LocalAlbumActivity", "initData error!", e);
            e.printStackTrace();
        }

        rebuildPathCounts();

        // Picture-only is checked first, so it wins when both mode flags are set.
        if (onlyPicMode) {
            changeToState(Page.PAGE_PICTURE, false);
        } else if (onlyVideoMode) {
            // Only-video mode removes the switch's padding.
            modeSwitchView.setPadding(0, 0, 0, 0);
            changeToState(Page.PAGE_VIDEO, false);
        } else {
            changeToState(DEFAULT_PAGE, false);
        }
    }

    protected void changeToState(Page page, boolean animate) {
        currentPage = page;
        boolean isVideoMode = (Page.PAGE_VIDEO == page);

        // The fragment is created once; later calls reuse it and only ask it to reload for the new
        // media type, 0 for video and 1 for pictures.
        if (null == photoListFragment) {
            Bundle args = new Bundle();
            args.putInt("EXTRA_MEDIA_TYPE", isVideoMode ? 0 : 1);
            args.putInt("EXTRA_MAX_SELECTED", maxSelected);
            args.putParcelable(AlbumIntentKeys.openAlbumParamsKey, albumParam);
            args.putBoolean(AlbumIntentKeys.cropImageModeKey, keepCallback);

            photoListFragment = (LocalPhotoListFragment) Fragment.instantiate(
                    this,
                    LocalPhotoListFragment.class.getName(),
                    args);

            // No animation resources are given (0, 0); the add runs immediately, so the fragment
            // is attached before this method continues.
            FragmentTransactions.addFragment(
                    getSupportFragmentManager(),
                    photoListFragment,
                    R.id.photolist,
                    0, 0,
                    animate);
        } else {
            Log.i("LocalAlbumActivity", "changeToState mCurPhotoListFragment not null");
            photoListFragment.refreshByMediaType(isVideoMode ? 0 : 1);
        }

        int enabledColor = getResources().getColor(R.color.a1);
        getResources().getColor(R.color.a3);
        modeSwitchView.setTextColor(enabledColor);
    }

    public ArrayList<TinLocalImageInfoBean> getSelectedImages() {
        return selectedImages;
    }

    /**
     * Nothing changes when either position is at or past the list size. Swapping positions 0 and 2
     * gives the item now at 2 order 3 and the item now at 0 order 1, so each order stays index +
     * 1.
     */
    public void swapSelection(int posA, int posB) {
        TinLocalImageInfoBean itemA = null;
        TinLocalImageInfoBean itemB = null;
        if (selectedImages != null) {
            int size = selectedImages.size();
            if (posA < size && posB < size) {
                itemA = selectedImages.get(posA);
                itemB = selectedImages.get(posB);
                Collections.swap(selectedImages, posA, posB);
            }
        }
        if (itemA != null && itemB != null && selectionOrder != null) {
            selectionOrder.put(itemA, posB + 1);
            selectionOrder.put(itemB, posA + 1);
        }
    }

    /**
     * The per-path count is updated only when the list actually changed; the return value reports
     * that change.
     */
    public boolean toggleSelection(TinLocalImageInfoBean item, boolean selected, int position) {
        boolean changed = trySelect(item, selected, position);
        if (changed) {
            updateSelectedCount(item, selected);
        }
        return changed;
    }

    private boolean trySelect(TinLocalImageInfoBean item, boolean selected, int position) {
        return selected ? addSelection(item) : removeSelection(item, position);
    }

    /**
     * In single mode the entry is removed by position and orders are left alone. In multi mode the
     * item is removed by value and higher orders shift down: with A=1, B=2, C=3, removing B leaves
     * A=1, C=2. Returns false when the item was not in the list or had no order.
     */
    private boolean removeSelection(TinLocalImageInfoBean item, int position) {
        Integer order = selectionOrder.get(item);
        if (isSingleMode()) {
            selectedImages.remove(position);
            return true;
        }
        if (selectedImages.remove(item) && order != null) {
            int removedOrder = order;
            selectionOrder.remove(item);
            // Only values of existing keys are replaced while iterating, which is not a structural
            // change to the HashMap, so the iteration can continue.
            for (TinLocalImageInfoBean key : selectionOrder.keySet()) {
                Integer value = selectionOrder.get(key);
                if (value != null && value > removedOrder) {
                    selectionOrder.put(key, value - 1);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Duplicates are rejected only in multi mode (preview span not 0). The new item's order is the
     * list size after adding, so the third item selected gets 3.
     */
    private boolean addSelection(TinLocalImageInfoBean item) {
        if (selectedImages.contains(item) && AlbumParam.previewSpanOf(albumParam) != 0) {
            return false;
        }
        selectedImages.add(item);
        selectionOrder.put(item, selectedImages.size());
        return true;
    }

    /**
     * Adds one per selected entry to the existing path counts without clearing them first.
     */
    public void rebuildPathCounts() {
        for (int i = 0; i < selectedImages.size(); i++) {
            String path = selectedImages.get(i).getFilePath();
            Integer count = selectedCountByPath.get(path);
            if (count == null) {
                selectedCountByPath.put(path, 1);
            } else {
                selectedCountByPath.put(path, count + 1);
            }
        }
    }

    private void updateSelectedCount(TinLocalImageInfoBean item, boolean added) {
        // Items with a null Uri are not counted, even though the count is keyed by file path.
        if (item == null || item.getUri() == null) {
            return;
        }
        String path = item.getFilePath();
        Integer count = selectedCountByPath.get(path);
        if (count == null) {
            count = 0;
        }
        if (added) {
            selectedCountByPath.put(path, count + 1);
        } else {
            // A missing count counts as 0, so removing an uncounted path only deletes its key; a
            // count of 3 becomes 2.
            if (count <= 1) {
                selectedCountByPath.remove(path);
            } else {
                selectedCountByPath.put(path, count - 1);
            }
        }
    }

    public void showAlbum(LoadOptions album) {
        // A null album leaves the title unchanged but is still passed on to the fragment.
        if (album != null) {
            String name = album.getName();
            modeSwitchView.setText(name);
        }
        photoListFragment.onAlbumChanged(album);
        // Choosing an album closes the album list, so the icon turns back.
        updateModeIcon();
    }

    public boolean isSelected(TinLocalImageInfoBean item) {
        return selectedImages.contains(item);
    }

    public int getSelectionOrder(TinLocalImageInfoBean item) {
        Integer order = selectionOrder.get(item);
        // -1 marks an item with no recorded order.
        return order != null ? order : -1;
    }

    public boolean isSingleMode() {
        // A preview span of 0 means single mode, which changes how selections are added and
        // removed.
        return AlbumParam.previewSpanOf(albumParam) == 0;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The cancel is sent before super handling can finish the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            notifyCancel();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // In crop mode the listener is kept after finish, so a later static delivery can still
        // reach the caller.
        if (!keepCallback) {
            sCallback = null;
        }
    }

    @Override
    protected String getPageName() {
        if (1 == AlbumParam.sortTypeOf(albumParam)) {
            return "12";
        }
        return super.getPageName();
    }
}
