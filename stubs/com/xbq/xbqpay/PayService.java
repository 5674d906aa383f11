package com.xbq.xbqpay;

import android.app.Activity;

/** Stand-in for the billing service: no payment can be made here, so every purchase answers unpaid. */
public class PayService {
    public interface PayCallback {
        void onResult(boolean paid);
    }

    public static void pay(Activity activity, String feature, PayCallback callback) {
        callback.onResult(false);
    }
}
