/*
 * Reply type for getTCources: a message plus a list under "Cources_List" whose elements Gson
 * builds as TopCoucesModel. That key matches PurchaseList's, while CourcesList uses "Cources List"
 * with a space, so the type passed to each call decides which key is read.
 */
package com.beltevel.engineusera.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TopCourceList implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Gson leaves this list null when "Cources_List" is missing, so getCourcesList can return
     * null.
     */
    @SerializedName("Cources_List")
    @Expose
    private List<TopCoucesModel> courcesList = null;

    public TopCourceList() {
    }

    public TopCourceList(String message, List<TopCoucesModel> courcesList) {
        this.message = message;
        this.courcesList = courcesList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<TopCoucesModel> getCourcesList() {
        return courcesList;
    }

    public void setCourcesList(List<TopCoucesModel> courcesList) {
        this.courcesList = courcesList;
    }
}
