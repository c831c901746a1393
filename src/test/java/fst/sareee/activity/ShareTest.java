/*
 * Drives the product share screens end to end against the in-process test server: it opens a
 * product's detail page, chooses images or the video link, and checks both the intent that leaves
 * the app and the share row the server records. Every test starts from the @Before state, with
 * storage permissions granted and every order marked paid. openDetail logs in and waits for the
 * detail page of one product, and three of the tests start from it. Intents sent outside the app
 * are read from app.outside in the order they were sent.
 */
package fst.sareee.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import fst.sareee.AppTest;
import fst.sareee.BottomNavigation.NavigationDrawer;

public class ShareTest extends AppTest {

    /** Storage granted; no dues, so the bottom bar (five tabs at most) holds the share history tab. */
    @Before
    public void storageAndNoDues() {
        // Grants both storage permissions through the Robolectric shadow of the application, so no
        // permission prompt comes up while the chosen images are saved.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Sets payment_status to 1 on every order row of the server table, which leaves the user
        // with no dues before any test logs in.
        for (JsonElement e : app.server.table("orders")) e.getAsJsonObject().addProperty("payment_status", 1);
    }

    private void openDetail(int productId) {
        login();
        Intent intent = new Intent();
        intent.putExtra("id", productId);
        app.launch(ProductDetailActivity.class, intent);
        // The expected text is "D00" plus the id, so it only fits single-digit ids: 2 gives D002
        // and 4 gives D004.
        assertTrue(app.waitFor(() -> app.texts().contains("design_no: Design No. D00" + productId), 10));
    }

    @Test
    public void chosenImagesAreDownloadedAndSentToWhatsApp() throws Exception {
        openDetail(2);
        app.tap("shar1");
        assertTrue(app.current() instanceof ShareVideoImageActivity);
        // Waits for the second default image row, so the image list has loaded before any box is
        // ticked.
        assertTrue(app.waitFor(() -> app.texts().contains("color_name: Default Image2"), 10));
        app.tap("sharImages");
        // With nothing ticked, the share button only raises this toast and sends nothing.
        assertEquals("Please select at least one image ", app.newToast());
        // The product's own picture, a colour's and a side picture.
        app.tap("checkBox", 0);
        app.tap("checkBox", 1);
        app.tap("checkBox", 3);
        app.tap("sharImages");
        // The ticked images are fetched before the intent goes out, so the test waits for the
        // first outside intent instead of reading it at once.
        assertTrue(app.waitFor(() -> !app.outside.isEmpty(), 15));
        Intent sent = app.outside.get(0);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Kanjivaram Silk Saree 2\n"));
        ArrayList<Uri> files = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // One stream Uri per ticked box: three boxes give three files.
        assertEquals(3, files.size());
        for (Uri u : files) {
            // Reads each file from its Uri's path; index 1 of the PNG signature is 'P', so each
            // file starts like PNG data.
            byte[] png = Files.readAllBytes(new File(u.getPath()).toPath());
            assertEquals('P', png[1]);
        }
        // The server's share row is waited for on its own, apart from the intent.
        assertTrue(app.waitFor(() -> app.server.table("shares").size() == 1, 10));
        JsonObject share = app.server.table("shares").get(0).getAsJsonObject();
        assertEquals(2, share.get("product_id").getAsInt());
    }

    @Test
    public void theOneImageChosenForOtherAppsIsSharedFromALongList() {
        // A third side picture makes six rows, more than the list keeps aside to rebind
        app.server.find("products", "id", 2).getAsJsonArray("images").add("p/2_side3.jpg");
        openDetail(2);
        app.tap("im_other_share");
        assertTrue(app.waitFor(() -> app.texts().contains("color_name: Default Image3"), 10));
        app.tap("checkBox", 0);
        app.tap("sharImages");
        assertTrue(app.waitFor(() -> !app.outside.isEmpty(), 15));
        // For other apps the outside intent is a chooser, and the real ACTION_SEND is carried
        // inside it as EXTRA_INTENT.
        Intent sent = app.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // With one box ticked, the stream is a single Uri rather than a list, and its file name
        // ends in 2_1_Red.jpg.
        assertTrue(sent.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath().endsWith("/2_1_Red.jpg"));
    }

    @Test
    public void withoutSharesTheHistoryShowsItsEmptyState() {
        login();
        app.tap("navigation_notifications");
        // With no share rows on the server, the notifications tab shows the history's empty text.
        assertTrue(app.waitFor(() -> app.texts().contains("empty: No Share History Found"), 10));
    }

    @Test
    public void videoLinkGoesToOtherAppsAndTheShareIsInTheHistory() {
        openDetail(4);
        app.tap("lin_share");
        assertTrue(app.waitFor(() -> app.texts().contains("color_name: Default Image1"), 10));
        assertTrue(app.texts().contains("title: Share On Social Media"));
        app.tap("videoShare");
        // The chooser is read straight after the tap, without waitFor, so the video share must
        // send it during the tap itself.
        Intent chooser = app.outside.get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with a newline followed by the video link.
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttps://www.youtube.com/watch?v=dQw4w9WgXcQ"));
        assertTrue(app.waitFor(() -> app.server.table("shares").size() == 1, 10));
        // Two back presses leave the share screen and then the detail page, which returns to the
        // NavigationDrawer.
        app.back();
        app.back();
        assertTrue(app.current() instanceof NavigationDrawer);
        app.tap("navigation_notifications");
        // The history row shows the product just shared, and tapping its book entry reopens that
        // product's detail page.
        assertTrue(app.waitFor(() -> app.texts().contains("name: Tussar Silk Saree 4"), 10));
        assertTrue(app.texts().contains("design_no: Design No. D004"));
        assertTrue(app.texts().contains("price: Rs. 3499"));
        app.tap("book");
        assertTrue(app.current() instanceof ProductDetailActivity);
        assertTrue(app.waitFor(() -> app.texts().contains("title: Tussar Silk Saree 4"), 10));
    }
}
