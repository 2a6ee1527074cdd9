/*
 * Lazily creates one ShareManager for the process and opens share dialogs. showShareDialog builds
 * a new ShareDialog on each call, passes it the activity and params through setParameter, then
 * shows it, so no dialog state is kept between calls.
 */
package com.evrovan.share;

import androidx.fragment.app.FragmentActivity;

import com.evrovan.share.view.ShareDialog;
import com.evrovan.share.view.ShareDialogParams;

public class ShareManager {
    private static volatile ShareManager instance;
    /**
     * 默认渠道分享
     */
    public static int[] defaultChannelIds = new int[]{1, 2, 3, 4};
    /**
     * 所有渠道分享
     */
    public static int[] allChannelIds = new int[]{0, 1, 2, 3, 4};

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        // The volatile field and the second null check under the lock make concurrent first
        // callers share one instance.
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    public void showShareDialog(FragmentActivity activity, ShareDialogParams params) {
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.setParameter(activity, params);
        shareDialog.show();
    }
}
