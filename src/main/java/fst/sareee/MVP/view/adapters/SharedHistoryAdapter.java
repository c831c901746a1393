/*
 * Feeds order-history entries into an AdapterView as cards showing the date, item name, design
 * number, price and an image. getCount comes from the list size, and getView builds each row
 * straight from orderHistories at that position. Tapping the book area opens ProductDetailActivity
 * for that entry's product. The constructor fetches the LayoutInflater once, and getView reuses
 * it.
 */
package fst.sareee.MVP.view.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.squareup.picasso.Picasso;

import fst.sareee.R;
import fst.sareee.activity.ProductDetailActivity;
import fst.sareee.models.OrderHistory;

import java.util.ArrayList;

public class SharedHistoryAdapter extends BaseAdapter {
    ArrayList<OrderHistory> orderHistories;
    Context context;
    LayoutInflater layoutInflater;


    public SharedHistoryAdapter(ArrayList<OrderHistory> orderHistories, Context context) {

        this.orderHistories=orderHistories;
        this.context=context;
        layoutInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {

                return  orderHistories.size();

    }

    @Override
    public Object getItem(int position) {

        // Returns the boxed constant 1 for every position. getView reads row data from
        // orderHistories directly, not through this method.
        return 1;

    }

    @Override
    public long getItemId(int position) {

        // Every position reports id 0, so the ids do not tell rows apart.
        return 0;

    }

    @Override
    public View getView(final int position,View convertView, ViewGroup parent) {

        // Inflates a new row on every call and overwrites convertView, so the view lookups, fonts
        // and listeners below always act on a fresh view.
        convertView = layoutInflater.inflate(R.layout.share_item, parent, false);
        final LinearLayout linearLayout= convertView.findViewById(R.id.frame);

        TextView date=convertView.findViewById(R.id.date);
        TextView name=convertView.findViewById(R.id.name);
        TextView design_no=convertView.findViewById(R.id.design_no);
        TextView price=convertView.findViewById(R.id.price);

        final ImageView image=convertView.findViewById(R.id.image);
        LinearLayout book=convertView.findViewById(R.id.book);

        Typeface muktaRegular=Typeface.createFromAsset(context.getAssets(),"Mukta-Regular.ttf");
        Typeface muktaMedium=Typeface.createFromAsset(context.getAssets(),"Mukta-Medium.ttf");

        date.setTypeface(muktaMedium);
        name.setTypeface(muktaMedium);
        design_no.setTypeface(muktaMedium);
        price.setTypeface(muktaMedium);
        CardView cardView=convertView.findViewById(R.id.card);

        OrderHistory orderHistory=orderHistories.get(position);
        date.setText(orderHistory.getOrder_date());
        name.setText(orderHistory.getOrder_item_name());
        design_no.setText(orderHistory.getOrder_design());
        price.setText(orderHistory.getOrder_price());

        book.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent i=new Intent(context,ProductDetailActivity.class);
                // The product id is read from the list at the captured position when the tap
                // happens, and it is passed under the extra key "id".
                i.putExtra("id",orderHistories.get(position).getProduct_id());
                context.startActivity(i);
            }
        });
        // The proxy address requests a 300 by 400 cover crop, and Picasso then resizes the result
        // to 250 by 250 on the device before showing it.
        Picasso.with(context).load("https://images.weserv.nl/?url=cdn.shop.example/"+
                orderHistory.getImage()+"&w=300&h=400&fit=cover").resize(250,250).placeholder(R.drawable.ph3)
                .into(image);

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return convertView;

    }
}
