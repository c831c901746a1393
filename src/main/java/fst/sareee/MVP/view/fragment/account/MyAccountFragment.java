/*
 * Shows the signed-in user's profile from the "login" SharedPreferences and links to
 * change-password, wishlist and order-history screens, each pushed onto the back stack. An edit
 * dialog changes name, email and city, or picks a new picture from the gallery. Requests go out
 * through two presenters, and their replies come back through the view-interface callbacks, which
 * dismiss the progress dialog shown at the start and write fresh values back to preferences.
 * showDialogAlert must run before Update_Profile or onActivityResult, because it sets the dialog,
 * its EditText fields and circleImageView that they read.
 */
package fst.sareee.MVP.view.fragment.account;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import fst.sareee.MVP.model.LogOutResp.LogOutResp;
import fst.sareee.MVP.model.LoginRes.LoginResp;
import fst.sareee.MVP.model.UpdateProfileResp.UpdateResponse;
import fst.sareee.MVP.model.UpdateProfileResp.picUpdateResp.UpdatePicResp;
import fst.sareee.MVP.model.userProfileResp.ProfileRes;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginPresenter;
import fst.sareee.MVP.presenter.LoginLogOutPresenter.UsersLoginViewInterface;
import fst.sareee.MVP.presenter.MyAccountPresenter.UsersProfilePresenter;
import fst.sareee.MVP.presenter.MyAccountPresenter.UsersProfileViewInterface;
import fst.sareee.MVP.view.fragment.WishlistFragment;
import fst.sareee.MVP.view.user.LoginActivity;
import fst.sareee.NetworkClient.JsonSend;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;
import fst.sareee.R;
import fst.sareee.UiLibrary.Constants;
import fst.sareee.activity.NoConnectivity;
import fst.sareee.fragments.NewOrderHistoryFragment;
import fst.sareee.utils.CircleImageView;
import fst.sareee.utils.SharedPreferenceParemeter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements both view interfaces so that each presenter built in onCreateView, given this
 * fragment as its view, delivers its replies to the callbacks below.
 */
