/*
 * Shows six fixed affiliate dashboard figures. The constructor builds the label list, and each
 * bind pairs the label at a position with one field of the response's result, chosen by an
 * if-chain on that position. A missing figure falls back to "0", and each row's background comes
 * from a counter that advances on every bind rather than from the position.
 */
package fst.sareee.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fst.sareee.MVP.model.AffiliateDashboard.AffiliateDashGetResponse;
import fst.sareee.R;

import java.util.ArrayList;

public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.MyViewHolder> {
    Activity activity;
    /**
     * Read only in onBindViewHolder, which calls getResult() on it for every row, so it and its
     * result must be non-null by the time rows are bound.
     */
    AffiliateDashGetResponse getResponse;
    ArrayList<String> list;
    /**
     * Index into image shared by all rows; it stays within 0 to image.length - 1 because the bind
     * step resets it to 0 after using the last entry.
     */
    int backgroundIndex = 0;
    int j = -1;
    /**
     * Backgrounds are handed out by the adapter-wide counter backgroundIndex in bind order, not by position.
     * With these five images and six rows, the first pass gives positions 0–4 bg_one to bg_five
     * and position 5 bg_one. Any later rebind, such as after scrolling, continues from wherever backgroundIndex
     * stopped.
     */
    Integer[] image = {R.drawable.bg_one, R.drawable.bg_two,
            R.drawable.bg_three, R.drawable.bg_four
            , R.drawable.bg_five};

    public DashboardAdapter(Activity activity, AffiliateDashGetResponse getResponse) {
        this.activity = activity;
        this.getResponse = getResponse;
        // The order of these labels fixes which position shows which metric; the if-chain in
        // onBindViewHolder assumes exactly this order and a count of six.
        list = new ArrayList<>();
        list.add("Total Visit");
        list.add("Successful Conversion");
        list.add("Conversion Rate");
        list.add("Total Earning");
        list.add("Pending Payment");
        list.add("Total Paid");
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_dashboard, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tv_month.setText(list.get(position));

        if (position == 0) {
            // A null figure is replaced by the string "0"; a non-null value is turned into text by
            // the concatenation.
            holder.tv_amount.setText((getResponse.getResult().getTotalvisitors() != null ? getResponse.getResult().getTotalvisitors() : "0") + "");
        } else if (position == 1) {
            holder.tv_amount.setText((getResponse.getResult().getTotalconversion() != null ? getResponse.getResult().getTotalconversion() : "0") + "");
        } else if (position == 2) {
            // Only the conversion rate gets a suffix, so a null rate shows as "0%" and a value
            // that prints as 12 shows as "12%".
            holder.tv_amount.setText((getResponse.getResult().getConversionrate() != null ? getResponse.getResult().getConversionrate() : "0") + "%");
        } else if (position == 3) {
            holder.tv_amount.setText((getResponse.getResult().getTotalearning() != null ? getResponse.getResult().getTotalearning() : "0") + "");
        } else if (position == 4) {
            holder.tv_amount.setText((getResponse.getResult().getTotalpending() != null ? getResponse.getResult().getTotalpending() : "0") + "");
        } else if (position == 5) {
            holder.tv_amount.setText((getResponse.getResult().getTotalpaid() != null ? getResponse.getResult().getTotalpaid() : "0") + "");
        }

        // cycle through the background images, wrapping back to the first
        if (backgroundIndex == image.length - 1) {
            holder.layout_months.setBackgroundResource(image[backgroundIndex]);
            backgroundIndex = 0;
        } else {
            holder.layout_months.setBackgroundResource(image[backgroundIndex]);
            backgroundIndex++;
        }
    }

    @Override
    public int getItemCount() {
        // Always six, matching the labels added in the constructor, whatever the response
        // contains.
        return list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_month, tv_amount;
        LinearLayout layout_months;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            layout_months = itemView.findViewById(R.id.layout_months);
            tv_month = itemView.findViewById(R.id.tv_month);
            tv_amount = itemView.findViewById(R.id.tv_amount);
        }
    }
}
