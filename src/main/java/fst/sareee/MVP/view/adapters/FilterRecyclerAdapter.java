/*
 * Shows the filter categories as a selectable list where the chosen row gets a white background
 * and the others a light grey #f5f5f6. Selection lives in each MainFilterModel: setItemSelected
 * clears all flags and marks one, and onBindViewHolder maps that flag to the row's selected state
 * and colour. Row taps are not handled here but passed, with their position, to the
 * OnItemClickListener if one is set.
 */
package fst.sareee.MVP.view.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import fst.sareee.R;
import fst.sareee.models.MainFilterModel;

import java.util.ArrayList;

public class FilterRecyclerAdapter extends RecyclerView.Adapter<FilterRecyclerAdapter.PersonViewHolder>{
    /**
     * Held by reference; setItemSelected changes these models in place.
     */
    ArrayList<MainFilterModel>filterModels;
    private final FragmentActivity context;
    private final int resource;
    int row_index=-1;
    OnItemClickListener mItemClickListener;
    public FilterRecyclerAdapter(FragmentActivity context, int resource, ArrayList<MainFilterModel> filterModels) {
    this.context=context;
    this.filterModels=filterModels;
    this.resource=resource;
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout id supplied to the constructor, which must contain
        // txt_item_list_title and filter_root_layout for the holder to find them.
        View view = LayoutInflater.from(context).inflate(resource, parent, false);
        return new PersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PersonViewHolder holder, int position) {

        // The check below reads the title view, which holds the state just set here, because
        // setSelected on a ViewGroup passes down to its children.
        holder.parentView.setSelected(filterModels.get(position).isSelected());
        // Only the titles Color, Price, Fabric and Stock are styled; a row with any other title
        // gets no text or background here and keeps what its recycled holder last showed.
        if (holder.title.isSelected()){

            if (filterModels.get(position).getTitle().equals("Color")){
                holder.filter_root_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.title.setText("Color");
            }else if (filterModels.get(position).getTitle().equals("Price")){
                holder.filter_root_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.title.setText("Price");
            }
            else if (filterModels.get(position).getTitle().equals("Fabric")){
                holder.title.setText("Fabric");
                holder.filter_root_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

            else if (filterModels.get(position).getTitle().equals("Stock")){
                holder.title.setText("Stock");
                holder.filter_root_layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }

        }

        else{

            if (filterModels.get(position).getTitle().equals("Color")){
                holder.filter_root_layout.setBackgroundColor(Color.parseColor("#f5f5f6"));
                holder.title.setText("Color");
            }else if (filterModels.get(position).getTitle().equals("Price")){
                holder.filter_root_layout.setBackgroundColor(Color.parseColor("#f5f5f6"));
                holder.title.setText("Price");
            }
            else if (filterModels.get(position).getTitle().equals("Fabric")){
                holder.title.setText("Fabric");
                holder.filter_root_layout.setBackgroundColor(Color.parseColor("#f5f5f6"));
            }else if (filterModels.get(position).getTitle().equals("Stock")){
                holder.title.setText("Stock");
                holder.filter_root_layout.setBackgroundColor(Color.parseColor("#f5f5f6"));
            }
        }




    }

    @Override
    public int getItemCount() {
        return filterModels.size();
    }
    /**
     * Clears every flag, then marks the given index, so at most one model ends up selected; e.g.
     * index 2 of four rows selects only the third. With -1 all flags are cleared but no redraw is
     * requested here, and an index outside the list throws IndexOutOfBoundsException after the
     * flags are already cleared.
     */
    public void setItemSelected(int index){
        for (MainFilterModel filterModel: filterModels){
            filterModel.setIsSelected(false);
        }
        if (index!=-1){
            filterModels.get(index).setIsSelected(true);
            notifyDataSetChanged();
        }

    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }


    /**
     * The whole item view is the click target, so a tap anywhere on the row reports its position.
     */
    public class PersonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView title;
        public View parentView;
        LinearLayout filter_root_layout;
        PersonViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            title = itemView.findViewById(R.id.txt_item_list_title);
            filter_root_layout=itemView.findViewById(R.id.filter_root_layout);
            parentView = itemView;
        }

        @Override
        public void onClick(View view) {
            // Clicks arriving before setOnItemClickListener is called are dropped.
            if(mItemClickListener!=null){
                mItemClickListener.onItemClick(view, getPosition());
            }

        }
    }
    /**
     * Receives the tapped view and the holder's position; the adapter itself does not change
     * selection on click.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }



}
