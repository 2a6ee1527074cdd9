/*
 * Shows a grid of local photos and videos to pick from, and in multi-select mode a horizontal
 * strip of the picked items under it, but only after it has made sure storage may be read.
 * Creation builds the presenter, restores its state from the arguments and checks the permission.
 * The views are built and the media type is handed to the presenter only once the permission is
 * granted. The presenter then calls back showImages, notifyAppended and refreshSelection. Taps go
 * to the presenter through handleImageClick, or in single-select mode straight to
 * confirmSelection, which returns the list as the activity result. The host activity's selected
 * list is shared: the strip starts from it, drags swap it, and grid rows are refreshed from it.
 */
package com.tencent.libav;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.page.dialog.DialogBuilder;
import com.tencent.libav.adapter.ImageSelectorAdapter;
import com.tencent.libav.adapter.SelectedImageAdapter;
import com.tencent.libav.util.ToastUtil;
import com.tencent.libav.model.AlbumParam;
import com.tencent.libav.model.LoadOptions;
import com.tencent.libav.model.TinLocalImageInfoBean;
import com.tencent.libav.view.ListDividerDecoration;
import com.tencent.libav.view.VisibleRangeScrollListener;
import com.tencent.qqlive.modules.vb.permission.callback.DeniedPermission;
import com.tencent.qqlive.modules.vb.permission.callback.PermissionCallback;
import com.tencent.qqlive.modules.vb.permission.PermissionFactory;
import com.tencent.qqlive.modules.vb.permission.PermissionHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * As the presenter's AlbumView, this fragment receives showImages and notifyAppended and hands out
 * its activity. It is also the click listener for the permission dialog buttons and the
 * no-permission button.
 */
public class LocalPhotoListFragment extends Fragment implements View.OnClickListener, AlbumContract.AlbumView {

    /**
     * Set by readArguments and refreshByMediaType. stopProgress compares a result's type with it,
     * so results for a type that is no longer current do not change what is visible.
     */
    public int mediaType = 0;
    private View progressRoot;

    private RecyclerView recyclerView; // 相册列表

    private RecyclerView selectedList; // 已选列表

    private AlbumContract.AlbumPresenter presenter;
    private SelectedImageAdapter selectedAdapter;
    private ImageSelectorAdapter albumAdapter; // 相册列表适配器

    private View rootView;
    private TextView noSelectHint;
    private View doneButton;
    private AlbumParam albumParam; // 从外部传入的相册选择参数

    private View noPermissionView; // 无权限视图

    private View noContentView; // 无内容视图

    /**
     * -1 stands for no album chosen yet. onAlbumChanged skips the reload when the new bucket id
     * equals this value.
     */
    private long albumId = -1L; // 当前相册id

    /**
     * Used only in the item-size calculation in initAlbumList.
     */
    private int spanCount = 3;

    private boolean cropMode;
    /**
     * While this is false, notifyDurationChanged returns at once and the strip adapter is set as
     * not editable.
     */
    private boolean durationTracking;

    /**
     * Replaced by the EXTRA_MAX_SELECTED argument in readArguments. confirmSelection refuses any
     * list longer than this.
     */
    private int maxSelectCount = 20;

    private Dialog requestDialog; // 申请权限时显示的说明对话框

    private Dialog rationaleDialog; // 授权说明对话框，用户第一次拒绝时显示

    private boolean pendingPermissionCheck; // onResume 时需要重新检测一次权限是否开启

