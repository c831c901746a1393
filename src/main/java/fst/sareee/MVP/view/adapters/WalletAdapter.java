/*
 * Lists wallet transactions with a signed, colored amount, the time added and a description line.
 * Each bind reads the WalletDataItem at the position, and the Activity passed in supplies the
 * color resources.
 */
package fst.sareee.MVP.view.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fst.sareee.MVP.model.WalletDetails.WalletDataItem;
import fst.sareee.R;

import java.util.ArrayList;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.MyViewHolder> {

    Activity activity;
    ArrayList<WalletDataItem>response;

    public WalletAdapter(Activity activity, ArrayList<WalletDataItem> response) {
        this.activity=activity;
        this.response=response;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_wallet,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

           // The type check ignores case, so "credit" or "CREDIT" also count, and any other value
           // takes the minus branch. For example, a credit of 500 shows "+ Rs.500" in green, while
           // any other type with 500 shows "- Rs.500" in colorPrimaryDark.
           if (response.get(position).getTransType().equalsIgnoreCase("Credit")){
               holder.tv_amount.setText("+ Rs."+response.get(position).getAmount());
               holder.tv_amount.setTextColor(activity.getResources().getColor(R.color.green));
           }else{
               holder.tv_amount.setText("- Rs."+response.get(position).getAmount());
               holder.tv_amount.setTextColor(activity.getResources().getColor(R.color.colorPrimaryDark));

           }

           holder.tv_time.setText(response.get(position).getAddedDate());
           // The description repeats the amount without a sign before the remark, so 500 with the
           // remark "refund" gives "Rs. 500 refund".
           holder.tv_description.setText("Rs. "+response.get(position).getAmount()+" "+response.get(position).getRemark());
    }

    @Override
    public int getItemCount() {
        return response.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_amount,tv_description,tv_time;

        public MyViewHolder(@NonNull View itemView)
        {
                super(itemView);
                tv_amount=itemView.findViewById(R.id.tv_amount);
                tv_description=itemView.findViewById(R.id.tv_description);
                tv_time=itemView.findViewById(R.id.tv_time);
        }
    }
}
