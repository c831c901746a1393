/*
 * Shows sizes as tappable labels and highlights the chosen one. A tap sends the size name to the
 * SizeInterface, stores that name in selectedItemId and rebinds every row. The highlight therefore
 * moves to the tapped row, and every other row goes back to the plain background.
 */
package fst.sareee.MVP.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fst.sareee.R;
import fst.sareee.interfaces.SizeInterface;
import fst.sareee.models.Size;

import java.util.ArrayList;

public class SizeAdapter extends RecyclerView.Adapter<SizeAdapter.ViewHolder> {

    private ArrayList<Size> sizes;
    private Context mContext;
    SizeInterface sizeInterface;
    /**
     * Name of the selected size. It is null before any tap, so no row is highlighted at first.
     */
    String selectedItemId;

    public SizeAdapter(ArrayList<Size> sizes, Context mContext, SizeInterface sizeInterface) {
        this.sizes = sizes;
        this.mContext = mContext;
        this.sizeInterface = sizeInterface;
    }

    @Override
    public SizeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_size,parent,false);
        return new SizeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final Size size=sizes.get(position);


        holder.name.setText(size.getName());

        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interface receives the name before the selection is stored and the rows
                // rebind.
                sizeInterface.onItemClick(size.getName());
                selectedItemId = size.getName();
                SizeAdapter.this.notifyDataSetChanged();
            }
        });

        // The == test matches only when getName returns the same String object the click stored,
        // not merely equal text.
        if (size.getName() == selectedItemId) {
            holder.name.setBackgroundResource(R.drawable.edit_round_1);
        } else {
           
            holder.name.setBackgroundResource(R.drawable.bg_et);
        }

    }

    @Override
    public int getItemCount() {
        return sizes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView name;
    public ViewHolder(View itemView)
    {
    super(itemView);
        name=itemView.findViewById(R.id.tv_name);

    }
}
}
