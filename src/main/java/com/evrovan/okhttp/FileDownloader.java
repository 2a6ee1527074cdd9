/*
 * Fetches a remote file into the path a DownloadPathBuilder gives and skips the fetch when a file
 * already exists there. resolveFile blocks the calling thread and returns the path, or an empty
 * string on failure. downloadAsync runs the check and the download on the IO scheduler and turns
 * each outcome into an integer code: 0 success, 1 cancelled or failed, 3 empty URL, 6 no space. It
 * delivers the code on the main thread, where 0 calls onSuccess and any other code or a stream
 * error calls onFailure.
 */
package com.evrovan.okhttp;

import com.evrovan.lib.common.text.StringUtils;
import com.evrovan.service.IRetrofitService;
import com.tencent.raft.raftframework.RAFT;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FileDownloader {

    /**
     * Runs a synchronous download, so the calling thread waits for the whole transfer.
     */
    public static String resolveFile(DownloadPathBuilder pathBuilder) {
        String url = pathBuilder.getUrl();
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        String filePath = pathBuilder.getFilePath();
        String directory = pathBuilder.getDirectory();
        String fileName = pathBuilder.getFileName();
        File file = new File(filePath);
        // An existing file at the path counts as success, and no network request is made.
        boolean result = file.exists()
                || RAFT.get(IRetrofitService.class).tryDownload(url, directory, fileName, null, true);
        return result ? filePath : "";
    }

    /**
     * Paths are computed on the caller's thread before subscribing, so the builder's state at call
     * time is what gets used.
     */
    public static void downloadAsync(DownloadPathBuilder pathBuilder, final DownloadCallback callback) {
        String filePath = pathBuilder.getFilePath();
        String directory = pathBuilder.getDirectory();
        String fileName = pathBuilder.getFileName();
        String url = pathBuilder.getUrl();
        // Results arrive only through onNext codes, and the stream is not completed here.
        Observable.create((ObservableOnSubscribe<Object>) emitter -> downloadIfMissing(url, filePath, callback, directory, fileName, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (Consumer<Object>) ret -> dispatchResult(callback, filePath, ret),
                        (Consumer<Throwable>) error -> onDownloadError(callback, error));
    }

    private static void downloadIfMissing(String url, String filePath, DownloadCallback callback,
                                          String directory, String fileName, ObservableEmitter<Object> emitter) {
        // Code 3 reports an empty URL without touching the disk or the network.
        if (StringUtils.isEmpty(url)) {
            emitter.onNext(3);
        } else {
            File file = new File(filePath);
            if (file.exists()) {
                // An existing file still goes through emitResultCode, so the callback can turn it
                // into a failure code.
                emitResultCode(emitter, filePath, callback);
            } else {
                // downloadFile is asynchronous: the emitter is fed later from the listener on
                // OkHttp's callback thread, not from this IO thread.
                RAFT.get(IRetrofitService.class).downloadFile(url, directory, fileName, new DownloadListener() {
                    @Override
                    public void onCancelled() {
                        emitter.onNext(1);
                    }

                    @Override
                    public void onProgress(int percent) {
                    }

                    @Override
                    public void onCompleted() {
                        emitResultCode(emitter, filePath, callback);
                    }

                    @Override
                    public void onNoSpace() {
                        emitter.onNext(6);
                    }

                    @Override
                    public void onFailed() {
                        emitter.onNext(1);
                    }

                });
            }
        }
    }

    private static void emitResultCode(final ObservableEmitter<Object> emitter, final String filePath,
                                       final DownloadCallback callback) {
        // Lets the callback check the finished file through getResultCode, and with no callback
        // the code is 0. For example, a callback that returns 1 for a bad file makes
        // dispatchResult call onFailure.
        int code = callback != null ? callback.getResultCode(filePath) : 0;
        emitter.onNext(code);
    }

    private static void dispatchResult(DownloadCallback callback, String filePath, Object retCode) {
        // Every value emitted in this class is an Integer, so the cast unboxes it; only 0 means
        // success.
        if ((int) retCode == 0) {
            if (callback != null) {
                callback.onSuccess(filePath);
            }
        } else {
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    /**
     * A stream error, such as an exception thrown inside downloadIfMissing, is reported as a plain
     * failure and the throwable is dropped.
     */
    private static void onDownloadError(DownloadCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onFailure();
        }
    }

}
