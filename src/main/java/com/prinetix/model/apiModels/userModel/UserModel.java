/*
 * Gson fills status, msg and a nested user. userId arrives as a string while AppPref keeps the id
 * as an int, so storing it needs a parse, e.g. "42" becomes 42.
 */
package com.prinetix.model.apiModels.userModel;

/**
 * Reply of login and verify-otp: the signed-in user's id and name.
 */
public class UserModel {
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
        private String userId;
        private String name;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }
    }
}
