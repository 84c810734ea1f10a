/*
 * Gson fills status, msg and a nested userprofile object that holds three strings. userprofile is
 * null when the reply omits it, so getUserprofile must be checked for null before a name is read;
 * a field missing inside it is null as well.
 */
package com.prinetix.model.apiModels.profileModel;

/**
 * Reply of user-profile: the user's name, email and mobile number.
 */
public class ProfileModel {
    private int status;
    private String msg;
    private Userprofile userprofile;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Userprofile getUserprofile() {
        return userprofile;
    }

    public static class Userprofile {
        private String name;
        private String email;
        private String mobileno;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getMobileno() {
            return mobileno;
        }
    }
}
