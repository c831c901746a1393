package fst.sareee.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import fst.sareee.AppTest;
import fst.sareee.R;
import fst.sareee.activity.affiliate.AffiliateTest;

/** The information pages of the drawer: four web pages and the policy texts of the server. */
public class InfoPagesTest extends AppTest {

    /** The address that the page's WebView loads; then the page finishes as the WebView would tell. */
    private String loadedPage() {
        app.page(null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return shadowOf((WebView) app.current().findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void webPagesLoadTheirAddresses() {
        login();
        AffiliateTest.drawer(app, "About Us");
        assertEquals("https://app.shop.example/front_menu/aboutus", loadedPage());
        AffiliateTest.drawer(app, "Terms & Conditions");
        assertEquals("https://app.shop.example/front_menu/terms", loadedPage());
        AffiliateTest.drawer(app, "Shipping and Return");
        assertEquals("https://app.shop.example/front_menu/return_policy", loadedPage());
        AffiliateTest.drawer(app, "Privacy Policy");
        assertEquals("https://app.shop.example/front_menu/privacy_policy", loadedPage());
    }

    @Test
    public void howToPayAndContactUsShowThePolicyTexts() {
        app.server.find("policy", "name", "payment_page").addProperty("reference", "Account 998877, IFSC SHOP0009");
        login();
        AffiliateTest.drawer(app, "How To Pay");
        ImageView qr = app.current().findViewById(R.id.im_qr);
        // Picasso hands its pictures over after a short delay on the app's clock.
        for (int i = 0; i < 10 && qr.getDrawable() == null; i++) app.advance(Duration.ofMillis(300));
        assertNotNull(qr.getDrawable());
        assertTrue(app.texts().containsAll(java.util.List.of(
                "tv6: Pay online by card, UPI or net banking, or pay cash on delivery where it is offered. For bank transfers use the account below and send us the reference.",
                "tv5: Support is available Monday to Saturday, 10 am to 7 pm.",
                "tv4: Account 998877, IFSC SHOP0009",
                "tv7: Or scan below QR code from any app to make payment")));

        AffiliateTest.drawer(app, "Contact Us");
        assertTrue(app.texts().contains("tv3: Shop support: support@shop.example, phone +91 98765 00000."));
    }

    /** A failed policy request closes the spinner, which the user cannot dismiss. */
    @Test
    public void failedPolicyRequestClosesTheSpinner() {
        app.server.db.addProperty("policy", "not a list");
        login();
        AffiliateTest.drawer(app, "How To Pay");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
