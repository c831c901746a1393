/*
 * Edits an order's delivery address in OrderAddressEdit, reached either from the order detail page
 * or by launching it directly with the order id as a string extra. field() reads the current text
 * of an EditText. The form is filled from the server, so each test waits for the name field before
 * typing. The server's order row is checked afterwards to see what was saved.
 */
package fst.sareee.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import fst.sareee.AppTest;
import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.activity.OrderDetailPage;

/** Editing the delivery address of an order not yet shipped, from its detail page. */
public class OrderAddressEditTest extends AppTest {

    private String field(String id) {
        return ((EditText) app.view(id)).getText().toString();
    }

    @Test
    public void detailPageEditsTheOrdersAddress() {
        login();
        app.tap("navigation_dashboard");
        // Waits until the list holds exactly three rows before tapping one.
        assertTrue(app.waitFor(() -> app.view("list") != null && ((ListView) app.view("list")).getChildCount() == 3, 10));
        // Rows come newest first (3, 2, 1), so index 1 is order 2, the row checked on the server
        // below.
        app.tap("order_details", 1);
        assertTrue(app.waitFor(() -> app.current() instanceof OrderDetailPage && app.view("edit_address") != null, 10));
        app.tap("edit_address");
        assertTrue(app.current() instanceof OrderAddressEdit);
        assertTrue(app.waitFor(() -> field("name").equals("Asha Verma"), 10));
        assertEquals("12 Marine Drive", field("address1"));
        assertEquals("400001", field("pin_code"));
        assertEquals("9876543210", field("contact_no"));
        assertEquals("Asha Verma", field("user_name"));
        app.type("address1", "45 Park Street");
        app.type("address2", "Flat 2");
        app.type("city", "Kolkata");
        app.type("state", "West Bengal");
        app.type("pin_code", "700016");
        app.tap("submit");
        assertTrue(app.waitFor(() -> app.current() instanceof NavigationDrawer, 10));
        assertEquals("Address Edit SuccessFully", app.newToast());
        JsonObject order = app.server.find("orders", "id", 2);
        // address1 and address2 are joined with a single space into the order's address.
        assertEquals("45 Park Street Flat 2", order.get("address").getAsString());
        assertEquals("Kolkata", order.get("city").getAsString());
        // pin_code is stored on the server as a number.
        assertEquals(700016, order.get("pin_code").getAsInt());
    }

    @Test
    public void emptyFieldsAreRefusedOneAtATime() {
        login();
        // The id extra is the string "2", not an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderAddressEdit.class).putExtra("id", "2");
        app.launch(OrderAddressEdit.class, intent);
        assertTrue(app.waitFor(() -> field("name").equals("Asha Verma"), 10));
        // A name of one space is refused just like the empty pin code.
        app.type("name", " ");
        app.type("pin_code", "");
        app.tap("submit");
        assertEquals("Empty", ((EditText) app.view("name")).getError().toString());
        // Only the first empty field gets an error on each submit, so name is flagged while
        // pin_code is not yet.
        assertNull(((EditText) app.view("pin_code")).getError());
        app.type("name", "Ravi");
        app.tap("submit");
        assertEquals("Empty", ((EditText) app.view("pin_code")).getError().toString());
        assertTrue(app.current() instanceof OrderAddressEdit);
        // No refused submit reaches the server, so the name is unchanged.
        assertEquals("Asha Verma", app.server.find("orders", "id", 2).get("name").getAsString());
    }
}
