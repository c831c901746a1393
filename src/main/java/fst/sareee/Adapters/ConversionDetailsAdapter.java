/*
 * Displays one row per product in a conversion's detail list. Each bind reads the
 * ProductDetailsItem at that position from the constructor's list and writes its name, price,
 * quantity, tax rate and commission into five text views, which the holder looks up once from
 * conversion_item_details.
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
import fst.sareee.models.affiliate.coversionDetails.ProductDetailsItem;

import java.util.ArrayList;

public class ConversionDetailsAdapter extends RecyclerView.Adapter<ConversionDetailsAdapter.MyViewHolder> {

    Activity activity;
    /**
     * Kept by reference, not copied, and getItemCount reads its size, so it must be non-null;
     * later changes to it show only after this adapter is notified.
     */
    ArrayList<ProductDetailsItem> productDetailsItemArrayList;

    public ConversionDetailsAdapter(Activity activity, ArrayList<ProductDetailsItem> productDetailsItemArrayList) {
        this.activity = activity;
        this.productDetailsItemArrayList = productDetailsItemArrayList;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversion_item_details, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        ProductDetailsItem productDetailsItem = productDetailsItemArrayList.get(position);

        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        holder.tv_pro_name.setText(productDetailsItem.getName() + "");
        holder.tv_pro_total_price.setText("Rs. " + productDetailsItem.getPrice());
        holder.tv_quantity.setText(productDetailsItem.getQuantity() + "");
        // The commission view shows the tax rate with a percent sign, so a tax rate of 5 reads
        // "5%", while the amount view below shows the commission after "Rs. ".
        holder.tv_commission.setText(productDetailsItem.getTaxRate() + "%");
        holder.tv_amount.setText("Rs. " + productDetailsItem.getCommission());
    }

    @Override
    public int getItemCount() {
        return productDetailsItemArrayList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_pro_name, tv_pro_total_price, tv_quantity,tv_commission,tv_amount;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_pro_name = itemView.findViewById(R.id.tv_pro_name);
            tv_pro_total_price = itemView.findViewById(R.id.tv_pro_total_price);
            tv_quantity = itemView.findViewById(R.id.tv_quantity);
            tv_commission = itemView.findViewById(R.id.tv_commission);
            tv_amount = itemView.findViewById(R.id.tv_amount);
        }
    }
}
