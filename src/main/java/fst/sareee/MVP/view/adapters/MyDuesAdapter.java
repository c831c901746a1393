/*
 * Shows a list of Dues records as dues_row cards in a RecyclerView and sends two kinds of tap out
 * of each card. onCreateViewHolder inflates a row, MyViewHolder looks up its text views and sets
 * the Mukta font, and onBindViewHolder fills them from the Dues at that position. A tap on
 * order_details starts OrderInternalShow for that order. A tap on pay_now hands the order number
 * and amount to the PayDueInterface given at construction.
 */
package fst.sareee.MVP.view.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fst.sareee.R;
import fst.sareee.activity.OrderInternalShow;
import fst.sareee.interfaces.PayDueInterface;
import fst.sareee.models.Dues;

import java.util.ArrayList;

public class MyDuesAdapter extends RecyclerView.Adapter<MyDuesAdapter.MyViewHolder> {

    /**
     * The field holds the caller's list itself, not a copy, so after the caller changes it one of
     * RecyclerView's notify calls is needed before the rows update.
     */
    private ArrayList<Dues> dues;
    Context context;
    PayDueInterface payDueInterface;
    public MyDuesAdapter(ArrayList<Dues> dues, Context context, PayDueInterface payDueInterface) {
        this.dues = dues;
        this.context = context;
        this.payDueInterface = payDueInterface;
    }

    /**
     * This is an inner class, not a static one, because it reads the adapter's context to load the
     * font asset, so a holder can only be built through an adapter instance.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView order_no,order_date,status,order_details,t1,t2,t3,order_design,order_color,pay_now,pay_amount;
        public MyViewHolder(final View view) {
            super(view);

            // The font is read from assets once per holder and set on the order, status and t1/t2
            // labels; pay_amount and pay_now keep the layout's font.
            Typeface FONT_MUKTA_REGULAR = Typeface.createFromAsset(context.getAssets(),"Mukta-Regular.ttf");

            order_no=view.findViewById(R.id.order_no);
            order_date=view.findViewById(R.id.order_date);
            status=view.findViewById(R.id.status);
            pay_amount=view.findViewById(R.id.pay_amount);
            pay_now=view.findViewById(R.id.pay_now);
            order_color=view.findViewById(R.id.order_color);
            order_design=view.findViewById(R.id.order_design_no);

            order_details=view.findViewById(R.id.order_details);

            t1=view.findViewById(R.id.t1);
            t2=view.findViewById(R.id.t2);
            order_color.setTypeface(FONT_MUKTA_REGULAR);
            order_design.setTypeface(FONT_MUKTA_REGULAR);
            order_date.setTypeface(FONT_MUKTA_REGULAR);
            order_no.setTypeface(FONT_MUKTA_REGULAR);
            order_details.setTypeface(FONT_MUKTA_REGULAR);
            status.setTypeface(FONT_MUKTA_REGULAR);
            t1.setTypeface(FONT_MUKTA_REGULAR);
            t2.setTypeface(FONT_MUKTA_REGULAR);

        }
    }

    @Override
    public MyDuesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dues_row, parent, false);

        return new MyDuesAdapter.MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(MyDuesAdapter.MyViewHolder holder, int position) {

        final Dues due = dues.get(position);
        // The labels carry fixed prefixes: order number 1042 with status Pending shows as "Order
        // no :  1042" and "Status :  Pending".
        holder.order_no.setText("Order no :  "+ due.getOrder_number());
        holder.status.setText("Status :  "+due.getStatus());
        holder.order_design.setText(due.getDesign_no());
        holder.order_date.setText(due.getOrder_date());
        holder.order_color.setText(due.getOrder_color());
        // The amount is compared as text, so only the exact string "0" counts as nothing due;
        // "0.00" still shows the pay button. A null amount throws here. A recycled row may have
        // shown a payable due, so a settled one clears the amount and hides pay_now.
        if(!due.getAmount().equals("0")) {
            holder.pay_amount.setText("TOTAL PAY AMOUNT : RS ." + due.getAmount());
            holder.pay_now.setVisibility(View.VISIBLE);
        } else {
            holder.pay_amount.setText("");
            holder.pay_now.setVisibility(View.GONE);
        }
        // Both listeners are set again on every bind and replace those left from the row's
        // previous item. They capture the final due, so a tap acts on the item bound last, not on
        // a position looked up later.
        holder.order_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myintent=new Intent(context,OrderInternalShow.class);
                myintent.putExtra("order_id",due.getOrder_number());
                context.startActivity(myintent);
            }
        });

        holder.pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is passed on as the same string that was displayed, not as a number.
                payDueInterface.payDue(due.getOrder_number(),due.getAmount());
            }
        });


    }

    @Override
    public int getItemCount() {
        return dues.size();
    }

}
