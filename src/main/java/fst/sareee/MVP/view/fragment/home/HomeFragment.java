/*
 * Hosts the bottom navigation bar and swaps the fragment in container1 to match the chosen tab.
 * onCreateView reads "cart" and "dues" from the "login" preferences: dues picks which menu
 * resource is inflated, and cart drives a count badge on the third item. It then opens
 * NewOrderHistoryFragment when the argument "id" is "2", or Home otherwise. The item listener
 * re-reads the cart count from preferences on four of the tabs to keep the badge current, and each
 * tab replaces container1 and adds the change to the back stack.
 */
package fst.sareee.MVP.view.fragment.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import fst.sareee.BottomNavigation.BottomNavigationViewHelper;
import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.MVP.view.fragment.MyCartFragment;
import fst.sareee.MVP.view.fragment.ShareHistory;
import fst.sareee.MVP.view.fragment.account.MyAccountFragment;
import fst.sareee.R;
import fst.sareee.UiLibrary.CustomTypefaceSpan;
import fst.sareee.fragments.MyDuesFragment;
import fst.sareee.fragments.NewOrderHistoryFragment;


public class HomeFragment extends Fragment implements View.OnClickListener {

    Communicator communicator;
    BottomNavigationView navigation;
    /**
     * Tab requested through the fragment arguments; "2" opens order history at start, and anything
     * else, or no arguments, opens Home.
     */
    String id = "";
    SharedPreferences sp;
    TextView cart;
    String cart_dta;
    /**
     * Cart count shown in the badge; 0 hides the badge.
     */
    int cart_value;
    /**
     * 0 selects the R.menu.nav menu and any other value selects R.menu.navigation.
     */
    int dues;
    /**
     * Id of the item most recently chosen in the listener.
     */
    int mSelectedItem;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        setHasOptionsMenu(true);



        ((NavigationDrawer) getActivity()).setScreenCode("1");

        // Font applied to every menu title by setMenuTypeface.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Mukta-Regular.ttf");
        navigation = view.findViewById(R.id.navigation);
        sp=getActivity(). getSharedPreferences("login", Context.MODE_PRIVATE);

        // A missing key yields "", which means a count of 0; a non-numeric stored value would make
        // Integer.parseInt throw NumberFormatException.
        cart_dta = sp.getString("cart", "");

        if(cart_dta.equals("") || cart_dta==null)
            cart_value=0;
        else
        cart_value=Integer.parseInt(sp.getString("cart", ""));

        String due_data = sp.getString("dues","");
        if(due_data.equals("") || due_data==null)
            dues=0;
            else
        dues= Integer.parseInt(sp.getString("dues", ""));


        // For example, "dues" stored as "150" inflates R.menu.navigation, while a missing or "0"
        // value inflates R.menu.nav.
        if(dues==0)
        navigation.inflateMenu(R.menu.nav);
        else
            navigation.inflateMenu(R.menu.navigation);

        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        BottomNavigationMenuView bottomNavigationMenuView =
                (BottomNavigationMenuView) navigation.getChildAt(0);

        BottomNavigationViewHelper.disableShiftMode(navigation);
        ((NavigationDrawer) getActivity()).setSearchItemState(0);

        // Attach the cart badge to the third navigation item
        BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(2);
        // Inflated with navigation as parent only for layout parameters (attachToRoot false), then
        // added to the third item's view.
        View badge = LayoutInflater.from(getActivity())
                .inflate(R.layout.notification_badge, navigation, false);
        cart = badge.findViewById(R.id.cart);


        itemView.addView(badge);
        if(cart_value!=0)
        cart.setText(String.valueOf(cart_value));
        else
            cart.setVisibility(View.GONE);
        // Runs after inflateMenu because it walks the menu items that inflation created.
        setMenuTypeface(font);




        Bundle bundle = this.getArguments();
                if (bundle != null) {
                    id = bundle.getString("id", "");

                }

        if (id.equals("2")) {

            NewOrderHistoryFragment selectedFragment = new NewOrderHistoryFragment();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            // addToBackStack(null) lets Back restore whatever container1 held before this replace.
            transaction.addToBackStack(null);
            transaction.replace(R.id.container1, selectedFragment);
            transaction.commit();
        }else {

            if(cart_value==0)
            cart.setVisibility(View.GONE);
            Home selectedFragment = new Home();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.addToBackStack(null);
            transaction.replace(R.id.container1, selectedFragment);
            transaction.commit();

        }







