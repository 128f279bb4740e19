/*
 * Reply type for getMyCode and getMyTopCode: a message and the PurchaseModel rows found under
 * "Cources_List". TopCourceList reads the same key with a different element type. The list stays
 * null when the key is absent.
 */
package com.beltevel.engineusera.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PurchaseList implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("Cources_List")
    @Expose
    private List<PurchaseModel> courcesList = null;

    public PurchaseList() {
    }

    public PurchaseList(String message, List<PurchaseModel> courcesList) {
        this.message = message;
        this.courcesList = courcesList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<PurchaseModel> getCourcesList() {
        return courcesList;
    }

    public void setCourcesList(List<PurchaseModel> courcesList) {
        this.courcesList = courcesList;
    }
}
