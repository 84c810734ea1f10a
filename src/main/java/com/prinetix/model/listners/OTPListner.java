/*
 * The OTP is a boxed Integer, so it can be passed as null.
 */
package com.prinetix.model.listners;

/**
 * Receives the OTP of a registration.
 */
public interface OTPListner {

    void getOTP(Integer otp);
}
