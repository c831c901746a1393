/*
 * Shows products in a RecyclerView as grid_row cards, a no_data placeholder or an indeterminate
 * progress row, chosen per position by getItemViewType. A null or empty list still reports one
 * row, typed EMPTY, so the placeholder appears. Otherwise a row is a grid card only when its
 * element is non-null and mType is true; every other row becomes a progress row of type 0. Grid
 * binding fills name and price, opens ProductDetailActivity on an image tap and loads a 250 by 250
 * image.
 */
package fst.sareee.MVP.view.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import fst.sareee.R;
import fst.sareee.activity.ProductDetailActivity;
import fst.sareee.models.ProductDataView;

import java.util.ArrayList;

public class Product_Listing_Gird_And_List extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    private ArrayList<ProductDataView> productList;
    private boolean mType;

    /**
     * View type constants; a third type, 0, is returned directly by getItemViewType for progress
     * rows.
     */
    private int GRID = 1;
    private int EMPTY = 3;
    public Product_Listing_Gird_And_List(Context mContext, ArrayList<ProductDataView> productList, boolean mType) {
        this.mContext = mContext;
        this.productList = productList;
        this.mType = mType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        if (viewType == GRID) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.grid_row, parent, false);
            holder = new Product_Listing_Gird_And_List.Grid_Holder(v);
        } else if (viewType == EMPTY) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.no_data, parent, false);
            holder = new Product_Listing_Gird_And_List.ViewHolderEmpty_View(v);
        } else {
            // Any type other than GRID or EMPTY, in practice 0, gets the progress layout.
            View v = LayoutInflater.from(mContext).inflate(R.layout.progress_bar_layout, parent, false);
            holder = new Product_Listing_Gird_And_List.ProgressViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Branches on the holder's recorded view type, which matches the layout
            // onCreateViewHolder gave it.
            if (holder.getItemViewType() == GRID) {
                // Both fonts are created from assets on each grid bind.
                Typeface typeface =
                        Typeface.createFromAsset(mContext.getAssets(), "Mukta-Regular.ttf");
                Typeface typeface1 =
                        Typeface.createFromAsset(mContext.getAssets(), "Mukta-Medium.ttf");
                ProductDataView productDataView =productList.get(position);
                Product_Listing_Gird_And_List.Grid_Holder gridHolder = (Product_Listing_Gird_And_List.Grid_Holder) holder;
                gridHolder.name.setText(productDataView.getName());
                gridHolder.name.setTypeface(typeface1);
                // price1 is emptied and hidden on every bind, so a recycled card shows only the
                // main price.
                gridHolder.price1.setText("");
                gridHolder.price1.setVisibility(View.GONE);
                gridHolder.price1.setTypeface(typeface);
                int id = productList.get(position).getId();
                gridHolder.productImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent i = new Intent(mContext, ProductDetailActivity.class);
                        i.putExtra("id",id);
                        mContext.startActivity(i);
                    }
                });
                gridHolder.price.setTypeface(typeface1);
                // A price of 499 shows as "Rs. 499".
                gridHolder.price.setText("Rs. "+ productDataView.getPrice1());
                String url = "https://images.weserv.nl/?url=media.example/" + productDataView.getImage();
                // The image is fetched through an image proxy from the product's image path, and
                // Picasso resizes it on the device to 250 by 250 pixels.
                Picasso.with(mContext).load(url).resize(250,250)
                        .placeholder(R.drawable.ph3).into(gridHolder.productImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        // After success, the same resized image is fetched again into a Target
                        // whose callbacks only read its size.
                        Picasso.with(mContext).load(url).resize(250,250)
                                .placeholder(R.drawable.ph3).into(new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                int picWidth = bitmap.getWidth();
                                int picHeight = bitmap.getHeight();
                            }
                            @Override
                            public void onBitmapFailed(Drawable errorDrawable) {
                            }
                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                            }
                        });
                    }
                    @Override
                    public void onError() {
                    }
                });
   } else if (holder.getItemViewType() == EMPTY) {
            } else {
                ((Product_Listing_Gird_And_List.ProgressViewHolder) holder).progressBar.setIndeterminate(true);
            }
    }

    @Override
    public int getItemCount() {
        // An empty or null list still counts as one row so the EMPTY placeholder has a position to
        // fill; otherwise the count is the list size.
        if (productList != null && productList.size() > 0)
            return productList.size();
        else
            return 1;
    }

        @Override
        public int getItemViewType(int position) {
            // Checked first, so position 0 of the one-row empty state never reaches
            // productList.get.
            if (productList == null || productList.isEmpty()) {
                return EMPTY;
            }

            // A null element, or mType false for any element, gives type 0, which
            // onCreateViewHolder maps to the progress layout; with mType false every row is a
            // progress row.
            if (productList.get(position) != null && mType) {
                return GRID;
            } else
                return 0;
        }
    /**
     * Holder for progress_bar_layout; onBindViewHolder sets its bar to indeterminate.
     */
    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar);
        }
    }

    // View holder for grid items
    private class Grid_Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView productImage;
        TextView name;
        TextView price,price1;
        RelativeLayout layout;
        ProductDataView pv;

        /**
         * Looks up the card views once per holder; onBindViewHolder sets their content for each
         * product.
         */
        Grid_Holder(View v) {
            super(v);
            name=v.findViewById(R.id.name);
            price=v.findViewById(R.id.price);
            price1=v.findViewById(R.id.price1);
            layout=v.findViewById(R.id.relative);
            productImage=v.findViewById(R.id.img_square);
        }
        @Override
        public void onClick(View view) {
            switch(view.getId())
            {
            }

        }
    }


    // View holder for the empty list view
    private class ViewHolderEmpty_View extends RecyclerView.ViewHolder {
        TextView empty_view;
        /**
         * Wraps the no_data layout; no view inside it is looked up or changed.
         */
        ViewHolderEmpty_View(View v) {
            super(v);

        }
    }
}
