/*
 * Wraps the course-list reply: a message string plus the array stored under the key "Cources
 * List", with a space, which Gson maps onto courcesList through @SerializedName.
 */
package com.beltevel.engineusera.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CourcesList implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The list starts null and stays null when the key is absent from the JSON, so callers must
     * check it before iterating.
     */
    @SerializedName("Cources List")
    @Expose
    private List<CourcesModel> courcesList = null;

    public CourcesList() {
    }

    public CourcesList(String message, List<CourcesModel> courcesList) {
        this.message = message;
        this.courcesList = courcesList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<CourcesModel> getCourcesList() {
        return courcesList;
    }

    public void setCourcesList(List<CourcesModel> courcesList) {
        this.courcesList = courcesList;
    }
}