public class MyAccountFragment extends Fragment implements UsersProfileViewInterface, UsersLoginViewInterface {
    TextView name;
    TextView type;
    TextView wish;
    TextView order;
    TextView city;
    Typeface font3;
    /**
     * These fields are set only in showDialogAlert; onCreateView declares locals with the same
     * names that shadow them.
     */
    TextView t1, t2, t3;
    EditText name_update;
    EditText city_update;
    EditText email;
    EditText mobile;
    String client_name;
    String client_location;
    String client_email;
    /**
     * Holds 0 when no id is stored, and that 0 is then sent as the user id in requests.
     */
    int client_id;
    String client_mobile;
    UsersProfilePresenter usersProfilePresenter;
    UsersLoginPresenter usersLoginPresenter;
    /**
     * The edit dialog from showDialogAlert; DisplayupdateProfile cancels it after a successful
     * update.
     */
    Dialog dialog;
    CircleImageView iv;
    String client_image;
    CircleImageView circleImageView;
    private String imagePath;
    File file1;
    SharedPreferences sp;
    private static final int WRITE_REQUEST_CODE = 300;
    /**
     * Serves both the profile fetch and the logout that may follow a 404, so the logout reply can
     * dismiss the dialog the fetch opened.
     */
    CustomProgressDialog mCustomProgressDialog;
    /**
     * Used only around the profile update, and dismissed in DisplayupdateProfile.
     */
    CustomProgressDialog mCustomProgressDialog1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_account, container, false);
        LinearLayout Change_Password = rootView.findViewById(R.id.change_password);
        Change_Password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new ChangePassword();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.commit();
            }
        });


        // Each presenter gets this fragment as its view, so userProfile, DisplayupdateProfile,
        // DisplayProfilePic and DisplayuserLogOut run here.
        usersProfilePresenter = new UsersProfilePresenter(this);
        usersLoginPresenter = new UsersLoginPresenter(this);
        Typeface font2 = Typeface.createFromAsset(getActivity().getAssets(), "Mukta-Regular.ttf");
        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        client_name = sp.getString(SharedPreferenceParemeter.client_name, "");
        client_location = sp.getString(SharedPreferenceParemeter.client_city, "");
        client_email = sp.getString(SharedPreferenceParemeter.client_email, "");
        client_image = sp.getString(SharedPreferenceParemeter.client_image, "");
        iv = rootView.findViewById(R.id.iv_circle);
        String client_id_ = sp.getString(SharedPreferenceParemeter.client_id, "");
        // The stored id must be all digits, because Integer.parseInt throws NumberFormatException
        // otherwise.
        if (client_id_ != null && !client_id_.equals("")) {
            client_id = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_id, ""));
        } else {
            client_id = 0;
        }
        api_key = sp.getString(SharedPreferenceParemeter.Api_Key, "");

        client_mobile = sp.getString(SharedPreferenceParemeter.client_mobile_no, "");

        name = rootView.findViewById(R.id.name);
        city = rootView.findViewById(R.id.city);
        type = rootView.findViewById(R.id.type);
        wish = rootView.findViewById(R.id.wish);
        order = rootView.findViewById(R.id.order);
        TextView mobile_No = rootView.findViewById(R.id.mobile_no);
        TextView edit = rootView.findViewById(R.id.edit);
        type.setText(client_email);
        mobile_No.setText(client_mobile);
        Log.e("api_key", "  clien_image" + client_image);
        // Only when no image is cached is the profile fetched from the server; otherwise the
        // screen shows the cached values read above.
        if (client_image.equals("")){
            Get_user_detail();
        }
        // Locals that shadow the fields t1 to t3, so the fields stay null until the edit dialog
        // opens.
        TextView t1 = rootView.findViewById(R.id.t1);
        TextView t2 = rootView.findViewById(R.id.t2);
        TextView t3 = rootView.findViewById(R.id.t3);
        TextView t4 = rootView.findViewById(R.id.t4);
        name.setText(client_name);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogAlert();
            }
        });


        city.setText(client_location);
        font3 = Typeface.createFromAsset(getActivity().getAssets(), "Mukta-Medium.ttf");
        name.setTypeface(font3);
        type.setTypeface(font3);
        wish.setTypeface(font3);
        order.setTypeface(font3);
        mobile_No.setTypeface(font3);
        t1.setTypeface(font2);
        t2.setTypeface(font2);
        t3.setTypeface(font2);
        t4.setTypeface(font2);
        city.setTypeface(font3);
        wish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment fragment = new WishlistFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.commit();

            }
        });

        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new NewOrderHistoryFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.commit();


            }
        });
        // The cached image name is appended to the proxy URL prefix; the catch swallows any load
        // error, leaving the placeholder.
        try {
            Picasso.with(getActivity()).load("https://images.weserv.nl/?url=cdn.shopimages.example/"+client_image).placeholder(R.drawable.teacher).into(iv);

        } catch (Exception ex) {

        }

        try {
            // A second load of the same URL into a Target only to get a Bitmap, which
            // BitMapToString turns into Base64 for selected_image and the "prev_image" preference.
            Picasso.with(getActivity()).load("https://images.weserv.nl/?url=cdn.shopimages.example/"+client_image).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    selected_image  = BitMapToString(bitmap);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        } catch (Exception e){

        }
        edit.setTypeface(font3);
        return rootView;
    }

    /**
     * Sends only user_id, name, email and city; the mobile field is not sent. The reply arrives in
     * DisplayupdateProfile, which dismisses mCustomProgressDialog1.
     */
    private void Update_Profile() {
        mCustomProgressDialog1 = new CustomProgressDialog(getActivity());
        mCustomProgressDialog1.show("");
        HashMap<String, String> itemsHashMap = new HashMap<>();
        itemsHashMap.put("user_id", "" + client_id);
        itemsHashMap.put("name", name_update.getText().toString());
        itemsHashMap.put("email", email.getText().toString());
        itemsHashMap.put("city", city_update.getText().toString());
        JsonObject params = JsonSend.getParam(itemsHashMap);
        usersProfilePresenter.updateprofile(api_key, params);
    }

    /**
     * The reply arrives in userProfile, which dismisses this progress dialog (after a 404, once
     * the log out that follows has its answer).
     */
    private void Get_user_detail() {
        mCustomProgressDialog = new CustomProgressDialog(getActivity());
        mCustomProgressDialog.show("");
        HashMap<String, String> itemsHashMap = new HashMap<>();
        itemsHashMap.put("user_id", String.valueOf(client_id));
        JsonObject params = JsonSend.getParam(itemsHashMap);
        // The api_key read from preferences goes with the request as a separate argument, apart
        // from the JSON body.
        usersProfilePresenter.ProfileRes(api_key, params);

    }

    /**
     * Left empty, so an error reported through this callback shows nothing to the user.
     */
    @Override
    public void displayError(String message) {

    }

    @Override
    public void userLogin(LoginResp product) {

    }

    @Override
    public void DisplayuserLogOut(LogOutResp resp) {
        // Both branches dismiss mCustomProgressDialog, the dialog shown when logout starts.
        if (resp.getStatus() == 200) {
            mCustomProgressDialog.dismiss("");
            // Clearing the whole "login" file drops the id, the key, the cached profile and
            // "prev_image", so the next onCreateView starts from empty values.
            sp.edit().clear().commit();
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
            Toast.makeText(getActivity(), "Successfully Log Out", Toast.LENGTH_SHORT).show();

        } else {
            mCustomProgressDialog.dismiss("");
            Toast.makeText(getActivity(), "" + resp.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void userProfile(ProfileRes profileRes) {

        // Only the first entry of the result list is used. For example, a result whose first entry
        // has id 7 stores the text "7" as client_id, which onCreateView later parses back to 7.
        if (profileRes.getStatus() == 200) {
            mCustomProgressDialog.dismiss("");
            name.setText(profileRes.getResult().get(0).getName());
            type.setText(profileRes.getResult().get(0).getEmail());
            city.setText(profileRes.getResult().get(0).getCity());
            SharedPreferences.Editor editor = sp.edit();
            // The id is stored as text because onCreateView and showDialogAlert read it with
            // getString and then parse it.
            editor.putString(SharedPreferenceParemeter.client_id, String.valueOf(profileRes.getResult().get(0).getId()));
            editor.putString(SharedPreferenceParemeter.client_image, profileRes.getResult().get(0).getImage());
            editor.putString(SharedPreferenceParemeter.client_email, profileRes.getResult().get(0).getEmail());
            editor.putString(SharedPreferenceParemeter.client_city, profileRes.getResult().get(0).getCity());
            editor.putString(SharedPreferenceParemeter.client_name, profileRes.getResult().get(0).getName());
            editor.putString(SharedPreferenceParemeter.client_email, profileRes.getResult().get(0).getEmail());
            editor.putString(SharedPreferenceParemeter.client_mobile_no, profileRes.getResult().get(0).getMobileNo());
            // Wrapped so that an exception from the category type cannot stop the commit below.
            try {
                editor.putString(SharedPreferenceParemeter.client_type, String.valueOf(profileRes.getResult().get(0).getCategoryType()));
            } catch (Exception e) {

            }
            // commit writes synchronously, so the values are already on disk when showDialogAlert
            // reads them again.
            editor.commit();
            try {
                Picasso.with(getActivity()).load("https://images.weserv.nl/?url=cdn.shopimages.example/"+profileRes.getResult().get(0).getImage()).placeholder(R.drawable.teacher).into(iv);

            } catch (Exception ex) {

            }

            // Loads the raw image value without the proxy prefix, only to refresh the Base64 copy
            // in selected_image and "prev_image".
            Picasso.with(getActivity()).load(profileRes.getResult().get(0).getImage()).into(new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    selected_image  = BitMapToString(bitmap);

                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        } else if (profileRes.getStatus() == 404) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Not cancelable, so the only way out is Ok, which starts the logout.
            builder.setMessage("You are login to other device.Log Out from this device").setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Calls show again on the same instance still on screen from Get_user_detail,
                    // and DisplayuserLogOut dismisses it when the logout reply arrives.
                    mCustomProgressDialog.show("");
                    HashMap<String, String> itemsHashMap = new HashMap<>();
                    // The logout body uses the key "userid", unlike the "user_id" key of the
                    // profile requests.
                    itemsHashMap.put("userid", String.valueOf(client_id));
                    JsonObject params = JsonSend.getParam(itemsHashMap);
                    usersLoginPresenter.LogOutUser(params);
                }
            });
            AlertDialog alert = builder.create();
            alert.show();

        } else {
            // For any other status the progress dialog is dismissed. When offline, NoConnectivity
            // is opened too, and a failure to start it falls back to a toast.
            if (!Constants.isNetworkConnected(getActivity())) {
                mCustomProgressDialog.dismiss("");
                try {
                    startActivity(new Intent(getActivity(), NoConnectivity.class));
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
                }
            } else {
                mCustomProgressDialog.dismiss("");
            }
        }
    }


    @Override
    public void DisplayupdateProfile(UpdateResponse allCategory) {
        // On success the edit dialog closes and Get_user_detail fetches the profile again, so
        // userProfile refreshes the screen and preferences with the saved values.
        if (allCategory.getStatus() == 200) {
            Toast.makeText(getActivity(), "Success Updated", Toast.LENGTH_SHORT).show();
            mCustomProgressDialog1.dismiss("");
            dialog.cancel();
            Get_user_detail();
        } else {
            // Failure handling mirrors the final branch of userProfile, but for
            // mCustomProgressDialog1.
            if (!Constants.isNetworkConnected(getActivity())) {
                mCustomProgressDialog1.dismiss("");
                try {
                    startActivity(new Intent(getActivity(), NoConnectivity.class));
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
                }
            } else {
                mCustomProgressDialog1.dismiss("");
            }
        }
    }


    @Override
    public void DisplayProfilePic(UpdatePicResp picResp) {
        // Only a 200 status gives feedback; any other status shows nothing.
        if (picResp.getStatus() == 200) {
            Toast.makeText(getActivity(), "Picture Upload Successfully.", Toast.LENGTH_SHORT).show();


        }

    }


    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showToast(String message) {

    }

    /**
     * Request code that onActivityResult matches to recognise the gallery result.
     */
    int PICK_IMAGE_REQUEST = 1;
    /**
     * Latest Base64 PNG of the profile picture, written by the Picasso targets and by the gallery
     * pick.
     */
    String selected_image = "";
    /**
     * Filled from preferences in onCreateView and showDialogAlert before any request uses it.
     */
    String api_key = "";

    /**
     * Reads the preferences again so that the dialog shows what the latest userProfile stored, not
     * what onCreateView read.
     */
    public void showDialogAlert() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_profile);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        t1 = dialog.findViewById(R.id.t1);
        t2 = dialog.findViewById(R.id.t2);

        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        client_name = sp.getString(SharedPreferenceParemeter.client_name, "");
        client_location = sp.getString(SharedPreferenceParemeter.client_city, "");
        client_email = sp.getString(SharedPreferenceParemeter.client_email, "");
        client_image = sp.getString(SharedPreferenceParemeter.client_image, "");
        String client_id_ = sp.getString(SharedPreferenceParemeter.client_id, "");
        if (client_id_ != null && !client_id_.equals("")) {
            client_id = Integer.parseInt(sp.getString(SharedPreferenceParemeter.client_id, ""));
        } else {
            client_id = 0;
        }
        api_key = sp.getString(SharedPreferenceParemeter.Api_Key, "");

        client_mobile = sp.getString(SharedPreferenceParemeter.client_mobile_no, "");


        email = dialog.findViewById(R.id.email);
        email.setText(client_email);
        t3 = dialog.findViewById(R.id.t3);
        TextView t5 = dialog.findViewById(R.id.t5);


        name_update = dialog.findViewById(R.id.name);
        mobile = dialog.findViewById(R.id.mobile);
        city_update = dialog.findViewById(R.id.city);
        city_update.setText(client_location);
        name_update.setText(client_name);
        LinearLayout layout = dialog.findViewById(R.id.layout);
        // Every view in the dialog layout except the text fields will hide the keyboard when
        // touched.
        setupUI(layout);
        circleImageView = dialog.findViewById(R.id.iv_circle);
        name_update.setTypeface(font3);
        city_update.setTypeface(font3);
        email.setTypeface(font3);
        t5.setTypeface(font3);
        try {
            // Picasso reports load failures asynchronously, so this toast shows only if the call
            // itself throws.
            Picasso.with(getActivity()).load("https://images.weserv.nl/?url=cdn.shopimages.example/"+client_image).into(circleImageView);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Profile Image Not Found Please Upload Image", Toast.LENGTH_SHORT).show();
        }

        mobile.setTypeface(font3);
        TextView name_ = dialog.findViewById(R.id.title_name);
        name_.setText(client_name);
        name_.setTypeface(font3);
        t1.setTypeface(font3);
        t2.setTypeface(font3);
        t3.setTypeface(font3);
        circleImageView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // Both storage permissions are needed before the gallery opens; otherwise
                // EasyPermissions asks for them under WRITE_REQUEST_CODE.
                if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                    showGallery();


                } else {

                    EasyPermissions.requestPermissions(
                            getActivity(),
                            getString(R.string.write_file),
                            WRITE_REQUEST_CODE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }

        });
        Button Position = dialog.findViewById(R.id.position);

        Position.setTypeface(font3);
        Position.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception during validation or the update request is swallowed, so the tap
                // then does nothing visible.
                try {
                    // Checks run in order name, email, city, and the first failure sets its error
                    // and sends nothing.
                    if (name_update.getText().toString().length() == 0) {
                        name_update.setError("Please enter your name");
                    } else if (email.getText().toString().length() == 0 | !email.getText().toString().contains("@") | !email.getText().toString().contains(".")) {
                        email.setError("Please enter your correct email");
                    } else if (city_update.getText().toString().length() == 0) {
                        city_update.setError("Please enter your city");
                    } else {
                        // Only when all three checks pass is the profile update sent.
                        Update_Profile();
                    }
                } catch (Exception e) {

                }

            }
        });
        dialog.show();
    }

    public void showGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(intent, PICK_IMAGE_REQUEST);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reset on every result, so a cancelled or unrelated result leaves it empty.
        imagePath = "";
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // Asks the content resolver for the MediaStore DATA column to turn the picked content
            // Uri into a file path.
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                // Reads the first row only; a single picked image gives one row.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(projection[0]);
                imagePath = cursor.getString(columnIndex);
                cursor.close();
                // Newer platforms may give no path; the picture then stays unchanged too.
                if (imagePath == null) return;
                Log.e("imagePath", imagePath);
                File imgFile = new File(imagePath);

                // A path that no longer names an existing file is skipped silently.
                if (imgFile.exists()) {
                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                    Bitmap bitmaps = BitmapFactory.decodeFile(imagePath, bmOptions);
                    // Scales to exactly 400 by 400 whatever the aspect, so an 800 by 600 picture
                    // is squashed into a square for the preview and the Base64 copy.
                    bitmaps = Bitmap.createScaledBitmap(bitmaps, 400, 400, true);
                    selected_image = BitMapToString(bitmaps);
                    circleImageView.setImageBitmap(bitmaps);
                    // The upload sends the original file at imagePath, not the scaled bitmap; the
                    // reply arrives in DisplayProfilePic.
                    usersProfilePresenter.updateprofilepic(api_key, new File(imagePath), client_id);
                }
            }
        }
    }

    /**
     * Fits the longer side to maxSize and keeps the aspect ratio. For example, 1200 by 800 with
     * maxSize 400 gives ratio 1.5, so 400 by 266 after int truncation; 600 by 900 gives 266 by
     * 400; a square goes to the else branch and becomes 400 by 400.
     */
    public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Encodes as lossless PNG, so the quality value 100 has no effect, and Base64.DEFAULT inserts
     * line breaks. As a side effect, every call overwrites "prev_image" in the same preferences
     * file.
     */
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String encoded = Base64.encodeToString(b, Base64.DEFAULT);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("prev_image", encoded);
        editor.commit();
        return encoded;
    }

    /**
     * Static, and any exception, such as a null activity after detaching, is swallowed so a touch
     * never crashes.
     */
    public static void hideSoftKeyboard(Activity activity) {

        try {

            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getRootView().getWindowToken(), 0);

        } catch (Exception e) {

        }

    }

    public void setupUI(View view) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            // Returning false leaves the touch unconsumed, so the touched view still gets its own
            // clicks and focus.
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(getActivity());
                    return false;
                }

            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Visits every child in depth-first order, so nested layouts inside the dialog get the
            // same listener.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }


}
