/*
 * Stand-in for the payment service's checkout (the real SDK and its servers can't be had here).
 * No money moves: open() answers unpaid through the activity's onPaymentError, unless a test has
 * called approveNextPayment, which makes the next open() alone answer paid. A test may read the
 * options that the last open() was given.
 */
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {

    public static final int PAYMENT_CANCELED = 0;

    private static String approvedPaymentId;
    private static JSONObject lastOptions;

    /** Test hook: the next open() answers paid with this payment id. */
    public static void approveNextPayment(String paymentId) {
        approvedPaymentId = paymentId;
    }

    /** Test hook: the options the last open() was given, or null if none was opened. */
    public static JSONObject lastOptions() {
        return lastOptions;
    }

    /**
     * Does nothing in this stub, unlike the real SDK, which preloads checkout resources ahead of
     * open().
     */
    public static void preload(Context context) {
    }

    /** Answers on the main thread, as the real checkout screen would once it closes. */
    public void open(final Activity activity, JSONObject options) {
        lastOptions = options;
        final String paymentId = approvedPaymentId;
        approvedPaymentId = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PaymentResultListener listener = (PaymentResultListener) activity;
                if (paymentId != null) {
                    listener.onPaymentSuccess(paymentId);
                } else {
                    listener.onPaymentError(PAYMENT_CANCELED, "Payment cancelled");
                }
            }
        });
    }
}
