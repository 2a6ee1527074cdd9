/*
 * Base for a bottom panel that shows child fragments as tabbed ViewPager pages. Titles come from
 * the arguments, and fragmentProvider makes each page fragment on demand, which is then kept in
 * fragmentCache by position. When a page is selected, and on the first scroll callback, the
 * current page's RecyclerView, if it offers one, is handed to the sliding panel. Swiping follows
 * the view model's background-enabled LiveData, and the subclass names an activity-scoped view
 * model that is bound as previewViewModel.
 */
package com.evrovan.mediaedit.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evrovan.mediaedit.BR;
import com.evrovan.mediaedit.MediaEditR;
import com.evrovan.mediaedit.binding.BaseBackgroundSettingBinding;
import com.evrovan.mediaedit.viewmodel.BackgroundSettingViewModel;
import com.evrovan.page.BaseFragment;
import com.evrovan.page.ui.TabLayoutUtils;

public abstract class BaseBottomSettingFragment<VM extends BackgroundSettingViewModel> extends BaseFragment<BaseBackgroundSettingBinding, VM> implements View.OnTouchListener {
    /**
     * Called by getItem once for each position not yet in fragmentCache.
     */
    protected FragmentProvider fragmentProvider;
    //确保第一次初始化以后，不再会调用InitViewModel
    private boolean firstPageScroll = true;
    private String[] titles;
    private SparseArray<Fragment> fragmentCache;
    /**
     * Starts at 0, so an attach before any selection uses the first page.
     */
    private int currentPage;
    private boolean showCancelButton;

    @Override
    public void initParams() {
        super.initParams();
        Bundle args = getArguments();
        // Without arguments, titles and fragmentCache stay null, and the adapter in initWidgets
        // reads both, so arguments are required.
        if (args == null) {
            return;
        }
        titles = args.getStringArray("TITLES");
        // A missing title array becomes a single empty title, giving a pager of one page.
        if (titles == null) {
            titles = new String[] { "" };
        }

        // Created once, so pages built earlier survive a later initParams call.
        if (fragmentCache == null) {
            fragmentCache = new SparseArray<Fragment>(titles.length);
        }
        // An absent key reads as false, leaving the buttons as the layout sets them.
        showCancelButton = args.getBoolean("SHOW_CANCEL_BUTTON");
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        binding.container.setOnTouchListener(this);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int i) {
                // Each page is built once by fragmentProvider, which must be set by then.
                // attachScrollableView later reads this same cache.
                Fragment fragment = fragmentCache.get(i);
                if (fragment == null) {
                    fragment = fragmentProvider.getFragment(i);
                    fragmentCache.put(i, fragment);
                }
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only the first scroll callback attaches, for currentPage; later scrolls are left
                // to onPageSelected.
                if (firstPageScroll) {
                    firstPageScroll = false;
                    attachScrollableView();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // currentPage must be updated before attachScrollableView, which looks up the
                // fragment by it.
                currentPage = position;
                attachScrollableView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        TabLayoutUtils.disableTabLongClick(binding.tabLayout);
        updateButtonVisibility();
    }

    /** 根据设置控制ViewPager是否可以左右滑动 **/
    @Override
    public void initData() {
        super.initData();
        viewModel.getBackgroundEnabledLiveData().observe(this, enabled -> setSwipeEnabled(enabled));
    }

    private void setSwipeEnabled(Boolean enabled) {
        binding.viewPager.setSwipeable(enabled);
    }

    private void attachScrollableView() {
        // The page may not be built yet or may not provide a RecyclerView; then null is passed to
        // the panel.
        Fragment fragment = fragmentCache.get(currentPage);
        RecyclerView recyclerView = null;
        if (fragment instanceof RecyclerViewProvider) {
            recyclerView = ((RecyclerViewProvider) fragment).getRecyclerView();
        }
        binding.slidingPanel.setScrollableView(recyclerView);
    }

    protected abstract Class getViewModelClass2();

    @Override
    protected void initObservers() {
        super.initObservers();
        // Scoped to the activity, so fragments of the same activity get the same instance of this
        // class.
        ViewModel bottomViewModel = ViewModelProviders.of(requireActivity()).get(getViewModelClass2());
        binding.setVariable(BR.previewViewModel, bottomViewModel);
    }

    /** 是否显示取消按钮 **/
    private void updateButtonVisibility() {
        //不显示取消按钮，直接返回
        if (!showCancelButton) {
            return;
        }
        // Buttons are only made visible here, never hidden, so a false flag leaves whatever the
        // layout sets.
        binding.backButton.setVisibility(View.VISIBLE);
        binding.colorButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return MediaEditR.layout.fragment_media_bottom_setting_base;
    }

    @Override
    public int getVariableId() {
        return BR.backgroundSettingViewModel;
    }

    /**
     * Returning true for every event on the container keeps touches there from passing through to
     * views beneath the panel.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //消费触摸事件
        return true;
    }

    public interface FragmentProvider {
        Fragment getFragment(int position);
    }
}
