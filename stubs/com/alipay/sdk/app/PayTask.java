// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk, a payment service). No payment is made
// here: payV2 answers "6001" (the user left the payment), so nothing is ever paid. Only a test may
// change that answer, through setAnswer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String answer = "6001";
    private static String lastOrder;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests: the resultStatus that the next payments are answered with. */
    public static void setAnswer(String resultStatus) {
        answer = resultStatus;
    }

    /** For tests: the last order string handed to the stand-in. */
    public static String getLastOrder() {
        return lastOrder;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        lastOrder = orderInfo;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answer);
        result.put("memo", "9000".equals(answer) ? "" : "user cancelled");
        result.put("result", "");
        return result;
    }
}