    private View albumListContainer; // 相册列表容器
    private boolean isAlbumListShown; // 相册列表是否已显示
    private AlbumFragment albumListFragment; // 相册列表fragment

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here so that it exists before onCreateView calls restoreState
        // on it.
        presenter = new AlbumSelectPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video_selector_local_list, container, false);
        rootView.setBackgroundColor(getResources().getColor(R.color.a9));
        // State is restored before the permission check, so isSingleSelect and getSelectMode
        // already reflect the arguments when the views are built.
        presenter.restoreState(getArguments());
        if (getArguments() != null) {
            // albumParam stays null when there are no arguments. initSelectedList dereferences it,
            // while previewSpanOf and allowGifOf take it as a parameter.
            albumParam = getArguments().getParcelable(AlbumIntentKeys.openAlbumParamsKey);
        }

        // When the permission is already held, this builds the views and starts loading before
        // onCreateView returns, which is why rootView is assigned first.
        checkStoragePermission();

        return rootView;
    }

    /**
     * There are three outcomes: already granted builds the views, an earlier denial shows the
     * rationale dialog, and otherwise the system request is made with the explanation dialog shown
     * on top of it.
     */
    private void checkStoragePermission() {
        PermissionHandler permissionHandler = PermissionFactory.create();
        if (permissionHandler.hasPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            onPermissionGranted();
        } else {
            // Android reports true here after the user has denied once without choosing not to be
            // asked again. That case gets the rationale dialog instead of a direct request.
            boolean shouldShowRationale = requireActivity().shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (shouldShowRationale) {
                showRationaleDialog();
            } else {
                // The explanation dialog stays up while the system prompt is open, and both
                // callbacks dismiss it before acting.
                showRequestDialog();
                permissionHandler.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        requestDialog.dismiss();
                        onPermissionGranted();
                    }

                    @Override
                    public void onDenied(List<DeniedPermission> list) {
                        requestDialog.dismiss();
                        showNoPermissionView();
                    }
                });
            }
        }
    }

    private void showNoPermissionView() {
        // Only the first call inflates and shows the view. Later calls leave noPermissionView
        // exactly as it is.
        ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.album_no_permission);
        if (noPermissionView == null) {
            noPermissionView = viewStub.inflate();
            noPermissionView.setVisibility(View.VISIBLE);
            // The button is found through rootView after inflation. Its clicks reach onClick,
            // which sets pendingPermissionCheck so the next onResume checks again.
            View openCameraPermission = rootView.findViewById(R.id.open_camera_permission);
            if (openCameraPermission != null) {
                openCameraPermission.setClickable(true);
                openCameraPermission.setOnClickListener(this);
            }
        }
    }

    private void hideNoPermissionView() {
        if (noPermissionView == null) {
            return;
        }
        noPermissionView.setVisibility(View.GONE);
    }

    private void showRequestDialog() {
        // The dialog is built lazily once and reused, and the isShowing guard prevents a second
        // show.
        if (requestDialog == null) {
            requestDialog = DialogBuilder.create().setGravity(Gravity.TOP).createTitledDialog(requireActivity(), getResources().getString(R.string.miaogeng_request_permissions), getResources().getString(R.string.miaogeng_request_permissions_title));
        }
        if (requestDialog.isShowing()) {
            return;
        }
        requestDialog.show();
    }

    private void showRationaleDialog() {
        if (rationaleDialog == null) {
            // Because it cannot be cancelled, only the two buttons close it. Both use this
            // fragment as listener, and onClick tells them apart by tv_confirm and tv_cancel.
            rationaleDialog = DialogBuilder.create().setCancelable(false).
                    setNegativeButton(getResources().getString(R.string.cancel), this).
                    setPositiveButton(getResources().getString(R.string.confirm), this).setGravity(Gravity.CENTER_VERTICAL).
                    createTitledDialog(requireActivity(), getResources().getString(R.string.miaogeng_request_permissions), getResources().getString(R.string.miaogeng_request_permissions_title));
        }

        if (rationaleDialog.isShowing()) {
            return;
        }
        rationaleDialog.show();
    }

    private void initViews(View rootView) {
        // 相册列表容器
        albumListContainer = rootView.findViewById(R.id.album_list_container);

        // The grid is set up before the strip because the strip adapter is given albumAdapter.
        initAlbumList(rootView);
        initSelectedList(rootView);

        hideNoPermissionView();
        progressRoot = rootView.findViewById(R.id.selector_progress_root);
        // Rows are checkable only outside single-select mode.
        albumAdapter.setCheckable(!presenter.isSingleSelect());
    }

    // 权限授权成功
    private void onPermissionGranted() {
        // The views must exist before readArguments, because refreshByMediaType starts a load
        // whose results go into albumAdapter, recyclerView and progressRoot.
        initViews(rootView);
        readArguments();
    }

    // 初始化相册列表
    private void initAlbumList(View contentView) {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.album_select_list);
        // This is a pixel size, used both for the grid decoration and for the item-size
        // calculation below.
        float picDivWidth = getResources().getDimension(R.dimen.local_album_select_picture_div);
        recyclerView.addItemDecoration(new ListDividerDecoration(
                ContextCompat.getDrawable(contentView.getContext(), R.color.transparent),
                (int) picDivWidth, 6));
        recyclerView.setLayoutManager(new GridLayoutManager(contentView.getContext(), 3));
        // 关闭item动画
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The cast assumes the host is a LocalAlbumActivity.
        albumAdapter = new ImageSelectorAdapter((LocalAlbumActivity) getActivity(), new ImageSelectorAdapter
                .SelectionListener() {
            @Override
            public void onItemClicked(TinLocalImageInfoBean info, int position) {
                // Crop mode does not return here. In single-select mode the confirmSelection call
                // below returns at once because cropMode is set, while in multi-select mode the
                // item still goes to handleImageClick.
                if (cropMode) {
                    cropAndFinish(info);
                }
                // In single-select mode a tap confirms that one item at once. Otherwise it goes to
                // the presenter through handleImageClick.
                if (presenter.isSingleSelect()) {
                    ArrayList<TinLocalImageInfoBean> infos = new ArrayList<>();
                    infos.add(info);
                    confirmSelection(infos);
                } else {
                    handleImageClick(info, false);
                }
            }

            @Override
            public void onItemChecked(TinLocalImageInfoBean info, boolean checked) {
                // Only multi-select mode has a strip; in single-select mode selectedAdapter is
                // null.
                if (presenter.isSingleSelect()) {
                    return;
                }
                selectedAdapter.selectImage(info, checked);
            }
        });
        float screenWidth = getResources().getDisplayMetrics().widthPixels;
        int tempSpanCount = spanCount;
        // Example: a width of 1080 with a divider of 10 and 3 columns gives (1080 - 10 * 4) / 3 =
        // 346.67, which truncates to 346.
        int singleImageSize = (int) ((screenWidth - picDivWidth * (tempSpanCount + 1))
                / tempSpanCount);

        albumAdapter.setSelectMode(AlbumParam.previewSpanOf(albumParam));
        albumAdapter.setItemSize(singleImageSize);
        recyclerView.setAdapter(albumAdapter);

        recyclerView.addOnScrollListener(new VisibleRangeScrollListener() {
            @Override
            public void onItemDisappear(int index) {

            }

            @Override
            public void onItemAppear(int index) {
                // 接近列表末尾时通知 presenter
                if (presenter.hasMorePages() && index >= albumAdapter.getItemCount() - 6) {
                    // With 60 items, any row from index 54 onward that comes into view calls
                    // loadNextPage, and every further row in that range calls it again while
                    // hasMorePages stays true.
                    presenter.loadNextPage();
                }
            }
        });
        // Together with setSupportsChangeAnimations(false), this makes notifyItemChanged redraw a
        // row at once, with no fade.
        recyclerView.getItemAnimator().setChangeDuration(0L);
    }

    private void cropAndFinish(TinLocalImageInfoBean info) {
        // The crop screen is started first and then the host activity is finished. The finish is
        // skipped when the fragment is detached.
        CropImageActivity.start(getActivity(), info.getUri());
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * A missing item or uri, or an item that is neither video nor image, only shows the error
     * toast. Videos go to setSelectionIndex with 0, and images go to updateSelection with the
     * animate flag and 1.
     */
    public void handleImageClick(final TinLocalImageInfoBean item, boolean isAnimate) {
        if (item == null || item.getUri() == null) {
            ToastUtil.showToast(getActivity(), R.string.media_data_error_tips);
            return;
        }
        if (item.isVideo()) {
            presenter.setSelectionIndex(item, 0);
        } else if (item.isImage()) {
            presenter.updateSelection(item, isAnimate, 1);
        } else {
            ToastUtil.showToast(getActivity(), R.string.media_data_error_tips);
        }
    }

    private void setNoContentVisible(boolean isVisible) {
        // The stub is inflated lazily, only when the view is first shown. Hiding it before it
        // exists does nothing.
        if (noContentView == null) {
            if (!isVisible) {
                return;
            }
            ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.album_no_content);
            if (viewStub == null) {
                return;
            }
            noContentView = viewStub.inflate();
        }
        noContentView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void initSelectedList(View contentView) {
        // In single-select mode no strip is built. selectedList, selectedAdapter, noSelectHint and
        // doneButton stay null, so callers must check the mode first.
        if (presenter.isSingleSelect()) {
            return;
        }
        // The null check means the stub is inflated only on the first call. Later calls reuse the
        // views found here.
        if (selectedList == null) {
            ViewStub viewStub = (ViewStub) contentView.findViewById(R.id.select_container);
            if (viewStub == null) {
                return;
            }
            viewStub.inflate();
            selectedList = (RecyclerView) contentView.findViewById(R.id.select_list);
            noSelectHint = (TextView) contentView.findViewById(R.id.no_select_hint);
            doneButton = contentView.findViewById(R.id.btn_done);
            // 设置无选中提示文本
            if (!albumParam.isAllowVideo()) {
                noSelectHint.setText(String.format(getString(R.string.album_no_select_tips), albumParam.getMaxCount(), albumParam.getVideoMaxCount()));
            }
            // The strip starts in the empty state: hint shown and done button disabled.
            showNothingSelected(true);
        }
        selectedList.addItemDecoration(new ListDividerDecoration(
                ContextCompat.getDrawable(contentView.getContext(), R.color.transparent),
                (int) getResources().getDimension(R.dimen.local_album_selected_picture_div),
                2));
        selectedList.setLayoutManager(new LinearLayoutManager(contentView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        selectedList.setClipToPadding(false);
        // The adapter receives the presenter and the grid adapter, so both must already exist at
        // this point.
        selectedAdapter = new SelectedImageAdapter(contentView.getContext(), this, presenter, albumAdapter);
        selectedAdapter.setEditable(durationTracking);
        selectedList.setAdapter(selectedAdapter);

        // The strip is seeded with the activity's existing selection, so items picked before this
        // view was built show up again.
        LocalAlbumActivity localAlbumActivity = ((LocalAlbumActivity) getActivity());
        if (localAlbumActivity != null) {
            ArrayList<TinLocalImageInfoBean> selectedImageInfos =
                    localAlbumActivity.getSelectedImages();
            if (selectedImageInfos != null && selectedImageInfos.size() > 0) {
                selectedAdapter.addImages(selectedImageInfos);
            }
        }
        // Items in the strip can be reordered by dragging sideways through ItemDragCallback.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemDragCallback());
        touchHelper.attachToRecyclerView(selectedList);

        ((SimpleItemAnimator) selectedList.getItemAnimator()).setSupportsChangeAnimations(false);
        selectedList.getItemAnimator().setChangeDuration(0L);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done submits the strip's current list. While the activity's selection is empty,
                // showNothingSelected keeps the button disabled.
                confirmSelection(selectedAdapter.getSelectedImages());

            }
        });
    }

    private void readArguments() {
        if (getArguments() != null) {
            // A missing key falls back to 20, the same as the field's default.
            maxSelectCount = getArguments().getInt("EXTRA_MAX_SELECTED", 20);
            cropMode = getArguments().getBoolean(AlbumIntentKeys.cropImageModeKey, false);
        }
        // The media type is the param's select mode, replacing the field's initial 0.
        mediaType = presenter.getSelectMode();
        refreshByMediaType(mediaType);
    }

    /**
     * The field is set before the presenter is told, so stopProgress accepts results for the new
     * type. The no-content view is hidden and the duration limit is recomputed first.
     */
    public void refreshByMediaType(int type) {
        Log.i("PhotoListFragment", "refreshMediaDataFromStore mediaType : " + type);

        this.mediaType = type;
        setNoContentVisible(false);
        notifyDurationChanged();
        presenter.setMediaType(type);
    }

    public void onAlbumChanged(LoadOptions options) {

        Log.i("PhotoListFragment",
                "refreshMediaDataFromStore album : " + (options == null ? null : options.getName()));

        // The album list is toggled first, so choosing an album closes an open list even when the
        // options are null or name the current album.
        toggleAlbumList();

        if (options == null) {
            return;
        }

        if (albumId == options.getBucketId()) {
            return;
        }

        albumId = options.getBucketId();
        setNoContentVisible(false);
        notifyDurationChanged();
        // Only a change of bucket id reaches this point and starts a new load.
        presenter.loadAlbum(albumId);
    }

    public void notifyDurationChanged() {
        if (!durationTracking) {
            return;
        }
        // Example: two items with deltas of 250 and 1500 give 1000 + 1500 = 2500, and that value
        // is passed as the limit.
        long currentDuration = computeTotalDuration();
        presenter.setDurationLimit(currentDuration);
    }

    /**
     * Each item adds displayTime minus selectedTime, or durationMs when both of those are 0. A
     * positive delta under 1000 becomes 1000, e.g. 250 becomes 1000 and 1500 stays 1500. Zero or
     * negative deltas are added unchanged.
     */
    private long computeTotalDuration() {
        selectedAdapter.getSelectedImages();
        long result = 0L;

        for (TinLocalImageInfoBean item : selectedAdapter.getSelectedImages()) {
            long delta;
            if (item.selectedTime == 0L && item.displayTime == 0L) {
                delta = item.durationMs;
            } else {
                delta = item.displayTime - item.selectedTime;
            }
            // 不足一秒按一秒计算
            if (delta < 1000L && delta > 0L) {
                delta = 1000L;
            }
            result += delta;
        }
        return result;
    }

    /**
     * No activity shows the hint and disables done. Otherwise the button follows whether the
     * activity's own selection is empty, also when the shown album has no images and no row is
     * refreshed. The set keeps each index once, so each row refreshes once.
     */
    public void refreshSelection(TinLocalImageInfoBean selectedImage) {
        LocalAlbumActivity activity = (LocalAlbumActivity) getActivity();
        ArrayList<TinLocalImageInfoBean> shownImages = presenter.getShownImages();
        if (activity == null || shownImages.isEmpty()) {
            showNothingSelected(activity == null || CollectionUtils.isEmpty(activity.getSelectedImages()));
            return;
        }
        showNothingSelected(CollectionUtils.isEmpty(activity.getSelectedImages()));
        HashSet<Integer> indexHashSet = new HashSet<>();

        // 点击的item Id
        collectIndex(selectedImage, shownImages, indexHashSet);
        // 已选择的itemId
        collectSelectedIndices(activity, shownImages, indexHashSet);

        refreshPositions(indexHashSet);

        if (selectedImage != null) {
            // Only a tap, which passes a non-null item, scrolls the strip to its last position.
            // Refreshes from the lifecycle and from drags pass null and leave the scroll where it
            // is.
            selectedList.smoothScrollToPosition(selectedAdapter.getItemCount() - 1);
        }
    }

    private void refreshPositions(HashSet<Integer> indexHashSet) {

        // These are positions in the presenter's shown list, passed to notifyItemChanged unchanged.
        for (Integer index : indexHashSet) {
            if (albumAdapter != null) {
                albumAdapter.notifyItemChanged(index);
            }
        }
    }

    private void collectSelectedIndices(LocalAlbumActivity activity, ArrayList<TinLocalImageInfoBean> infos,
                                        HashSet<Integer> realSelectFilter) {
        ArrayList<TinLocalImageInfoBean> selectedImageInfoInActivity = activity
                .getSelectedImages();

        if (selectedImageInfoInActivity == null || selectedImageInfoInActivity.isEmpty()) {
            return;
        }
        for (TinLocalImageInfoBean image : selectedImageInfoInActivity) {
            // indexOf compares items with the bean's equals. Example: a selection of A and C with
            // shown items A, B, C adds the indices 0 and 2.
            int realIndex = infos.indexOf(image);
            if (realIndex != -1) {
                realSelectFilter.add(realIndex);
            }
        }
    }

    private void collectIndex(TinLocalImageInfoBean selectedImage, ArrayList<TinLocalImageInfoBean> shownImages,
                              HashSet<Integer> realSelectFilter) {
        if (selectedImage != null) {
            int realIndex = shownImages.indexOf(selectedImage);

            if (realIndex != -1) {
                realSelectFilter.add(realIndex);
            }
        }
    }

    /**
     * In order: crop mode returns, an empty or null list returns silently, and a list over
     * maxSelectCount shows a toast. Otherwise the list is put into the result intent and passed to
     * LocalAlbumActivity.deliverSelection.
     */
    private void confirmSelection(ArrayList<TinLocalImageInfoBean> infos) {
        if (cropMode) {
            return;
        }
        if (infos == null || infos.isEmpty()) {

            return;
        }
        // With maxSelectCount at 20, a list of 21 items shows the toast with 20 filled in and
        // returns nothing.
        if (infos.size() > maxSelectCount) {
            if (getActivity() != null) {
                String tips = getActivity().getResources().getString(R.string.selected_max_count_tips);

                ToastUtil.showToast(requireActivity(), String.format(tips, maxSelectCount));
            }
            return;
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(AlbumIntentKeys.selectedDataKey, infos);
        LocalAlbumActivity.deliverSelection(infos);
        // The result is set every time, but the activity finishes only when allowGifOf is true for
        // albumParam.
        getActivity().setResult(Activity.RESULT_OK, intent);
        if (AlbumParam.allowGifOf(albumParam)) {
            getActivity().finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This brings the done button and the grid rows in line with the activity's selection each
        // time the fragment starts.
        refreshSelection(null);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showImages(int mediaType, ArrayList<TinLocalImageInfoBean> images) {
        // A null or empty list leaves the adapter's items unchanged and only switches to the
        // no-content view.
        if (images != null && images.size() > 0) {
            albumAdapter.setItems(images);
            // 重新设置 adapter 以刷新列表
            recyclerView.setAdapter(null);
            recyclerView.setAdapter(albumAdapter);
            stopProgress(mediaType, false);
        } else {
            stopProgress(mediaType, true);
        }
    }

    private void stopProgress(int mediaType, boolean isBlank) {

        Log.i("PhotoListFragment",
                "stopProgress mediaType : " + mediaType
                        + " , isblank : " + isBlank
                        + " , mProgress : " + progressRoot.hashCode()
        );
        progressRoot.setVisibility(View.GONE);
        // The spinner is hidden for any type, but the grid and the no-content view are switched
        // only for the current mediaType.
        if (mediaType == this.mediaType) {
            if (isBlank) {
                recyclerView.setVisibility(View.INVISIBLE);
                setNoContentVisible(true);
            } else {
                setNoContentVisible(false);
                recyclerView.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public void notifyAppended(ArrayList<TinLocalImageInfoBean> infos, int firstActiveItem,
                           int itemCount) {
        // Only the tail from firstActiveItem onward is appended. Example: 80 infos with
        // firstActiveItem 60 append the last 20.
        albumAdapter.addItems(infos.subList(
                firstActiveItem, infos.size()));
    }

    @Override
    public void onClick(View v) {
        // tv_confirm and tv_cancel come from the rationale dialog, and open_camera_permission
        // comes from the no-permission view. Each branch sets pendingPermissionCheck.
        if (v.getId() == R.id.tv_confirm) {
            PermissionFactory.create().attachActivity(requireActivity());
            rationaleDialog.dismiss();
            pendingPermissionCheck = true;
        } else if (v.getId() == R.id.tv_cancel) {
            // Cancelling the rationale shows the no-permission view before the dialog closes.
            showNoPermissionView();
            rationaleDialog.dismiss();
            pendingPermissionCheck = true;
        } else if (v.getId() == R.id.open_camera_permission) {
            PermissionFactory.create().attachActivity(requireActivity());
            pendingPermissionCheck = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingPermissionCheck) {
            // The flag is cleared after the check, so each click is followed by exactly one
            // recheck on the next resume.
            recheckPermission();
            pendingPermissionCheck = false;
        }
    }

    private void recheckPermission() {
        if (PermissionFactory.create().hasPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // When the permission is now granted, the views are built and loading starts, just as
            // on a first grant.
            onPermissionGranted();
        } else {
            showNoPermissionView();
        }
    }

    public void toggleAlbumList() {
        // The list's container is looked up once storage may be read (initViews); until then the
        // title opens nothing.
        if (albumListContainer == null) {
            // The container is looked up in initViews, so this does nothing before the permission
            // is granted.
            return;
        }
        if (isAlbumListShown) {
            hideAlbumList();
        } else {
            showAlbumList();
        }
    }

    /**
     * One AlbumFragment is reused across toggles. It is added to the container on each show and
     * removed on each hide.
     */
    private void showAlbumList() {
        isAlbumListShown = true;
        if (albumListFragment == null) {
            albumListFragment = new AlbumFragment();
        }
        albumListContainer.setVisibility(View.VISIBLE);
        // 显示相册列表
        FragmentTransactions.addFragment(getChildFragmentManager(),
                albumListFragment, R.id.album_list_container, 0, 0, false);
    }

    private void hideAlbumList() {
        // Hiding works even if the list was never shown: the flag is cleared and the container is
        // hidden.
        isAlbumListShown = false;
        albumListContainer.setVisibility(View.GONE);
        if (albumListFragment == null) {
            return;
        }
        FragmentTransactions.removeFragment(getChildFragmentManager(), albumListFragment,
                0, 0, false);
    }

    /**
     * True shows the hint, dims the button to half alpha and disables it. False hides the hint and
     * makes the button opaque and clickable.
     */
    private void showNothingSelected(boolean nothingSelected) {
        // In single-select mode both views are null, so this method does nothing.
        if (noSelectHint == null || doneButton == null) {
            return;
        }
        noSelectHint.setVisibility(nothingSelected ? View.VISIBLE : View.GONE);
        doneButton.setAlpha(nothingSelected ? 0.5F : 1.0F);
        doneButton.setEnabled(!nothingSelected);
    }

    // item拖动直接移动
    private final class ItemDragCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView,
                                    RecyclerView.ViewHolder viewHolder) {
            // Only sideways drags are allowed, which suits the horizontal strip, and swiping is
            // turned off.
            final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // The dragged item is dimmed. The viewHolder is null when the drag ends, and clearView
            // restores full opacity.
            if (viewHolder != null) {
                viewHolder.itemView.setAlpha(0.5f);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setAlpha(1.0f);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView,
                              RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // The positions are read before moveItem, and the same pair is then applied to the
            // strip adapter and to the activity's selection.
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            selectedAdapter.moveItem(viewHolder.getAdapterPosition(),
                    target.getAdapterPosition());
            LocalAlbumActivity activity =
                    (LocalAlbumActivity) getActivity();
            if (activity != null) {
                activity.swapSelection(fromPosition, toPosition);
                // With a null item, this refreshes the grid rows of the reordered selection
                // without scrolling the strip.
                refreshSelection(null);
            }
            // Every strip item is rebound, not only the two that moved.
            selectedAdapter.notifyItemRangeChanged(0, selectedAdapter.getItemCount());
            // Returning true tells ItemTouchHelper that the move was applied.
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {

        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        }

        @Override
        public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        }

        @Override
        public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * Reports whether the last toggle showed the album list.
     */
    public boolean isAlbumListShown() {
        return isAlbumListShown;
    }
}
