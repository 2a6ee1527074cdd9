/*
 * Backs the feeling page: it fetches the mood and degree table and the recommended works for a
 * mood and date, and publishes each to LiveData on the main thread, with null signalling any
 * failure. When the degree data names an animation archive, it downloads and unzips it in the
 * background. It records the result in FeelingPrefs, which the temperature view reads on its next
 * load. It also splices date title rows into the works list using the process-wide
 * DateTitles.cache, whose keys are absolute row positions across pages. onDestroy clears that
 * cache and the selected mood id.
 */
package com.evrovan.rn.page.feeling.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.evrovan.lib.async.task.AsyncTaskChain;
import com.evrovan.lib.common.context.AppContext;
import com.evrovan.lib.common.zip.ZipUtils;
import com.evrovan.lib.common.collection.CollectionUtils;
import com.evrovan.lib.common.file.FileUtils;
import com.evrovan.okhttp.DownloadListener;
import com.evrovan.okhttp.ResponseConsumer;
import com.evrovan.page.BaseViewModel;
import com.evrovan.page.event.MessageEvent;
import com.evrovan.rn.page.feeling.FeelingPrefs;
import com.evrovan.rn.page.feeling.api.FeelingApiConfig;
import com.evrovan.rn.page.feeling.api.MoodApi;
import com.evrovan.rn.page.feeling.beacon.MoodCardBrowserBean;
import com.evrovan.rn.page.feeling.bean.FeelingDegreeBean;
import com.evrovan.rn.page.feeling.degree.FeelingListView;
import com.evrovan.rn.page.util.DateTitles;
import com.evrovan.rn.page.util.LottieLoader;
import com.evrovan.service.IRetrofitService;
import com.evrovan.work.api.IWorkService;
import com.evrovan.work.api.bean.FeelingContentBean;
import com.evrovan.work.api.model.WorkPositionEvent;
import com.tencent.raft.raftframework.RAFT;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class FeelingViewModel extends BaseViewModel {

    /**
     * Static like cardsLoaded and browsedMoodCards, so the value is shared by every instance and
     * outlives any single view model.
     */
    public static long lastUpdateTime;

    public static boolean cardsLoaded = false;

    /**
     * 记录用户浏览过的心情卡片
     */
    public static List<MoodCardBrowserBean> browsedMoodCards = new ArrayList<>();

    private FeelingDegreeBean degreeBean;
    private FeelingContentBean contentBean;
    private MutableLiveData<FeelingDegreeBean> degreeLiveData = new MutableLiveData<>();
    private MutableLiveData<FeelingContentBean> contentLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> workPositionLiveData = new MutableLiveData<>();
    private IRetrofitService retrofitService = RAFT.get(IRetrofitService.class);
    private MoodApi feelingService = retrofitService.createService(FeelingApiConfig.class);
    /**
     * Row index in the list built by buildFeedItemsAt after date rows are counted; read back
     * through getPosition.
     */
    private int position;

    /**
     * Ends with a separator because file names are appended to it by plain string concatenation.
     */
    private String cacheDir;
    /**
     * One list is reused across buildFeedItems calls, so a list returned earlier is cleared and
     * refilled by the next call.
     */
    private List<Object> feedItems;

    public FeelingViewModel(Application application) {
        super(application);
        File filesDir = AppContext.get().getExternalFilesDir(null);
        // Falls back to internal storage when external storage is not available.
        cacheDir = (filesDir != null ? filesDir : AppContext.get().getFilesDir()).getPath() + File.separator + "feeling_gif_download" + File.separator;
    }

    /**
     * 获取心情和对应温度的数据
     */
    public void loadDegree() {
        addDisposable(feelingService.getMoodDegree()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer<FeelingDegreeBean>() {
                    @Override
                    public void onSuccess(FeelingDegreeBean moodsBeans) {
                        degreeBean = moodsBeans;
                        if (null != moodsBeans) {
                            // The archive download is only started here and finishes later, so the
                            // LiveData below is set before any download completes.
                            downloadMoodGifIfNeeded(moodsBeans);
                        }
                        // A successful response with a null body is published as null, the same as
                        // a failure.
                        degreeLiveData.setValue(moodsBeans);
                    }

                    @Override
                    public void onError(int code) {
                        // Server error codes and thrown errors both publish null, so observers
                        // treat null as the only failure signal.
                        degreeLiveData.setValue(null);
                    }
                }, e -> onDegreeError(e)));
    }

    private void onDegreeError(Throwable e) {
        degreeLiveData.setValue(null);
    }

    /**
     * 加载心情的内容数据
     */
    public void loadFeelingContent(String moodId, String date) {
        addDisposable(feelingService.getMoodRecommend(moodId, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseConsumer<FeelingContentBean>() {
                    @Override
                    public void onSuccess(FeelingContentBean moodsBeans) {
                        // LiveData is set before contentBean is stored, so an observer calling
                        // getContentBean while setValue dispatches still gets the previous bean.
                        contentLiveData.setValue(moodsBeans);
                        contentBean = moodsBeans;
                    }

                    @Override
                    public void onError(int code) {
                        contentLiveData.setValue(null);
                    }
                }, e -> onContentError(e)));
    }

    private void onContentError(Throwable e) {
        contentLiveData.setValue(null);
    }

    /**
     * 请求作品相关的操作
     *
     * @param id     作品的id
     * @param cancel 为1时取消
     * @param workId 作品ID
     */
    public void requestWorkAction(long id, int cancel,
                                  String workId, ResponseConsumer<Object> consumer) {
        // Registered through addDisposable, so the request is tied to this view model's lifetime.
        addDisposable(RAFT.get(IWorkService.class).requestWork(id, cancel, workId, consumer));
    }

    /**
     * 将原始的数据插入日期作为驱动
     *
     * @param contentBean 原始的内容数据
     * @return List<Object> 作品和日期组成的列表
     */
    public List<Object> buildFeedItems(FeelingContentBean contentBean) {
        if (null == feedItems) {
            feedItems = new ArrayList<>(contentBean.getWorks().size());
        } else {
            feedItems.clear();
        }

        feedItems.addAll(contentBean.getWorks());
        if (contentBean.isHasMore()) {
            // The previous date follows the works as a title row only when the server says more
            // pages exist.
            feedItems.add(contentBean.getPreDate());

            int position = CollectionUtils.size(contentBean.getWorks());
            if (DateTitles.cache.size() == 0) {
                DateTitles.cache.put(position, contentBean.getPreDate());
            } else {
                // Keys are absolute rows across pages. Example: first page of 10 works gives key
                // 10; a second page of 8 gives 10 + 8 + 1 = 19, after 10 works, one date and 8
                // works.
                DateTitles.cache.put(DateTitles.cache.keyAt(DateTitles.cache.size() - 1) + position + 1, contentBean.getPreDate());
            }
        }

        return feedItems;
    }

    /**
     * 将缓存的日期插入作品列表, 并计算插入日期后的行位置
     *
     * @param contentBean 原始的内容数据
     * @return List<Object> 作品和日期组成的列表
     */
    public List<Object> buildFeedItemsAt(FeelingContentBean contentBean, int rowId) {
        // Stays equal to rowId unless a date row is inserted at or before that work.
        position = rowId;

        int cacheSize = DateTitles.cache.size();
        List<Object> list = new ArrayList<>(contentBean.getWorks().size() + cacheSize);

        int loc = 0;
        for (int i = 0; i < CollectionUtils.size(contentBean.getWorks()); ++i) {
            for (int j = cacheSize - 1; j >= 0; --j) {
                // i + loc is the row the next item would take. Example with keys 10 and 19: at i =
                // 10, loc 0 matches key 10, so the date goes before work 10 and rowId 12 maps to
                // row 13.
                if (DateTitles.cache.keyAt(j) == (i + loc)) {
                    if (rowId >= i) {
                        position = rowId + j + 1;//j下标从0开始
                    }
                    ++loc;
                    list.add(DateTitles.cache.valueAt(j));
                    break;
                }
            }
            list.add(CollectionUtils.get(contentBean.getWorks(), i));
        }

        if (loc < cacheSize) {
            // Only one trailing date is appended, the one after the last work. In the example, key
            // 19 is added after work 17 at row 18.
            list.add(DateTitles.cache.valueAt(loc));
        }

        return list;
    }

    public int getPosition() {
        return position;
    }

    public MutableLiveData<FeelingDegreeBean> getDegreeLiveData() {
        return degreeLiveData;
    }

    public MutableLiveData<FeelingContentBean> getContentLiveData() {
        return contentLiveData;
    }

    /**
     * 获取心情内容的原始数据
     *
     * @return {@link FeelingContentBean} 心情的内容数据
     */
    public FeelingContentBean getContentBean() {
        return contentBean;
    }

    public MutableLiveData<Integer> getWorkPositionLiveData() {
        return workPositionLiveData;
    }

    public FeelingDegreeBean getDegreeBean() {
        return degreeBean;
    }

    @Override
    public void onDestroy() {
        // DateTitles.cache and the selected mood id are static, so they are reset here to keep a
        // later page from inheriting them.
        clearPreDateCache();
        FeelingListView.selectedMoodId = -1L;
    }

    /**
     * 清理缓存的日期数据
     */
    public void clearPreDateCache() {
        DateTitles.cache.clear();
    }

    public static void addBrowsedMoodCard(String id, String intensity, String mediaType) {
        MoodCardBrowserBean bean = new MoodCardBrowserBean(id, intensity, mediaType);
        // Duplicate detection depends on MoodCardBrowserBean's equals; a card already present is
        // not added again.
        if(browsedMoodCards.contains(bean)) {
            return;
        }
        browsedMoodCards.add(bean);
    }

    @Override
    public void onMainThreadEventReceived(MessageEvent event) {
        super.onMainThreadEventReceived(event);
        if (event instanceof WorkPositionEvent) {
            // The event carries the content bean in its data field, replacing the stored one
            // before the position is published.
            contentBean = (FeelingContentBean) event.data;
            workPositionLiveData.setValue(((WorkPositionEvent) event).getPosition());
        }
    }

    private void downloadMoodGifIfNeeded(FeelingDegreeBean bean) {
        if (!TextUtils.isEmpty(bean.getMoodGif())) {
            // Skipped when the degree data has no animation URL.
            AsyncTaskChain.create(()->downloadMoodGif(bean)).execute();
        }
    }

    private void downloadMoodGif(FeelingDegreeBean bean) {
        try {
            String moodGifUrl = URLDecoder.decode(bean.getMoodGif(), "UTF-8");
            String fileName = moodGifUrl.substring(moodGifUrl.lastIndexOf("/") + 1);
            // Drops the last four characters as an extension. Example: ".../mood.zip" gives file
            // "mood.zip" and folder name "mood".
            String resName = fileName.substring(0, fileName.length() - 4);

            File cacheDirFile = new File(cacheDir);//缓存文件夹
            FileUtils.ensureDir(cacheDirFile);
            String resDir = LottieLoader.getLottieDir(moodGifUrl);//需要是动画文件夹,与LottieLoader相关联
            File resFile = new File(resDir + resName);
            // An existing unpacked folder means the download is skipped and the prefs are left as
            // they are.
            if (resFile.exists()) return;//如果已经下载，直接返回

            // 如果缓存文件夹下有文件直接清空
            FileUtils.clearDir(cacheDirFile);

            // The archive is saved into the emptied cache folder under its URL file name.
            RAFT.get(IRetrofitService.class).downloadFile(moodGifUrl, cacheDir, fileName, new DownloadListener() {
                @Override
                public void onCancelled() {
                    FeelingPrefs.getInstance().setLottieDownloaded(false);
                }

                @Override
                public void onCompleted() {
                    // The archive must be valid and unzip into resDir before the download counts
                    // as done; otherwise the flag is set to false.
                    if (FileUtils.isValidFile(cacheDir + fileName) && ZipUtils.unzip(cacheDir + fileName, resDir)) {
                        FileUtils.deleteFile(cacheDir + fileName);
                        // This folder is where TemperatureIndicatorView looks for data.json and
                        // the images subfolder.
                        FeelingPrefs.getInstance().setLottieFilePath(resDir + resName); // LottieDir + ResName
                        FeelingPrefs.getInstance().setLottieDownloaded(true);
                    } else {
                        FeelingPrefs.getInstance().setLottieDownloaded(false);
                    }
                }

                @Override
                public void onNoSpace() {
                    // Cancel, no space and failure all clear the flag, which makes the temperature
                    // view fall back to its bundled assets.
                    FeelingPrefs.getInstance().setLottieDownloaded(false);
                }

                @Override
                public void onFailed() {
                    FeelingPrefs.getInstance().setLottieDownloaded(false);
                }

                @Override
                public void onProgress(int percent) {

                }
            });
        } catch (UnsupportedEncodingException e) {
            // URLDecoder.decode with a charset name declares this checked exception; UTF-8 is
            // supported on every Java platform, so this branch is not expected to run.
            e.printStackTrace();
        }
    }
}
