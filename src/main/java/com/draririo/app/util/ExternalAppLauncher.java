/*
 * Two static launchers. launchMiniProgram builds a WeChat OpenSDK request with a fixed id and page
 * path in the release type and sends it. openTaobaoItem checks that package com.taobao.taobao is
 * installed, shows a toast and returns if it is not, and otherwise opens a fixed item through an
 * explicit detail activity.
 */
package com.draririo.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ExternalAppLauncher {
    public static void launchMiniProgram(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "plugin-private://YOUR_PLUGIN_APP_ID/pages/productDetail/productDetail?productId=58444417";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    public static void openTaobaoItem(Context context) {
        // The check runs before startActivity, because an explicit class in a missing package
        // would make the launch fail.
        if( false == isPackageInstalled(context, "com.taobao.taobao") ) {
            AppContext.showCustomToast("您还未安装淘宝客户端");
            return;
        }
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.setData(Uri.parse("taobao://item.taobao.com/item.htm?id=661060707987"));
        i.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
        // FLAG_ACTIVITY_NEW_TASK lets this start from a Context that is not an Activity, which
        // Android otherwise rejects.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    private static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, and that
            // exception is the only path to false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
