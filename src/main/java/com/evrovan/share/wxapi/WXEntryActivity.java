package com.evrovan.share.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evrovan.share.service.ShareDispatcher;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch intent is forwarded to the dispatcher on creation.
        ShareDispatcher.getInstance().onActivityResult(WXEntryActivity.this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent returns the newly delivered one; otherwise the
        // first intent would be forwarded again.
        setIntent(intent);
        ShareDispatcher.getInstance().onActivityResult(WXEntryActivity.this, getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
    }
}
