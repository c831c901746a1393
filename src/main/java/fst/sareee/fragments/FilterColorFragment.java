/*
 * Shows a bottom-sheet filter picker with four categories, Color, Price, Fabric and Stock: the
 * left list picks a category and the right list shows that category's checkable options. Saved
 * choices are read from the "filter" preferences as comma-separated strings, split into arrays,
 * and used to pre-check matching options as each option list is built. Price and stock options
 * come from string-array resources, while color and fabric options arrive through the presenter's
 * DisplayColorlist and DisplayFabriclist callbacks. Applying gathers the checked options into
 * per-category string lists and sends them in a local "send_data" broadcast, and reset unchecks
 * everything and broadcasts four empty lists; both then dismiss the sheet.
 */
package fst.sareee.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import fst.sareee.MVP.model.ColFabListResp.ColorListResp.ColorListResp;
import fst.sareee.MVP.model.ColFabListResp.FabricResp;
import fst.sareee.MVP.presenter.ColorFabricListPresenter.ColorFabricPresenter;
import fst.sareee.MVP.presenter.ColorFabricListPresenter.ColorFabricViewInterface;
import fst.sareee.MVP.view.adapters.FilterRecyclerAdapter;
import fst.sareee.MVP.view.adapters.FilterValRecyclerAdapter;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.models.FilterDefaultMultipleListModel;
import fst.sareee.models.MainFilterModel;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterColorFragment extends BottomSheetDialogFragment implements ColorFabricViewInterface {

    RecyclerView filterListView = null;
    private FilterRecyclerAdapter adapter;
    private RecyclerView filterValListView;
    private FilterValRecyclerAdapter filterValAdapter;
    private ArrayList<String> sizes = new ArrayList<>();
    private ArrayList<String> styles = new ArrayList<>();
    private ArrayList<String> price = new ArrayList<>();
    private ArrayList<String> stock = new ArrayList<>();
    /**
     * Category titles; a title's index here is the position that filterItemListClicked receives
     * when its row is tapped.
     */
    private List<String> rootFilters;
    /**
     * Option rows per category. A row's checked flag is the only record of a selection until
     * apply, and it survives switching categories because every value adapter is built over these
     * same lists.
     */
    private ArrayList<FilterDefaultMultipleListModel> colorMultipleListModels = new ArrayList<>();
    private ArrayList<FilterDefaultMultipleListModel> fabricMultipleListModels = new ArrayList<>();
    private ArrayList<FilterDefaultMultipleListModel> priceMultipleListModels = new ArrayList<>();
    private ArrayList<FilterDefaultMultipleListModel> stockMultipleListModels = new ArrayList<>();

    private ArrayList<MainFilterModel> filterModels = new ArrayList<>();
    /**
     * Lists sent in the broadcast; apply replaces them with the freshly collected lists, while
     * reset clears them in place.
     */
    private ArrayList<String> priceSelected = new ArrayList<>();
    private ArrayList<String> colorSelected = new ArrayList<>();
    private ArrayList<String> stockSelected = new ArrayList<>();
    private ArrayList<String> fabricSelected = new ArrayList<>();
    SharedPreferences filter;
    private ImageView btnClose;
    private Button btnFilter;
    private Button btnReset;
    /**
     * Reused by DisplayColorlist as the row being built for each color.
     */
    FilterDefaultMultipleListModel model;
    CustomProgressDialog mCustomProgressDialog;
    /**
     * Scratch holders for the saved token being compared in the matching loops.
     */
    String checkedPrice="";
    String checkedColor="";
    String checkedFabric="";
    String checkedStock="";
    ColorFabricPresenter colorFabricPresenter;
    /**
     * Saved selections split on commas; they decide which rows start checked when each option list
     * is built.
     */
    String[] splitColor;
    String[] priceArray;
    String[] fabricArray;
    String[] stockArray;
    TextView tv_no_stock;

    private LocalBroadcastManager broadcaster;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_filter_color, container, false);


        rootFilters = new ArrayList<>();
        rootFilters.add("Color");
        rootFilters.add("Price");
        rootFilters.add("Fabric");
        rootFilters.add("Stock");
        // the activity is only available once the view is being created
        broadcaster = LocalBroadcastManager.getInstance(getActivity());

        // Cleared on every view creation, so what starts checked depends only on the preference
        // strings read below.
        stockSelected.clear();
        priceSelected.clear();
        fabricSelected.clear();
        colorSelected.clear();
        filter = getActivity().getSharedPreferences("filter", Context.MODE_PRIVATE);

        String color = filter.getString(SharedPreferenceParemeter.Color, "");
        String fabric = filter.getString(SharedPreferenceParemeter.Fabric, "");
        String savedPrice = filter.getString(SharedPreferenceParemeter.Price, "");
        String savedStock = filter.getString(SharedPreferenceParemeter.Stock, "");
        // For example a saved fabric value of "3,7" gives {"3","7"}. Fabric rows compare these
        // tokens to their numeric id, color rows compare names ignoring case, and price and stock
        // rows compare names exactly.
        splitColor = color.split(",");
        priceArray = savedPrice.split(",");
        fabricArray = fabric.split(",");
        stockArray = savedStock.split(",");

        // The presenter gets this fragment as its view, which is how DisplayColorlist and
        // DisplayFabriclist are called back with results.
        colorFabricPresenter = new ColorFabricPresenter(this);

        tv_no_stock = view.findViewById(R.id.tv_no_stock);

        filterListView = view.findViewById(R.id.filter_item_recycler);
        // buildRootFilterModels appends one model per root filter, in the order Color, Price, Fabric, Stock.
        // That order must match the positions handled in filterItemListClicked and the
        // MainFilterModel.INDEX_* lookups used on apply.
        adapter = new FilterRecyclerAdapter(getActivity(), R.layout.filter_list_item_layout, buildRootFilterModels(0));
        filterListView.setAdapter(adapter);
        filterListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        filterListView.setHasFixedSize(true);

        filterValListView = view.findViewById(R.id.filter_ValueSelect_recycler);
        // Initial value adapter over the color rows; it is replaced almost at once by the
        // filterItemListClicked(0, null) call further down.
        filterValAdapter = new FilterValRecyclerAdapter(getActivity(),
                R.layout.filter_list_val_item_layout,
                0,
                colorMultipleListModels,
                MainFilterModel.SIZE);
        filterValListView.setAdapter(filterValAdapter);
        filterValListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        filterValListView.setHasFixedSize(true);

        btnFilter = view.findViewById(R.id.btn_filter);
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked color, price and stock rows contribute their names, but checked fabric
                // rows contribute their numeric id as a string, so the fabric list sent out holds
                // values such as "7".
                for (FilterDefaultMultipleListModel model : colorMultipleListModels) {
                    if (model.isChecked()) {
                        filterModels.get(MainFilterModel.INDEX_COLOR).getSubtitles().add(model.getName());
                    }
                }
                for (FilterDefaultMultipleListModel model : priceMultipleListModels) {
                    if (model.isChecked()) {
                        filterModels.get(MainFilterModel.INDEX_PRICE).getSubtitles().add(model.getName());
                    }
                }
                for (FilterDefaultMultipleListModel model : fabricMultipleListModels) {
                    if (model.isChecked()) {
                        filterModels.get(MainFilterModel.INDEX_FABRIC).getSubtitles().add(""+model.getId());
                    }
                }
                for (FilterDefaultMultipleListModel model : stockMultipleListModels) {
                    if (model.isChecked()) {
                        filterModels.get(MainFilterModel.INDEX_STOCK).getSubtitles().add(model.getName());
                    }
                }


                // Each category's collected list becomes the outgoing list and the model gets a
                // fresh empty list, so the next apply starts from empty subtitles and cannot
                // append to a list that was already broadcast.
                priceSelected = filterModels.get(MainFilterModel.INDEX_PRICE).getSubtitles();
                // copy to master, unlink
                filterModels.get(MainFilterModel.INDEX_PRICE).setSubtitles(new ArrayList<String>());
                colorSelected = filterModels.get(MainFilterModel.INDEX_COLOR).getSubtitles();
                filterModels.get(MainFilterModel.INDEX_COLOR).setSubtitles(new ArrayList<String>());
                stockSelected = filterModels.get(MainFilterModel.INDEX_STOCK).getSubtitles();
                filterModels.get(MainFilterModel.INDEX_STOCK).setSubtitles(new ArrayList<String>());
                fabricSelected = filterModels.get(MainFilterModel.INDEX_FABRIC).getSubtitles();
                for(int i=0;i<fabricSelected.size();i++){
                    Log.e("fab..---","onClick: "+fabricSelected.get(i));
                }
                // copy to master, unlink
                filterModels.get(MainFilterModel.INDEX_FABRIC).setSubtitles(new ArrayList<String>());


                Log.e("NotificationsService", "Got a remote message");
                // A local receiver must register for the action "send_data" and read the extras
                // color, price, fabric and stock; these keys are fixed strings, independent of the
                // category order.
                Intent intent = new Intent("send_data");
                intent.putStringArrayListExtra("color", colorSelected);
                intent.putStringArrayListExtra("price", priceSelected);
                intent.putStringArrayListExtra("fabric", fabricSelected);
                intent.putStringArrayListExtra("stock", stockSelected);

                broadcaster.sendBroadcast(intent);
                dismiss();
            }
        });
        btnClose = view.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnReset = view.findViewById(R.id.btn_reset);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unchecking the rows themselves is what makes the reset visible if the value
                // lists are shown again.
                for (FilterDefaultMultipleListModel model : colorMultipleListModels) {
                    model.setChecked(false);

                }
                for (FilterDefaultMultipleListModel model : fabricMultipleListModels) {
                    model.setChecked(false);
                }
                for (FilterDefaultMultipleListModel model : priceMultipleListModels) {
                    model.setChecked(false);
                }
                for (FilterDefaultMultipleListModel model : stockMultipleListModels) {
                    model.setChecked(false);
                }
                // Reset broadcasts four empty lists, unlike the close button, which dismisses
                // without sending anything.
                colorSelected.clear();
                fabricSelected.clear();
                priceSelected.clear();
                stockSelected.clear();

                Intent intent = new Intent("send_data");
                intent.putStringArrayListExtra("color", colorSelected);
                intent.putStringArrayListExtra("price", priceSelected);
                intent.putStringArrayListExtra("fabric",fabricSelected);
                intent.putStringArrayListExtra("stock", stockSelected);

                broadcaster.sendBroadcast(intent);

                adapter.notifyDataSetChanged();
                filterValAdapter.notifyDataSetChanged();
                dismiss();
            }
        });

        adapter.setOnItemClickListener(new FilterRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The right-hand list is swapped first, then the tapped category row is
                // highlighted.
                filterItemListClicked(position, v);
                adapter.setItemSelected(position);
            }
        });

        // Opens on the Color category; the view argument is not used by filterItemListClicked, so
        // null is passed.
        filterItemListClicked(0, null);
        adapter.setItemSelected(0);

        // A price row starts checked when any saved price token equals its text exactly; a token
        // that appears twice just sets the same flag again.
        price = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.filter_price)));
        FilterDefaultMultipleListModel filterdefaultmultiplelistmodel ;
        priceMultipleListModels.clear();
        for (String priceData : price) {

            filterdefaultmultiplelistmodel = new FilterDefaultMultipleListModel();
            filterdefaultmultiplelistmodel.setName(priceData);
            for (int i = 0; i<priceArray.length; i++) {
                checkedPrice = priceArray[i];

                if (checkedPrice.equals(priceData)) {
                    filterdefaultmultiplelistmodel.setChecked(true);
                }
            }

            priceMultipleListModels.add(filterdefaultmultiplelistmodel);
        }

        // Color and fabric rows are requested from the presenter and filled later by the Display
        // callbacks, which clear and refill the existing lists rather than replacing them, so the
        // lists handed to the value adapters stay the ones being filled.
        fabricList();
        colorList();

        // Stock rows are built the same way as price rows, from a resource array matched exactly
        // against the saved stock tokens.
        stock = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.filter_stock)));
        FilterDefaultMultipleListModel filterdefaultmultiplelistmodels;
        stockMultipleListModels.clear();
        for (String stockData : stock) {
            filterdefaultmultiplelistmodels = new FilterDefaultMultipleListModel();

            filterdefaultmultiplelistmodels.setName(stockData);

            for (int i = 0; i<stockArray.length; i++) {
                checkedStock = stockArray[i];
                if (checkedStock.equals(stockData)) {
                    filterdefaultmultiplelistmodels.setChecked(true);
                }
            }

            stockMultipleListModels.add(filterdefaultmultiplelistmodels);
        }

        return view;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button behaves like the system back button; other items go to the
        // default handling.
        if (id == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Chooses the option list for the category at position: 0 color, 1 price, 2 fabric, and any
     * other value falls through to stock. Every call builds a new adapter over the category's row
     * list, so checked flags persist across switches while the adapter object is new; the no-stock
     * text is hidden in every branch.
     */
    private void filterItemListClicked(int position, View v) {
        if (position == 0) {
            tv_no_stock.setVisibility(View.GONE);
            filterValListView.setVisibility(View.VISIBLE);
            filterValAdapter = new FilterValRecyclerAdapter(getActivity(),
                    R.layout.filter_list_val_item_layout,
                    position,
                    colorMultipleListModels,
                    MainFilterModel.SIZE);
        } else if (position == 1) {
            tv_no_stock.setVisibility(View.GONE);
            filterValListView.setVisibility(View.VISIBLE);
            filterValAdapter = new FilterValRecyclerAdapter(getActivity(),
                    R.layout.filter_list_val_item_layout,
                    position,
                    priceMultipleListModels,
                    MainFilterModel.COLOR);
        } else if (position == 2) {
            tv_no_stock.setVisibility(View.GONE);
            filterValListView.setVisibility(View.VISIBLE);
            filterValAdapter = new FilterValRecyclerAdapter(getActivity(),
                    R.layout.filter_list_val_item_layout,
                    position,
                    fabricMultipleListModels,
                    MainFilterModel.STYLE);
        }else {
            tv_no_stock.setVisibility(View.GONE);
            filterValListView.setVisibility(View.VISIBLE);
            filterValAdapter = new FilterValRecyclerAdapter(getActivity(),
                    R.layout.filter_list_val_item_layout,
                    position,
                    stockMultipleListModels,
                    MainFilterModel.FABRIC);

        }

        filterValListView.setAdapter(filterValAdapter);
        // The listener goes on the adapter just built, so the filterValAdapter field always refers
        // to the adapter on screen, which filterValitemListClicked relies on.
        filterValAdapter.setOnItemClickListener(new FilterValRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int iPosition, int pPosition) {
                filterValitemListClicked(iPosition, pPosition);
                // Both lists are redrawn only when the row at position 1 of the Color category is
                // tapped; other taps rely on setItemSelected alone.
                if(pPosition==0 && iPosition==1){
                    adapter.notifyDataSetChanged();
                    filterValAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    private void colorList(){
        colorFabricPresenter.ColorList();
    }

    private void fabricList() {
        colorFabricPresenter.FabricList();

    }




    /**
     * Passes the tapped row and its category position to the current value adapter, which updates
     * that row's selection.
     */
    private void filterValitemListClicked(int position, int pPosition) {
        filterValAdapter.setItemSelected(position, pPosition);
        Log.e("p_position",pPosition+" ");
    }

    /**
     * This rebuilds filterModels with one entry per root filter. The type argument is not used.
     */
    public ArrayList<MainFilterModel> buildRootFilterModels(int type) {
        // Cleared first so repeated calls do not duplicate categories; the returned list is the
        // filterModels field itself, the same object the apply handler indexes into.
        filterModels.clear();

        for (int i = 0; i < rootFilters.size(); i++) {
            MainFilterModel mainFilterModel = new MainFilterModel();

            mainFilterModel.setTitle(rootFilters.get(i));
            // Every category starts with the label "All".
            mainFilterModel.setSub("All");
            filterModels.add(mainFilterModel);
        }
        return filterModels;
    }



    /**
     * The progress, toast and error callbacks are empty, so anything the presenter reports through
     * them shows nothing on screen.
     */
    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void displayError(String error) {

    }

    /**
     * On 200 the fabric rows are rebuilt from scratch, like color, and each row starts checked
     * when its id matches a saved value. Both adapters are refreshed after every row is added. Any
     * status other than 200 shows a toast instead.
     */
    @Override
    public void DisplayFabriclist(FabricResp resp) {
            String name;
            if(resp.getStatus()==200){
                fabricMultipleListModels.clear();
            for(int i=0;i<resp.getResult().size();i++){

                name= resp.getResult().get(i).getName();
                int fabricId= resp.getResult().get(i).getId();

                FilterDefaultMultipleListModel filterdefaultmultiplelistmodels;

                filterdefaultmultiplelistmodels = new FilterDefaultMultipleListModel();
                filterdefaultmultiplelistmodels.setName(name);
                filterdefaultmultiplelistmodels.setId(fabricId);


                // Saved fabric tokens are ids, so the row's id is turned into its decimal string
                // before comparing; with id 7 and a saved value of "3,7", the second token matches
                // and the row starts checked.
                for (int j = 0; j<fabricArray.length; j++) {
                    checkedFabric = fabricArray[j];
                    if (checkedFabric.equals(String.valueOf(fabricId))) {
                        filterdefaultmultiplelistmodels.setChecked(true);
                    }
                }

                fabricMultipleListModels.add(filterdefaultmultiplelistmodels);

                adapter.notifyDataSetChanged();
                filterValAdapter.notifyDataSetChanged();

            }
        }else {
                // The same toast text is shown for every non-200 fabric status.
                Toast.makeText(getActivity(), "No stock", Toast.LENGTH_LONG).show();
            }
    }

    @Override
    public void DisplayColorlist(ColorListResp resp) {
        String name;
        int id;
            // A non-200 color response changes nothing and shows nothing, unlike the fabric
            // callback.
            if (resp.getStatus()==200){
                colorMultipleListModels.clear();
                for(int i=0;i<resp.getResult().size();i++){
                    id=resp.getResult().get(i).getId();
                    name=resp.getResult().get(i).getName();
                    // A fresh row object is assigned to the shared field for each color, so rows
                    // already added to the list are not changed.
                    model = new FilterDefaultMultipleListModel();
                    model.setName(name);

                    // A non-empty token checks the row when it equals the color name ignoring
                    // case, so a saved "red" checks a row named "Red". An empty token sets the row
                    // to unchecked at that point in the loop; with no saved colors the split
                    // yields one empty token, so every row starts unchecked.
                    for (int j = 0;j<splitColor.length;j++) {

                        checkedColor=splitColor[j];
                        if(!checkedColor.equals("")){
                            Log.e("checkedColor",checkedColor);

                            if (checkedColor.equalsIgnoreCase(name)) {
                                model.setChecked(true);
                            }
                        }else {
                            model.setChecked(false);
                            Log.e("error","");
                        }


                    }
                     colorMultipleListModels.add(model);

                }
                // Unlike the fabric callback, both adapters are refreshed once, after all color
                // rows have been added.
                adapter.notifyDataSetChanged();
                filterValAdapter.notifyDataSetChanged();


            }
    }



}
