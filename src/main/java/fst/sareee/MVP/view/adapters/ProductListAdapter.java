/*
 * Binds a product list to RecyclerView grid cards showing name, price, image and a wishlist heart,
 * and toggles wishlist membership through WishPresenter, for which this adapter acts as the view.
 * A heart tap stores the row in clickedPosition and asks the presenter to add or delete. Each
 * success callback passes that position to the owner's RefreshData and shows a toast. Binding the
 * last row calls OnLoadMoreListener once, then waits until notifyDataChanged clears isLoading;
 * setMoreDataAvailable(false) halts these calls. Image and add-to-cart taps open
 * ProductDetailActivity with the product id.
 */
package fst.sareee.MVP.view.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import es.dmoral.toasty.Toasty;

import fst.sareee.MVP.model.AddWishlistResp.AddwishlistRespn;
import fst.sareee.MVP.model.DisplayDelWishList.DeltwishResp;
import fst.sareee.MVP.model.WishListResp.WishlistResp;
import fst.sareee.MVP.presenter.WishListPresenter.WishPresenter;
import fst.sareee.MVP.presenter.WishListPresenter.WishViewInterface;
import fst.sareee.NetworkClient.JsonSend;
import fst.sareee.R;
import fst.sareee.activity.ProductDetailActivity;
import fst.sareee.models.ProductDataView;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements WishViewInterface, so the presenter created below delivers its add, list and delete
 * responses to the callbacks in this class.
 */
