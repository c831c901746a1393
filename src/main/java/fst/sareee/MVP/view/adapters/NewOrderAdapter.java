/*
 * Renders a list of OrderHistory entries as order-history rows and wires each row's actions:
 * opening the order detail screen, opening a web tracking screen, fetching live shipment status,
 * and submitting a product review. getView fills each row, decides from the order's status text
 * and courier name which docket, courier and review views show, and attaches click listeners bound
 * to that row's order. The review path runs from a write-review dialog through addReview to
 * ProductDetailPresenter, and Display_addreviewResp closes the dialogs; these steps pass values
 * through the shared id, ratingData, client_id, api_key, alertDialog and mCustomProgressDialog
 * fields rather than as arguments. trackStatus sends its own Volley request and shows the latest
 * shipment status in a dialog, with the time formatted by dateFromUnixTime.
 */
package fst.sareee.MVP.view.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import fst.sareee.MVP.model.ProductDetailsResp.ProductDetailResp;
import fst.sareee.MVP.model.ShowReviewResp.AddReviewResp.AddReviewResp;
import fst.sareee.MVP.model.ShowReviewResp.ShowrewResp;
import fst.sareee.MVP.presenter.ProductDetailPresenter.ProductDetailPresenter;
import fst.sareee.MVP.presenter.ProductDetailPresenter.ProductDetailsViewInterface;
import fst.sareee.NetworkClient.JsonSend;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.activity.OrderDetailPage;
import fst.sareee.activity.WebViewTrackingActivity;
import fst.sareee.models.OrderHistory;
import fst.sareee.utils.SharedPreferenceParemeter;
import fst.sareee.utils.UrlMethod;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ProductDetailsViewInterface so the presenter, built in getView with this adapter as
 * its view, can call back here with the review result.
 */
public class NewOrderAdapter extends BaseAdapter implements ProductDetailsViewInterface {
    ArrayList<OrderHistory> orderHistories;
    Context context;
    LayoutInflater layoutInflater;
    CustomProgressDialog mCustomProgressDialog;
    /**
     * Shared by all rows: id holds the product of the most recently opened review dialog and
     * ratingData the last rating picked in any dialog; addReview reads both on submit.
     */
    String docketnum, id, review_title, ratingData;
    /**
     * Parsed from the stored client_id preference on every getView call, 0 when none is stored,
     * and sent as user_id with each review.
     */
    int client_id;
    ProductDetailPresenter productDetailPresenter;
    SharedPreferences sp;
    String api_key = "";
    /**
     * Holds only the most recently opened review dialog; Display_addreviewResp dismisses this one,
     * so opening another dialog before a reply replaces the reference.
     */
    AlertDialog alertDialog;
    /**
     * Filled from the tracking response in trackStatus; they start empty and keep their values
     * from one tracking call to the next.
     */
    String docketstatus = "";
    String docketlocation = "";
    String docketdate = "";

    /**
     * The list is kept by reference, so changes made to it appear once the owner calls
     * notifyDataSetChanged and getView runs again.
     */
    public NewOrderAdapter(ArrayList<OrderHistory> orderHistories, Context context) {
        this.orderHistories = orderHistories;
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return orderHistories.size();
    }

