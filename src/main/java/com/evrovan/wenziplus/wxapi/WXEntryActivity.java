/*
 * Reuses WxLoginActivity unchanged under this package and class name; it adds or overrides
 * nothing.
 */
package com.evrovan.wenziplus.wxapi;

import com.tencent.extension.wechat.WxLoginActivity;

public class WXEntryActivity extends WxLoginActivity {
}
