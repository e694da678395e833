/*
 * Shows a transparent layout and creates an IWXAPI, then passes each launching or later intent to
 * handleIntent with this activity as the handler. Incoming requests are ignored. Each response is
 * posted on the event bus, after which the activity finishes through ActivityStack.
 */
package com.draririo.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;

import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;

/**
 * Receives SDK callbacks. Each response is wrapped in a MessageEvent with code 7 and handed to
 * EventBus.getDefault().post, and then the activity finishes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api; 

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }
    
    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Updating the stored intent makes later getIntent calls return this newest one rather
		// than the original launch intent.
		setIntent(intent);
        api.handleIntent(intent, this);
	}
    
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    	// Subscribers receive the untouched BaseResp, so they must read its error code and type
    	// themselves.
    	EventBus.getDefault().post(new MessageEvent(7,resp));
      // Finishing goes through ActivityStack, presumably so it can keep its own record in step.
      ActivityStack.getInstance().finishActivity(WXPayEntryActivity.this);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Returning false for the back key skips the default Activity key handling.
    	if(keyCode == KeyEvent.KEYCODE_BACK)
    		return false;
    	
		return super.onKeyDown(keyCode, event);
    }
}
