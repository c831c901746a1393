/*
 * Binds a list of Rate objects into RecyclerView rows inflated from the rating layout, showing
 * each rate's username, comment, star rating and four images. onCreateViewHolder inflates a row,
 * and the ViewHolder looks up its views once. onBindViewHolder then fills those cached views for
 * the rate at the given position, and getItemCount bounds the positions by the list size. The list
 * is kept by reference, so a caller that changes it must notify the adapter.
 */
package fst.sareee.MVP.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import fst.sareee.R;
import fst.sareee.models.Rate;

import java.util.ArrayList;

public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.ViewHolder> {


    private ArrayList<Rate> rates;
    private Context mContext;

    public RatingAdapter(ArrayList<Rate> rates, Context mContext){
        this.rates = rates;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.rating,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Rate rate=rates.get(position);

        holder.username.setText(rate.getUsername());
        holder.comment.setText(rate.getComment());
        // Turns the rating into its decimal string and parses it back, so whatever numeric type
        // getRating returns becomes the float that RatingBar needs; for example, 4 becomes "4" and
        // then 4.0f.
        holder.ratingBar.setRating(Float.parseFloat(String.valueOf(rate.getRating())));

        int image=rates.get(position).getImage();
        // The image getters return ints, which Picasso loads as drawable resource ids. ph3 shows
        // while each one loads, and the same variable is reused for the four slots in order.
        Picasso.with(mContext).load(image).placeholder(R.drawable.ph3).into(holder.imageView);

        image=rates.get(position).getImage1();
        Picasso.with(mContext).load(image).placeholder(R.drawable.ph3).into(holder.imageView1);

        image=rates.get(position).getImage2();
        Picasso.with(mContext).load(image).placeholder(R.drawable.ph3).into(holder.imageView2);

        image=rates.get(position).getImage3();
        Picasso.with(mContext).load(image).placeholder(R.drawable.ph3).into(holder.imageView3);

    }

    @Override
    public int getItemCount() {
        return rates.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView username,comment;
        RatingBar ratingBar;
        ImageView imageView,imageView1,imageView2,imageView3;
        public ViewHolder(View itemView)
        {
            super(itemView);
            username=itemView.findViewById(R.id.tv_username);
            comment=itemView.findViewById(R.id.tvComments);
            ratingBar=itemView.findViewById(R.id.ratingBar);

            imageView=itemView.findViewById(R.id.im_product);
            imageView1=itemView.findViewById(R.id.im_product1);
            imageView2=itemView.findViewById(R.id.im_product2);
            imageView3=itemView.findViewById(R.id.im_product3);
        }
    }
}
