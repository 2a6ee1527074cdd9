/*
 * Backs a two-column grid of downloadable fonts. onInit fetches the font list in the background
 * and appends it on the main thread. A selection requested before the list arrives is parked in
 * pendingFont and applied once items exist. Clicking an item downloads its font file. The font is
 * published through selectedFontLiveData only if its download ends while that item is still the
 * selected one.
 */
package com.evrovan.mediaedit.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Rect;

import androidx.lifecycle.MutableLiveData;


import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.display.DensityUtil;
import com.evrovan.mediaedit.api.PhraseApi;
import com.evrovan.mediaedit.api.PhraseApiConfig;
import com.evrovan.mediaedit.bean.FontFamilyBean;
import com.evrovan.mediaedit.bean.FontFamilyBean.FontFamilyInfo;
import com.evrovan.okhttp.DownloadCallback;
import com.evrovan.okhttp.DownloadPathBuilder;
import com.evrovan.okhttp.FileDownloader;
import com.evrovan.okhttp.ResponseConsumer;
import com.evrovan.service.IRetrofitService;
import com.tencent.raft.raftframework.RAFT;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 字体
 */
public class FontFamilyListViewModel extends RecyclerviewViewModel<FontFamilyInfo> {

    private MutableLiveData<FontFamilyInfo> selectedFontLiveData = new MutableLiveData<>();
    private PhraseApi fontService;
    /**
     * Holds only the most recent selection requested while the list was empty; it is cleared once
     * applied and kept if loading fails.
     */
    private FontFamilyInfo pendingFont;

    public FontFamilyListViewModel(Application application) {
        super(application);
    }

    @Override
    protected void initSizes(Context context) {
        // Uses 5dp padding on every side and 15dp between items and before the first item, in two
        // columns.
        int padding = DensityUtil.dp2px(context, 5);
        int spacing = DensityUtil.dp2px(AppContext.get(), 15);
        this.padding = new Rect(padding, padding, padding, padding);
        this.spacing = spacing;
        firstOffset = spacing;
        columnCount = 2;
    }

    @Override
    public int getLayoutResId() {
        return 1;
    }

    @Override
    protected void onInit() {
        if (fontService == null) {
            // Created once and reused on later onInit calls.
            fontService = (PhraseApi) RAFT.get(IRetrofitService.class).createService(PhraseApiConfig.class);
        }

        fontService.fetchFonts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer<FontFamilyBean>() {
                    @Override
                    public void onSuccess(FontFamilyBean data) {
                        super.onSuccess(data);
                        onFontsLoaded(data, true);
                    }

                    @Override
                    public void onError(int errorCode) {
                        // The server error code path and a thrown error both end in onFontsLoaded
                        // with success false, which leaves the list and any pending font as they
                        // were.
                        onFontsLoaded(null, false);
                    }
                }, new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable e) {
                        onFontsLoaded(null, false);
                    }
                });
    }

    private void onFontsLoaded(FontFamilyBean data, boolean success) {
        if (!success) {
            return;
        }

        appendItems(data.getFonts());

        // The pending selection is applied after appending. If the list was not empty,
        // getItemCount is no longer zero, so selectFont does not park the font again.
        if (pendingFont != null) {
            selectFont(pendingFont);
            pendingFont = null;
        }
    }

    @Override
    public void onItemClicked(int position) {
        if (getItemCount() == 0) {
            return;
        }

        final FontFamilyInfo info = getItem(position);
        // Marked before the download starts; onFailure only clears the flag again and does not
        // refresh the row.
        info.setDownloading(true);

        FileDownloader.downloadAsync(DownloadPathBuilder.create()
                        .setSubDir("FontFamily")
                        .setUrl(info.getDownloadUrl()),
                new DownloadCallback() {
                    @Override
                    public void onSuccess(String filePath) {
                        // Compares against the selection at completion time. A font whose download
                        // finishes after another item was picked is marked as downloaded but not
                        // published.
                        if (position == getSelectedIndex()) {
                            selectedFontLiveData.setValue(getItem(position));
                        }

                        info.setNeedDownload(false);
                        info.setDownloading(false);
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onFailure() {
                        info.setDownloading(false);
                    }
                });

        // The base click handling runs after the download has been started.
        super.onItemClicked(position);
    }

    public MutableLiveData<FontFamilyInfo> getSelectedFontLiveData() {
        return selectedFontLiveData;
    }

    public void selectFont(FontFamilyInfo font) {
        if (font == null) {
            return;
        }

        // Before the list has loaded, the font is parked rather than dropped; later calls
        // overwrite it.
        if (getItemCount() == 0) {
            pendingFont = font;
            return;
        }

        // NO_SELECT_BEAN is matched by identity. It only unmarks the item at selectedIndex and
        // refreshes that row; selectItem is not called.
        if (font == FontFamilyInfo.NO_SELECT_BEAN) {
            FontFamilyInfo selectedFont = getItem(selectedIndex);
            if (selectedFont != null) {
                selectedFont.setSelected(false);
                notifyItemChanged(selectedIndex);
            }
            return;
        }

        selectItem(font);
    }
}