        return view;
    }


    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Each branch replaces container1 with a fresh fragment and commits the transaction
            // before returning.
            mSelectedItem = item.getItemId();

            switch (item.getItemId()) {

                case R.id.navigation_home:
                     // This tab puts the raw stored string into the badge, so a missing count sets
                     // "" while the badge is hidden; the other tabs show
                     // String.valueOf(cart_value).
                     cart_dta = sp.getString("cart", "");

                    if(cart_dta.equals("") || cart_dta==null)
                        cart_value=0;
                    else
                        cart_value=Integer.parseInt(cart_dta);

                    if(cart_value==0)
                        cart.setVisibility(View.GONE);
                              else
                         cart.setVisibility(View.VISIBLE);


                    cart.setText(cart_dta);
                    Home home = new Home();

                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    mSelectedItem = item.getItemId();
                    transaction.addToBackStack(null);
                    transaction.replace(R.id.container1, home);
                    transaction.commit();
                    // Returning true tells BottomNavigationView to show the item as selected.
                    return true;

                case R.id.navigation_dashboard:

                    mSelectedItem = item.getItemId();
                    cart_dta = sp.getString("cart", "");

                    if(cart_dta.equals("") || cart_dta==null)
                        cart_value=0;
                    else
                        cart_value=Integer.parseInt(sp.getString("cart", ""));

                    if(cart_value==0)
                        cart.setVisibility(View.GONE);
                    else
                        cart.setVisibility(View.VISIBLE);








                    cart.setText(String.valueOf(cart_value));

                    NewOrderHistoryFragment orderHistory=new NewOrderHistoryFragment();
                    FragmentManager fragmentManager6 = getActivity().getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction6 = fragmentManager6.beginTransaction();
                    transaction6.addToBackStack(null);
                    transaction6.replace(R.id.container1, orderHistory);
                    transaction6.commit();

                    return true;

                case R.id.navigation_cart:
                    mSelectedItem = item.getItemId();

                    // The badge is hidden while the cart itself is open; switching to another
                    // counting tab re-reads the count and shows it again.
                    cart.setVisibility(View.GONE);

                    MyCartFragment cartFragment = new MyCartFragment();

                    FragmentManager fragmentManager1 = getActivity().getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction1 = fragmentManager1.beginTransaction();

                    transaction1.addToBackStack(null);
                    transaction1.replace(R.id.container1, cartFragment);
                    transaction1.commit();
                    return true;

                case R.id.mydues:
                    mSelectedItem = item.getItemId();
                    cart_dta = sp.getString("cart", "");

                    if(cart_dta.equals("") || cart_dta==null)
                        cart_value=0;
                    else
                        cart_value=Integer.parseInt(sp.getString("cart", ""));

                    if(cart_value==0)
                        cart.setVisibility(View.GONE);
                    else
                        cart.setVisibility(View.VISIBLE);

                    cart.setText(String.valueOf(cart_value));
                    MyDuesFragment duesFragment = new MyDuesFragment();

                    FragmentManager fragmentManager5 = getActivity().getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction5 = fragmentManager5.beginTransaction();

                    transaction5.addToBackStack(null);
                    transaction5.replace(R.id.container1, duesFragment);
                    transaction5.commit();
                    return true;


            // This branch checks the item itself and then breaks, so the method returns false for
            // it.
            case R.id.myaccount:
                mSelectedItem = item.getItemId();

                item.setChecked(true);
                item.collapseActionView();


                MyAccountFragment selectedFragment1;
                selectedFragment1 = new MyAccountFragment();
                FragmentManager fragmentManager3 = getActivity().getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction3 = fragmentManager3.beginTransaction();
                transaction3.addToBackStack(null);
                transaction3.replace(R.id.container1, selectedFragment1);
                transaction3.commit();

                break;

                case R.id.navigation_notifications:
                    mSelectedItem = item.getItemId();
                    cart_dta = sp.getString("cart", "");

                    if(cart_dta.equals("") || cart_dta==null)
                        cart_value=0;
                    else
                        cart_value=Integer.parseInt(sp.getString("cart", ""));

                    if(cart_value==0)
                        cart.setVisibility(View.GONE);
                    else
                        cart.setVisibility(View.VISIBLE);

                    cart.setText(String.valueOf(cart_value));
                    ShareHistory shareHistory = new ShareHistory();

                    FragmentManager fragmentManager2 = getActivity().getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction2 = fragmentManager2.beginTransaction();

                    transaction2.addToBackStack(null);
                    transaction2.replace(R.id.container1, shareHistory);
                    transaction2.commit();
                    return true;


            }
            // Ids not handled by any case return false, so the view does not select them.
            return false;

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        ((NavigationDrawer) getActivity()).setScreenCode("1");

    }
    /**
     * A single CustomTypefaceSpan instance is set across the full length of each title, with flags
     * 0, and the span-wrapped text replaces the plain title.
     */
    public void setMenuTypeface(Typeface font) {
        CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan("", font);

        for (int i = 0; i < navigation.getMenu().size(); i++) {
            MenuItem menuItem = navigation.getMenu().getItem(i);
            SpannableStringBuilder title = new SpannableStringBuilder(menuItem.getTitle());
            title.setSpan(typefaceSpan, 0, title.length(), 0);
            menuItem.setTitle(title);
        }
    }

    @Override
    public void onClick(View view) {

        // Forwards the click to communicator, then shows a short "called" toast.
        communicator.clicked();
        Toast.makeText(getActivity(),"called",Toast.LENGTH_SHORT).show();

    }

    public interface Communicator {
        public void clicked();
    }
}
