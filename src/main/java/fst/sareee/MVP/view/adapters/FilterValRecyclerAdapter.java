package fst.sareee.MVP.view.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import fst.sareee.R;
import fst.sareee.models.FilterDefaultMultipleListModel;

import java.util.ArrayList;

/**
 * Right-hand list of the filter sheet: one check row per value of the filter category at
 * parentPosition. The rows are the caller's models, so checked states live in that list.
 */
public class FilterValRecyclerAdapter extends RecyclerView.Adapter<FilterValRecyclerAdapter.ValViewHolder> {
    private final FragmentActivity context;
    private final int resource;
    private final int parentPosition;
    private final ArrayList<FilterDefaultMultipleListModel> values;
    /**
     * Filter type code from MainFilterModel; kept for the caller, the rows look the same for every
     * type.
     */
    private final int type;
    OnItemClickListener mItemClickListener;

    public FilterValRecyclerAdapter(FragmentActivity context, int resource, int parentPosition, ArrayList<FilterDefaultMultipleListModel> values, int type) {
        this.context = context;
        this.resource = resource;
        this.parentPosition = parentPosition;
        this.values = values;
        this.type = type;
    }

    @Override
    public ValViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(resource, parent, false);
        return new ValViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ValViewHolder holder, int position) {
        FilterDefaultMultipleListModel model = values.get(position);
        holder.name.setText(model.getName());
        holder.check.setChecked(model.isChecked());
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Flips the checked state of the row at position and redraws that row.
     */
    public void setItemSelected(int position, int pPosition) {
        FilterDefaultMultipleListModel model = values.get(position);
        model.setChecked(!model.isChecked());
        notifyItemChanged(position);
    }

    public class ValViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;
        CheckBox check;

        ValViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            name = itemView.findViewById(R.id.txt_filter_val_name);
            check = itemView.findViewById(R.id.cb_filter_val);
        }

        @Override
        public void onClick(View view) {
            // Clicks are ignored until a listener has been set.
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, getAdapterPosition(), parentPosition);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int iPosition, int pPosition);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
