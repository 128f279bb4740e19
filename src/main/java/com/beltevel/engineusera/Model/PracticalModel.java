/*
 * Holds one practical entry from a PracticalList or ModelList reply, decoded by Gson with each
 * field tied to its JSON key and stored as text.
 */
package com.beltevel.engineusera.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PracticalModel implements Serializable {

    @SerializedName("pk_id")
    @Expose
    private String pkId;
    /**
     * c_id uses the same key name as the form field sent by getPractical and getTopPractical.
     */
    @SerializedName("c_id")
    @Expose
    private String c_id;
    @SerializedName("practical_name")
    @Expose
    private String practical_name;
    /**
     * practical_no is a String, so sorting by it is lexical: "10" sorts before "2" unless the
     * values are first parsed to numbers.
     */
    @SerializedName("practical_no")
    @Expose
    private String practical_no;
    /**
     * video_url is kept exactly as received, with no validation.
     */
    @SerializedName("video_url")
    @Expose
    private String video_url;
    @SerializedName("created_date")
    @Expose
    private String created_date;

    /**
     * Gson uses this constructor and then assigns the fields reflectively, bypassing the setters.
     */
    public PracticalModel() {
    }

    /**
     * Takes six String parameters in declaration order; the compiler does not catch two of them
     * mixed up.
     */
    public PracticalModel(String pkId, String c_id, String practical_name, String practical_no, String video_url, String created_date) {
        this.pkId = pkId;
        this.c_id = c_id;
        this.practical_name = practical_name;
        this.practical_no = practical_no;
        this.video_url = video_url;
        this.created_date = created_date;
    }

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getPractical_name() {
        return practical_name;
    }

    public void setPractical_name(String practical_name) {
        this.practical_name = practical_name;
    }

    public String getPractical_no() {
        return practical_no;
    }

    public void setPractical_no(String practical_no) {
        this.practical_no = practical_no;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }
}
