/*
 * Drives the Account tab against the server's data. Each test logs in, opens the tab, and checks
 * what the profile screen and its edit dialog show and what ends up in user 1's row on the server.
 * Edits go through the dialog's fields and its position button. The profile picture goes through a
 * storage permission and then the gallery picker. A changed api_token on the server stands for a
 * login made elsewhere. Changes made before openAccount() shape what the tab fetches, and later
 * reads see what the app saved.
 */
package fst.sareee.MVP.view.fragment.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import fst.sareee.AppTest;
import fst.sareee.MVP.view.user.LoginActivity;
import fst.sareee.utils.SharedPreferenceParemeter;

public class MyAccountTest extends AppTest {

    /**
     * Returns user 1's row as the server currently holds it, so tests can both change it before a
     * fetch and read the app's saves back afterwards.
     */
    private JsonObject user() {
        return app.server.find("users", "id", 1);
    }

    private String text(String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** Logs in and opens the Account tab, which fetches the profile. */
    private void openAccount() {
        login();
        app.tap("myaccount");
    }

    @Test
    public void accountShowsTheProfileAndAnEditShowsTheNewValues() {
        // Set before the tab opens, so the fetch brings the city; the next assertions show it is
        // both displayed and stored in preferences as client_city.
        user().addProperty("city", "Pune");
        openAccount();
        assertEquals("Asha Verma", text("name"));
        // The view with id type shows the email address on this screen.
        assertEquals("asha@mail.example", text("type"));
        assertEquals("9876543210", text("mobile_no"));
        assertEquals("Pune", text("city"));
        assertEquals("Pune", prefs().getString(SharedPreferenceParemeter.client_city, ""));

        app.tap("edit");
        // The dialog opens with the current city already filled in.
        assertEquals("Pune", text("city"));
        app.type("name", "Asha V. Rao");
        app.type("email", "asha.rao@mail.com");
        app.type("city", "Nagpur");
        // The position button submits the dialog; the save completes later, so the test waits for
        // the shown city to change before checking the rest.
        app.tap("position");
        assertTrue(app.waitFor(() -> "Nagpur".equals(text("city")), 10));
        assertEquals("Asha V. Rao", text("name"));
        assertEquals("asha.rao@mail.com", text("type"));
        assertEquals("Nagpur", user().get("city").getAsString());
        assertEquals("asha.rao@mail.com", user().get("email").getAsString());
    }

    @Test
    public void anEmptyNameOrABadEmailIsRefusedOnTheDialogAndAnyMailDomainIsTaken() {
        openAccount();
        app.tap("edit");
        // With the name empty, submitting sets an error on the name field and saves nothing.
        app.type("name", "");
        app.tap("position");
        assertEquals("Please enter your name", ((EditText) app.view("name")).getError().toString());
        app.type("name", "Asha");
        app.type("email", "asha.mail.example");
        app.tap("position");
        assertEquals("Please enter your correct email", ((EditText) app.view("email")).getError().toString());
        // After both refusals the server still holds the seeded name, so neither submit reached
        // it.
        assertEquals("Asha Verma", user().get("name").getAsString());
        // A longer domain such as mail.example.in passes the email check and is saved.
        app.type("email", "asha@mail.example.in");
        app.tap("position");
        assertTrue(app.waitFor(() -> "asha@mail.example.in".equals(user().get("email").getAsString()), 10));
    }

    @Test
    public void aSessionTakenOverOnTheFirstFetchLogsOut() {
        login();
        // Giving the server row a different token from the one this login stored makes the tab's
        // first fetch look like a session taken elsewhere.
        user().addProperty("api_token", "other-device");
        app.tap("myaccount");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        // button1 is the alert's positive button; tapping it logs out, which empties client_id.
        app.tap("button1");
        assertTrue(app.waitFor(() -> app.current() instanceof LoginActivity, 10));
        assertEquals("", prefs().getString(SharedPreferenceParemeter.client_id, ""));
    }

    /** Opens the edit dialog, taps the picture, allows storage; the picker that opens. */
    private Intent askForAPicture() {
        openAccount();
        app.tap("edit");
        app.tap("iv_circle");
        // The first tap only asks for storage permission; that request is taken off the list, so
        // the picker opened after allow() sits at index 0.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, app.outside.remove(0).getAction());
        app.allow();
        app.tap("iv_circle");
        Intent pick = app.outside.get(0);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        return pick;
    }

    @Test
    public void aPictureFromTheGalleryIsUploadedAndShown() throws Exception {
        Intent pick = askForAPicture();

        // Writes a 40 by 40 solid blue PNG into the cache directory for the picker to return.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.pick(pick, file);

        assertTrue(app.waitFor(() -> "Picture Upload Successfully.".equals(app.newToast()), 10));
        String image = user().get("image").getAsString();
        // The stored name begins with profile/1-, the user id followed by a dash.
        assertTrue(image.startsWith("profile/1-"));
        // The picture saved under that name decodes to exactly the file's byte count, so the whole
        // file was uploaded.
        assertEquals(file.length(), java.util.Base64.getDecoder().decode(
                app.server.find("pictures", "name", image).get("data").getAsString()).length);
        Bitmap shown = ((BitmapDrawable) ((ImageView) app.view("iv_circle")).getDrawable()).getBitmap();
        // The shown bitmap is 400 wide although the file was 40, and its centre at 200,200 is
        // still the uploaded blue.
        assertEquals(400, shown.getWidth());
        assertEquals(Color.BLUE, shown.getPixel(200, 200));
    }

    @Test
    public void aPickedPictureWithoutAFilePathLeavesTheDialogAsItWas() {
        Intent pick = askForAPicture();
        // A picked picture that newer phones give no file path (an empty DATA column)
        RoboCursor noPath = new RoboCursor();
        // One row whose DATA value is null.
        noPath.setColumnNames(List.of(MediaStore.Images.Media.DATA));
        noPath.setResults(new Object[][]{{null}});
        Uri picked = Uri.parse("content://photos.example/picked/7");
        // Registers the cursor for this content Uri, so the app's query for the picked item
        // receives it.
        shadowOf(app.current().getContentResolver()).setCursor(picked, noPath);
        // Delivers the picker's result straight to the activity, with the content Uri as its data.
        shadowOf(app.current()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        app.settle();
        // The position button is still found, so the dialog stayed open, and the server's image
        // stays empty.
        assertTrue(app.view("position") != null);
        assertEquals("", user().get("image").getAsString());
    }
}
