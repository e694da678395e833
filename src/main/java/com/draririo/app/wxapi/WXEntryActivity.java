/*
 * Adds nothing to the SDK's WXCallbackActivity and inherits its behaviour unchanged.
 */
package com.draririo.app.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
