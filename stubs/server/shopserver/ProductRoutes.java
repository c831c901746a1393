// Part of the shop server stand-in (see ShopServer): product detail, reviews, notify-me and
// sharing.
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

final class ProductRoutes {

    static void register(ShopServer s) {
        s.get("product_detail", req -> {
            JsonObject p = s.find("products", "id", req.i("id"));
            if (p == null) return answer(201, "No product found");
            return answer(200, "Product detail", arr(detail(s, p, req.i("usertype"), req.i("userid"))));
        });
        s.get("review", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("reviews")) {
                JsonObject r = e.getAsJsonObject();
                if (num(r, "product_id") == req.i("productid")) {
                    out.add(obj("username", str(r, "username"), "comment", str(r, "comment"), "rating", num(r, "rating")));
                }
            }
            return answer(200, "Reviews", out);
        });
        s.post("review/addnew", req -> {
            JsonObject user = s.authUser(req, req.i("user_id"));
            if (user == null) return ShopServer.loggedOut();
            if (s.find("products", "id", req.i("product_id")) == null) return answer(201, "No such product");
            s.table("reviews").add(obj("id", s.nextId("reviews"), "product_id", req.i("product_id"), "user_id", num(user, "id"),
                    "username", str(user, "name"), "rating", req.i("rating"), "comment", req.s("comment")));
            return answer(200, "Review added");
        });
        s.post("notify/addnow", req -> {
            JsonObject user = s.authUser(req, req.i("user_id"));
            if (user == null) return ShopServer.loggedOut();
            if (s.find("products", "id", req.i("product_id")) == null) return answer(201, "No such product");
            JsonObject row = s.userRow("notify", num(user, "id"), req.i("product_id"));
            if (row != null) return answer(102, "Already subscribed", arr(obj("id", num(row, "id"))));
            row = obj("id", s.nextId("notify"), "user_id", num(user, "id"), "product_id", req.i("product_id"));
            s.table("notify").add(row);
            return answer(200, "You will be notified when this product is back in stock", arr(obj("id", num(row, "id"))));
        });
        s.get("notify/delete", req -> {
            JsonObject user = s.authUser(req);
            if (user == null) return ShopServer.loggedOut();
            JsonObject row = s.find("notify", "id", req.i("notifyid"));
            if (row == null || num(row, "user_id") != num(user, "id")) return answer(201, "Not subscribed");
            s.table("notify").remove(row);
            return answer(200, "Unsubscribed");
        });
        s.post("share/sharenow", req -> {
            JsonObject user = s.authUser(req, req.i("user_id"));
            if (user == null) return ShopServer.loggedOut();
            if (s.find("products", "id", req.i("product_id")) == null) return answer(201, "No such product");
            s.table("shares").add(obj("id", s.nextId("shares"), "user_id", num(user, "id"), "product_id", req.i("product_id"),
                    "share_date", LocalDate.now().toString()));
            return answer(200, "Shared");
        });
        s.post("share/history", req -> {
            JsonObject user = s.authUser(req, req.i("user_id"));
            if (user == null) return ShopServer.loggedOut();
            JsonArray out = new JsonArray();
            JsonArray shares = s.table("shares");
            for (int i = shares.size() - 1; i >= 0; i--) {
                JsonObject sh = shares.get(i).getAsJsonObject();
                JsonObject p = s.find("products", "id", num(sh, "product_id"));
                if (num(sh, "user_id") != num(user, "id") || p == null) continue;
                out.add(obj("product_id", num(p, "id"), "product_name", str(p, "title"), "design_no", str(p, "design_no"),
                        "price", String.valueOf(CatalogueRoutes.price(p, req.i("usertype"))), "image", str(p, "image"),
                        "share_date", str(sh, "share_date")));
            }
            return answer(out.size() == 0 ? 201 : 200, out.size() == 0 ? "No share history" : "Share history", out);
        });
    }

    /**
     * A product as product_detail answers it, for the user asking: the first colour is the
     * product's own (product_colour, quantity, the main image), the others follow in colour; side
     * images are pictures of this server.
     */
    static JsonObject detail(ShopServer s, JsonObject p, int usertype, int userId) {
        int id = num(p, "id");
        JsonArray colours = p.getAsJsonArray("colours");
        JsonObject first = colours.size() > 0 ? colours.get(0).getAsJsonObject() : new JsonObject();
        JsonArray others = new JsonArray();
        for (int i = 1; i < colours.size(); i++) {
            JsonObject c = colours.get(i).getAsJsonObject();
            others.add(obj("name", str(c, "name"), "url", str(c, "url"), "quantity", num(c, "quantity")));
        }
        JsonArray images = p.getAsJsonArray("images"), sides = new JsonArray();
        StringBuilder names = new StringBuilder();
        for (JsonElement e : images) {
            sides.add(s.picture(e.getAsString()));
            names.append(names.length() == 0 ? "" : ",").append(e.getAsString());
        }
        JsonArray sizes = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("sizes")) {
            sizes.add(obj("size", str(e.getAsJsonObject(), "size"), "size_id", num(e.getAsJsonObject(), "size_id")));
        }
        JsonObject wish = s.userRow("wishlist", userId, id);
        JsonObject notify = s.userRow("notify", userId, id);
        JsonObject category = s.find("categories", "id", num(p, "category_id"));
        JsonObject out = obj("product_id", id, "product_title", str(p, "title"), "product_design_no", str(p, "design_no"),
                "product_details", str(p, "details"), "product_image", str(p, "image"),
                "product_category", category == null ? "" : str(category, "name"),
                "product_colour", str(first, "name"), "quantity", num(first, "quantity"), "colour", others,
                "side_image", sides, "images", names.toString(), "product_size", sizes,
                "price", CatalogueRoutes.price(p, usertype), "gst", str(p, "gst"),
                "product_weight", str(p, "weight").replaceAll("[^0-9.]", ""), "video_url", str(p, "video_url"),
                "wishist", wish == null ? 0 : 1, "wid", wish == null ? 0 : num(wish, "id"),
                "reviewstatus", bought(s, userId, id) ? 1 : 0,
                "notify_status", notify == null ? "N" : "Y", "notify_id", notify == null ? "" : String.valueOf(num(notify, "id")),
                "codblock", num(p, "codblock"), "shipping_with_box", num(p, "shipping_with_box"),
                "one_time_product", num(p, "one_time_product"));
        // The numbered slots of older app versions, filled from the same lists.
        String[] n = {"one", "two", "three", "four", "five", "six", "seven"};
        for (int i = 0; i < n.length; i++) {
            JsonObject c = i < colours.size() ? colours.get(i).getAsJsonObject() : new JsonObject();
            out.addProperty("quantity_" + n[i], c.has("quantity") ? String.valueOf(num(c, "quantity")) : "");
            if (i == 6) break;
            out.addProperty("colour_" + n[i], str(c, "name"));
            out.addProperty("multi_img_" + n[i], i < images.size() ? images.get(i).getAsString() : "");
        }
        return out;
    }

    /** Whether the user has a delivered order holding the product: only buyers may review it. */
    static boolean bought(ShopServer s, int userId, int productId) {
        for (JsonElement e : s.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (num(o, "user_id") != userId || num(o, "order_status") != 4) continue;
            for (JsonElement it : o.getAsJsonArray("items")) {
                if (num(it.getAsJsonObject(), "product_id") == productId) return true;
            }
        }
        return false;
    }
}
