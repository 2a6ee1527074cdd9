/*
 * Base screen for editing and publishing media, where subclasses supply the concrete views through
 * initViews and this class wires them to a BasePublishViewModel. initListeners calls initViews
 * first, then sets up the back icon, the selected-tag list and code-point length filters on the
 * title and description inputs. initData subscribes to the view model's LiveData, so the toggles,
 * the hint, the tag list and the navigation after publishing follow its state. onCreated hands the
 * view model the edit data found through the launching intent. The back icon and the back key open
 * one exit dialog, and a sync event opens a bottom tag picker; both dialogs are built lazily.
 */
package com.evrovan.mediaedit;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.datacenter.DataCenter;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.adapter.TagListAdapter;
import com.evrovan.mediaedit.adapter.TagSelectAdapter;
import com.evrovan.mediaedit.bean.MediaEditClickBean;
import com.evrovan.mediaedit.util.HomeNavigator;
import com.evrovan.mediaedit.model.PendingUpdates;
import com.evrovan.mediaedit.viewmodel.BasePublishViewModel;
import com.evrovan.page.BaseDataBindingActivity;
import com.evrovan.page.ObserverWithInactive;
import com.evrovan.page.event.MessageEvent;
import com.evrovan.page.dialog.DialogBuilder;
import com.evrovan.page.ui.CodePointLengthFilter;
import com.evrovan.page.view.recyclerview.FlowLayoutManger;

import java.util.List;

public abstract class MediaEditBaseActivity<V extends ViewDataBinding, VM extends BasePublishViewModel> extends BaseDataBindingActivity<V, VM> implements View.OnClickListener {

    /**
     * Subclasses assign these in initViews, and initListeners reads them straight after that call.
     */
    protected ImageView backIcon;
    protected RecyclerView tagRecyclerView;
    protected ImageView firstToggle;
    protected ImageView secondToggle;
    protected EditText titleInput;
    protected TextView titleCounter;
    protected EditText descriptionInput;
    protected TextView descriptionCounter;
    protected TextView hintView;

    /**
     * Created in initListeners; the observer registered in initData pushes change sets from the
     * selected-tag list into it.
     */
    private TagListAdapter tagAdapter;
    /**
     * Both dialogs are built on first use and kept, so later calls only show them again.
     */
    private Dialog exitDialog;
    private Dialog tagPickerDialog;

    @Override
    public void initListeners() {
        // initViews has to run before any view field below is used, or those fields are still
        // null.
        super.initListeners();
        initViews();
        backIcon.setColorFilter(Color.parseColor("#111111"), PorterDuff.Mode.SRC_ATOP);
        backIcon.setOnClickListener(this);

        // Tags wrap through FlowLayoutManger anchored at Gravity.START; both trailing arguments
        // are 10dp converted to pixels.
        tagRecyclerView.setLayoutManager(new FlowLayoutManger(1, Gravity.START, DensityUtil.dp2px(this, 10.0F), DensityUtil.dp2px(this, 10.0F)));
        // The adapter gets the view model's selected-tag list and the view model itself; its
        // updates arrive through initData.
        tagAdapter = new TagListAdapter(viewModel.getSelectedTags(), viewModel);
        tagRecyclerView.setAdapter(tagAdapter);

        setupInputFilters();
    }

    /**
     * Each maximum comes from an integer resource. The callbacks rewrite the field and cursor and
     * refresh the counter; only the description also recolors its counter.
     */
    private void setupInputFilters() {
        // r标题输入处理
        final int maxTitle = getResources().getInteger(R.integer.media_edit_title_max);
        // Without a title view the method returns here, so the description filter is not installed
        // either.
        if (titleInput == null) return;
        // setFilters replaces any filters already on the field with this single one.
        titleInput.setFilters(new InputFilter[]{new CodePointLengthFilter(maxTitle, new CodePointLengthFilter.Callback2() {
            @Override
            public void setText(String text) {

            }

            @Override
            public void insertText(String text, int currentLength) {
                // The whole text is replaced and the cursor is placed at the length the filter
                // passes in.
                titleInput.setText(text);
                titleInput.setSelection(currentLength);
            }

            @Override
            public void setCurrentLength(int currentLength) {
                // The format resource gets the current count and the limit.
                titleCounter.setText(getString(R.string.media_edit_entrance_text_limit, currentLength, maxTitle));
            }

            @Override
            public void setLimitExceeded(boolean limitExceeded) {

            }
        })});

        // r描述输入处理
        final int maxDesc = getResources().getInteger(R.integer.media_edit_description_max);
        descriptionInput.setFilters(new InputFilter[]{new CodePointLengthFilter(maxDesc, new CodePointLengthFilter.Callback2() {
            @Override
            public void setText(String text) {

            }

            @Override
            public void setLimitExceeded(boolean limitExceeded) {
                // The counter switches between the limit and normal colors as the filter reports
                // the state; the title callback leaves this empty.
                descriptionCounter.setTextColor(getColor(limitExceeded ? R.color.comment_input_limit : R.color.comment_input_normal));
            }

            @Override
            public void insertText(String text, int currentLength) {
                descriptionInput.setText(text);

                descriptionInput.setSelection(currentLength);
            }

            @Override
            public void setCurrentLength(int currentLength) {
                descriptionCounter.setText(getString(R.string.media_edit_entrance_text_limit, currentLength, maxDesc));
            }

        })});
    }

    /**
     * Called first in initListeners; implementations must assign the protected view fields.
     */
    protected abstract void initViews();

