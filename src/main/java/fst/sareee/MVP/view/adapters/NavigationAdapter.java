/*
 * Drives a navigation drawer list: each NavItems entry becomes a list_item row with an icon and a
 * label, and a tap is routed by the entry's id. getView picks the icon in two steps, first mapping
 * the id to an index and then the index to a drawable; ids it does not know get a remote image
 * through Picasso. The click handler swaps a fragment into R.id.container of the hosting activity,
 * starts an activity, shows a toast or calls LogOutInterface. In most branches it then tells
 * MyInterface that a choice was made. The two ImageViews from the constructor are shown for home
 * and hidden for the other in-app screens.
 */
package fst.sareee.MVP.view.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.squareup.picasso.Picasso;

import fst.sareee.MVP.view.fragment.WishlistFragment;
import fst.sareee.MVP.view.fragment.account.MyAccountFragment;
import fst.sareee.MVP.view.fragment.home.HomeFragment;
import fst.sareee.R;
import fst.sareee.activity.BankDetailActivity;
import fst.sareee.activity.WalletActivity;
import fst.sareee.fragments.AboutusFragment;
import fst.sareee.fragments.DetailFragment;
import fst.sareee.fragments.ProductListActivity;
import fst.sareee.fragments.Return_policyFragment;
import fst.sareee.fragments.TermsFragment;
import fst.sareee.fragments.affiliate.AffiliateDashBoardFragment;
import fst.sareee.fragments.privacy_policyFragment;
import fst.sareee.interfaces.LogOutInterface;
import fst.sareee.models.MyInterface;
import fst.sareee.models.NavItems;

import java.util.ArrayList;

public class NavigationAdapter extends BaseAdapter {
    /**
     * The field holds the caller's list by reference. getCount reports its size, and getView reads
     * each entry's id, label and image path from it.
     */
    ArrayList<NavItems> arrayList;
    Context context;

    /**
     * The inflater is obtained once from the context in the constructor and reused for every row.
     */
    LayoutInflater layoutInflater;
    SharedPreferences sp;
    LogOutInterface logOutInterface;
    private ImageView imageView,imageView1;
    /**
     * It is told through onDrawerItemChosen after most choices; what happens then is decided by
     * the implementer.
     */
    private MyInterface listener;



    /**
     * The context is used as a Context and, on a click, cast to FragmentActivity. It must
     * therefore be a FragmentActivity whose layout has R.id.container, or a tap on a fragment item
     * throws ClassCastException.
     */
    public NavigationAdapter(ArrayList<NavItems> arrayList, LogOutInterface logOutInterface, Context context, MyInterface listener, ImageView im1, ImageView im2)
    {
        this.arrayList = arrayList;
        this.context = context;
        this.listener = listener;
        imageView=im1;imageView1=im2;

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        sp=context.getSharedPreferences("login",Context.MODE_PRIVATE);
        this.logOutInterface = logOutInterface;
    }

    @Override
    public int getCount() {
        return arrayList.size();// total number of elements in the list
    }

