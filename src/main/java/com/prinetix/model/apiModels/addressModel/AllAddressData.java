/*
 * Read-only record filled by Gson, whose JSON keys must match these field names. Every field is a
 * string, the id included, and a key missing from the reply leaves its field null.
 */
package com.prinetix.model.apiModels.addressModel;

/**
 * One saved delivery address.
 */
public class AllAddressData {
    private String addressId;
    private String addressType;
    private String flatNo;
    private String address;
    private String landmark;
    private String phoneNo;

    public String getAddressId() {
        return addressId;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getFlatNo() {
        return flatNo;
    }

    public String getAddress() {
        return address;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getPhoneNo() {
        return phoneNo;
    }
}
