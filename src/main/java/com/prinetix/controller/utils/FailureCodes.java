/*
 * A fixed set of four failure reasons, compared by identity like any enum constant.
 */
package com.prinetix.controller.utils;

/**
 * Why an API call failed, as passed to ResponseProgressListner.onResponseFailed.
 */
public enum FailureCodes {
    RESPONSE_NULL,
    API_ERROR,
    NO_INTERNET,
    STATUS_0
}