    @Override
    public Object getItem(int i) {
        return 1;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, final View convertView, ViewGroup parent) {
        View row;
        // Every call inflates a new row, so the listeners below are attached to a view that no
        // other position shares.
        row = layoutInflater.inflate(R.layout.list_item, parent, false);
        TextView tv_nav;
        ImageView iv_nav;
        tv_nav=row.findViewById(R.id.t1);
        iv_nav=row.findViewById(R.id.iv) ;
        Typeface FONT_MUKTA_MEDIUM = Typeface.createFromAsset(context.getAssets(), "Mukta-Medium.ttf");

        NavItems navItems = arrayList.get(position);


        LinearLayout ll = row.findViewById(R.id.click_items);

        // navId drives both the icon choice and the click routing. A null id would throw at the
        // switch, since switching on a String calls hashCode.
        final String navId=arrayList.get(position).getId();
        final String navName=arrayList.get(position).getNavItems();
        // -1 marks an id with no built-in icon, such as wishlist or a category id, and sends it to
        // the default branch below.
        int iconIndex=-1;
        switch (navId) {
            case "one":
                iconIndex=0;
                break;

            case "wallet":
                iconIndex=1;
                break;

            case "bank":
                iconIndex=2;
                break;

            case "account":
                iconIndex=3;
                break;

            case "affiliate":
                iconIndex=4;
                break;

            case "contact":
                iconIndex=5;
                break;

            case "use":
                iconIndex=6;
                break;

            case "t":
                iconIndex=7;
                break;
            case "last":
                iconIndex=8;
                break;

            case "s":
                iconIndex=9;
                break;
            case "p":
                iconIndex=10;
                break;
            case "pay":
                iconIndex=11;
                break;
            case "AboutUs":
                iconIndex=12;
                break;

        }
        // The default label sits before case 12, but Java matches case labels by value, so index
        // 12 still gets the aboutus icon and only -1 reaches default.
        switch (iconIndex){
            case 0:
                iv_nav.setImageResource(R.drawable.home);
                break;
            case 1:
                iv_nav.setImageResource(R.drawable.wallet);
                break;
            case 2:
                iv_nav.setImageResource(R.drawable.bank);
                break;
            case 3:
                iv_nav.setImageResource(R.drawable.my_account);
                break;
            case 4:
                iv_nav.setImageResource(R.drawable.affiliate);
                break;
            case 5:
                iv_nav.setImageResource(R.drawable.contact_us);
                break;
            case 6:
                iv_nav.setImageResource(R.drawable.use);
                break;
            case 7:
                iv_nav.setImageResource(R.drawable.term);
                break;
            case 8:
                iv_nav.setImageResource(R.drawable.exit);
                break;
            case 9:
                iv_nav.setImageResource(R.drawable.ship);
                break;
            case 10:
                iv_nav.setImageResource(R.drawable.privacy);
                break;
            case 11:
                iv_nav.setImageResource(R.drawable.details);
                break;
            default:
                // For an id with no built-in icon, the icon comes from the image-proxy prefix plus
                // the item's image path. The address is logged first, and ph3 shows while it
                // loads.
                Log.e("nav_image","https://images.weserv.nl/?url=media.example/" + navItems.getNavImage());
                Picasso.with(context).load("https://images.weserv.nl/?url=media.example/" + navItems.getNavImage()).
                        placeholder(R.drawable.ph3).into(iv_nav);
                break;
            case 12:
                iv_nav.setImageResource(R.drawable.aboutus);
                break;
        }

        // The row listener below hands its taps to this one.
        tv_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids are checked in order with equals; the first match wins, and any id not
                // listed falls to the final else.
                if(navId.equals("one")) {
                    // Only home makes the two caller views visible; every other fragment branch
                    // hides them.
                    imageView.setVisibility(View.VISIBLE);
                    imageView1.setVisibility(View.VISIBLE);
                    HomeFragment newFragment = new HomeFragment();
                    FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    // Each fragment branch replaces whatever is in R.id.container without adding
                    // to the back stack. commit is queued rather than run at once, so the new
                    // fragment appears after this handler returns.
                    ft.replace(R.id.container, newFragment).commit();
                    // Every branch in this listener calls listener.onDrawerItemChosen() except bank, wallet and
                    // last.
                    listener.onDrawerItemChosen();

                }
                else if(navId.equals("bank")) {
                    // Bank and wallet open their own activities and leave the two image views and
                    // the drawer listener untouched.
                    Intent myintent=new Intent(context, BankDetailActivity.class);
                    context.startActivity(myintent);
                }

                else if(navId.equals("affiliate")) {
                    imageView.setVisibility(View.GONE);
                    imageView1.setVisibility(View.GONE);
                    // Affiliate replaces the container like the other branches but passes no
                    // arguments.
                    AffiliateDashBoardFragment newFragment = new AffiliateDashBoardFragment();
                    FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.container, newFragment).commit();
                    listener.onDrawerItemChosen();
                }
                else if(navId.equals("wallet")) {
                    Intent myintent=new Intent(context, WalletActivity.class);
                    context.startActivity(myintent);
                }

