package fst.sareee.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;

import fst.sareee.MVP.model.ShareHistoryResp.ShareHisResp;
import fst.sareee.MVP.model.ShareNowRespn.Sharenow;
import fst.sareee.MVP.presenter.SharePresenter.SharePresenter;
import fst.sareee.MVP.presenter.SharePresenter.ShareViewInterface;
import fst.sareee.NetworkClient.JsonSend;
import fst.sareee.ProgressBarLibrary.CustomProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Keyboard helper, and the sharing of a product's images or video: the files are downloaded,
 * then handed with the product description to WhatsApp (mode 1) or to any app the user picks
 * (mode 10) as file:// Uris, and the share is recorded on the server (POST share/sharenow with
 * user_id and product_id). The caller must allow file:// Uris (StrictMode VmPolicy) and hold the
 * storage permissions.
 */
public class HelperFunction implements ShareViewInterface {

    private CustomProgressDialog progressDialog;
    private final ArrayList<Uri> downloaded = new ArrayList<>();
    private int finished;

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A YouTube link is shared as text (description, then the link). Any other video is downloaded
     * into Downloads/storefront and shared as a file with the description as its text.
     */
    public void ShareVideo(String videoUrl, Context context, int mode, String clientId, String productId, String apiKey, String description) {
        if (videoUrl.contains("youtu")) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, description + "\n" + videoUrl);
            send(context, intent, mode, clientId, productId, apiKey);
            return;
        }
        String dirPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "storefront").getAbsolutePath();
        String fileName = Uri.parse(videoUrl).getLastPathSegment();
        if (fileName == null) {
            fileName = "video_" + productId + ".mp4";
        }
        ArrayList<String> urls = new ArrayList<>();
        urls.add(videoUrl);
        ArrayList<String> names = new ArrayList<>();
        names.add(fileName);
        download(urls, names, dirPath, context, "video/*", description, mode, clientId, productId, apiKey);
    }

    /**
     * Downloads every image into dirPath, named "<productId>_<n>_<label>.jpg", then shares those
     * that arrived in one intent with the description as text.
     */
    public void DownloadFunction(ArrayList<String> imageUrls, ArrayList<String> imageLabels, String dirPath, Context context, String description, int mode, String clientId, String productId, String apiKey) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            String label = i < imageLabels.size() ? String.valueOf(imageLabels.get(i)) : "";
            names.add(productId + "_" + (i + 1) + "_" + label.replaceAll("[^A-Za-z0-9]+", "") + ".jpg");
        }
        download(imageUrls, names, dirPath, context, "image/*", description, mode, clientId, productId, apiKey);
    }

    private void download(final ArrayList<String> urls, final ArrayList<String> fileNames, final String dirPath, final Context context,
                          final String type, final String description, final int mode,
                          final String clientId, final String productId, final String apiKey) {
        progressDialog = new CustomProgressDialog(context);
        progressDialog.show("Downloading...");
        downloaded.clear();
        finished = 0;
        for (int i = 0; i < urls.size(); i++) {
            final File file = new File(dirPath, fileNames.get(i));
            PRDownloader.download(urls.get(i), dirPath, fileNames.get(i)).build().start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    downloaded.add(Uri.fromFile(file));
                    onFileDone(urls.size(), context, type, description, mode, clientId, productId, apiKey);
                }

                @Override
                public void onError(Error error) {
                    onFileDone(urls.size(), context, type, description, mode, clientId, productId, apiKey);
                }
            });
        }
    }

    private void onFileDone(int total, Context context, String type, String description, int mode,
                            String clientId, String productId, String apiKey) {
        finished++;
        if (finished < total) {
            return;
        }
        progressDialog.dismiss("");
        if (downloaded.isEmpty()) {
            Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent;
        if (downloaded.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, downloaded.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(downloaded));
        }
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_TEXT, description);
        send(context, intent, mode, clientId, productId, apiKey);
    }

    /**
     * Mode 1 addresses WhatsApp directly; any other mode opens the system chooser. The share is
     * recorded after the app is started.
     */
    private void send(Context context, Intent intent, int mode, String clientId, String productId, String apiKey) {
        if (mode == 1) {
            intent.setPackage("com.whatsapp");
        } else {
            intent = Intent.createChooser(intent, "Share via");
        }
        context.startActivity(intent);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", clientId);
        map.put("product_id", productId);
        new SharePresenter(this).ShareNow(apiKey, JsonSend.getParam(map));
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void displayError(String message) {

    }

    @Override
    public void DisplayShareResp(Sharenow sharenow) {

    }

    @Override
    public void DisplayShareHistory(ShareHisResp shareHisResp) {

    }
}
