/*
 * Displays the products of a confirmed order in a RecyclerView, one product_view card per Product.
 * LineHolder looks up the card's views and sets the medium font once when a holder is created, and
 * onBindViewHolder fills text, hides an empty size, and loads a resized product image with a
 * placeholder while it loads. The item count treats a null list as empty.
 */
package fst.sareee.MVP.view.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import fst.sareee.R;
import fst.sareee.models.Product;

import java.util.ArrayList;

public class OrderConfirmationProductAdapter extends RecyclerView.Adapter<OrderConfirmationProductAdapter.LineHolder> {
    ArrayList<Product> products;
    Context context;

    public OrderConfirmationProductAdapter(ArrayList<Product> products, Context context) {
        this.products = products;
        this.context = context;
    }

    @Override
    public LineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_view, parent, false);
        return new LineHolder(view);
    }

    @Override
    public void onBindViewHolder(final LineHolder holder, final int position) {
        Product product = products.get(position);
        holder.product_colour.setText("Color : " + product.getProduct_color());
        // The size line shows only for a non-null, non-empty size; its text is still set below, so
        // a missing size just stays hidden.
        if(product.getProduct_size()!=null && !product.getProduct_size().equals("")){
            holder.product_size.setVisibility(View.VISIBLE);
        }else{
            holder.product_size.setVisibility(View.GONE);
        }
        holder.product_size.setText("Size : " + product.getProduct_size());
        holder.product_design_no.setText("Design No : " + product.getProduct_design_no());
        holder.product_name.setText(product.getProduct_name());

        holder.product_order_no.setText("Order Number : " + product.getProduct_order_number());
        holder.product_price.setText(product.getProduct_price() );

        // The stored image path is passed to an image-resizing proxy that returns a 300 by 400
        // cover crop, with ph3 shown until it loads.
        Picasso.with(context)
                .load("https://images.weserv.nl/?url=cdn.storefront.example/" + product.getProduct_image() + "&w=300&h=400&fit=cover")
                .placeholder(R.drawable.ph3).into(holder.product_image);
    }
    @Override
    public int getItemCount() {
        // A null product list counts as zero items instead of throwing.
        return products != null ? products.size() : 0;
    }

    /**
     * An inner class so it can read the adapter's context to load the font from assets.
     */
    public class LineHolder extends RecyclerView.ViewHolder {
        TextView product_price;
        TextView product_name;
        TextView product_design_no;
        TextView product_order_no;
        TextView product_colour;
        TextView product_size;
        ImageView product_image;
        public LineHolder(View view) {
            super(view);
            product_price = view.findViewById(R.id.product_price);

            product_name = view.findViewById(R.id.product_name);
            product_design_no = view.findViewById(R.id.product_design_no);
            product_order_no = view.findViewById(R.id.product_order_no);
            product_colour = view.findViewById(R.id.product_colour);
            product_size = view.findViewById(R.id.product_size);
            product_image = view.findViewById(R.id.product_image);

            // The font is loaded once per holder, not per bind, so recycled holders keep it.
            Typeface typeface_medium = Typeface.createFromAsset(context.getAssets(), "Mukta-Medium.ttf");

            product_price.setTypeface(typeface_medium);
            product_name.setTypeface(typeface_medium);
            product_design_no.setTypeface(typeface_medium);
            product_order_no.setTypeface(typeface_medium);
            product_colour.setTypeface(typeface_medium);
            product_size.setTypeface(typeface_medium);

        }
    }
}
