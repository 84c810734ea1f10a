/*
 * Gson fills status and msg from the reply JSON, and the object is read-only after that.
 */
package com.prinetix.model.apiModels;

/**
 * Reply of the address calls that only report success or failure.
 */
public class SuccessResponse {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
