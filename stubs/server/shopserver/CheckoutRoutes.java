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

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class CheckoutRoutes {

    static void register(ShopServer s) {
        s.get("cart", req -> {
            JsonObject user = s.authUser(req, req.i("user_id"));
            if (user == null) return ShopServer.loggedOut();
            JsonArray out = new JsonArray();
            for (JsonObject line : userLines(s, user)) {
                JsonObject shown = cartLine(s, line, req.i("usertype"));
                // The cart screens load this address as it is (checkout keeps the bare path).
                shown.addProperty("image", s.picture(str(shown, "image")));
                out.add(shown);
            }
            return answer(200, "Cart list", out);
        });
        s.post("addtocart", req -> {
            JsonObject user = s.authUser(req, req.i("user_id"));
            if (user == null) return ShopServer.loggedOut();
            JsonObject p = s.find("products", "id", req.i("product_id"));
            if (p == null) return answer(201, "No such product");
            // One colour list and one quantity list, in the same order; colours at 0 are skipped.
            String[] colours = String.valueOf(req.s("colour")).split(",");
            String[] quantities = String.valueOf(req.s("quantity")).split(",");
            if (colours.length != quantities.length) return answer(201, "Give one quantity for each colour");
            String size = req.s("size") == null ? "" : req.s("size");
            List<JsonObject> lines = new ArrayList<>();
            for (int i = 0; i < colours.length; i++) {
                int quantity = toInt(quantities[i]);
                if (quantity <= 0) continue;
                if (quantity > stock(p, colours[i])) return answer(201, "Only " + stock(p, colours[i]) + " left in " + colours[i]);
                for (JsonElement e : s.table("cart")) {
                    JsonObject line = e.getAsJsonObject();
                    if (num(line, "user_id") == num(user, "id") && num(line, "product_id") == num(p, "id")
                            && str(line, "colour").equals(colours[i]) && str(line, "size").equals(size)) {
                        return answer(400, "Product Already Added In Cart");
                    }
                }
                lines.add(obj("id", 0, "user_id", num(user, "id"), "product_id", num(p, "id"), "colour", colours[i],
                        "size", size, "quantity", quantity, "order_with_box", "1".equals(req.s("orderwithbox")) ? "1" : "0"));
            }
            if (lines.isEmpty()) return answer(201, "Please Add Product To Order");
            for (JsonObject line : lines) {
                line.addProperty("id", s.nextId("cart"));
                s.table("cart").add(line);
            }
            return answer(200, "Product Added Successfully", new JsonArray());
        });
        s.post("updatecart", req -> {
            JsonObject user = s.authUser(req, req.i("user_id"));
            if (user == null) return ShopServer.loggedOut();
            JsonObject line = s.find("cart", "id", req.i("id"));
            if (line == null || num(line, "user_id") != num(user, "id")) return answer(201, "No such cart item");
            int quantity = req.i("quantity");
            int stock = stock(s.find("products", "id", num(line, "product_id")), str(line, "colour"));
            if (quantity < 1) return answer(201, "Quantity must be at least 1");
            if (quantity > stock) return answer(201, "Only " + stock + " left in stock");
            line.addProperty("quantity", quantity);
            return answer(200, "Quantity Updated");
        });
        s.post("deletecart", req -> {
            JsonObject user = s.authUser(req, req.i("user_id"));
            if (user == null) return ShopServer.loggedOut();
            JsonObject line = s.find("cart", "id", req.i("cartid"));
            if (line == null || num(line, "user_id") != num(user, "id")) return answer(201, "No such cart item");
            s.table("cart").remove(line);
            return answer(200, "Item Removed");
        });
        s.post("delcartafterorder", req -> {
            JsonObject user = s.authUser(req, req.i("user_id"));
            if (user == null) return ShopServer.loggedOut();
            userLines(s, user).forEach(s.table("cart")::remove);
            return answer(200, "Cart emptied");
        });
        s.get("chkusercodblock", req -> {
            JsonObject user = s.authUser(req, req.i("user_id"));
            if (user == null) return ShopServer.loggedOut();
            return answer(200, "COD status", arr(obj("user_id", num(user, "id"), "codblock", num(user, "codblock"))));
        });
        s.get("caupon", req -> {
            if (s.authUser(req) == null) return ShopServer.loggedOut();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("coupons")) {
                if (current(e.getAsJsonObject())) out.add(e);
            }
            return answer(200, "Coupons", out);
        });
        s.post("caupon/apply", req -> {
            JsonObject user = s.authUser(req, req.i("user_id"));
            if (user == null) return ShopServer.loggedOut();
            String code = req.s("code") == null ? "" : req.s("code").trim();
            if (code.isEmpty()) return answer(102, "Please enter a coupon code");
            JsonObject coupon = null;
            for (JsonElement e : s.table("coupons")) {
                if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(code)) coupon = e.getAsJsonObject();
            }
            if (coupon == null) return answer(102, "Invalid coupon code");
            if (!current(coupon)) return answer(102, "This coupon has expired");
            int used = 0;
            for (JsonElement e : s.table("orders")) {
                if (str(e.getAsJsonObject(), "coupon_code").equals(str(coupon, "code"))) used++;
            }
            if (used >= num(coupon, "total_uses")) return answer(102, "This coupon has been used up");
            int total = 0;
            for (JsonObject line : orderable(s, user)) {
                total += CatalogueRoutes.price(s.find("products", "id", num(line, "product_id")), num(user, "category_type"))
                        * num(line, "quantity");
            }
            if (total < num(coupon, "min_amount")) return answer(102, "This coupon needs an order of Rs. " + num(coupon, "min_amount"));
            int discount = discount(coupon, total);
            // Kept on the user until the next checkout, which takes the discount off the order.
            user.addProperty("coupon_code", str(coupon, "code"));
            return answer(200, "Coupon Applied Successfully", arr(obj("id", num(coupon, "id"), "code", str(coupon, "code"),
                    "coupontype", num(coupon, "coupontype"), "min_amount", num(coupon, "min_amount"),
                    "total_uses", num(coupon, "total_uses"), "total_price", total, "discount", discount,
                    "price_after_discount", total - discount)));
        });
        s.post("checkout", req -> {
            JsonObject user = s.authUser(req, req.i("user_id"));
            if (user == null) return ShopServer.loggedOut();
            int method = req.i("payment_method");
            if (method < 1 || method > 3) return answer(201, "Please Choose Payment Method");
            List<JsonObject> lines = orderable(s, user);
            if (lines.isEmpty()) return answer(201, "Your cart is empty");
            int usertype = num(user, "category_type");
            JsonArray items = new JsonArray();
            boolean codblock = num(user, "codblock") == 1;
            for (JsonObject line : lines) {
                JsonObject p = s.find("products", "id", num(line, "product_id"));
                codblock |= num(p, "codblock") == 1;
                JsonObject shown = cartLine(s, line, usertype);
                items.add(obj("product_id", num(p, "id"), "name", str(p, "title"), "design_no", str(p, "design_no"),
                        "colour", str(line, "colour"), "size", str(line, "size"), "quantity", num(line, "quantity"),
                        "price", CatalogueRoutes.price(p, usertype), "gst", str(p, "gst"), "shipping", num(p, "shipping"),
                        "image", str(shown, "image")));
            }
            if (method == 1 && codblock) return answer(201, "Cash on delivery is not available for this order");
            for (JsonObject line : lines) {
                JsonObject p = s.find("products", "id", num(line, "product_id"));
                for (JsonElement c : p.getAsJsonArray("colours")) {
                    JsonObject colour = c.getAsJsonObject();
                    if (str(colour, "name").equals(str(line, "colour"))) {
                        colour.addProperty("quantity", num(colour, "quantity") - num(line, "quantity"));
                    }
                }
            }
            // A coupon applied since the last order is taken off this one.
            JsonObject coupon = s.find("coupons", "code", str(user, "coupon_code"));
            int discount = 0;
            if (coupon != null) {
                int products = 0;
                for (JsonElement e : items) products += num(e.getAsJsonObject(), "price") * num(e.getAsJsonObject(), "quantity");
                discount = discount(coupon, products);
            }
            user.remove("coupon_code");
            JsonObject order = obj("id", s.nextId("orders"), "user_id", num(user, "id"), "order_date", LocalDate.now().toString(),
                    "items", items, "name", str(req.body, "name"), "phone", str(req.body, "contact_no"),
                    "email", str(req.body, "email"), "address", str(req.body, "address"), "city", str(req.body, "city"),
                    "state", str(req.body, "state"),
                    "pin_code", req.i("pincode"), "total_amount", req.i("total_price") - discount,
                    "total_gst", req.i("total_gst"), "total_shipping", req.i("total_shiping"),
                    "payment_method", method, "payment_status", 0, "order_status", OrderRoutes.PENDING, "docket_number", "",
                    "courier_cmp", "", "coupon_code", coupon == null ? "" : str(coupon, "code"), "discount", discount,
                    "margin_amount", req.i("margin_amount"), "vendor_name", str(req.body, "vendor_name"),
                    "vendor_mobile", str(req.body, "vendor_mobile"), "vendor_location", str(req.body, "vendor_location"));
            s.table("orders").add(order);
            return answer(200, "Order Placed Successfully", arr(obj("order_id", num(order, "id"))));
        });
        s.get("paytm", req -> {
            JsonObject user = s.authUser(req);
            if (user == null) return ShopServer.loggedOut();
            JsonObject order = s.find("orders", "id", req.i("orderid"));
            if (order == null || num(order, "user_id") != num(user, "id")) return answer(201, "No such order");
            int txn = s.nextId("payments");
            s.table("payments").add(obj("id", txn, "order_id", num(order, "id"), "user_id", num(user, "id"),
                    "amount", num(order, "total_amount"), "status", "PENDING"));
            // Every field here apart from the order, user, amount, email and mobile is a fixed
            // value, and no CHECKSUMHASH is sent, whereas Paytm's checkout expects a merchant ID
            // that Paytm has issued and a checksum computed with that merchant's key.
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
            // PaymentOptionsActivity sends "1"/"0"; OrderInternalShow and MyDuesFragment send Paytm's STATUS.
            boolean paid = "TXN_SUCCESS".equals(req.s("paystatus")) || "1".equals(req.s("paystatus"));
            String status = paid ? "TXN_SUCCESS" : "0".equals(req.s("paystatus")) ? "TXN_FAILURE" : String.valueOf(req.s("paystatus"));
            JsonObject payment = s.find("payments", "id", req.i("transid"));
            if (payment == null) {
                payment = obj("id", s.nextId("payments"), "order_id", num(order, "id"), "user_id", num(user, "id"));
                s.table("payments").add(payment);
            }
            payment.addProperty("status", status);
            payment.addProperty("amount", req.s("transamount"));
            payment.addProperty("bank_txn_id", req.s("banktransid"));
            if (paid) order.addProperty("payment_status", 1);
            return answer(paid ? 200 : 102, paid ? "Payment successful" : "Payment failed", arr(obj("id", num(order, "id"),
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

    /** The user's cart lines. */
    static List<JsonObject> userLines(ShopServer s, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("cart")) {
            if (num(e.getAsJsonObject(), "user_id") == num(user, "id")) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The user's cart lines that the stock covers (the cart screens leave the others out). */
    static List<JsonObject> orderable(ShopServer s, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject line : userLines(s, user)) {
            JsonObject p = s.find("products", "id", num(line, "product_id"));
            int quantity = num(line, "quantity");
            if (p != null && quantity > 0 && quantity <= stock(p, str(line, "colour"))) out.add(line);
        }
        return out;
    }

    /** Whether today is within the coupon's dates. */
    static boolean current(JsonObject coupon) {
        String today = LocalDate.now().toString();
        return str(coupon, "start_date").compareTo(today) <= 0 && str(coupon, "end_date").compareTo(today) >= 0;
    }

    /** The discount in rupees on a products total: coupontype 1 a percentage, 2 a flat amount. */
    static int discount(JsonObject coupon, int total) {
        int d = num(coupon, "coupontype") == 1 ? Math.round(total * num(coupon, "discount") / 100f) : num(coupon, "discount");
        return Math.min(d, total);
    }

    static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The product's colour of that name, or null. */
    static JsonObject colour(JsonObject product, String name) {
        for (JsonElement c : product.getAsJsonArray("colours")) {
            if (str(c.getAsJsonObject(), "name").equals(name)) return c.getAsJsonObject();
        }
        return null;
    }

    /** The stock of one colour of a product. */
    static int stock(JsonObject product, String colour) {
        JsonObject c = colour(product, colour);
        return c == null ? 0 : num(c, "quantity");
    }

    /** A cart line as the cart screens read it: unit price, shipping per unit, GST rate, stock. */
    static JsonObject cartLine(ShopServer s, JsonObject line, int usertype) {
        JsonObject p = s.find("products", "id", num(line, "product_id"));
        String colour = str(line, "colour");
        JsonObject shade = colour(p, colour);
        String image = shade == null ? str(p, "image") : str(shade, "url");
        return obj("id", num(line, "id"), "product_id", num(p, "id"), "product_name", str(p, "title"),
                "product_size", str(line, "size"), "color", colour, "image", image,
                "order_with_box", str(line, "order_with_box"), "codblock", num(p, "codblock"),
                "quantity", num(line, "quantity"), "available_quantity", String.valueOf(stock(p, colour)),
                "price", CatalogueRoutes.price(p, usertype), "shipping", str(p, "shipping"), "gst_percentage", str(p, "gst"));
    }
}
