/*
 * Native frame hosted in React Native that shows a mood indicator above a pager of content cards
 * for the chosen mood. Construction inflates the layout and asks the shared FeelingViewModel for
 * mood data. When that data arrives, content for the default mood is requested. Every content
 * result goes through onContentLoaded, which builds, replaces or extends the pager depending on
 * the firstPage, refreshing and loadingMore flags. Later pages are fetched ahead of need or when
 * the pager reaches its end, and running out of content is sent to JavaScript as a scrollPage
 * event.
 */
package com.evrovan.rn.page.feeling;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.ChoreographerCompat;
import com.facebook.react.modules.core.ReactChoreographer;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.evrovan.datareport.ClickBeaconBean;
import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.page.dialog.DialogBuilder;
import com.evrovan.page.loading.LoadingPage;
import com.evrovan.page.toast.ToastBuilder;
import com.evrovan.page.ui.StatusBarUtils;
import com.evrovan.rn.page.AppResources;
import com.evrovan.rn.page.R;
import com.evrovan.rn.page.RealHome;
import com.evrovan.rn.page.databinding.BaseFeelingRootFrameBinding;
import com.evrovan.rn.page.feeling.beacon.MoodChoiceBeaconBean;
import com.evrovan.rn.page.feeling.beacon.MoodListImplBean;
import com.evrovan.rn.page.feeling.bean.FeelingDegreeBean;
import com.evrovan.rn.page.feeling.degree.FeelingListView;
import com.evrovan.rn.page.feeling.view.DegreeChangeListener;
import com.evrovan.rn.page.feeling.viewmodel.FeelingViewModel;
import com.evrovan.rn.page.util.DateTitles;
import com.evrovan.work.api.bean.FeelingContentBean;

public class FeelingFrame extends FrameLayout implements LifecycleEventListener {

    private BaseFeelingRootFrameBinding binding;
    /**
     * Null until the indicator reports a mood change. beaconSource and refreshing are set only
     * alongside it, which is what lets onContentLoaded and onNetworkRetryClick read its id.
     */
    private FeelingDegreeBean.MoodsBean selectedMood;

    /**
     * Set while a content request is out, and loadMore returns early while it is true. It is
     * cleared when a result arrives or when JavaScript is told there is no more content.
     */
    private boolean loading;
    /**
     * Marks a request made ahead of time from onPageSelected, so the pages it appends do not move
     * the pager.
     */
    private boolean loadingMore;
    /**
     * Marks a request for a newly chosen mood, so its result replaces the pager instead of
     * extending it. It stays set after a failure, so the retry's result also replaces the pager.
     */
    private boolean refreshing;
    private boolean firstPage = true;

    /**
     * Created by the first content result and reused afterwards. applyContent uses it without a
     * check, so it must exist before a restore or refresh.
     */
    private FeelingPagerAdapter adapter;
    private FeelingViewModel viewModel;
    private FeelingListView listView;
    /**
     * Built on the first tip click and reused, so its list keeps the mood data passed on that
     * first click.
     */
    private Dialog dialog;

    private ReactContext reactContext;
    /**
     * Change type of the last mood switch. It is reported once with the next content result and
     * then cleared.
     */
    private String beaconSource;

    public FeelingFrame(@NonNull Context context) {
        this(context, null);
    }

