/*
 * Checks the affiliate dashboard, the conversion list and its detail, and the visitor list against
 * the seeded figures in the class comment. Every test logs in and reaches the screens through
 * drawer, which InfoPagesTest also uses. The dashboard figures follow from the seed: the cancelled
 * order 6 is left out, so orders 5 and 4 earn commissions of 650 and 250.
 */
package fst.sareee.activity.affiliate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.List;

import fst.sareee.AppTest;
import fst.sareee.MVP.view.user.LoginActivity;
import fst.sareee.R;
import fst.sareee.start.AppDriver;
import shopserver.ShopServer;

/**
 * The affiliate screens, reached from the drawer as the seeded affiliate (referral 501). The seed
 * holds six visits of 501, three orders that 501 led to (4 delivered, 5 confirmed, 6 cancelled) and
 * one payout of 250; the commission is 10% of each product line.
 */
public class AffiliateTest extends AppTest {

    /** Opens the drawer at once (its animation only moves while the screen is drawn) and taps an entry's text. */
    public static void drawer(AppDriver app, String label) {
        // Looks the drawer up on the current activity, so the activity must be one whose layout
        // holds drawer_layout.
        DrawerLayout drawer = app.current().findViewById(R.id.drawer_layout);
        // Passing false for animate opens the drawer at once, without waiting for a frame-driven
        // animation.
        drawer.openDrawer(Gravity.START, false);
        // settle lets the opened drawer lay out before its entries are looked up by label.
        app.settle();
        // A label not yet on screen is only found once the drawer's list lv has been scrolled to
        // its end.
        if (app.view(label) == null) app.scroll("lv", "end");
        app.tap(label);
    }

    @Test
    public void dashboardShowsTheFiguresOfTheReferral() {
        login();
        drawer(app, "Affiliate");
        List<String> texts = app.texts();
        // Anchors on the first label and compares the 12 texts that follow: 2 of 6 visits
        // converted gives 33.33%, earnings are 650 + 250 = 900, and 900 minus the 250 paid leaves
        // 650 pending.
        int at = texts.indexOf("tv_month: Total Visit");
        assertEquals(List.of("tv_month: Total Visit", "tv_amount: 6",
                "tv_month: Successful Conversion", "tv_amount: 2",
                "tv_month: Conversion Rate", "tv_amount: 33.33%",
                "tv_month: Total Earning", "tv_amount: 900",
                "tv_month: Pending Payment", "tv_amount: 650",
                "tv_month: Total Paid", "tv_amount: 250"), texts.subList(at, at + 12));
    }

    @Test
    public void conversionRowOpensItsProductsAndCommissions() {
        login();
        drawer(app, "Affiliate");
        app.tap("tv_conversation");
        assertTrue(app.current() instanceof ConversionActivity);
        // The two conversions are listed newest first, order 5 and then order 4, each with its
        // order total and commission.
        assertEquals(List.of("im_back: [button] Back", "tv_title: My Conversion",
                "Date", "tv_date: 2026-12-03", "Order No.", "tv_orderNumber: 5", "Order Total", "tv_amount: Rs.7011",
                "Commission", "tv_commission: Rs.650",
                "Date", "tv_date: 2026-11-20", "Order No.", "tv_orderNumber: 4", "Order Total", "tv_amount: Rs.2687",
                "Commission", "tv_commission: Rs.250"), app.texts());

        ((View) app.view("tv_date").getParent().getParent()).performClick();
        app.settle();
        // The row's click listener sits on the grandparent of its date text, and the first tv_date
        // belongs to order 5.
        assertTrue(app.current() instanceof ConversionDetailsAvtivity);
        // Commission is 10% of each line: 2499 gives 249.9, shown as 250, and 3998 gives 399.8,
        // shown as 400; together they make the 650 on the list row.
        assertEquals(List.of("im_back: [button] Back", "tv_title: Conversion Details",
                "Product", "tv_pro_name: Patola Silk Saree 5", "Price", "tv_pro_total_price: Rs. 2499",
                "Quantity", "tv_quantity: 1", "Rate", "tv_commission: 10%", "Commission", "tv_amount: Rs. 250",
                "Product", "tv_pro_name: Tussar Silk Saree 9", "Price", "tv_pro_total_price: Rs. 3998",
                "Quantity", "tv_quantity: 2", "Rate", "tv_commission: 10%", "Commission", "tv_amount: Rs. 400"), app.texts());

        app.tap("im_back");
        assertTrue(app.current() instanceof ConversionActivity);
    }

    @Test
    public void visitorsListTheReferralsVisitsNewestFirst() {
        // Adds a seventh visit for referral 501, dated later than the six in the seed, so it must
        // head the list.
        app.server.table("visits").add(ShopServer.obj("id", 7, "referral_id", 501, "added_date", "2026-12-09",
                "product_url", "https://app.shop.example/product/3", "referral_url", "https://app.shop.example/?ref=501"));
        login();
        drawer(app, "Affiliate");
        app.tap("tv_visitor");
        assertTrue(app.current() instanceof VisitorActivity);
        List<String> texts = app.texts();
        assertEquals("tv_title: Visitors", texts.get(1));
        // Six seeded visits plus the added one make seven adapter items.
        assertEquals(7, ((RecyclerView) app.view("recycler_conversion_visitors")).getAdapter().getItemCount());
        assertEquals(List.of("Date", "tv_date: 2026-12-09", "Product URL", "pro_url: https://app.shop.example/product/3",
                "Referral URL", "ref_url: https://app.shop.example/?ref=501"), texts.subList(2, 8));
    }

    /** The logout for a user without a referral id ends the screen: no request, no toast on login. */
    @Test
    public void visitorsWithoutReferralIdLogOutQuietly() {
        // A referral_id of 0 makes the user a non-affiliate, so the drawer entry only raises a
        // toast.
        app.server.find("users", "id", 1).addProperty("referral_id", 0);
        login();
        drawer(app, "Affiliate");
        assertEquals("You are not an affiliate", app.newToast());
        app.tap("tv_visitor");
        assertTrue(app.current() instanceof LoginActivity);
        // Logging out empties the stored preferences before LoginActivity opens.
        assertTrue(prefs().getAll().isEmpty());
        assertNull(app.newToast());
    }
}
