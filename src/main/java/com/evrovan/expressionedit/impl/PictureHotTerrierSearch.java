/*
 * Search screen that queries the view model as the user types, shows paged results and returns a
 * chosen result to the caller. Each text change resets page to 0, stores the keyword and calls
 * search. The controller's item callback sets page to the index it passes and searches again with
 * the saved keyword. Results come back to onSearchResult, which replaces the list when page is 0
 * and appends otherwise, so page is state shared between request and response. Clearing the text
 * hides and empties the list, and choosing an item of type 1 finishes with RESULT_OK.
 */
package com.evrovan.expressionedit.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evrovan.expressionedit.impl.databinding.HotTerrierSearchBindingBase;
import com.evrovan.expressionedit.impl.search.SearchListController;
import com.evrovan.expressionedit.impl.model.HotTerrierSearchResultBean;
import com.evrovan.expressionedit.impl.viewmodel.PicHotTerrierSearchViewModel;
import com.evrovan.page.BaseDataBindingActivity;
import com.evrovan.page.loading.LoadingErrorInfo;
import com.evrovan.page.view.recyclerview.listener.ItemConsumer;

/**
 * 热狗表情搜索
 */
@com.tencent.qqlive.modules.vbrouter.annotation.Route
public class PictureHotTerrierSearch extends BaseDataBindingActivity<HotTerrierSearchBindingBase, PicHotTerrierSearchViewModel> {
    private SearchListController resultController;
    /**
     * Holds the last non-empty query, reused when later pages are requested.
     */
    private String searchKeyword;
    /**
     * 0 for a fresh query, otherwise the index from the controller. onSearchResult reads it to
     * choose between replacing and appending.
     */
    private int page;

    @Override
    protected int getLayoutId() {
        return ExpressionEditResources.layout.activity_picture_expression_search;
    }

    @Override
    public int getVariableId() {
        return com.evrovan.expressionedit.impl.ExpressionEditConstants.searchViewModel;
    }

    @Override
    public Class<? extends PicHotTerrierSearchViewModel> getViewModelClass() {
        return PicHotTerrierSearchViewModel.class;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Must run before setupSearchInput, because the text watcher added there uses
        // resultController.
        initResultList();
        setupSearchInput();
        binding.tvCancelSearch.setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.getSearchResult().observe(this, this::onSearchResult);
    }

    private void onSearchResult(HotTerrierSearchResultBean result) {
        // The tip is hidden as soon as any result arrives, even a null one.
        binding.loadingTip.setVisibility(View.GONE);
        // A response that lands after the input was cleared is dropped, so it cannot refill the
        // emptied list.
        if (binding.etInputHotTerrier.getEditableText().length() == 0) {
            return;
        }
        if (binding.hotTerrierRecycler.getVisibility() == View.GONE) {
            binding.hotTerrierRecycler.setVisibility(View.VISIBLE);
        }
        // For example, typing "ab" sets page to 0 and the result replaces the list. If the
        // controller then asks for index 1, that response is appended.
        if (page == 0) {
            resultController.setData(result);
            // A null first page also gets an explicit notifyDataSetChanged, matching the clear
            // path in afterTextChanged.
            if (result == null) {
                resultController.getAdapter().notifyDataSetChanged();
            }
        } else {
            resultController.appendData(result);
        }
    }

    private void initResultList() {
        resultController = new SearchListController(binding.hotTerrierRecycler);
        LoadingErrorInfo noDataInfo = LoadingErrorInfo.create()
                .setMessage(getString(ExpressionEditResources.string.picture_hot_terrier_tip))
                .setGravity(Gravity.CENTER)
                .setIconRes(ExpressionEditResources.drawable.meme_app_no_data);
        // The no-data tip with its icon stays visible until the first result hides it.
        binding.loadingTip.showError(noDataInfo, null);
        resultController.setItemCallback(new ItemConsumer<Integer>() {
            @Override
            public void consume(Integer indexToLoad) {
                page = indexToLoad;
                // Uses search type 2 and the saved keyword, with the page taken from the callback.
                viewModel.search(2, page, searchKeyword);
            }
        });
        resultController.setItemClickListener(this::onResultItemSelected);
    }

    /**
     * Only type 1 closes the page. position indexes the controller's items, and that bean is
     * returned under "search_result" with RESULT_OK.
     */
    private void onResultItemSelected(int position, int type, int count) {
        if (type == 1) {
            Intent intent = new Intent();
            // The item at position must be a SearchResultBean, or the cast throws.
            HotTerrierSearchResultBean.SearchResultBean result =
                    (HotTerrierSearchResultBean.SearchResultBean) resultController.getItems().get(position);
            intent.putExtra("search_result", result);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void setupSearchInput() {
        // request focus
        binding.etInputHotTerrier.setFocusable(true);
        binding.etInputHotTerrier.setFocusableInTouchMode(true);
        binding.etInputHotTerrier.requestFocus();
        binding.etInputHotTerrier.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text starts over at page 0, using the full current text as the
                // keyword.
                if (s.length() > 0) {
                    page = 0;
                    searchKeyword = s.toString();
                    viewModel.search(2, page, searchKeyword);
                } else {
                    // Empty text hides and clears the list without searching. searchKeyword keeps
                    // its previous value.
                    binding.hotTerrierRecycler.setVisibility(View.GONE);
                    resultController.setData(null);
                    resultController.getAdapter().notifyDataSetChanged();
                }
            }
        });
        // The keyboard is shown 100 ms later, posted through the input view.
        binding.etInputHotTerrier.postDelayed(this::showKeyboard, 100);
    }

    private void showKeyboard() {
        // Focus may have moved during the delay, so it is requested again before showing the
        // keyboard.
        if (!binding.etInputHotTerrier.hasFocus()) {
            binding.etInputHotTerrier.requestFocus();
        }
        InputMethodManager imm = (InputMethodManager) binding.etInputHotTerrier.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.etInputHotTerrier, 0);
    }
}
