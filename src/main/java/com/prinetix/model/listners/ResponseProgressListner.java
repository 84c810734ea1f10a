/*
 * Three stages of one call. onResponseCompleted takes Object, so a receiver casts it to Integer
 * before comparing result codes.
 */
package com.prinetix.model.listners;

import com.prinetix.controller.utils.FailureCodes;

/**
 * Progress of one API call made through ApiManager. onResponseCompleted gets an Integer result
 * code (1 = done; for payments 2 = paid, 3 = payment failed).
 */
public interface ResponseProgressListner {

    void onResponseInProgress();

    void onResponseCompleted(Object object);

    void onResponseFailed(FailureCodes failureCodes);
}