                else if(navId.equals("t")) {
                    imageView.setVisibility(View.GONE);
                    imageView1.setVisibility(View.GONE);
                    TermsFragment newFragment = new TermsFragment();
                    Bundle bundle=new Bundle();
                    // The arguments carry the same id that chose this branch.
                    bundle.putString("id","t");
                    newFragment.setArguments(bundle);

                    FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.container, newFragment).commit();
                    listener.onDrawerItemChosen();
                }
                else if(navId.equals("use")) {
                    // The use entry only shows a short toast and reports the choice through the
                    // listener; no screen changes and the image views keep their state.
                    Toast.makeText(context,"Coming Soon",Toast.LENGTH_SHORT).show();
                    listener.onDrawerItemChosen();
                }
                else if(navId.equals("pay")) {
                    imageView.setVisibility(View.GONE);
                    imageView1.setVisibility(View.GONE);
                    // DetailFragment serves both pay and contact; between the two branches only
                    // the id argument, pay or contact, differs.
                    DetailFragment newFragment = new DetailFragment();
                    Bundle bundle=new Bundle();
                    bundle.putString("id","pay");
                    newFragment.setArguments(bundle);

                    FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.container, newFragment).commit();
                    listener.onDrawerItemChosen();
                }
                else if(navId.equals("contact")) {
                    imageView.setVisibility(View.GONE);
                    imageView1.setVisibility(View.GONE);
                    DetailFragment newFragment = new DetailFragment();
                    Bundle bundle=new Bundle();
                    bundle.putString("id","contact");
                    newFragment.setArguments(bundle);

                    FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.container, newFragment).commit();
                    listener.onDrawerItemChosen();
                }

                else if(navId.equals("AboutUs")) {
                    imageView.setVisibility(View.GONE);
                    imageView1.setVisibility(View.GONE);
                    AboutusFragment newFragment = new AboutusFragment();
                    Bundle bundle=new Bundle();
                    bundle.putString("id","A");

                    FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.container, newFragment).commit();
                    listener.onDrawerItemChosen();
                }

                else if(navId.equals("p")) {
                    imageView.setVisibility(View.GONE);
                    imageView1.setVisibility(View.GONE);
                    privacy_policyFragment newFragment = new privacy_policyFragment();
                    Bundle bundle=new Bundle();
                    bundle.putString("id","p");
                    newFragment.setArguments(bundle);

                    FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.container, newFragment).commit();
                    listener.onDrawerItemChosen();
                }
                else if (navId.equals("last")) {
                    // Logout is delegated to LogOutInterface. In this listener listener.onDrawerItemChosen() is
                    // not called afterwards.
                    logOutInterface.logOut();
                }

                else if(navId.equals("s")) {
                    imageView.setVisibility(View.GONE);
                    imageView1.setVisibility(View.GONE);
                    Return_policyFragment newFragment = new Return_policyFragment();
                    Bundle bundle=new Bundle();
                    // Return_policyFragment gets id s, the same key the icon switch maps to the
                    // ship drawable.
                    bundle.putString("id","s");
                    newFragment.setArguments(bundle);

                    FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.container, newFragment).commit();
                    listener.onDrawerItemChosen();
                }

                else if(navId.equals("account")) {
                    imageView.setVisibility(View.GONE);
                    imageView1.setVisibility(View.GONE);
                    MyAccountFragment newFragment = new MyAccountFragment();
                    Bundle bundle=new Bundle();
                    bundle.putString("id","s");
                    newFragment.setArguments(bundle);

                    FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.container, newFragment).commit();
                    listener.onDrawerItemChosen();
                }

                else if(navId.equals("wishlist")) {
                    imageView.setVisibility(View.GONE);
                    imageView1.setVisibility(View.GONE);
                    // wishlist has no case in the icon switch, so its icon comes from the remote
                    // image path, yet a tap on it opens WishlistFragment in the app rather than
                    // the product list.
                    WishlistFragment newFragment = new WishlistFragment();
                    Bundle bundle=new Bundle();
                    bundle.putString("id","wishlist");
                    newFragment.setArguments(bundle);

                    FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.replace(R.id.container, newFragment).commit();
                    listener.onDrawerItemChosen();
                }

                else{
                    // Here listener.onDrawerItemChosen() runs before the activity starts, unlike the fragment
                    // branches, which call it after commit.
                    listener.onDrawerItemChosen();
                    imageView.setVisibility(View.GONE);
                    imageView1.setVisibility(View.GONE);
                    // Any id not matched above is treated as a category id and sent with the label
                    // to ProductListActivity, along with an empty design_id. An entry with id 7
                    // and label Silk, for example, opens the list with id "7" and cat_name "Silk".
                    Intent myintent=new Intent(context,ProductListActivity.class);
                    myintent.putExtra("id",navId);
                    myintent.putExtra("cat_name", navName);
                    myintent.putExtra("design_id","");
                    context.startActivity(myintent);
                }
            }
        });


        tv_nav.setText(navItems.getNavItems());
          // FONT_MUKTA_MEDIUM is loaded from assets again on every getView call.
          tv_nav.setTypeface(FONT_MUKTA_MEDIUM);

        // A tap anywhere on the row does what a tap on its label does.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_nav.performClick();
            }
        });
        // The row is returned even while a remote icon is still loading; Picasso fills iv_nav
        // later.
        return row;
    }

}
