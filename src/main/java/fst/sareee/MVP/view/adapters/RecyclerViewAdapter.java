/*
 * Shows one row per ProductColor, with a remotely loaded swatch image, the color label and an
 * out-of-stock note. Rows are inflated from the product_color layout into MyView holders, which
 * cache the image, label and stock views. onBindViewHolder fills them from the list and uses the
 * context for both Picasso and the font asset.
 */
package fst.sareee.MVP.view.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import fst.sareee.R;
import fst.sareee.models.ProductColor;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyView> {
    ArrayList<ProductColor> productColors;
    Context context;
    private int[] list;

    @Override
    public RecyclerViewAdapter.MyView onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View photoView = inflater.inflate(R.layout.product_color, parent, false);
                    return new MyView(photoView);
    }
    public RecyclerViewAdapter(ArrayList<ProductColor>  list, Context context) {

        this.productColors = list;
        this.context = context;
    }
    @Override
    public void onBindViewHolder(final MyView holder, final int position) {

        final ProductColor productColor=productColors.get(position);

          // The image address is a fixed image-proxy prefix followed by the item's image name, and
          // the next line logs the same string.
          Picasso.with(context).load("https://images.weserv.nl/?url=cdn.shop.example/"+productColor.getImage_name()).placeholder(R.drawable.ph3).into(holder.image);
          Log.e("color_url","https://images.weserv.nl/?url=cdn.shop.example/"+productColor.getImage_name());
          holder.color_text.setText(productColor.getImage_color());
          Typeface muktaMedium=Typeface.createFromAsset(context.getAssets(),"Mukta-Medium.ttf");
          holder.color_text.setTypeface(muktaMedium);
          holder.Stock.setTypeface(muktaMedium);
          // A stock of zero or less shows the note. Otherwise the view is hidden with GONE, which
          // also clears a note that an earlier out-of-stock row left on a recycled holder.
          if (productColor.getStock()<=0){
              holder.Stock.setText("Out Of Stock");
              holder.Stock.setVisibility(View.VISIBLE);
          }else
          {
              holder.Stock.setVisibility(View.GONE);
          }

    }
    @Override
    public int getItemCount() {
        return productColors.size();
    }

    public class MyView extends RecyclerView.ViewHolder {

        public   ImageView image;

        public    TextView color_text;

        public TextView  textView ;

        TextView  Stock;
        public MyView(View view) {
            super(view);
            image = itemView.findViewById(R.id.imageView);
            color_text=itemView.findViewById(R.id.tv);
            Stock=itemView.findViewById(R.id.stock);
        }
    }


    /**
     * Assigns only the list. Binding reads context, so rows bound through an adapter built this
     * way need that field set first.
     */
    public RecyclerViewAdapter(ArrayList<ProductColor> list) {
        this.productColors = list;
    }
}
