/*
 * Binds a growing product list to RecyclerView grid cards, with paging shown by a loader flag
 * rather than a separate row. addItems appends a page, addLoading marks the list's last index as a
 * progress row, and removeLoading clears the flag and deletes the last list element, so the
 * element at that index serves as the loader's slot. Each holder extends BaseViewHolder, whose
 * onBind records the position and calls the holder's clear before the subclass fills its views.
 * Only the image tap is wired, opening ProductDetailActivity with the product id.
 */
package fst.sareee.MVP.view.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class ProductListPagingAdapter extends RecyclerView.Adapter<ProductListPagingAdapter.BaseViewHolder> {

    Context mContext;
    private ArrayList<ProductDataView> productList;

    /**
     * Loading rows use type 0 and product rows type 1; onCreateViewHolder returns null for any
     * other type.
     */
    private static final int VIEW_TYPE_NORMAL = 1;
    private static final int VIEW_TYPE_LOADING = 0;
    /**
     * While true, the last list index is shown as the progress row instead of a product.
     */
    private boolean isLoaderVisible = false;

    public ProductListPagingAdapter(Context mContext, ArrayList<ProductDataView> productList) {
        this.mContext = mContext;
        this.productList = productList;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            switch (viewType) {
                case VIEW_TYPE_LOADING:
                    return new ProgressHolder(
                            LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_bar_layout, parent, false));
                case VIEW_TYPE_NORMAL:
                    return new ViewHolder(
                            LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_row, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductListPagingAdapter.BaseViewHolder holder, int position) {
        // Binding is delegated to the holder, which reads productList itself.
        holder.onBind(position);
    }

    @Override
    public int getItemViewType(int position) {
        // With 11 elements and the loader flagged, positions 0 to 9 are products and position 10
        // is the progress row, so the element at index 10 is not shown as a product.
        if (isLoaderVisible) {
            return position == productList.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        } else {
            return VIEW_TYPE_NORMAL;
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list; addItems, addLoading, removeLoading and clear still need a
        // non-null list.
        return productList == null ? 0 : productList.size();
    }

    public void addItems(ArrayList<ProductDataView> postItems) {
        // New items go after the existing ones and the whole list is redrawn.
        productList.addAll(postItems);
        notifyDataSetChanged();
    }

    public void addLoading() {
        // The list size does not change: the last index is flagged and reported as inserted, so
        // RecyclerView binds it with the loading type.
        isLoaderVisible = true;
        notifyItemInserted(productList.size() - 1);
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // The last element is removed only when it is non-null; on an empty list getItem(-1)
        // throws IndexOutOfBoundsException.
        int position = productList.size() - 1;
        ProductDataView item = getItem(position);
        if (item != null) {
            productList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        productList.clear();
        notifyDataSetChanged();
    }

    ProductDataView getItem(int position) {
        return productList.get(position);
    }
    /**
     * Product row holder; of its views only the image gets a click listener.
     */
    public class ViewHolder extends BaseViewHolder {
        TextView name;
        TextView price, price1;
        RelativeLayout layout;
        ProductDataView pv;
        ImageView productImage;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
            price1 = itemView.findViewById(R.id.price1);
            layout = itemView.findViewById(R.id.relative);
            productImage = itemView.findViewById(R.id.img_square);
        }

        @Override
        public void onBind(int position) {
            // super.onBind records the position and runs clear, which is empty here, before the
            // views are filled.
            super.onBind(position);
            ProductDataView productDataView = productList.get(position);
            Typeface typeface =
                    Typeface.createFromAsset(mContext.getAssets(), "Mukta-Regular.ttf");
            Typeface typeface1 =
                    Typeface.createFromAsset(mContext.getAssets(), "Mukta-Medium.ttf");
            name.setText(productDataView.getName());
            name.setTypeface(typeface1);
            price1.setText("");
            price1.setVisibility(View.GONE);
            price1.setTypeface(typeface);
            int id = productDataView.getId();

            productImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i = new Intent(mContext, ProductDetailActivity.class);
                    i.putExtra("id",id);
                    mContext.startActivity(i);
                }
            });
            price.setTypeface(typeface1);
            // A price of 499 shows as "Rs. 499", with no trailing suffix.
            price.setText("Rs. "+ productDataView.getPrice1());
            String url = "https://images.weserv.nl/?url=media.example/" + productDataView.getImage();
            // The log holds the base URL; the request adds the 300 by 400 cover-fit query.
            Log.e("product_list_image",url);
            Picasso.with(mContext).load(url+"&w=300&h=400&fit=cover")
                    .placeholder(R.drawable.ph3).into(productImage, new Callback() {
                @Override
                public void onSuccess() {
                    // After success, the same image is fetched again into a Target whose callbacks
                    // only read its size.
                    Picasso.with(mContext).load(url+"&w=300&h=400&fit=cover")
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
        }

        @Override
        protected void clear() {

        }
    }
    public class ProgressHolder extends BaseViewHolder {

        public ProgressHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void clear() {

        }
    }

    /**
     * onBind stores the bound position and then calls clear, so subclasses can reset recycled
     * views there before binding.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        private int mCurrentPosition;

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void clear();

        public void onBind(int position) {
            mCurrentPosition = position;
            clear();
        }

        /**
         * Position at the last onBind; it is not updated when items move without a rebind.
         */
        public int getCurrentPosition() {
            return mCurrentPosition;
        }
    }

}