    @Override
    public void initData() {
        super.initData();
        //r标签数据更新
        new ObserverWithInactive<>(this, viewModel.getSelectedTags().getChangeLiveData(), new Observer<PendingUpdates>() {
            @Override
            public void onChanged(PendingUpdates pendingUpdates) {
                pendingUpdates.dispatch(tagAdapter);
            }
        });

        // Both toggles only mirror their Boolean LiveData as selected state.
        viewModel.getRecreatedLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                firstToggle.setSelected(value);
            }
        });

        viewModel.getPublicLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                secondToggle.setSelected(value);
            }
        });

        viewModel.getPublishedLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // Only a true value navigates home; false leaves the screen open.
                if (!value) {
                    return;
                }
                HomeNavigator.openHome(MediaEditBaseActivity.this);
            }
        });

        // The hint is shown while the default tag is shown and removed from layout otherwise.
        viewModel.getDefaultTagShownLiveData().observe(this, visible -> setHintVisible(visible));
    }

    /**
     * GONE rather than INVISIBLE, so the hint takes no layout space while hidden.
     */
    private void setHintVisible(Boolean visible) {
        hintView.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Without an intent nothing is loaded and the view model gets no edit data.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        loadPublishData(intent);
    }

    private void loadPublishData(Intent intent) {
        // The intent carries only a key, and the data is fetched from DataCenter under that key.
        String address = intent.getStringExtra("PUBLISH_DATA_ADDRESS");
        Object dataObj = DataCenter.getInstance().get(address);
        // Only a List reaches the view model; any other result, null included, is ignored.
        if (dataObj instanceof List) {

            viewModel.onEditDataLoaded((List) dataObj);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.go_back) {
            showExitDialog();
        } else if (v.getId() == R.id.tv_confirm) {
            // 退出该页
            MediaEditClickBean.create().setCreateType(viewModel.getContentType()).setClickPage("5").report();
            // Dismisses first so the dialog does not outlive the finishing activity.
            exitDialog.dismiss();
            finish();
        } else if (v.getId() == R.id.tv_cancel) {
            exitDialog.dismiss();
        }
    }

    private void showExitDialog() {
        // Outside touches are disabled, so the dialog closes only through confirm or cancel.
        if (exitDialog == null) {
            exitDialog = DialogBuilder.create()
                    .setCanceledOnTouchOutside(false)
                    .setPositiveButton(getResources().getString(R.string.confirm), this)
                    .setNegativeButton(getResources().getString(R.string.cancel), this)
                    .createMessageDialog(this, getResources().getString(R.string.media_edit_not_save));
        }
        // A repeated back press or icon tap does not show the dialog twice.
        if (exitDialog.isShowing()) {
            return;
        }
        exitDialog.show();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so default back handling is skipped; only the
        // dialog's confirm button finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键，弹出退出确认
            showExitDialog();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onSyncEvent(MessageEvent event) {
        super.onSyncEvent(event);
        // For type 10, data is cast to Boolean and unboxed for showTagDialog, so it must be a
        // non-null Boolean.
        if (event.type == 10) {
            //选择标签
            showTagDialog((Boolean) event.data);
        }
    }

    private void showTagDialog(boolean isAll) {
        // Runs once only; later calls reuse the dialog, so loadTags and the observer are not
        // registered again.
        if (tagPickerDialog == null) {
            int pagePadding = DensityUtil.dp2px(this, 10.0F);
            int recyclerViewPadding = DensityUtil.dp2px(this, 20.0F);
            int dialogPadding = DensityUtil.dp2px(this, 24.0F);
            RecyclerView recyclerView = new RecyclerView(this);
            recyclerView.setLayoutManager(new FlowLayoutManger(1, Gravity.START, pagePadding, pagePadding));
            // The list is 158dp tall, and the dialog height adds pagePadding for the list's bottom
            // margin, e.g. 158dp + 10dp.
            int dialogHeight = DensityUtil.dp2px(this, 158.0F);
            // -1 is MATCH_PARENT, so the list spans the dialog width minus the 10dp side margins.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, dialogHeight);
            params.leftMargin = pagePadding;
            params.rightMargin = pagePadding;
            params.bottomMargin = pagePadding;
            recyclerView.setLayoutParams(params);
            recyclerView.setPadding(recyclerViewPadding, dialogPadding, recyclerViewPadding, dialogPadding);
            recyclerView.setBackground(getDrawable(R.drawable.dialog_loading_bg));
            TagSelectAdapter adapter = new TagSelectAdapter(viewModel.getCandidateTags(), viewModel);
            recyclerView.setAdapter(adapter);
            // Starts loading the candidate tags; the results reach the adapter through the
            // observer registered next.
            viewModel.getCandidateTags().loadTags();
            new ObserverWithInactive<>(this, viewModel.getCandidateTags().getChangeLiveData(), new Observer<PendingUpdates>() {
                @Override
                public void onChanged(PendingUpdates pendingUpdates) {
                    pendingUpdates.dispatch(adapter);
                }
            });
            tagPickerDialog = DialogBuilder.create()
                    .setAnimStyle(R.style.Theme_WENZI_DIALOG2)
                    .setHeight(dialogHeight + pagePadding)
                    .setGravity(Gravity.BOTTOM)
                    .setContentView(recyclerView)
                    .createDialog(this);
        }
        if (tagPickerDialog.isShowing()) {
            return;
        }
        tagPickerDialog.show();
    }
}
