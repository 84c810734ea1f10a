/*
 * Gson fills status, msg and a nested user object whose only field, userid, is a string. user is
 * null when the reply omits it.
 */
package com.prinetix.model.apiModels.otp;

/**
 * Reply of register: the new user's id, which the OTP check then needs.
 */
public class OtpModel {
    private int status;
    private String msg;
    private User user;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public User getUser() {
        return user;
    }

    public static class User {
        private String userid;

        public String getUserid() {
            return userid;
        }
    }
}
