/*
 * Pairs a message with PracticalModel entries read from the key "Practical_List". It mirrors
 * PracticalList except for that key, since PracticalList reads "PracticalList" with no underscore.
 * A reply decoded into the wrong one of the two therefore yields a null list.
 */
package com.beltevel.engineusera.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModelList implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("Practical_List")
    @Expose
    private List<PracticalModel> practicalList = null;

    public ModelList() {
    }

    public ModelList(String message, List<PracticalModel> practicalList) {
        this.message = message;
        this.practicalList = practicalList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<PracticalModel> getPracticalList() {
        return practicalList;
    }

    public void setPracticalList(List<PracticalModel> practicalList) {
        this.practicalList = practicalList;
    }
}