    public FeelingFrame(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeelingFrame(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), AppResources.LayoutIds.feeling_root_frame, this, true);
        binding.rootLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);

        bindViewModel(context);
        setupPager();
        setupClickListeners();
    }

    public void setReactContext(ReactContext reactContext) {
        this.reactContext = reactContext;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // On the next DISPATCH_UI frame the frame is measured exactly at its current size and laid
        // out in its current bounds. This lets layout requests from native children take effect
        // without a pass from the React side.
        ReactChoreographer.getInstance().postFrameCallback(ReactChoreographer.CallbackType.DISPATCH_UI, new ChoreographerCompat.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY)
                );
                layout(getLeft(), getTop(), getRight(), getBottom());
            }
        });
    }

    /**
     * Kept in a field so the same Runnable can be removed when the tip is clicked before the delay
     * ends.
     */
    private final Runnable hideTipTask = () -> hideExpTip();

    private void refreshExpTip() {
        boolean showTip = FeelingPrefs.getInstance().isFirstShowExpTip();
        binding.ivGuideTip.setVisibility(showTip ? VISIBLE : GONE);

        // The tip hides itself after 3000 ms and the pref is then set to false, so it is not shown
        // on later loads. Without a handler, when the view is not attached, the tip stays until it
        // is clicked.
        if (showTip && getHandler() != null) {
            getHandler().postDelayed(hideTipTask, 3000);
        }
    }

    private void hideExpTip() {
        binding.ivGuideTip.setVisibility(GONE);
        FeelingPrefs.getInstance().setFirstShowExpTip(false);
    }

    private void bindViewModel(Context context) {
        // Without an Activity no view model is bound and nothing loads. The context is also cast
        // to FragmentActivity and used as the LifecycleOwner for every observer.
        if (!(context instanceof Activity)) {
            return;
        }
        viewModel = ViewModelProviders.of((FragmentActivity) context).get(FeelingViewModel.class);
        resetFeelingView();
        viewModel.getDegreeLiveData().observe((LifecycleOwner) context, this::onDegreeLoaded);
        observeContent();
        observeWorkPosition();
    }

    private void onDegreeLoaded(FeelingDegreeBean bean) {
        if (bean != null) {
            setupDegreeView();
            refreshExpTip();
            // The full-page loader is made transparent and hidden, and the card-area loader takes
            // over until the default mood's content arrives.
            binding.loadingPage.setBackgroundColor(Color.TRANSPARENT);
            binding.loadingPage.hideLoading();
            showLoading();
            binding.emotionTipText.setText(getDefaultTip(bean));
            // Static selection read by the mood list in the dialog. selectedMood itself stays null
            // until the user changes mood.
            FeelingListView.selectedMoodId = bean.getDefaultMoodId();
            viewModel.loadFeelingContent(String.valueOf(bean.getDefaultMoodId()), "");
        } else {
            // Retry goes back through resetFeelingView, which shows the white loader and requests
            // the mood data again.
            binding.loadingPage.showError(LoadingPage.TYPE_NETWORK_ERROR, this::onRetryClick);
        }
    }

    private void onRetryClick(View v) {
        resetFeelingView();
    }

    private void observeWorkPosition() {
        viewModel.getWorkPositionLiveData().observe((LifecycleOwner) getContext(),
                this::onWorkPositionReturned);
    }

    /**
     * Rebuilds the pager from the cached content around the returned position. The page to show
     * then comes from the view model.
     */
    private void onWorkPositionReturned(Integer position) {
        applyContent(viewModel.getContentBean(), position, true);
    }

    private void observeContent() {
        viewModel.getContentLiveData().observe((LifecycleOwner) getContext(), this::onContentLoaded);
    }

    private void onContentLoaded(FeelingContentBean contentBean) {
        hideLoading();
        // Cleared before the result is checked, so a failed request does not block loadMore.
        loading = false;

        if (contentBean != null) {
            // Only a result that follows a mood change carries a source. The choice is reported
            // once and the source is cleared.
            if (!TextUtils.isEmpty(beaconSource)) {
                MoodChoiceBeaconBean.create().setChoiceTab(beaconSource).setMoodId(String.valueOf(selectedMood.getId())).report();
                beaconSource = "";
            }

            if (firstPage) {
                firstPage = false;
                // set content
                DateTitles.cache.clear();
                // The first result clears the date title cache and shows the second and third
                // dash-separated parts of the content's current date.
                binding.feelingDateText.setText(DateTitles.formatTitle(contentBean.getCurDate()));
                adapter = new FeelingPagerAdapter();
                adapter.setContent(contentBean);
                adapter.setDataChanged(true);
                adapter.setItems(viewModel.buildFeedItems(contentBean));
                binding.viewPagerCard.setAdapter(adapter);
                binding.viewPagerCard.setCurrentItem(0);
                showPager();
            } else if (refreshing) {
                refreshing = false;
                // A new mood restarts the feed: the view model's previous-date cache is cleared
                // and the pager is rebuilt at page 0.
                applyContent(contentBean, 0, false);
                showPager();
            } else if (adapter != null) {
                adapter.appendContent(contentBean);
                adapter.addItems(viewModel.buildFeedItems(contentBean));
                // A request from loadMore, made at the end of the pager, moves one page past the
                // current one once the new items exist. A request made ahead of time from
                // onPageSelected leaves the page where it is.
                if (!loadingMore) {
                    binding.viewPagerCard.setCurrentItem(adapter.getCurrentPosition() + 1);
                }
                loadingMore = false;
            }
        } else {
            // A failed refresh swaps the pager for a retry view, since its pages belong to the old
            // mood. Any other failure only shows a toast and keeps the pages already loaded.
            if (refreshing) {
                showNetworkError();
            } else {
                ToastBuilder.makeText(this, getResources().getString(R.string.network_error_txt), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Rebuilds the pager from scratch through setAdapter. With restorePosition, the items are
     * built around the given position and the page to select is read back from the view model.
     * Without it, the previous-date cache is cleared, items are built from the start, and the
     * given position is selected, which is 0 for a refresh.
     */
    private void applyContent(FeelingContentBean content, int position, boolean restorePosition) {
        adapter.setContent(content);
        adapter.reset();
        adapter.setDataChanged(true);
        if (restorePosition) {
            adapter.setItems(viewModel.buildFeedItemsAt(content, position));
            position = viewModel.getPosition();
        } else {
            viewModel.clearPreDateCache();
            adapter.setItems(viewModel.buildFeedItems(content));
        }
        binding.viewPagerCard.setAdapter(adapter);
        binding.viewPagerCard.setCurrentItem(position);
    }

    private void resetFeelingView() {
        binding.loadingPage.showLoading();
        // The white background hides the cards while the mood data loads; onDegreeLoaded switches
        // it to transparent.
        binding.loadingPage.setBackgroundColor(Color.WHITE);
        viewModel.loadDegree();
    }

    private void setupPager() {
        // setup pager
        binding.viewPagerCard.setOffscreenPageLimit(2);
        binding.viewPagerCard.setScrollListener(new ScaleTransformer());
        // Registered as the pager's load-last-data callback, which drives loadMore.
        binding.viewPagerCard.setLoadLastDataCallback(this::loadMore);
        binding.viewPagerCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // On the first page the date title hides as soon as a drag moves off the page, and
                // shows again when the offset returns to 0.
                if (position == 0) {
                    binding.feelingDateText.setVisibility(positionOffset > 0 ? GONE : VISIBLE);
                }
                if (adapter != null) {
                    adapter.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    binding.feelingDateText.setVisibility(VISIBLE);
                } else {
                    if (binding.feelingDateText.getVisibility() == VISIBLE) {
                        binding.feelingDateText.setVisibility(GONE);
                    }
                }
                if (adapter != null) {
                    adapter.onPageSelected(position);
                }
                // Prefetch: with 10 pages, selecting index 7 requests further content using the
                // current content's preDate. It sets loadingMore so the append keeps the current
                // page, and loading so loadMore waits.
                if (binding.viewPagerCard.getAdapter() != null) {
                    if (position == binding.viewPagerCard.getAdapter().getCount() - 3
                            && viewModel.getContentBean() != null && viewModel.getContentBean().isHasMore()) {
                        viewModel.loadFeelingContent(String.valueOf(viewModel.getContentBean().getMoodId()), viewModel.getContentBean().getPreDate());
                        loadingMore = true;
                        loading = true;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (adapter != null) {
                    adapter.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private void loadMore() {
        // Returns without a request while one is already out or before any content exists.
        if (loading || viewModel.getContentBean() == null) {
            return;
        }
        loading = true;
        if (viewModel.getContentBean().isHasMore()) {
            showLoading();
            viewModel.loadFeelingContent(String.valueOf(viewModel.getContentBean().getMoodId()), viewModel.getContentBean().getPreDate());
        } else {
            // With no more content nothing is requested, and JavaScript receives scrollPage
            // instead.
            notifyScrollPage();
        }
    }

    private void setupClickListeners() {
        binding.emotionRootLayout.setOnClickListener(this::onTipClicked);
    }

    private void onTipClicked(View view) {
        // Reports the click, opens the mood dialog and hides the tip at once, cancelling its
        // pending auto-hide.
        ClickBeaconBean.ofTab("5").report();
        showDegreeDialog(viewModel.getDegreeBean());
        if (getHandler() != null) {
            getHandler().removeCallbacks(hideTipTask);
        }
        hideExpTip();
    }

    private void setupDegreeView() {
        binding.temperatureIndicator.setData(viewModel.getDegreeBean());
        binding.temperatureIndicator.setDegreeChangeListener(new DegreeChangeListener() {
            @Override
            public void onMoodChanged(FeelingDegreeBean.MoodsBean moodBean, int index, String type) {
                // Ignores a null mood and a repeat of the mood already chosen, so only a real
                // change reloads.
                if (moodBean != null && (selectedMood == null || moodBean.getId() != selectedMood.getId())) {
                    refreshing = true;
                    showLoading();
                    selectedMood = moodBean;
                    binding.emotionTipText.setText(moodBean.getBrief());
                    FeelingListView.selectedMoodId = moodBean.getId();
                    viewModel.loadFeelingContent(String.valueOf(moodBean.getId()), "");
                    // If the dialog has been built, its list is redrawn to show the new selection
                    // and scrolled to the mood's index.
                    if (listView != null && listView.getRecyclerWrapper().getAdapter() != null) {
                        listView.getRecyclerWrapper().getAdapter().notifyDataSetChanged();
                        listView.scrollToPosition(index);
                    }
                    beaconSource = type;
                }
            }

            @Override
            public void onDegreeProgress(int resId) {
                binding.ivLeft.setImageResource(resId);
            }
        });
    }

    private void showLoading() {
        // Both loader helpers check visibility first, so repeated calls do nothing while the
        // loader is already in the wanted state.
        if (binding.viewPagerCardLoading.getVisibility() != VISIBLE) {
            binding.viewPagerCardLoading.showLoading();
            binding.viewPagerCardLoading.setVisibility(VISIBLE);
        }
    }

    private void hideLoading() {
        if (binding.viewPagerCardLoading.getVisibility() != GONE) {
            binding.viewPagerCardLoading.hideLoading();
            binding.viewPagerCardLoading.setVisibility(GONE);
        }
    }

    private void showNetworkError() {
        binding.viewPagerCard.setVisibility(GONE);
        binding.viewPagerNetworkError.setVisibility(VISIBLE);
        binding.viewPagerNetworkError.showError(LoadingPage.TYPE_NETWORK_ERROR,
                this::onNetworkRetryClick);
    }

    private void onNetworkRetryClick(View v) {
        showLoading();
        binding.viewPagerNetworkError.setVisibility(GONE);
        // refreshing is still set from the failed refresh, so this result replaces the pager and
        // shows it again.
        viewModel.loadFeelingContent(String.valueOf(selectedMood.getId()), "");
    }

    private void showPager() {
        if (binding.viewPagerCard.getVisibility() != VISIBLE) {
            binding.viewPagerCard.setVisibility(VISIBLE);
        }
    }

    private void notifyScrollPage() {
        if (reactContext != null) {
            reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "scrollPage", null);
            loading = false;
        }
    }

    private void showDegreeDialog(FeelingDegreeBean bean) {
        // Built once and reused: a dialog anchored to the top with 20 dp side padding and 75 dp
        // top padding, which closes on an outside touch.
        if (dialog == null) {
            listView = new FeelingListView(getContext());
            listView.bindMoods(bean, (position, type, index) -> onDegreeSelected(bean, position, type, index));
            int margin = DensityUtil.dp2px(getContext(), 20.0F);
            dialog = DialogBuilder.create()
                    .setAnimStyle(R.style.Theme_WENZI_DIALOG2)
                    .setCanceledOnTouchOutside(true)
                    .setGravity(Gravity.TOP)
                    .setPadding(margin, DensityUtil.dp2px(getContext(), 75.0F), margin, 0)
                    .setContentView(listView)
                    .createDialog(getContext());
        }
        dialog.show();
    }

    private void onDegreeSelected(FeelingDegreeBean bean, int position, int type, int index) {
        // Only selection type 1 is acted on: the dialog closes and the indicator moves to the
        // chosen mood.
        if (type == 1) {
            FeelingDegreeBean.MoodsBean moodBean = CollectionUtils.get(bean.getMoods(), position);
            if (dialog != null) {
                dialog.dismiss();
            }
            binding.temperatureIndicator.selectMood(moodBean, position);
        }
    }

    private String getDefaultTip(FeelingDegreeBean bean) {
        // Returns the brief of the mood whose id matches the default id, or the bean's general
        // tips when no mood matches.
        for (int i = 0; i < CollectionUtils.size(bean.getMoods()); i++) {
            if (CollectionUtils.get(bean.getMoods(), i).getId() == bean.getDefaultMoodId()) {
                return CollectionUtils.get(bean.getMoods(), i).getBrief();
            }
        }
        return bean.getTips();
    }

    @Override
    public void onHostResume() {
        // 重置浏览时长
        if (adapter != null) {
            adapter.onPageSelected(adapter.getCurrentPosition());
        }
        FeelingViewModel.lastUpdateTime = System.currentTimeMillis();
    }

    @Override
    public void onHostPause() {
        if (reactContext != null) {
            Activity activity = reactContext.getCurrentActivity();
            // Reports only after cards have loaded and while the home activity is current. The
            // list is cleared after each report, so each report covers the cards seen since the
            // previous one.
            if (FeelingViewModel.cardsLoaded && activity instanceof RealHome) {
                MoodListImplBean.create()
                        .setList(FeelingViewModel.browsedMoodCards)
                        .setCount(String.valueOf(FeelingViewModel.browsedMoodCards.size()))
                        .setDuration(FeelingViewModel.lastUpdateTime)
                        .setPage("1")
                        .report();
                FeelingViewModel.browsedMoodCards.clear();
            }
        }

    }

    @Override
    public void onHostDestroy() {
        if (reactContext != null) {
            Activity activity = reactContext.getCurrentActivity();
            // The listener is removed only when the destroyed activity is the one this frame was
            // built on. Holders are recycled whenever a React context is set.
            if (activity != null && activity == getContext()) {
                reactContext.removeLifecycleEventListener(this);
            }
            if (adapter != null) {
                adapter.recycleHolders();
            }
        }
    }
}
