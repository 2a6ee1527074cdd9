/*
 * Initialises ShareSdk once at boot with the application context, app ids for QQ, WeChat and Sina,
 * Sina's redirect URL and scopes, a FileProvider authority, a thumbnail drawable and the app name.
 * Its logger's three methods have empty bodies, so info, debug and error output from the SDK,
 * exceptions included, is dropped.
 */
package com.evrovan.boot.task;

import com.evrovan.boot.AppResources;
import com.evrovan.lib.common.context.AppContext;
import com.evrovan.login.viewmodel.LoginViewModel;
import com.evrovan.share.service.ShareConfig;
import com.evrovan.share.service.ShareLogger;
import com.evrovan.share.service.ShareSdk;
import com.tencent.news.boot.Task;

public class ShareTask extends Task {

    public ShareTask() {
        super("ShareTask");
    }

    @Override
    public void run() {
        // This logger discards everything, so share failures leave no log trace through it.
        final ShareLogger logger = new ShareLogger() {
            @Override
            public void info(String s, String s1) {

            }

            @Override
            public void error(String s, String s1, Throwable throwable) {

            }

            @Override
            public void debug(String s, String s1) {

            }
        };
        // WeChat's id is taken from LoginViewModel.WX_APP_ID, so sharing and login always use the
        // same WeChat app id.
        ShareSdk.init(new ShareConfig.Builder()
                .setContext(AppContext.getContext())
                .setQqAppId("YOUR_QQ_APP_ID")
                .setWeChatAppId(LoginViewModel.WX_APP_ID)
                .setSinaAppKey("YOUR_SINA_APP_KEY")
                .setSinaRedirectUrl("http://mcgi.v.qq.com/share?dest=sina&cmd=authorize&platform=2")
                .setSinaAppScope("email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog,invitation_write")
                .setFileProviderAuthority("com.evrovan.share.fileprovider")
                .setThumbDrawableId(AppResources.Drawable2.app_cat_terrier_logo)
                .setLogImpl(logger)
                .setAppName(AppContext.getAppName())
                .build());
    }
}
