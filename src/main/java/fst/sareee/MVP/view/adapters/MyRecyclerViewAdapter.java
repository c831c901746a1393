/*
 * Shows Category items as image-and-name tiles in a RecyclerView and opens the product list for a
 * tapped category. onCreateViewHolder inflates category_layout and ViewHolder keeps its name and
 * image views. onBindViewHolder sets the name in Mukta Medium, loads the picture through Picasso
 * and wires the tap.
 */
package fst.sareee.MVP.view.adapters;

import android.content.Context;
import android.content.Intent;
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
import fst.sareee.fragments.ProductListActivity;
import fst.sareee.models.Category;

import java.util.ArrayList;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {
    /**
     * The caller's list is kept by reference; getItemCount reads its size directly.
     */
    private ArrayList<Category> myCategory;

    private Context context;

    public MyRecyclerViewAdapter(Context context, ArrayList<Category> myCategory) {
        this.myCategory = myCategory;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_layout, parent, false);

        return new ViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

            // The font asset is loaded again on each bind.
            Typeface FONT_MUKTA_MEDIUM = Typeface.createFromAsset(context.getAssets(), "Mukta-Medium.ttf");

            holder.tv_name.setTypeface(FONT_MUKTA_MEDIUM);
            holder.tv_name.setText(myCategory.get(position).getName());
            // The image address is a fixed image-proxy prefix plus the category's picture path.
            // The query appended next asks for a 300 by 400 image cropped to cover, and ph3 shows
            // until Picasso finishes.
            final String home_url="https://images.weserv.nl/?url=media.example/" + myCategory.get(position).getPicture();
            String url=home_url+"&w=300&h=400&fit=cover";
            Picasso.with(context).load(url).placeholder(R.drawable.ph3).into(holder.img_cat);
            Log.e("home_url",home_url);

        // Id and name are read into finals now, so the click handler uses this tile's category.
        // The numeric id is turned into a string for the extra.
        final String navId=String.valueOf(myCategory.get(position).getId());
        final String navName=myCategory.get(position).getName();

        // Only the image is tappable. ProductListActivity gets the category id and name plus an
        // empty design_id, the same three extras NavigationAdapter sends for a drawer item it does
        // not match.
        holder.img_cat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                        Intent myintent=new Intent(context,ProductListActivity.class);
                        myintent.putExtra("id",navId);
                        myintent.putExtra("cat_name", navName);
                        myintent.putExtra("design_id","");
                        context.startActivity(myintent);
                }
            });
    }

    @Override
    public int getItemCount() {
        return myCategory.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageView img_cat;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name=itemView.findViewById(R.id.name);
            img_cat=itemView.findViewById(R.id.imageView);
        }
    }
}
