/*
 * Fragment that shows one policy-style text chosen by its "id" argument: shipping and return
 * policy, privacy policy, terms, payment details or contact details. onCreateView reads the
 * argument and sets which views are visible. For a recognised id it opens a progress dialog and
 * asks PolicyDetailPresenter for the policy list. The presenter answers through
 * Display_policyResp, which matches each result by name, fills the matching view, dismisses the
 * dialog and then checks connectivity. The dialog field is created only in serverpolicy, so the
 * callbacks that dismiss it depend on that call having run first.
 */
package fst.sareee.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.MVP.model.LogOutResp.LogOutResp;
import fst.sareee.MVP.model.LoginRes.LoginResp;
import fst.sareee.MVP.model.policyResp.PolicyResp;
import fst.sareee.MVP.model.policyResp.ResultItem;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginViewInterface;
import fst.sareee.MVP.presenter.PolicyPresenter.PolicyDetailPresenter;
import fst.sareee.MVP.presenter.PolicyPresenter.PolicyDetailsViewInterface;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.UiLibrary.Constants;
import fst.sareee.activity.NoConnectivity;

public class DetailFragment extends Fragment implements PolicyDetailsViewInterface, UsersLoginViewInterface {

    TextView TVReturnPolicy, TvTMC, Tvpolicy, TvPay_title, tvContact, TvPay_details, TvPay_abailability, TvPay_reference;
    /**
     * Policy selector taken from the arguments. It stays empty when no bundle is given, which
     * matches none of the branches below, so no request is made.
     */
    String id = "";
    CustomProgressDialog mCustomProgressDialog;
    PolicyDetailPresenter policyDetailPresenter;
    ImageView im_qr;

    /**
     * Shown only from Display_policyResp, when the matching entry arrives for the pay or contact
     * selector.
     */
    FrameLayout frame_pay_details,layout_contact_us;

