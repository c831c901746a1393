/*
 * Drives OnlinePaymentActivity under Robolectric against the test ShopServer. open logs in,
 * launches the activity with an order id and a list of cart ids, and checks that the WebView was
 * pointed at the server's payment page for that order. Because the WebView loads nothing, browse
 * fetches that page itself and follows refresh links and the Pay form until it reaches a page with
 * neither, then hands that final URL to app.page. One test skips the page and calls the page's
 * JavaScript bridge directly from another thread. Results are checked on screen, in the server's
 * cart, payments and orders tables, and in shared preferences.
 */
package fst.sareee.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fst.sareee.AppTest;
import shopserver.ShopServer;

/** The server's payment page for an order, in OnlinePaymentActivity's WebView. */
public class OnlinePaymentTest extends AppTest {

    /**
     * Robolectric's WebView loads nothing, so this plays the browser: it fetches the page the app
     * asked for, presses its Pay button and follows its redirects, then tells the app's
     * WebViewClient the page where that ends.
     */
    private void browse() throws IOException {
        WebView web = (WebView) app.view("payment_loader");
        // Starts from the URL the activity last loaded, so open must have run first.
        String url = shadowOf(web).getLastLoadedUrl();
        while (true) {
            String html;
            // The stream closes even if reading fails; an IOException ends the test.
            try (InputStream in = new URL(url).openStream()) {
                html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // Captures a refresh target written as "url=..." up to the next double quote.
            Matcher refresh = Pattern.compile("url=([^\"]+)\"").matcher(html);
            // Without DOTALL, '.' stops at line breaks, so the form's action and its hidden
            // numeric id field must sit on one line of the page for this to match.
            Matcher form = Pattern.compile("action=\"([^\"]+)\".*name=\"id\" value=\"(\\d+)\"").matcher(html);
            // A refresh wins over a form. The Pay button is pressed as a GET to the form action
            // with the id appended, so action "pay" and id 2 give "pay?id=2".
            if (refresh.find()) url = refresh.group(1);
            else if (form.find()) url = form.group(1) + "?id=" + form.group(2);
            else break;
        }
        // The loop only ends on a page with neither a refresh nor a form, and that page's URL is
        // what the app is told about.
        app.page(url);
    }

    private void open(String order, String cart) {
        login();
        // Both extras are strings: the order id, and the cart row ids joined by commas, which may
        // be empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlinePaymentActivity.class)
                .putExtra("order_id", order).putExtra("cart_id", cart);
        app.launch(OnlinePaymentActivity.class, intent);
        // The loaded URL must be exactly the server's base URL followed by payment?id= and the
        // order id.
        assertEquals(app.server.baseUrl() + "payment?id=" + order, shadowOf((WebView) app.view("payment_loader")).getLastLoadedUrl());
    }

    @Test
    public void paidOrderClearsTheCartAndOpensItsConfirmation() throws IOException {
        // Only this test sets payment_status 1 on order 2; the unpaid test leaves it unchanged and
        // ends in failure.
        app.server.find("orders", "id", 2).addProperty("payment_status", 1);
        // Two cart rows for user 1, ids 1 and 2, both passed below as "1,2", so success must
        // remove both rows for the size-0 check to pass.
        app.server.table("cart").add(ShopServer.obj("id", 1, "user_id", 1, "product_id", 5, "colour", "Red",
                "size", "Free Size", "quantity", 1, "order_with_box", "0"));
        app.server.table("cart").add(ShopServer.obj("id", 2, "user_id", 1, "product_id", 6, "colour", "Red",
                "size", "Free Size", "quantity", 2, "order_with_box", "0"));
        open("2", "1,2");
        browse();
        assertTrue(app.waitFor(() -> app.current() instanceof OrderPlacedActivitiy, 10));
        assertTrue(app.texts().contains("t2: Your order is successfully placed."));
        assertEquals(0, app.server.table("cart").size());
        // The app's stored cart count must read "0" after the order is placed.
        assertEquals("0", prefs().getString("cart", ""));
        // Continue leads from the placed screen to that order's confirmation page.
        app.tap("continue_button");
        assertTrue(app.waitFor(() -> app.texts().contains("order_no: Order Number : 2"), 10));
        assertTrue(app.current() instanceof OrderConfirmationPage);
    }

    /** The page's script reports the payment on the web view's own thread, as a browser's bridge does. */
    @Test
    public void pageScriptReportingCompletionPlacesTheOrder() throws Exception {
        app.server.table("cart").add(ShopServer.obj("id", 1, "user_id", 1, "product_id", 5, "colour", "Red",
                "size", "Free Size", "quantity", 1, "order_with_box", "0"));
        open("2", "1");
        // Fetches the object the activity registered under "HTMLOUT". It is reached by reflection,
        // and setAccessible lets the call through even if its class is not public.
        Object bridge = shadowOf((WebView) app.view("payment_loader")).getJavascriptInterface("HTMLOUT");
        Method processHTML = bridge.getClass().getMethod("processHTML", String.class);
        processHTML.setAccessible(true);
        // The call runs on its own thread and is joined before asserting, so the app must move its
        // UI work to the main thread itself.
        Thread script = new Thread(() -> {
            try {
                // The markup carries the text "Payment Process Completed", and that alone is
                // expected to lead to the placed screen.
                processHTML.invoke(bridge, "<head><head></head><body><p>Payment Process Completed</p></body></head>");
            } catch (ReflectiveOperationException e) {
                // An exception thrown here does not fail the test directly; the waitFor below then
                // times out and its assertion fails.
                throw new RuntimeException(e);
            }
        });
        script.start();
        script.join();
        assertTrue(app.waitFor(() -> app.current() instanceof OrderPlacedActivitiy, 10));
        assertTrue(app.texts().contains("t2: Your order is successfully placed."));
        assertEquals(0, app.server.table("cart").size());
    }

    @Test
    public void unpaidOrderFailsAndNamesTheOrder() throws IOException {
        // An empty cart list and an order whose payment_status was left unchanged, so the server's
        // flow ends in failure.
        open("2", "");
        browse();
        assertEquals("Payment Failed", app.newToast());
        assertTrue(app.current() instanceof OrderPlacedActivitiy);
        // The message is compared exactly, including the missing space after the order number. The
        // full texts list serves as the failure message.
        assertTrue(app.texts().toString(), app.texts().contains("t2: Your Order with order number 2has not placed due to "
                + "suspicious amount payment has been done. "));
        // The failure is also recorded in the payments row for order 2.
        assertEquals("TXN_FAILURE", app.server.find("payments", "order_id", 2).get("status").getAsString());
    }
}
