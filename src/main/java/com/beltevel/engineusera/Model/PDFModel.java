/*
 * Holds one document entry decoded by Gson, with each field bound by @SerializedName to its JSON
 * key and kept as a String.
 */
package com.beltevel.engineusera.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PDFModel implements Serializable {

    /**
     * Only pkId departs from its JSON key, pk_id. The other four fields use the key names
     * verbatim, and because the annotation sets the key, renaming a Java field does not change
     * decoding.
     */
    @SerializedName("pk_id")
    @Expose
    private String pkId;
    @SerializedName("cource_id")
    @Expose
    private String cource_id;
    @SerializedName("document_title")
    @Expose
    private String document_title;
    /**
     * pdf_url is stored exactly as received, with no checking or resolving here, so a relative
     * path stays relative.
     */
    @SerializedName("pdf_url")
    @Expose
    private String pdf_url;
    /**
     * created_date is the raw server string and is not parsed, so its format is whatever the
     * server sends.
     */
    @SerializedName("created_date")
    @Expose
    private String created_date;

    /**
     * Gson creates instances through this constructor before setting the fields by reflection.
     */
    public PDFModel() {
    }

    public PDFModel(String pkId, String cource_id, String document_title, String pdf_url, String created_date) {
        this.pkId = pkId;
        this.cource_id = cource_id;
        this.document_title = document_title;
        this.pdf_url = pdf_url;
        this.created_date = created_date;
    }

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public String getCource_id() {
        return cource_id;
    }

    public void setCource_id(String cource_id) {
        this.cource_id = cource_id;
    }

    public String getDocument_title() {
        return document_title;
    }

    public void setDocument_title(String document_title) {
        this.document_title = document_title;
    }

    public String getPdf_url() {
        return pdf_url;
    }

    public void setPdf_url(String pdf_url) {
        this.pdf_url = pdf_url;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }
}
