/*
 * Gson model for the result object in registration and purchase replies: an error flag and a
 * message that callers show either way.
 */
package com.beltevel.engineusera.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegistrationResult implements Serializable {

    /**
     * Stays false when the JSON omits the field, which callers treat as success.
     */
    @SerializedName("error")
    @Expose
    private boolean error;
    @SerializedName("message")
    @Expose
    private String message;

    public boolean isError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
