// Part of the shop server stand-in (see ShopServer): profile, password, bank details, wallet, dues
// and the wishlist.
package shopserver;

import static shopserver.ShopServer.answer;
import static shopserver.ShopServer.arr;
import static shopserver.ShopServer.num;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

final class AccountRoutes {

    static void register(ShopServer s) {
        s.post("user_profile", req -> {
            JsonObject user = s.authUser(req, req.i("user_id"));
            if (user == null) return ShopServer.loggedOut();
            // No picture yet is null: the screen hands the name to Picasso, which refuses "".
            return answer(200, "User profile", arr(obj("id", num(user, "id"), "name", str(user, "name"),
                    "email", str(user, "email"), "city", str(user, "city"), "mobile_no", str(user, "mobile_no"),
                    "image", str(user, "image").isEmpty() ? null : str(user, "image"), "category_type", num(user, "category_type"))));
        });
        s.post("updateprofile", req -> {
            JsonObject user = s.authUser(req, req.i("user_id"));
            if (user == null) return ShopServer.loggedOut();
            for (String key : new String[]{"name", "email", "city"}) {
                if (req.s(key) != null) user.addProperty(key, req.s(key));
            }
            return answer(200, "Profile updated successfully");
        });
        s.post("profilepic", req -> {
            JsonObject user = s.authUser(req, req.i("userid"));
            if (user == null) return ShopServer.loggedOut();
            byte[] picture = req.files.get("files");
            if (picture == null || picture.length == 0) return answer(201, "No picture received");
            String name = "profile/" + num(user, "id") + "-" + s.nextId("pictures") + ".png";
            s.table("pictures").add(obj("id", s.nextId("pictures"), "name", name,
                    "data", Base64.getEncoder().encodeToString(picture)));
            user.addProperty("image", name);
            return answer(200, "Profile picture updated");
        });
        s.post("changepassword", req -> {
            JsonObject user = s.authUser(req, req.i("user_id"));
            if (user == null) return ShopServer.loggedOut();
            if (!str(user, "password").equals(req.s("oldpassword"))) return answer(102, "Your current password is incorrect");
            user.addProperty("password", req.s("newpassword"));
            return answer(200, "Password changed successfully");
        });
        s.post("bankdetails", req -> {
            JsonObject user = s.authUser(req, req.i("user_id"));
            if (user == null) return ShopServer.loggedOut();
            JsonObject bank = s.find("bank", "user_id", num(user, "id"));
            return answer(200, bank == null ? "No bank details saved" : "Bank details", bank == null ? arr() : arr(bankResult(bank)));
        });
        s.post("updatebankdetails", req -> {
            JsonObject user = s.authUser(req, req.i("user_id"));
            if (user == null) return ShopServer.loggedOut();
            JsonObject bank = s.find("bank", "user_id", num(user, "id"));
            if (bank == null) {
                bank = obj("id", s.nextId("bank"), "user_id", num(user, "id"));
                s.table("bank").add(bank);
            }
            for (String key : new String[]{"account_no", "account_name", "ifsc_code", "bank_name", "branch_name", "bank_city", "account_email"}) {
                bank.addProperty(key, req.s(key));
            }
            return answer(200, "Bank details updated", arr(bankResult(bank)));
        });
        s.get("wallet", req -> {
            JsonObject user = s.authUser(req, req.i("userid"));
            if (user == null) return ShopServer.loggedOut();
            JsonArray entries = new JsonArray();
            int sum = 0;
            for (JsonElement e : s.table("wallet")) {
                JsonObject w = e.getAsJsonObject();
                if (num(w, "user_id") != num(user, "id")) continue;
                boolean credit = str(w, "trans_type").equalsIgnoreCase("Credit");
                sum += credit ? num(w, "amount") : -num(w, "amount");
                entries.add(obj("trans_type", str(w, "trans_type"), "amount", num(w, "amount"),
                        "added_date", str(w, "added_date"), "remark", str(w, "remark")));
            }
            return answer(200, "Wallet details", obj("wallet_data", entries, "Wallet_net_sum", sum));
        });
        s.get("duedetail", req -> {
            JsonObject user = s.authUser(req, req.i("user_id"));
            if (user == null) return ShopServer.loggedOut();
            JsonArray dues = new JsonArray();
            int dueTotal = 0;
            for (JsonObject o : duesOf(s, num(user, "id"))) {
                dueTotal += num(o, "total_amount");
                dues.add(dueItem(o));
            }
            JsonArray cart = new JsonArray();
            int cartTotal = 0;
            for (JsonObject line : CheckoutRoutes.userLines(s, user)) {
                JsonObject item = CheckoutRoutes.cartLine(s, line, num(user, "category_type"));
                cartTotal += num(item, "price") * num(item, "quantity");
                cart.add(item);
            }
            return answer(200, "Due details", arr(obj("pay_due", dues, "pay_due_total", dueTotal,
                    "cart_data", cart, "cart_total", cartTotal)));
        });
        s.get("paydue", req -> {
            JsonObject user = s.authUser(req, req.i("user_id"));
            if (user == null) return ShopServer.loggedOut();
            return answer(200, duesOf(s, num(user, "id")).size() + " payment(s) due");
        });
        s.get("wishlist", req -> {
            JsonObject user = s.authUser(req, req.i("userid"));
            if (user == null) return ShopServer.loggedOut();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("wishlist")) {
                JsonObject w = e.getAsJsonObject();
                if (num(w, "user_id") != num(user, "id")) continue;
                JsonObject p = s.find("products", "id", num(w, "product_id"));
                if (p == null) continue;
                out.add(obj("id", num(w, "id"), "product_id", num(p, "id"), "product_name", str(p, "title"),
                        "price_retailer", CatalogueRoutes.price(p, num(user, "category_type")), "image", str(p, "image")));
            }
            return answer(200, "Wishlist", out);
        });
    }

    /**
     * An order is a due while it is unpaid, was placed for online or international payment (cash
     * on delivery is paid to the courier) and is not cancelled.
     */
    static boolean isDue(JsonObject order) {
        int method = num(order, "payment_method"), status = num(order, "order_status");
        return num(order, "payment_status") == 0 && (method == 2 || method == 3) && status != 5 && status != 6;
    }

    /** The user's orders that are dues, in the order they were placed. */
    static List<JsonObject> duesOf(ShopServer s, int userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("orders")) {
            if (num(e.getAsJsonObject(), "user_id") == userId && isDue(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject dueItem(JsonObject o) {
        StringBuilder colours = new StringBuilder(), designs = new StringBuilder(), sizes = new StringBuilder();
        JsonArray items = o.getAsJsonArray("items");
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            String sep = i == 0 ? "" : ",";
            colours.append(sep).append(str(item, "colour"));
            designs.append(sep).append(str(item, "design_no"));
            sizes.append(sep).append(str(item, "size"));
        }
        return obj("id", num(o, "id"), "order_date", str(o, "order_date"), "total_amount", String.valueOf(num(o, "total_amount")),
                "order_status", num(o, "order_status"), "payment_status", num(o, "payment_status"),
                "payment_method", num(o, "payment_method"), "colour", colours.toString(), "design_no", designs.toString(),
                "product_size", sizes.toString(), "docket_number", str(o, "docket_number"), "courier_cmp", str(o, "courier_cmp"));
    }

    private static JsonObject bankResult(JsonObject bank) {
        return obj("account_no", str(bank, "account_no"), "account_name", str(bank, "account_name"),
                "ifsc_code", str(bank, "ifsc_code"), "bank_name", str(bank, "bank_name"), "branch_name", str(bank, "branch_name"),
                "bank_city", str(bank, "bank_city"), "account_email", str(bank, "account_email"));
    }
}
