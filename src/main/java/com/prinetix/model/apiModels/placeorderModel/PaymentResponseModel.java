/*
 * Read-only once Gson fills it. status reports the call itself and payment_status reports the
 * payment, so the two are read separately.
 */
package com.prinetix.model.apiModels.placeorderModel;

/**
 * Reply of payment-response: payment_status is "success" when the payment went through.
 */
public class PaymentResponseModel {
    private int status;
    private String msg;
    private String payment_status;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getPayment_status() {
        return payment_status;
    }
}
