package com.evrovan.share.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.evrovan.share.service.ShareDispatcher;

/**
 * WeChat reaches only <package>.wxapi.WXEntryActivity, so this one entry takes both answers: the
 * login side (the activity it extends) handles SendAuth responses, and each intent also goes to
 * the share dispatcher, which takes the responses of the share it sent.
 */
public class WXEntryActivity extends com.evrovan.wenziplus.wxapi.WXEntryActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch intent is forwarded to the dispatcher on creation.
        ShareDispatcher.getInstance().onActivityResult(WXEntryActivity.this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The login side replaces the stored intent, so getIntent returns the newly delivered one;
        // otherwise the first intent would be forwarded again.
        super.onNewIntent(intent);
        ShareDispatcher.getInstance().onActivityResult(WXEntryActivity.this, getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
