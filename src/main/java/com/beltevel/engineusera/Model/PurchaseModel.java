/*
 * Holds one purchase row decoded by Gson. It carries the same u_id, c_id and amount keys that
 * submitEntry and topSubmitEntry send as form fields, plus pk_id, created_date and the course name
 * and banner, all as Strings.
 */
package com.beltevel.engineusera.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PurchaseModel implements Serializable {

    /**
     * pkId is the only field whose Java name differs from its JSON key, pk_id.
     */
    @SerializedName("pk_id")
    @Expose
    private String pkId;
    @SerializedName("u_id")
    @Expose
    private String u_id;
    @SerializedName("c_id")
    @Expose
    private String c_id;
    /**
     * amount stays a String, so "499.00" and "499" compare unequal as text even though they are
     * equal numbers.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("created_date")
    @Expose
    private String created_date;
    /**
     * cource_name and cource_banner are read from the same JSON object as the ids, so each row
     * carries its own display name and banner value.
     */
    @SerializedName("cource_name")
    @Expose
    private String cource_name;
    @SerializedName("cource_banner")
    @Expose
    private String cource_banner;

    /**
     * Gson builds instances through this constructor and then sets the fields by reflection,
     * without calling the setters.
     */
    public PurchaseModel() {
    }

    /**
     * Takes seven String parameters that must follow the declared order; the compiler does not
     * catch a swapped pair.
     */
    public PurchaseModel(String pkId, String u_id, String c_id, String amount, String created_date, String cource_name, String cource_banner) {
        this.pkId = pkId;
        this.u_id = u_id;
        this.c_id = c_id;
        this.amount = amount;
        this.created_date = created_date;
        this.cource_name = cource_name;
        this.cource_banner = cource_banner;
    }

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getCource_name() {
        return cource_name;
    }

    public void setCource_name(String cource_name) {
        this.cource_name = cource_name;
    }

    public String getCource_banner() {
        return cource_banner;
    }

    public void setCource_banner(String cource_banner) {
        this.cource_banner = cource_banner;
    }
}
