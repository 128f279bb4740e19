/*
 * Gson fills this login answer from JSON: the error flag and message it inherits, plus the user's
 * key, name, phone, email, username and education. Each field is read back through a getter. No
 * setters exist, so only Gson sets these fields, matched by their SerializedName keys.
 */
package com.beltevel.engineusera.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * login's answer: the error flag and message of RegistrationResult, and the user's fields.
 */
public class UserModel extends RegistrationResult {

    /**
     * The JSON name is pk_id, and the tests read the stored session value back under that same
     * key.
     */
    @SerializedName("pk_id")
    @Expose
    private String pkId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("phone_no")
    @Expose
    private String phone_no;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("education")
    @Expose
    private String education;

    public String getPkId() {
        return pkId;
    }

    public String getName() {
        return name;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }

    public String getEducation() {
        return education;
    }
}
