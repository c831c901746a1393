/*
 * Abstract binder that pairs a layout id, through LayoutItemType, with creating a RecyclerView
 * view holder and binding a TreeNode into it.
 */
package fst.sareee.expandable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fst.sareee.expandable.interfaces.LayoutItemType;

public abstract class TreeViewBinder<VH extends RecyclerView.ViewHolder> implements LayoutItemType {

    public abstract VH provideViewHolder(View itemView);

    public abstract void bindView(VH holder, int position, TreeNode node);
}
