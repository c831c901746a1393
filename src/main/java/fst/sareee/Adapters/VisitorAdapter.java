/*
 * Lists visitor records, one row per ItemsItem from the list given to the constructor. Each row
 * shows when the record was added, its product URL and its referral URL, in text views looked up
 * once per holder from recycler_visitor.
 */
package fst.sareee.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fst.sareee.R;
import fst.sareee.models.affiliate.visitors.ItemsItem;

import java.util.ArrayList;

public class VisitorAdapter extends RecyclerView.Adapter<VisitorAdapter.MyViewHolder> {
    Activity activity;
    /**
     * Kept by reference, so the adapter shows whatever the caller's list holds; it must be
     * non-null because getItemCount reads its size.
     */
    ArrayList<ItemsItem> visitorItemsItems;

    public VisitorAdapter(Activity activity, ArrayList<ItemsItem> visitorItemsItems) {
        this.activity = activity;
        this.visitorItemsItems = visitorItemsItems;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_visitor, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        ItemsItem itemsItem = visitorItemsItems.get(position);
        // Each value is turned into text by concatenation with an empty string, so null fields
        // display as "null".
        holder.tv_date.setText("" + itemsItem.getAddedDate());
        holder.pro_url.setText("" + itemsItem.getProductUrl());
        holder.ref_url.setText("" + itemsItem.getReferralUrl());
    }

    @Override
    public int getItemCount() {
        return visitorItemsItems.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date, pro_url, ref_url;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_date = itemView.findViewById(R.id.tv_date);
            pro_url = itemView.findViewById(R.id.pro_url);
            ref_url = itemView.findViewById(R.id.ref_url);
        }
    }
}
