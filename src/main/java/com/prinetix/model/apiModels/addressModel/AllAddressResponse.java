/*
 * Gson maps status, msg and the address array; address is null, not an empty list, when the reply
 * has no such key.
 */
package com.prinetix.model.apiModels.addressModel;

import java.util.List;

/**
 * Reply of get-all-address: the user's saved addresses.
 */
public class AllAddressResponse {
    private int status;
    private String msg;
    private List<AllAddressData> address;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<AllAddressData> getAddress() {
        return address;
    }
}
