/*
 * Lists ProductColor items, each with a name, an image and a checkbox, and reports check changes
 * to an ImageVideoShareInterface. The type given to the constructor picks the mode. In type 2, a
 * click stores the tapped position in row_index and rebinds every row; the binding then reports a
 * state for every row and keeps at most one checked. Any other type forwards each click straight
 * to the interface. The click listener and onBindViewHolder share the checked flag on each
 * ProductColor and row_index.
 */
package fst.sareee.MVP.view.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import fst.sareee.R;
import fst.sareee.interfaces.ImageVideoShareInterface;
import fst.sareee.models.ProductColor;

import java.util.ArrayList;

public class RecyclerViewAdapterForShare extends RecyclerView.Adapter<RecyclerViewAdapterForShare.MyViewHolder> {

    Context context;
    ArrayList<ProductColor> arrayList;
    ImageVideoShareInterface imageVideoShareInterface;
    /**
     * Position of the last tapped row in type 2. It stays -1 until the first click, so before then
     * every row binds as unchecked and reports false.
     */
    int row_index=-1;
    ArrayList<Uri> uri;
    int type;
    public RecyclerViewAdapterForShare(Context context, ArrayList<ProductColor> arrayList, ImageVideoShareInterface imageVideoShareInterface,int type) {
        this.context = context;
        this.arrayList = arrayList;
        this.imageVideoShareInterface = imageVideoShareInterface;
        this.type = type;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=   LayoutInflater.from(context).inflate(R.layout.share_item1,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        final ProductColor productColor=arrayList.get(position);
        // The label shows getImage_name. getImage_color serves as the image address below and is
        // passed along in every check callback.
        holder.Color_name.setText(productColor.getImage_name());
        String url= productColor.getImage_color();
        Log.e("url",productColor.getImage_color());

        // Loads into a Target. A loaded bitmap is set on iv directly, while both the prepare and
        // the failure callbacks start a second Picasso load straight into iv with the same address
        // and placeholder.
        Picasso.with(context).load(productColor.getImage_color()).placeholder(R.drawable.ph3).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                holder.iv.setImageBitmap(bitmap);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

                Picasso.with(context).load(productColor.getImage_color()).placeholder(R.drawable.ph3).into(holder.iv);

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                Picasso.with(context).load(productColor.getImage_color()).placeholder(R.drawable.ph3).into(holder.iv);

            }
        });

        holder.c1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In type 2 a click records the row and the state it left the checkbox in, and
                // rebinds every row; the listener is called from onBindViewHolder below.
                if (type==2){
                    row_index=position;
                    arrayList.get(position).setChecked(holder.c1.isChecked());
                    notifyDataSetChanged();

                }else{
                    // Outside type 2, the interface gets the position, the checkbox state the
                    // click left, and the item's name, image address and description.
                    imageVideoShareInterface.onItemCheckChanged
                            (position,holder.c1.isChecked(),productColor.getImage_name(),productColor.getImage_color(),productColor.getDescription());
                }
            }
        });

        // In type 2, each rebind shows the tapped row's stored flag and unchecks every other
        // row, so at most one item stays checked.
        if (type==2){
            if (row_index==position){
                // The stored flag is the checkbox state as the click left it. A rebind may hand
                // this row another row's holder, so its checkbox is set from the flag.
                imageVideoShareInterface.onItemCheckChanged
                        (position,arrayList.get(row_index).isChecked(),productColor.getImage_name(),productColor.getImage_color(),productColor.getDescription());
                holder.c1.setChecked(arrayList.get(row_index).isChecked());

            }
            else{
                // Clears both the view and the stored flag, so a row that was checked before
                // another row was tapped loses its flag, and the interface is told false for it.
                holder.c1.setChecked(false);
                arrayList.get(position).setChecked(false);
                imageVideoShareInterface.onItemCheckChanged
                        (position,holder.c1.isChecked(),productColor.getImage_name(),productColor.getImage_color(),productColor.getDescription());

            }
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView Color_name;
        CheckBox c1;
        ImageView iv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            Color_name = itemView.findViewById(R.id.color_name);
            c1 = itemView.findViewById(R.id.checkBox);
            iv = itemView.findViewById(R.id.image);

            // The font is loaded from assets once per holder rather than on each bind.
            Typeface muktaMedium=Typeface.createFromAsset(context.getAssets(),"Mukta-Medium.ttf");
            Color_name.setTypeface(muktaMedium);
        }
    }

}
