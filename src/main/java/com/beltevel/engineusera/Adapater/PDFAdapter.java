/*
 * Adapter for a course's PDF list. Each row binds the document title, and its click starts
 * WebPDFActivity with the model's pdf_url as the only extra. The list is held by reference, so the
 * screen that owns it must notify the adapter after changing it.
 */
package com.beltevel.engineusera.Adapater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltevel.engineusera.Activities.WebPDFActivity;
import com.beltevel.engineusera.Model.PDFModel;
import com.beltevel.engineusera.R;
import com.beltevel.engineusera.Utility.SessionManager;

import java.util.List;

/**
 * Lists a course's PDFs by title; a tap opens the PDF in WebPDFActivity.
 */
public class PDFAdapter extends RecyclerView.Adapter<PDFAdapter.ViewHolder> {

    Context context;
    List<PDFModel> pdfLists;
    SessionManager sessionManager;

    public PDFAdapter(Context context, List<PDFModel> pdfLists, SessionManager sessionManager) {
        this.context = context;
        this.pdfLists = pdfLists;
        this.sessionManager = sessionManager;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdf, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final PDFModel model = pdfLists.get(position);
        // Only the title is bound, so a recycled row has no image or other state to reset.
        holder.tv_title.setText(model.getDocument_title());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebPDFActivity.class);
                // Lets startActivity work when context is not an activity, such as an application
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The URL is passed as stored in the model; opening it is left entirely to
                // WebPDFActivity.
                intent.putExtra("pdf_url", model.getPdf_url());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pdfLists.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
