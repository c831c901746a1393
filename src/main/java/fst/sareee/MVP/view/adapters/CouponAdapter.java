/*
 * Shows coupons in a RecyclerView, each row built from R.layout.coupon with the coupon's name and
 * message. Tapping the name hands that coupon's name to the CouponInterface given to the
 * constructor.
 */
package fst.sareee.MVP.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fst.sareee.R;
import fst.sareee.interfaces.CouponInterface;
import fst.sareee.models.Coupon;

import java.util.ArrayList;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder>  {
    private ArrayList<Coupon> coupons;
    private Context mContext;
    private CouponInterface couponInterface;
    public CouponAdapter(ArrayList<Coupon> coupons,
                         Context mContext,CouponInterface couponInterface) {
        this.coupons = coupons;
        this.mContext = mContext;
        this.couponInterface = couponInterface;
    }

    @Override
    public CouponAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponAdapter.ViewHolder holder, int position) {
        // The coupon is captured as final so the click listener reports the coupon of this bind; a
        // later bind of the same holder replaces the listener.
        final Coupon coupon  = coupons.get(position);
        holder.name.setText(coupon.getCouponname());
        holder.detail.setText(coupons.get(position).getCouponMsg());
        // Only the name view gets a listener here, so the detail text is not a click target from
        // this adapter.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                couponInterface.onCouponClick(coupon.getCouponname());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, which the adapter holds by reference rather
        // than copying.
        return coupons.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name, detail;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.coupon_name);
            detail = itemView.findViewById(R.id.coupon_detail);
        }
    }
}
