/*
 * Adapter for a course's practicals. Each row shows the practical's number and name. Its click
 * builds an implicit ACTION_VIEW intent for the video URL, so Android chooses the app that opens
 * it rather than an in-app player. The list is kept by reference, so its owner must notify the
 * adapter whenever it changes the list.
 */
package com.beltevel.engineusera.Adapater;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltevel.engineusera.Model.PracticalModel;
import com.beltevel.engineusera.R;
import com.beltevel.engineusera.Utility.SessionManager;

import java.util.List;

/**
 * Lists a course's practicals by number and name; a tap opens the practical's video in whichever
 * app handles its link.
 */
public class PracticalAdapter extends RecyclerView.Adapter<PracticalAdapter.ViewHolder> {

    Context context;
    List<PracticalModel> practicalsLists;
    SessionManager sessionManager;

    public PracticalAdapter(Context context, List<PracticalModel> practicalsLists, SessionManager sessionManager) {
        this.context = context;
        this.practicalsLists = practicalsLists;
        this.sessionManager = sessionManager;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_practical, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final PracticalModel model = practicalsLists.get(position);
        holder.tv_no.setText(model.getPractical_no());
        holder.tv_name.setText(model.getPractical_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Which app opens depends on the URI. For example, an https link goes to a browser
                // or to an app registered for that host.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Uri.parse does not validate its input; a malformed string still yields a Uri,
                // which is resolved as it stands.
                intent.setData(Uri.parse(model.getVideo_url()));
                // Required because context may be the application context rather than an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return practicalsLists.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_no, tv_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_no = itemView.findViewById(R.id.tv_no);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