public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements WishViewInterface {

    Context mContext;
    private ArrayList<ProductDataView> productList;
    private boolean mType;
    /**
     * View type returned when productList is null or empty; onCreateViewHolder has no branch for
     * it and inflates the progress layout.
     */
    private int EMPTY = 3;
    public final int TYPE_GRID = 0;
    public final int TYPE_LOAD = 1;
    SharedPreferences preferences;
    /**
     * Position of the last tapped heart, read when a response arrives. If two hearts are tapped
     * before any response returns, both refreshes use the second position.
     */
    int clickedPosition = 0;
    int client_id;
    /**
     * Read once in the constructor from the "login" preferences, so a key stored later is not
     * picked up by this adapter.
     */
    String apiKey;
    public interface OnLoadMoreListener {
        void onLoadMore();
    }
    RefreshData refreshData;
    OnLoadMoreListener loadMoreListener;
    /**
     * isLoading blocks repeated load-more calls until notifyDataChanged resets it; while
     * isMoreDataAvailable is false no call is made at all.
     */
    boolean isLoading=false,isMoreDataAvailable=true;
    public ProductListAdapter(Context mContext, ArrayList<ProductDataView> productList, boolean mType, int client_id, RefreshData refreshData) {
        this.mContext = mContext;
        this.productList = productList;
        this.mType = mType;
        this.client_id = client_id;
        this.refreshData=refreshData;
        preferences = mContext.getSharedPreferences("login", Context.MODE_PRIVATE);
        apiKey = preferences.getString(SharedPreferenceParemeter.Api_Key, "");
        Log.e("API_KEY", ""+client_id);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_GRID) {
            View v = layoutInflater.inflate(R.layout.grid_row, parent, false);
            holder = new MovieHolder(v);
        } else if (viewType == TYPE_LOAD) {
            View v = layoutInflater.inflate(R.layout.progress_bar_layout, parent, false);
            holder = new LoadHolder(v);
        } else {
            View v = layoutInflater.inflate(R.layout.progress_bar_layout, parent, false);
            holder = new LoadHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // With 20 items, binding position 19 asks for the next page once. isLoading then stays
            // true until notifyDataChanged, so scrolling back and forth over that row does not
            // repeat the request.
            if (position >= getItemCount() - 1 && isMoreDataAvailable && !isLoading && loadMoreListener != null) {
                isLoading = true;
                loadMoreListener.onLoadMore();
            }
            // Only grid rows carry product data; other holders are left unbound.
            if (getItemViewType(position) == TYPE_GRID) {
                MovieHolder gridHolder = (MovieHolder) holder;
                gridHolder.bindData(productList.get(position), position);
            }
    }
    @Override
    public int getItemViewType(int position) {
        // A null or empty list gives EMPTY; otherwise every position is a grid row.
        if (productList == null || productList.isEmpty()) {
            return EMPTY;
        }

        if (productList.size() > 0 ) {
            return TYPE_GRID;
        }
        else
            return TYPE_LOAD;
    }

    @Override
    public int getItemCount() {
            // productList is dereferenced here without a check, so the list passed to the
            // constructor must be non-null.
            return  productList.size();
    }
    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void DisplayWishList(WishlistResp wishlistResp) {
        // Each success callback hands clickedPosition to RefreshData so the owner can reload that
        // product's wishlist state, then shows the server message as a toast.
        refreshData.refreshData(clickedPosition);
        Toasty.success(mContext, ""+wishlistResp.getMessage(), Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void displayError(String error) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void DisplayAddWishList(AddwishlistRespn addwishlistRespn) {
        refreshData.refreshData(clickedPosition);
        Toasty.success(mContext, ""+addwishlistRespn.getMessage(), Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void DisplayDelWishList(DeltwishResp deltwishResp) {
        refreshData.refreshData(clickedPosition);
        // The delete response's own message is not shown; the toast text is fixed.
        Toasty.success(mContext,"Item removed from Wishlist" , Toast.LENGTH_SHORT, true).show();
    }
    /**
     * Built during field initialisation, after the superclass constructor and before the
     * constructor body, with this adapter as its view.
     */
    WishPresenter wishPresenter = new WishPresenter(this);
    int pendingWishPosition = -1;

    /**
     * Sends user_id and product_id as strings, wrapped into a JsonObject by JsonSend.getParam,
     * with the stored apiKey; pos is kept in pendingWishPosition after the request is issued.
     */
    private void addToWishlist(int productId,int pos) {
        JsonObject params;
        HashMap hashMap = new HashMap();
        hashMap.put("user_id", String.valueOf(client_id));
        hashMap.put("product_id", ""+productId);
        params = JsonSend.getParam(hashMap);
        wishPresenter.AddWish(apiKey, params);
        pendingWishPosition = pos;
    }
    /**
     * Deletion is keyed by the wishlist entry id, not the product id.
     */
    private void cancelWishlist(int wishlist_id) {
        wishPresenter.DelWish(apiKey,wishlist_id);
    }
    /**
     * Passing false stops onBindViewHolder from calling the load-more listener until it is set
     * true again.
     */
    public void setMoreDataAvailable(boolean moreDataAvailable) {
        isMoreDataAvailable = moreDataAvailable;
    }

    /* notifyDataSetChanged is final method so we can't override it
         call adapter.notifyDataChanged(); after update the list
         */
    public void notifyDataChanged() {
        // isLoading is cleared after the refresh so that the next bind of the new last row can
        // request another page.
        notifyDataSetChanged();
        isLoading = false;
    }
    /**
     * Holder for grid_row; its views are looked up once and bindData fills them and attaches click
     * listeners for each product.
     */
    class MovieHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView price, price1,tv_addToCart;
        RelativeLayout layout;
        ProductDataView pv;
        ImageView productImage,im_wishlist;
        LinearLayout layout_wishList;
        public MovieHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
            price1 = itemView.findViewById(R.id.price1);
            layout = itemView.findViewById(R.id.relative);
            productImage = itemView.findViewById(R.id.img_square);
            tv_addToCart=itemView.findViewById(R.id.tv_addToCart);
            layout_wishList=itemView.findViewById(R.id.layout_wishList);
            im_wishlist=itemView.findViewById(R.id.im_wishlist);
        }

        /**
         * A recycled holder can carry over a previous product's state, so price1 is emptied and
         * hidden and the heart image is set on every path.
         */
        void bindData(ProductDataView productDataView ,int position) {
            // Both fonts are created from assets on every bind.
            Typeface typeface =
                    Typeface.createFromAsset(mContext.getAssets(), "Mukta-Regular.ttf");
            Typeface typeface1 =
                    Typeface.createFromAsset(mContext.getAssets(), "Mukta-Medium.ttf");
            name.setText(productDataView.getName());
            name.setTypeface(typeface1);
            price1.setText("");
            price1.setVisibility(View.GONE);
            price1.setTypeface(typeface);
            tv_addToCart.setTypeface(typeface);
            int id = productDataView.getId();
            String wishlist_status = productDataView.getWishlist_status();

            // A null status, or "N" in any case, counts as not in the wishlist: stroke heart, and
            // a tap adds. Any other value shows the red heart, and a tap deletes.
            if(wishlist_status != null){
                if (wishlist_status.equalsIgnoreCase("N")) {
                    im_wishlist.setImageResource(R.drawable.heart_stroke);
                } else{
                    im_wishlist.setImageResource(R.drawable.heart_red);
                }
            }
            else{
                im_wishlist.setImageResource(R.drawable.heart_stroke);
            }
            // The listener captures id, status and position from this bind, so it acts on the
            // status as of the last bind until RefreshData leads to a rebind.
            layout_wishList.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    if(wishlist_status == null || wishlist_status.equalsIgnoreCase("N")) {
                        addToWishlist(id,position);
                        clickedPosition = position;
                        Log.e("TAG", "onClickposition: " + position);
                    }
                    else{
                            clickedPosition = position;
                            Log.e("TAG", "onClick: " + productDataView.getWishlist_id());
                            // The wishlist id must parse as an int, or Integer.parseInt throws
                            // NumberFormatException inside the click handler.
                            cancelWishlist(Integer.parseInt(productDataView.getWishlist_id()));
                             //Wish list DEL API call
                        }
                }
            });

            // Both the image and the add-to-cart text only open ProductDetailActivity with the
            // product id under "id"; nothing is added to a cart here.
            productImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i = new Intent(mContext, ProductDetailActivity.class);
                    i.putExtra("id",id);
                    mContext.startActivity(i);
                }
            });
            tv_addToCart.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent i = new Intent(mContext, ProductDetailActivity.class);
                    i.putExtra("id",id);
                    mContext.startActivity(i);
                }
            });
            price.setTypeface(typeface1);
            // A price of 499 shows as "Rs. 499/-".
            price.setText("Rs. "+ productDataView.getPrice1()+"/-");
            // The product's image path is appended to an image-resizing proxy address, and the
            // query asks for a 300 by 400 cover-fitted image.
            String url = "https://images.weserv.nl/?url=media.example/" + productDataView.getImage();
            Log.e("product_list_image",url+"&w=300&h=400&fit=cover");
            Picasso.with(mContext).load(url+"&w=300&h=400&fit=cover")
                    .placeholder(R.drawable.ph3).into(productImage, new Callback() {
                @Override
                public void onSuccess() {
                    // Once the first load succeeds, the same sized image is fetched again into a
                    // Target whose callbacks only read the bitmap size.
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
    }
    /**
     * Holder for the progress layout; it has no fields and onBindViewHolder leaves it untouched.
     */
    static class LoadHolder extends RecyclerView.ViewHolder {
        public LoadHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
    /**
     * A null listener, the default, means binding the last row triggers nothing.
     */
    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        //usage: adapter.setLoadMoreListener(this);
    }
}
