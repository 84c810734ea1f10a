/*
 * Reuses the AllAddressData shape for a single address, so the same getters serve both the address
 * list and this reply; user is null when absent.
 */
package com.prinetix.model.apiModels.userAddress;

import com.prinetix.model.apiModels.addressModel.AllAddressData;

/**
 * Reply of get-address: one address, under the key "user".
 */
public class UserAddressResponse {
    private int status;
    private String msg;
    private AllAddressData user;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public AllAddressData getUser() {
        return user;
    }
}
