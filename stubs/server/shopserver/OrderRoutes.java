// Part of the shop server stand-in (see ShopServer): order history, order detail, cancelling,
// address edits, the payment page and the courier's tracking API.
package shopserver;

import static shopserver.ShopServer.answer;
import static shopserver.ShopServer.arr;
import static shopserver.ShopServer.num;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class OrderRoutes {

    /** Order statuses (NewOrderHistoryFragment's labels): up to Confirmed the order may change. */
    static final int PENDING = 1, CONFIRMED = 2, CANCELLED = 6;

    static void register(ShopServer s) {
        s.get("order", req -> {
            JsonObject user = s.authUser(req, req.i("userid"));
            if (user == null) return ShopServer.loggedOut();
            JsonArray out = new JsonArray();
            for (JsonObject o : ordersOf(s, num(user, "id"))) {
                JsonArray items = o.getAsJsonArray("items");
                List<String> designs = new ArrayList<>();
                for (JsonElement e : items) designs.add(str(e.getAsJsonObject(), "design_no"));
                out.add(obj("id", num(o, "id"), "order_date", str(o, "order_date"),
                        "order_status", num(o, "order_status"), "payment_status", num(o, "payment_status"),
                        "payment_method", num(o, "payment_method"), "total_amount", String.valueOf(num(o, "total_amount")),
                        "design_no", String.join(", ", designs), "docket_number", str(o, "docket_number"),
                        "courier_cmp", str(o, "courier_cmp"),
                        "product_id", items.size() == 0 ? 0 : num(items.get(0).getAsJsonObject(), "product_id"),
                        "image", items.size() == 0 ? "" : s.picture(str(items.get(0).getAsJsonObject(), "image"))));
            }
            return answer(200, out.size() == 0 ? "No order found" : "Order list", out);
        });
        s.get("order/recentorder", req -> {
            JsonObject user = s.authUser(req, req.i("userid"));
            if (user == null) return ShopServer.loggedOut();
            List<JsonObject> orders = ordersOf(s, num(user, "id"));
            if (orders.isEmpty()) return answer(201, "No order found");
            return answer(200, "Recent order", arr(summary(orders.get(0))));
        });
        s.get("order/detail", req -> {
            JsonObject user = s.authUser(req, req.i("userid"));
            if (user == null) return ShopServer.loggedOut();
            JsonObject o = own(s, user, req.i("orderid"));
            if (o == null) return answer(201, "No such order");
            JsonArray products = new JsonArray();
            // An international order (payment method 3) was placed without shipping, its GST on the price alone.
            boolean international = num(o, "payment_method") == 3;
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject it = e.getAsJsonObject();
                int qty = Math.max(1, num(it, "quantity"));
                int price = num(it, "price") * qty, shipping = international ? 0 : num(it, "shipping") * qty;
                long gst = Math.round((price + shipping) * parse(str(it, "gst")) / 100);
                products.add(obj("name", str(it, "name"), "design_no", str(it, "design_no"), "colour", str(it, "colour"),
                        "product_size", str(it, "size"), "image", str(it, "image"), "quantity", qty,
                        "total_product_price", String.valueOf(price), "gst", String.valueOf(gst),
                        "shipping", String.valueOf(shipping)));
            }
            JsonObject answer = answer(200, "Order detail", arr(summary(o)));
            answer.add("product_details", products);
            return answer;
        });
        s.get("cancelbyuser", req -> {
            JsonObject user = s.authUser(req, req.i("userid"));
            if (user == null) return ShopServer.loggedOut();
            JsonObject o = own(s, user, req.i("orderid"));
            if (o == null) return answer(201, "No such order");
            if (!mayChange(o)) return answer(201, "This order can no longer be cancelled");
            o.addProperty("order_status", CANCELLED);
            return answer(200, "Your order has been cancelled");
        });
        s.post("addclientdetail", req -> {
            JsonObject user = s.authUser(req);
            if (user == null) return ShopServer.loggedOut();
            JsonObject o = own(s, user, req.i("orderid"));
            if (o == null) return answer(201, "No such order");
            if (!mayChange(o)) return answer(201, "This order has already been shipped");
            for (String[] k : new String[][]{{"name", "name"}, {"phone", "mobile"}, {"address", "address"}, {"city", "city"},
                    {"state", "state"}, {"vendor_name", "vendor_name"}, {"vendor_mobile", "vendor_mobile"}}) {
                o.addProperty(k[0], String.valueOf(req.s(k[1]) == null ? "" : req.s(k[1])));
            }
            o.addProperty("pin_code", req.i("pincode"));
            return answer(200, "Address updated");
        });

        // The order's web payment page (OnlinePaymentActivity). Its payment gateway is a billing
        // service, so here, like the Paytm stand-in, it takes no payment and answers unpaid: the
        // page then goes to failurl. An order already paid goes straight to successUrl.
        s.get("payment", req -> {
            JsonObject o = s.find("orders", "id", req.i("id"));
            if (o == null) return page("Payment", "<p>No such order</p>");
            if (num(o, "payment_status") == 1) {
                return page("Payment", "<meta http-equiv=\"refresh\" content=\"0;url=" + s.baseUrl() + "payment/successUrl?id="
                        + num(o, "id") + "\"><p>Payment Process Completed</p>");
            }
            return page("Payment", "<p>Order No. " + num(o, "id") + "</p><p>Amount: Rs. " + num(o, "total_amount") + "</p>"
                    + "<form method=\"get\" action=\"" + s.baseUrl() + "payment/gateway\"><input type=\"hidden\" name=\"id\" value=\""
                    + num(o, "id") + "\"><button type=\"submit\">Pay Now</button></form>");
        });
        s.get("payment/gateway", req -> {
            JsonObject o = s.find("orders", "id", req.i("id"));
            if (o == null) return page("Payment", "<p>No such order</p>");
            s.table("payments").add(obj("id", s.nextId("payments"), "order_id", num(o, "id"), "user_id", num(o, "user_id"),
                    "amount", num(o, "total_amount"), "status", "TXN_FAILURE"));
            return page("Payment", "<meta http-equiv=\"refresh\" content=\"0;url=" + s.baseUrl() + "payment/failurl?id="
                    + num(o, "id") + "\"><p>Payment failed</p>");
        });
        s.get("payment/successUrl", req -> page("Payment", "<p>Payment Process Completed</p>"));
        s.get("payment/failurl", req -> page("Payment", "<p>Payment Failed</p>"));
        // Volley form post from OnlinePaymentActivity: "id" holds the cart line ids, joined by commas.
        s.post("delcart_afterorder", req -> {
            List<String> ids = Arrays.asList(String.valueOf(req.s("id")).split(","));
            int removed = 0;
            JsonArray cart = s.table("cart");
            for (int i = cart.size() - 1; i >= 0; i--) {
                if (ids.contains(String.valueOf(num(cart.get(i).getAsJsonObject(), "id")))) {
                    cart.remove(i);
                    removed++;
                }
            }
            return removed == 0 ? answer(0, "No cart items") : answer(1, "Cart cleared");
        });

        // The courier's tracking API (UrlMethod.trackUrlLiveStart), from the tracking table.
        s.get("api/v1/packages/json/", req -> {
            JsonObject t = s.find("tracking", "waybill", String.valueOf(req.s("waybill")));
            if (t == null) return obj("Error", "No such waybill or Order Id found");
            JsonArray scans = new JsonArray();
            JsonObject last = null;
            for (JsonElement e : t.getAsJsonArray("scans")) {
                last = e.getAsJsonObject();
                scans.add(obj("ScanDetail", obj("Scan", str(last, "status"), "ScannedLocation", str(last, "location"),
                        "ScanDateTime", str(last, "date"))));
            }
            JsonObject status = obj("Status", str(t, "status"),
                    "StatusLocation", last == null ? "" : str(last, "location"),
                    "StatusDateTime", last == null ? "" : str(last, "date") + "Z");
            return obj("ShipmentData", arr(obj("Shipment", obj("AWB", str(t, "waybill"), "Status", status, "Scans", scans))));
        });
    }

    /** The user's orders, newest first. */
    static List<JsonObject> ordersOf(ShopServer s, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("orders")) {
            if (num(e.getAsJsonObject(), "user_id") == userId) out.add(e.getAsJsonObject());
        }
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "order_date")).thenComparingInt(o -> num(o, "id")).reversed());
        return out;
    }

    /** The order with this id if it is the user's, else null. */
    static JsonObject own(ShopServer s, JsonObject user, int orderId) {
        JsonObject o = s.find("orders", "id", orderId);
        return o != null && num(o, "user_id") == num(user, "id") ? o : null;
    }

    /** Not yet shipped: the order may still be cancelled or sent elsewhere. */
    static boolean mayChange(JsonObject o) {
        int st = num(o, "order_status");
        return st == PENDING || st == CONFIRMED;
    }

    /** The order and its address, as order/detail answers them. */
    static JsonObject summary(JsonObject o) {
        return obj("id", num(o, "id"), "order_date", str(o, "order_date"), "name", str(o, "name"),
                "phone", str(o, "phone"), "address", str(o, "address"), "city", str(o, "city"), "state", str(o, "state"),
                "pin_code", num(o, "pin_code"), "total_amount", String.valueOf(num(o, "total_amount")),
                "order_status", num(o, "order_status"), "payment_status", num(o, "payment_status"),
                "payment_method", num(o, "payment_method"));
    }

    private static double parse(String number) {
        try {
            return Double.parseDouble(number.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static ShopServer.Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
        return new ShopServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
