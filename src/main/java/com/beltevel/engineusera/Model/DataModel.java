/*
 * Top-level reply for the signup and course-entry calls: the JSON object under the key "Data" is
 * decoded into a RegistrationResult, which stays null when that key is missing.
 */
package com.beltevel.engineusera.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataModel implements Serializable {

    @SerializedName("Data")
    @Expose
    private RegistrationResult registrationResult;

    public RegistrationResult getRegistrationResult() {
        return registrationResult;
    }

    public void setRegistrationResult(RegistrationResult registrationResult) {
        this.registrationResult = registrationResult;
    }
}
