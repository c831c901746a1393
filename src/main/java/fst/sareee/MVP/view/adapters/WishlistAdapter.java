/*
 * Shows wishlist entries with an image, name, price and bag text, plus a delete icon. Binding
 * fills the cached ViewHolder views from the Wish at each position and wires two callbacks. The
 * delete icon passes the wish's id to RemoveInterface, and tapping the image passes its pid to
 * ImageInterface. The adapter itself never changes the list, so after a removal it must be updated
 * and the adapter notified elsewhere.
 */
package fst.sareee.MVP.view.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import fst.sareee.R;
import fst.sareee.interfaces.ImageInterface;
import fst.sareee.interfaces.RemoveInterface;
import fst.sareee.models.Wish;

import java.util.ArrayList;

public class WishlistAdapter extends RecyclerView.Adapter<WishlistAdapter.ViewHolder> {

    private ArrayList<Wish> wishArrayList;
    private Context mContext;
    RemoveInterface removeInterface;
    ImageInterface imageInterface;

    public WishlistAdapter(ArrayList<Wish> wishArrayList, Context mContext, RemoveInterface removeInterface, ImageInterface imageInterface){

        this.wishArrayList = wishArrayList;
        this.mContext = mContext;
        this.removeInterface = removeInterface;
        this.imageInterface = imageInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.wish_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Wish wish =wishArrayList.get(position);

        // Both fonts are loaded from assets on every bind.
        Typeface muktaRegular=Typeface.createFromAsset(mContext.getAssets(),"Mukta-Regular.ttf");
        Typeface muktaMedium=Typeface.createFromAsset(mContext.getAssets(),"Mukta-Medium.ttf");

        int price=wishArrayList.get(position).getPrice();

        // The int price is joined straight after the prefix, so 1200 shows as "Rs.1200" with no
        // space.
        holder.price.setText("Rs."+price);
        holder.price.setTypeface(muktaMedium);
        holder.title.setText(wish.getName());
        holder.title.setTypeface(muktaMedium);
        holder.bag.setText(wish.getBag());
        holder.bag.setTypeface(muktaRegular);
        String image=wishArrayList.get(position).getImage();

        // The address is the proxy prefix plus the image name, with a 300 by 400 cover crop
        // requested.
        Picasso.with(mContext).load("https://images.weserv.nl/?url=cdn.shop.example/"+image+"&w=300&h=400&fit=cover").
                placeholder(R.drawable.ph3).into(holder.image);


        holder.remove.setImageResource(R.drawable.ic_delete_black_24dp);
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remove uses getId while the image tap below uses getPid, so the two callbacks
                // receive different identifiers for the same entry.
                removeInterface.onRemoveClick(wish.getId());
            }
        });


        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageInterface.onImageClick(wish.getPid());
            }
        });

    }

    @Override
    public int getItemCount() {
        return wishArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView image,remove;
        TextView title,price,text_cart,bag;
        LinearLayout add_cart;
        public ViewHolder(View itemView) {
            super(itemView);

            title=itemView.findViewById(R.id.name);
            price=itemView.findViewById(R.id.price);
            // The bag text goes into the view whose id is price1.
            bag=itemView.findViewById(R.id.price1);
            text_cart=itemView.findViewById(R.id.text_cart);
            add_cart=itemView.findViewById(R.id.add_to_cart);
            image=itemView.findViewById(R.id.img_square);
            remove=itemView.findViewById(R.id.im_remove);
        }
    }
}