    SharedPreferences sp;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_detail, container, false);
        TVReturnPolicy = v.findViewById(R.id.tv);
        frame_pay_details = v.findViewById(R.id.frame_pay_details);
        layout_contact_us = v.findViewById(R.id.layout_contact_us);

        // Passing this fragment as the view lets the presenter report back through the
        // PolicyDetailsViewInterface methods below.
        policyDetailPresenter = new PolicyDetailPresenter(this);

        // The cast requires the host activity to be NavigationDrawer, or it throws
        // ClassCastException.
        NavigationDrawer mainActivity = (NavigationDrawer) getActivity();

        mainActivity.setScreenCode("0");

        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id", "");
            // Strips an "Order No. " prefix, so "Order No. pay" becomes "pay".
            id = id.replaceAll("Order No. ", "");
        }

        Tvpolicy = v.findViewById(R.id.tv1);
        TvPay_title = v.findViewById(R.id.tv4);
        tvContact = v.findViewById(R.id.tv3);
        TvPay_abailability = v.findViewById(R.id.tv5);
        TvPay_details = v.findViewById(R.id.tv6);
        TvPay_title = v.findViewById(R.id.tv7);
        TvPay_reference = v.findViewById(R.id.tv4);
        im_qr = v.findViewById(R.id.im_qr);

        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "Mukta-Medium.ttf");
        Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(), "Caviar_Dreams_Bold.ttf");

        TvPay_details.setTypeface(font);
        tvContact.setTypeface(font);

        TvTMC = v.findViewById(R.id.tv2);
        // Each recognised selector shows at most one of the three policy texts and sends the same
        // request. For example, "t" leaves only TvTMC visible, while "pay" and "contact" hide all
        // three and rely on their frames being shown once the response arrives.
        if (id.equals("s")) {
            Tvpolicy.setVisibility(View.GONE);
            TvTMC.setVisibility(View.GONE);
            TVReturnPolicy.setVisibility(View.VISIBLE);
            serverpolicy();
        } else if (id.equals("p")) {
            Tvpolicy.setVisibility(View.VISIBLE);
            TvTMC.setVisibility(View.GONE);
            TVReturnPolicy.setVisibility(View.GONE);
            serverpolicy();
        } else if (id.equals("t")) {
            Tvpolicy.setVisibility(View.GONE);
            TvTMC.setVisibility(View.VISIBLE);
            TVReturnPolicy.setVisibility(View.GONE);
            serverpolicy();
        } else if (id.equals("pay")) {
            Tvpolicy.setVisibility(View.GONE);
            TvTMC.setVisibility(View.GONE);
            TVReturnPolicy.setVisibility(View.GONE);
            serverpolicy();
        }

        else if (id.equals("contact")) {
            Tvpolicy.setVisibility(View.GONE);
            TvTMC.setVisibility(View.GONE);
            TVReturnPolicy.setVisibility(View.GONE);
            serverpolicy();
        }

        Tvpolicy.setTypeface(font1);
        TvTMC.setTypeface(font1);
        TVReturnPolicy.setTypeface(font1);

        return v;
    }

    /**
     * Creates a fresh dialog on every call and stores it in the shared field, then starts the
     * presenter request whose answer dismisses it.
     */
    private void serverpolicy() {

        mCustomProgressDialog = new CustomProgressDialog(getActivity());
        mCustomProgressDialog.show("");
        policyDetailPresenter.show_policy();
    }

    @Override
    public void showProgressBar() {

    }

    /**
     * Assumes serverpolicy has already created the dialog.
     */
    @Override
    public void hideProgressBar() {
        mCustomProgressDialog.dismiss("");
    }

    @Override
    public void displayError(String errorMessage) {

    }

    /**
     * Only a status of 200 is read. Every result entry with a non-null name is compared
     * case-insensitively against the known keys, and the same full list is scanned whatever the
     * selector.
     */
    @Override
    public void Display_policyResp(PolicyResp policyResp) {
        mCustomProgressDialog.dismiss("");
        if (policyResp.getStatus() == 200) {
            for (int i = 0; i < policyResp.getResult().size(); i++) {
                String name = policyResp.getResult().get(i).getName();
                if (name != null) {
                    // Policy texts are written for every selector, because the visibility set in
                    // onCreateView already decides which one the user sees.
                    if (name.equalsIgnoreCase("shipping_and_return_policy")) {
                        TVReturnPolicy.setText(policyResp.getResult().get(i).getDescripation());
                        mCustomProgressDialog.dismiss("");
                    }

                   else if (name.equalsIgnoreCase("privacy_policy")) {
                        Tvpolicy.setText(policyResp.getResult().get(i).getDescripation());
                        mCustomProgressDialog.dismiss("");
                    }
                    else if (name.equalsIgnoreCase("term_condition")) {
                        TvTMC.setText(policyResp.getResult().get(i).getDescripation());
                        mCustomProgressDialog.dismiss("");
                    }

                    else if (name.equalsIgnoreCase("contact_us")) {
                        // Contact and payment entries are applied only when the selector asks for
                        // them, since applying them also reveals their containers.
                        if (id.equals("contact")) {
                            tvContact.setText(policyResp.getResult().get(i).getDescripation());
                            mCustomProgressDialog.dismiss("");
                            layout_contact_us.setVisibility(View.VISIBLE);
                        }
                    }
                    else if (name.equalsIgnoreCase("payment_page")) {
                        if (id.equals("pay")) {
                            // Picasso fetches the QR image asynchronously and places it into
                            // im_qr.
                            Uri uri = Uri.parse("https://app.shop.example/qr/qr.jpg");
                            Picasso.with(getActivity()).load(uri).into(im_qr);

                            TvPay_title.setText("Or scan below QR code from any app to make payment");
                            // Turns CRLF pairs in the description into plain newlines, so
                            // "Bank\r\nBranch" shows as two lines.
                            TvPay_details.setText(policyResp.getResult().get(i).getDescripation().replaceAll("\\r\\n", "\n"));
                            TvPay_abailability.setText(policyResp.getResult().get(i).getAbailability());
                            TvPay_reference.setText(policyResp.getResult().get(i).getReference());
                            // ORs in the underline flag so the existing paint flags are kept.
                            TvPay_abailability.setPaintFlags(TvPay_abailability.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                            mCustomProgressDialog.dismiss("");
                            frame_pay_details.setVisibility(View.VISIBLE);
                        }
                    } else
                        mCustomProgressDialog.dismiss("");
                }
            }
        }

        // This check runs after every response, including non-200 ones. When offline it opens
        // NoConnectivity, and it shows a toast instead if that activity cannot be started.
        boolean isConnected = Constants.isNetworkConnected(getActivity());
        if (!isConnected) {
            try {
                Intent mainIntent = new Intent(getActivity(), NoConnectivity.class);
                startActivity(mainIntent);
            } catch (Exception e) {
                Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void userLogin(LoginResp loginResp) {

    }

    @Override
    public void DisplayuserLogOut(LogOutResp logOutResp) {

    }
}