    @Override
    public Object getItem(int position) {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused: each call inflates a fresh row, so every listener and
        // visibility setting below starts from the layout defaults.
        View view = layoutInflater.inflate(R.layout.order_history_row, parent, false);
        TextView tvOrderNo = view.findViewById(R.id.order_no);
        TextView tvOrderDetails = view.findViewById(R.id.order_details);
        TextView tv_writereview = view.findViewById(R.id.write_review);
        TextView Tv_track = view.findViewById(R.id.tv_track);
        TextView Tv_status = view.findViewById(R.id.status);
        TextView tv_docket = view.findViewById(R.id.docket_no);
        TextView tv_design_no = view.findViewById(R.id.order_design_no);
        TextView tv_orderDate = view.findViewById(R.id.order_date);
        TextView tv_payAmount = view.findViewById(R.id.pay_amount);
        final TextView tv_courier = view.findViewById(R.id.coureer_name);
        TextView track_status = view.findViewById(R.id.track_status);
        LinearLayout d = view.findViewById(R.id.d);
        LinearLayout c = view.findViewById(R.id.c);
        LinearLayout cardviewdetails = view.findViewById(R.id.card_view_details);
        TextView t3 = view.findViewById(R.id.t3);
        TextView t4 = view.findViewById(R.id.t4);
        ImageView image = view.findViewById(R.id.image);
        // The font is read from assets on every getView call and applied to each text view of the
        // row.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Mukta-Regular.ttf");
        tvOrderNo.setTypeface(typeface);
        tv_docket.setTypeface(typeface);
        tv_orderDate.setTypeface(typeface);
        tv_courier.setTypeface(typeface);
        Tv_status.setTypeface(typeface);
        tv_design_no.setTypeface(typeface);
        tv_payAmount.setTypeface(typeface);
        tvOrderDetails.setTypeface(typeface);
        Tv_track.setTypeface(typeface);
        tv_writereview.setTypeface(typeface);
        t3.setTypeface(typeface);
        t4.setTypeface(typeface);

        // A new presenter is created per row, and addReview uses the one from the most recent
        // getView call.
        productDetailPresenter = new ProductDetailPresenter(this);
        // Credentials come from the "login" preferences on each call; addReview later sends the
        // api_key and client_id loaded here.
        sp = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        api_key = sp.getString(SharedPreferenceParemeter.Api_Key, "");

        // An absent or empty value gives 0; a stored value that is not a whole number would make
        // parseInt throw NumberFormatException.
        if (sp.getString(SharedPreferenceParemeter.client_id, "") != null && !sp.getString(SharedPreferenceParemeter.client_id, "").equals("")) {
            client_id = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_id, ""));
        } else {
            client_id = 0;
        }

        Log.e("client-id", "" + client_id);

        // Captured as final so each listener below acts on this row's order rather than on
        // whichever position was drawn last.
        final OrderHistory orderHistory = orderHistories.get(position);
        tvOrderNo.setText("Order No : " + orderHistory.getOrder_no());
        tv_orderDate.setText(orderHistory.getOrder_date());
        Tv_status.setText(orderHistory.getStatus());
        tv_design_no.setText("Design No :" + orderHistory.getOrder_design());
        tv_docket.setVisibility(View.GONE);
        tv_payAmount.setText(orderHistory.getOrder_price());

        // Any exception from Picasso, such as the IllegalArgumentException it raises for an empty
        // path, is swallowed and the image view keeps what the layout shows.
        try {
            Picasso.with(context).load(orderHistory.getImage()).placeholder(R.drawable.ph3).into(image);
        } catch (Exception ab) {

        }

        // The order number is what gets sent as the order_id extra to OrderDetailPage, together
        // with the numeric order status.
        final int order_id = orderHistories.get(position).getOrder_no();
        final int orderStatus = orderHistories.get(position).getOrderStatus();
        tvOrderDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(context, OrderDetailPage.class);
                mIntent.putExtra("order_id", order_id);
                mIntent.putExtra("order_status", orderStatus);
                context.startActivity(mIntent);
            }
        });

        tv_writereview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores this row's product in the shared id field; addReview reads it when Submit
                // is pressed.
                id = String.valueOf(orderHistory.getProduct_id());
                View dialog = LayoutInflater.from(context).inflate(R.layout.custom_dialog_shipping, null);
                final EditText et_review = dialog.findViewById(R.id.et_review);
                final Button Btn_submit = dialog.findViewById(R.id.submit);
                final RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(dialog);

                // Kept in the field so Display_addreviewResp can close it once the presenter
                // reports back.
                alertDialog = builder.create();
                alertDialog.show();

                // ratingData is set only here, so it stays null until a bar is changed; picking
                // three and a half stars stores "3.5".
                ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                        ratingData = ratingBar.getRating() + "";

                    }
                });

                Btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String comment = et_review.getText().toString();
                        // A rating and a non-empty comment are both required before anything is
                        // sent; the rating is checked first, and each missing piece gets its own
                        // toast.
                        if (ratingData != null && !ratingData.equals("")) {
                            if (!comment.equals("")) {

                                addReview(ratingData, comment);

                            } else {
                                Toast.makeText(context, "Please Enter Comment", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, "Please mark rating", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        Tv_track.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web tracking screen with this row's docket under the "docket" extra,
                // while the track_status link below fetches the status inline.
                Intent ito = new Intent(context, WebViewTrackingActivity.class);
                ito.putExtra("docket", orderHistory.getDocket());
                context.startActivity(ito);

            }
        });

        track_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches and shows this row's live shipment status in a dialog.
                NewOrderAdapter.this.trackStatus(orderHistory.getDocket());
            }
        });

        // The status checks run in order and each writes over earlier ones, so the last checks
        // decide: the Delivered block's else hides docket, track, d and review for every other
        // status, then the courier and Shipped checks adjust. A "Status : Shipped" row with a
        // courier ends with docket, track, d and courier shown and review hidden. Matches are
        // exact, including the "Status : " prefix.
        if (orderHistories.get(position).getStatus().equals("Status : Pending")) {
            tv_docket.setVisibility(View.GONE);
            Tv_track.setVisibility(View.GONE);
            d.setVisibility(View.GONE);
            tv_writereview.setVisibility(View.GONE);
        } else {
            tv_docket.setVisibility(View.VISIBLE);
            Tv_track.setVisibility(View.VISIBLE);
        }

        if (orderHistories.get(position).getStatus().equals("Status : Cancelled")) {
            tv_docket.setVisibility(View.GONE);
            Tv_track.setVisibility(View.GONE);
            d.setVisibility(View.GONE);
            tv_writereview.setVisibility(View.GONE);
        } else {
            tv_docket.setVisibility(View.VISIBLE);
            Tv_track.setVisibility(View.VISIBLE);
        }

        if (orderHistories.get(position).getStatus().equals("Status : Refund & Cancel")) {
            tv_docket.setVisibility(View.GONE);
            Tv_track.setVisibility(View.GONE);
            d.setVisibility(View.GONE);
            tv_writereview.setVisibility(View.GONE);
        } else {
            tv_docket.setVisibility(View.VISIBLE);
            Tv_track.setVisibility(View.VISIBLE);
        }

        if (orderHistories.get(position).getStatus().equals("Status : Delivered")) {
            tv_docket.setVisibility(View.VISIBLE);
            Tv_track.setVisibility(View.VISIBLE);
            d.setVisibility(View.VISIBLE);
            tv_docket.setText(orderHistory.getDocket());
            docketnum = orderHistory.getDocket();
            tv_courier.setText(orderHistory.getCourier_name());
            tv_courier.setVisibility(View.VISIBLE);
            tv_writereview.setVisibility(View.VISIBLE);
        } else {
            tv_docket.setVisibility(View.GONE);
            Tv_track.setVisibility(View.GONE);
            d.setVisibility(View.GONE);
            tv_writereview.setVisibility(View.GONE);
        }
        // A non-empty courier name shows the docket text, courier name and track link; an empty
        // name hides docket, track and d.
        if (!orderHistories.get(position).getCourier_name().equals("")) {
            tv_docket.setText(orderHistory.getDocket());
            docketnum = orderHistory.getDocket();
            tv_courier.setText(orderHistory.getCourier_name());
            tv_courier.setVisibility(View.VISIBLE);
            Tv_track.setVisibility(View.VISIBLE);
        } else {
            tv_docket.setVisibility(View.GONE);
            Tv_track.setVisibility(View.GONE);
            d.setVisibility(View.GONE);
            tv_courier.setVisibility(View.VISIBLE);
        }
        // Shipped rows show docket, courier and tracking but never the review link; every other
        // status ends with the courier view and c hidden.
        if (orderHistories.get(position).getStatus().equals("Status : Shipped")) {
            docketnum = orderHistory.getDocket();
            tv_docket.setVisibility(View.VISIBLE);
            Tv_track.setVisibility(View.VISIBLE);
            d.setVisibility(View.VISIBLE);
            tv_docket.setText(orderHistory.getDocket());
            tv_courier.setText(orderHistory.getCourier_name());
            tv_courier.setVisibility(View.VISIBLE);
            tv_writereview.setVisibility(View.GONE);
        } else {
            tv_courier.setVisibility(View.GONE);
            c.setVisibility(View.GONE);

        }
        return view;
    }

    /**
     * Required by ProductDetailsViewInterface; this adapter only acts on the add-review result, so
     * this callback does nothing.
     */
    @Override
    public void product_details(ProductDetailResp productDetailResp) {

    }

    /**
     * Queries the live tracking service for one waybill, keeps the status, location and time of
     * the last shipment returned, and shows them in a closable dialog.
     */
    private void trackStatus(String docketnumber) {

        mCustomProgressDialog = new CustomProgressDialog(context);
        mCustomProgressDialog.show("");
        // The waybill is inserted between the two UrlMethod fragments as a query parameter of a
        // GET request.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, UrlMethod.trackUrlLiveStart + "?waybill=" + docketnumber + UrlMethod.trackUrlLiveEnd,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONArray jsonArray = null;
                        try {
                            // The progress dialog is closed before parsing, so it also goes away
                            // when the body is not valid JSON.
                            mCustomProgressDialog.dismiss("");
                            JSONObject jsonResponse = new JSONObject(response);
                            // A top-level "Error" key means the service found no such waybill, and
                            // only a toast is shown.
                            if (jsonResponse.has("Error")) {
                                Toast.makeText(context, "No such waybill or Order Id found", Toast.LENGTH_SHORT).show();
                            } else {
                                jsonArray = jsonResponse.getJSONArray("ShipmentData");
                                int len = jsonArray.length();
                                // Each pass overwrites the docket fields, so only the last
                                // ShipmentData entry is shown; with an empty array the loop is
                                // skipped and the dialog shows the previous values, which are
                                // empty strings on first use.
                                for (int j = 0; j < len; j++) {
                                    JSONObject shipmentData = jsonArray.getJSONObject(j);
                                    JSONObject shipment = shipmentData.getJSONObject("Shipment");
                                    JSONObject status = shipment.getJSONObject("Status");
                                    docketstatus = status.getString("Status");
                                    docketlocation = status.getString("StatusLocation");
                                    docketdate = status.getString("StatusDateTime");
                                }

                                View dialog = LayoutInflater.from(context).inflate(R.layout.custom_dialog_tracking, null);
                                final TextView Docketstatus = dialog.findViewById(R.id.docket_status);
                                final TextView Docketlocation = dialog.findViewById(R.id.docket_location);
                                final TextView Docketdate = dialog.findViewById(R.id.docket_date);
                                ImageView btnClose = dialog.findViewById(R.id.btnClose);
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setView(dialog);
                                // This local dialog shadows the alertDialog field, so the review
                                // dialog reference is left as it was.
                                final android.app.AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                                Docketstatus.setText("Status :" + docketstatus);
                                Docketlocation.setText("Status Location :" + docketlocation);
                                Docketdate.setText("Status Date :" + dateFromUnixTime(docketdate));

                                btnClose.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        alertDialog.dismiss();
                                    }
                                });

                            }
                        } catch (JSONException de) {
                            // Malformed JSON or any missing key (ShipmentData, Shipment, Status
                            // and its fields) lands here with a generic toast and no dialog.
                            Toast.makeText(context, "error", Toast.LENGTH_SHORT).show();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure or timeout only closes the progress dialog, with no
                        // message.
                        mCustomProgressDialog.dismiss("");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                return params;
            }

        };

        // A new RequestQueue is created per call; the retry policy gives each attempt a 16-second
        // timeout with Volley's default retry count and backoff multiplier.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        RetryPolicy policy = new DefaultRetryPolicy(16000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
    }

    /**
     * Builds the review payload from the shared fields and hands it to the presenter; rating and
     * comment come from the dialog, product and user from id and client_id.
     */
    private void addReview(String rating, String comment) {
        mCustomProgressDialog = new CustomProgressDialog(context);
        mCustomProgressDialog.show("");
        // The title is fixed; only the rating and comment reflect the user's input.
        review_title = "test";
        Map<String, String> postData = new HashMap<>();
        postData.put("user_id", String.valueOf(client_id));
        postData.put("product_id", String.valueOf(id));
        postData.put("titles", review_title);
        postData.put("comment", comment);
        postData.put("rating", rating);

        JsonObject data = JsonSend.getParam(postData);
        // The progress dialog shown above stays open until Display_addreviewResp dismisses it.
        productDetailPresenter.add_review(api_key, data);
    }

    @Override
    public void Display_addreviewResp(AddReviewResp addReviewResp) {
        // Status 200 closes both dialogs with a success toast, 102 closes them with no message,
        // and any other code closes them with an error toast.
        int resp = addReviewResp.getStatus();
        if (resp == 200) {
            Toast.makeText(context, "Successfully Submit", Toast.LENGTH_SHORT).show();
            alertDialog.dismiss();
            mCustomProgressDialog.dismiss("");
        } else if (resp == 102) {

            alertDialog.dismiss();
            mCustomProgressDialog.dismiss("");

        } else {
            alertDialog.dismiss();
            mCustomProgressDialog.dismiss("");
            Toast.makeText(context, "Oops Something went wrong", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void Display_reviewlist(ShowrewResp showrewResp) {

    }

    /**
     * Required by ProductDetailsViewInterface; errors, toasts and progress from the presenter are
     * not handled here.
     */
    @Override
    public void displayError(String s) {

    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    // Parses an ISO-8601 UTC timestamp and returns the Date's string form ("null" if unparsable).
    public static String dateFromUnixTime(String docketdate) {
        // The Z is matched as a literal, so the parser is set to UTC. The result is
        // Date.toString() form, in the device's zone.
        String dateFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            // The whole pattern must match from the start, so input with fractional seconds or a
            // numeric offset instead of the literal Z fails here and the caller receives "null".
            date = simpleDateFormat.parse(docketdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return String.valueOf(date);
    }
}
