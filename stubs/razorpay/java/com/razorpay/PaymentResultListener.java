/*
 * Stand-in for the payment service's result callback (the real SDK can't be had here).
 * The activity that opens a Checkout implements it and hears how the payment ended.
 */
package com.razorpay;

public interface PaymentResultListener {

    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String description);
}
