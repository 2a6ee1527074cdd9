/*
 * Lazily created singleton over one named key-value store. It holds the feeling page's flags:
 * whether the mood-change tip is still due, whether the Lottie file was downloaded, and that
 * file's saved path.
 */
package com.evrovan.rn.page.feeling;

import com.evrovan.lib.kv.KeyValueStoreProvider;
import com.evrovan.lib.kv.store.KeyValueStore;

public class FeelingPrefs {

    private KeyValueStore prefs;

    private FeelingPrefs() {
        prefs = KeyValueStoreProvider.getStore("account_setting_mmkv");
    }

    /**
     * Holder idiom: the store is opened on the first getInstance call, and class initialisation
     * makes that creation happen only once across threads.
     */
    private static class SingletonHolder {
        private static FeelingPrefs INSTANCE = new FeelingPrefs();
    }

    public static FeelingPrefs getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Whether the tip about changing the mood still has to be shown.
     */
    public boolean isFirstShowExpTip() {
        // Defaults to true, so the tip shows until FeelingFrame writes false after hiding it.
        return prefs.getBoolean("feeling_frist_show_change_exp_tip", true);
    }

    public void setFirstShowExpTip(boolean isFirstShow) {
        prefs.putBoolean("feeling_frist_show_change_exp_tip", isFirstShow);
    }

    public boolean isLottieDownloaded() {
        return prefs.getBoolean("feeling_donwload_lottie_state", false);
    }

    public void setLottieDownloaded(boolean downloadState) {
        prefs.putBoolean("feeling_donwload_lottie_state", downloadState);
    }

    public String getLottieFilePath() {
        return prefs.getString("feeling_donwload_lottie_filepath", "");
    }

    public void setLottieFilePath(String filePath) {
        prefs.putString("feeling_donwload_lottie_filepath", filePath);
    }
}
