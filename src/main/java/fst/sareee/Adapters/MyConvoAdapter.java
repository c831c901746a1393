/*
 * Lists affiliate conversions, one row per ResultItem showing the added date, order id, total
 * amount and the item's amount as commission. Tapping a row passes that row's item to the hosting
 * activity through ClickConversionIntface.
 */
package fst.sareee.Adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fst.sareee.MVP.model.MyConversion.ResultItem;
import fst.sareee.R;
import fst.sareee.activity.affiliate.ClickConversionIntface;

import java.util.ArrayList;

public class MyConvoAdapter extends RecyclerView.Adapter<MyConvoAdapter.MyViewHolder> {

    Activity activity;
    ClickConversionIntface clickConversionIntface;
    ArrayList<ResultItem> responseConversion;

    public MyConvoAdapter(Activity activity, ArrayList<ResultItem> responseConversion) {
        this.activity = activity;
        this.responseConversion = responseConversion;
        // The activity must implement ClickConversionIntface, or this cast throws
        // ClassCastException as soon as the adapter is constructed.
        clickConversionIntface = (ClickConversionIntface) activity;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_conversation, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Prefixing with "" turns the value into text, so a null date or order id appears as
        // "null" rather than failing.
        holder.tv_date.setText("" + responseConversion.get(position).getAddedDate());
        holder.tv_orderNumber.setText("" + responseConversion.get(position).getOrderId());
        holder.tv_amount.setText("Rs." + responseConversion.get(position).getTotalAmount());
        holder.tv_commission.setText("Rs." + responseConversion.get(position).getAmount());

        // Each rebind sets a new listener that replaces the holder's previous one, so a recycled
        // row reports the item it was most recently bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks the item up again in the list at tap time, using the position captured
                // when the row was bound.
                clickConversionIntface.ClickConversion(responseConversion.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return responseConversion.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_date, tv_orderNumber, tv_amount, tv_commission;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_date = itemView.findViewById(R.id.tv_date);
            tv_orderNumber = itemView.findViewById(R.id.tv_orderNumber);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_commission = itemView.findViewById(R.id.tv_commission);
        }
    }
}
