/*
 * Holds one course as Gson decodes it from a JSON object, with each private field bound to its
 * JSON key by @SerializedName. Every value, including rating, price, practicals and hours, is kept
 * as a String, so any numeric use needs parsing by the caller. Because @Expose is on every field,
 * decoding behaves the same whether or not Gson is set to require that annotation.
 */
package com.beltevel.engineusera.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourcesModel implements Serializable {

    /**
     * pkId is the only field whose Java name differs from its JSON key, pk_id. A field can be
     * renamed safely only while its annotation value stays the same.
     */
    @SerializedName("pk_id")
    @Expose
    private String pkId;
    @SerializedName("cource_name")
    @Expose
    private String cource_name;
    @SerializedName("subject_code")
    @Expose
    private String subject_code;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * rating, price, practicals and hours arrive as strings. A value such as "4.5" or "499" must
     * be parsed with Double.parseDouble or Integer.parseInt, and both throw NumberFormatException
     * on empty or non-numeric text.
     */
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("practicals")
    @Expose
    private String practicals;
    @SerializedName("hours")
    @Expose
    private String hours;

    /**
     * Gson calls this no-argument constructor when decoding and then fills the fields directly by
     * reflection, so the setters are not called during parsing.
     */
    public CourcesModel() {
    }

    /**
     * Arguments must follow the parameter order exactly. All nine are Strings, so two swapped
     * values still compile without error.
     */
    public CourcesModel(String pkId, String cource_name, String subject_code, String photo, String description, String rating, String price, String practicals, String hours) {
        this.pkId = pkId;
        this.cource_name = cource_name;
        this.subject_code = subject_code;
        this.photo = photo;
        this.description = description;
        this.rating = rating;
        this.price = price;
        this.practicals = practicals;
        this.hours = hours;
    }

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getCource_name() {
        return cource_name;
    }

    public void setCource_name(String cource_name) {
        this.cource_name = cource_name;
    }

    public String getSubject_code() {
        return subject_code;
    }

    public void setSubject_code(String subject_code) {
        this.subject_code = subject_code;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPracticals() {
        return practicals;
    }

    public void setPracticals(String practicals) {
        this.practicals = practicals;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }
}
