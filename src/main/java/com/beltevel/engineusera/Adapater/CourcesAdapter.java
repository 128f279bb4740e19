/*
 * RecyclerView adapter for course rows. onCreateViewHolder inflates the layout given by
 * itemLayout(). onBindViewHolder fills in the name, price, rating and a Picasso-loaded photo, then
 * attaches a click that starts detailsActivity() with eight extras. The two protected hooks let
 * subclasses swap the row layout and the target screen without touching the binding. The list is
 * held by reference, not copied, so a caller that changes it must notify the adapter, as
 * SearchActivity does.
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

import com.beltevel.engineusera.Activities.CourceDetailsActivity;
import com.beltevel.engineusera.Model.CourcesModel;
import com.beltevel.engineusera.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Lists courses; a tap opens the course's details with every value that screen reads. It is
 * given the application context, so the screen is started as a new task.
 */
public class CourcesAdapter extends RecyclerView.Adapter<CourcesAdapter.ViewHolder> {

    Context context;
    /**
     * The wildcard lets subclass constructors pass lists of model subtypes such as TopCoucesModel;
     * the adapter only reads from it.
     */
    List<? extends CourcesModel> coucesLists;

    public CourcesAdapter(Context context, List<? extends CourcesModel> coucesLists) {
        this.context = context;
        this.coucesLists = coucesLists;
    }

    protected int itemLayout() {
        return R.layout.item_cource;
    }

    protected Class<?> detailsActivity() {
        return CourceDetailsActivity.class;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the row itself while the parent's layout
        // params still apply to it.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final CourcesModel model = coucesLists.get(position);
        holder.tv_name.setText(model.getCource_name());
        holder.tv_price.setText(model.getPrice());
        holder.tv_rating.setText(model.getRating());
        // Picasso cancels any earlier request for a reused ImageView, so a recycled row shows the
        // placeholder rather than the previous course's photo until its own image loads.
        Picasso.get().load(model.getPhoto()).placeholder(R.drawable.placeholderimage).into(holder.iv_photo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, detailsActivity());
                // Needed because context may be the application context, which is not an activity
                // and has no task of its own to start the screen in.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("pk_id", model.getPkId());
                intent.putExtra("name", model.getCource_name());
                intent.putExtra("price", model.getPrice());
                intent.putExtra("rating", model.getRating());
                intent.putExtra("desc", model.getDescription());
                intent.putExtra("image", model.getPhoto());
                intent.putExtra("hours", model.getHours());
                intent.putExtra("practicals", model.getPracticals());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return coucesLists.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_price, tv_rating;
        ImageView iv_photo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_rating = itemView.findViewById(R.id.tv_rating);
            iv_photo = itemView.findViewById(R.id.iv_photo);
        }
    }
}
