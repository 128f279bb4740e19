/*
 * Adapter for bought courses. Rows bind the course name and a Picasso-loaded banner. A click
 * starts the screen returned by practicalsActivity(), carrying the course id as c_id and the
 * course name as cat. The list is held by reference, so its owner must notify the adapter after
 * changing it.
 */
package com.beltevel.engineusera.Adapater;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beltevel.engineusera.Activities.PracticalsListActivity;
import com.beltevel.engineusera.Model.PurchaseModel;
import com.beltevel.engineusera.R;
import com.beltevel.engineusera.Utility.SessionManager;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Lists the user's bought courses; a tap opens that course's practicals, with the course name as
 * the screen's title.
 */
public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.ViewHolder> {

    Context context;
    List<PurchaseModel> purchaseLists;
    SessionManager sessionManager;

    public PurchaseAdapter(Context context, List<PurchaseModel> purchaseLists, SessionManager sessionManager) {
        this.context = context;
        this.purchaseLists = purchaseLists;
        this.sessionManager = sessionManager;
    }

    /**
     * Subclasses override this to send taps to another screen; the extras stay the same whatever
     * the target.
     */
    protected Class<?> practicalsActivity() {
        return PracticalsListActivity.class;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final PurchaseModel model = purchaseLists.get(position);
        holder.tv_name.setText(model.getCource_name());
        // The placeholder covers loading and failed loads. Picasso cancels a reused view's earlier
        // request, so a recycled row does not show the previous banner.
        Picasso.get().load(model.getCource_banner()).placeholder(R.drawable.placeholderimage).into(holder.iv_banner);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, practicalsActivity());
                // Needed because context may not be an activity, for example an application
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The purchase's course id is sent unchanged and is the only key the next screen
                // receives for the course.
                intent.putExtra("c_id", model.getC_id());
                intent.putExtra("cat", model.getCource_name());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return purchaseLists.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_banner;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_banner = itemView.findViewById(R.id.iv_banner);
        }
    }
}
