/*
 * Decodes the reply from getPdf and getTopPdf: a message plus the documents found under the key
 * "Courcepdf". The list field stays null whenever that key is absent from the JSON, so getPdfList
 * may return null.
 */
package com.beltevel.engineusera.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PDFList implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("Courcepdf")
    @Expose
    private List<PDFModel> pdfList = null;

    public PDFList() {
    }

    public PDFList(String message, List<PDFModel> pdfList) {
        this.message = message;
        this.pdfList = pdfList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<PDFModel> getPdfList() {
        return pdfList;
    }

    public void setPdfList(List<PDFModel> pdfList) {
        this.pdfList = pdfList;
    }
}
