// Part of the shop server stand-in (see ShopServer): cart lines, coupons, checkout, payments and
// the courier's pincode API.
package shopserver;

import static shopserver.ShopServer.answer;
import static shopserver.ShopServer.arr;
import static shopserver.ShopServer.num;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CheckoutRoutes {

    static void register(ShopServer s) {
        s.get("cart", req -> {
            JsonObject user = s.authUser(req, req.i("user_id"));
            if (user == null) return ShopServer.loggedOut();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("cart")) {
                JsonObject line = e.getAsJsonObject();
                if (num(line, "user_id") == num(user, "id")) out.add(cartLine(s, line, req.i("usertype")));
            }
            return answer(200, "Cart list", out);
        });
        s.get("paytm", req -> {
            JsonObject user = s.authUser(req);
            if (user == null) return ShopServer.loggedOut();
            JsonObject order = s.find("orders", "id", req.i("orderid"));
            if (order == null || num(order, "user_id") != num(user, "id")) return answer(201, "No such order");
            int txn = s.nextId("payments");
            s.table("payments").add(obj("id", txn, "order_id", num(order, "id"), "user_id", num(user, "id"),
                    "amount", num(order, "total_amount"), "status", "PENDING"));
            return answer(200, "Payment started", arr(obj("ORDER_ID", String.valueOf(num(order, "id")), "TXN_ID", txn,
                    "CUST_ID", num(user, "id"), "TXN_AMOUNT", String.valueOf(num(order, "total_amount")),
                    "EMAIL", str(user, "email"), "MSISDN", str(user, "mobile_no"), "MID", "LOCAL-MERCHANT",
                    "CHANNEL_ID", "WAP", "INDUSTRY_TYPE_ID", "Retail", "WEBSITE", "APPSTAGING",
                    "CALLBACK_URL", s.baseUrl() + "payresponse", "IS_USER_VERIFIED", "true", "VERIFIED_BY", "MSISDN")));
        });
        s.post("payresponse", req -> {
            JsonObject user = s.authUser(req, req.i("userid"));
            if (user == null) return ShopServer.loggedOut();
            JsonObject order = s.find("orders", "id", req.i("orderid"));
            if (order == null || num(order, "user_id") != num(user, "id")) return answer(201, "No such order");
            boolean paid = "TXN_SUCCESS".equals(req.s("paystatus"));
            JsonObject payment = s.find("payments", "id", req.i("transid"));
            if (payment == null) {
                payment = obj("id", s.nextId("payments"), "order_id", num(order, "id"), "user_id", num(user, "id"));
                s.table("payments").add(payment);
            }
            payment.addProperty("status", String.valueOf(req.s("paystatus")));
            payment.addProperty("amount", req.s("transamount"));
            payment.addProperty("bank_txn_id", req.s("banktransid"));
            if (paid) order.addProperty("payment_status", 1);
            return answer(200, paid ? "Payment successful" : "Payment failed", arr(obj("id", num(order, "id"),
                    "order_status", num(order, "order_status"), "payment_status", num(order, "payment_status"),
                    "payment_method", num(order, "payment_method"), "total_amount", String.valueOf(num(order, "total_amount")),
                    "name", str(order, "name"), "phone", str(order, "phone"), "city", str(order, "city"), "user_id", num(user, "id"))));
        });
        s.get("c/api/pin-codes/json/", req -> {
            JsonArray codes = new JsonArray();
            for (JsonElement e : s.table("pincodes")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "pin").equals(req.s("filter_codes"))) {
                    codes.add(obj("postal_code", obj("pin", num(p, "pin"), "district", str(p, "city"),
                            "state_code", str(p, "state"), "cod", str(p, "cod"), "pre_paid", str(p, "prepaid"))));
                }
            }
            return obj("delivery_codes", codes);
        });
    }

    /** The stock of one colour of a product. */
    static int stock(JsonObject product, String colour) {
        for (JsonElement c : product.getAsJsonArray("colours")) {
            if (str(c.getAsJsonObject(), "name").equals(colour)) return num(c.getAsJsonObject(), "quantity");
        }
        return 0;
    }

    /** A cart line as the cart screens read it: unit price, shipping per unit, GST rate, stock. */
    static JsonObject cartLine(ShopServer s, JsonObject line, int usertype) {
        JsonObject p = s.find("products", "id", num(line, "product_id"));
        String colour = str(line, "colour");
        String image = str(p, "image");
        for (JsonElement c : p.getAsJsonArray("colours")) {
            if (str(c.getAsJsonObject(), "name").equals(colour)) image = str(c.getAsJsonObject(), "url");
        }
        return obj("id", num(line, "id"), "product_id", num(p, "id"), "product_name", str(p, "title"),
                "product_size", str(line, "size"), "color", colour, "image", image,
                "order_with_box", str(line, "order_with_box"), "codblock", num(p, "codblock"),
                "quantity", num(line, "quantity"), "available_quantity", String.valueOf(stock(p, colour)),
                "price", CatalogueRoutes.price(p, usertype), "shipping", str(p, "shipping"), "gst_percentage", str(p, "gst"));
    }
}
