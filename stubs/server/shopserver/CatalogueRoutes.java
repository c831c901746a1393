// Part of the shop server stand-in (see ShopServer): categories, the product list with its
// filters and paging, colours and fabrics.
package shopserver;

import static shopserver.ShopServer.answer;
import static shopserver.ShopServer.num;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class CatalogueRoutes {

    static void register(ShopServer s) {
        s.get("category", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.table("categories")) {
                JsonObject c = e.getAsJsonObject();
                out.add(obj("id", num(c, "id"), "name", str(c, "name"), "image", str(c, "image")));
            }
            return answer(200, "Category list", out);
        });
        s.get("fabric", req -> answer(200, "Fabric list", names(s.table("fabrics"))));
        s.get("productcolor", req -> answer(200, "Colour list", names(s.table("colors"))));
        s.get("product", req -> {
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : s.table("products")) {
                JsonObject p = e.getAsJsonObject();
                if (matches(p, req)) hits.add(p);
            }
            int limit = req.i("limit") > 0 ? req.i("limit") : 20;
            int from = (Math.max(req.i("pageno"), 1) - 1) * limit;
            JsonArray out = new JsonArray();
            for (int i = from; i < Math.min(from + limit, hits.size()); i++) {
                out.add(listItem(s, hits.get(i), req.i("usertype"), req.i("userid")));
            }
            return answer(200, out.size() == 0 ? "No product found" : "Product list", out);
        });
        s.post("wishlist/addnow", req -> {
            JsonObject user = s.authUser(req, req.i("user_id"));
            if (user == null) return ShopServer.loggedOut();
            JsonObject row = s.userRow("wishlist", req.i("user_id"), req.i("product_id"));
            if (row == null) {
                row = obj("id", s.nextId("wishlist"), "user_id", req.i("user_id"), "product_id", req.i("product_id"));
                s.table("wishlist").add(row);
            }
            return answer(200, "Item added to Wishlist", ShopServer.arr(obj("id", num(row, "id"))));
        });
        s.get("wishlist/delete", req -> {
            JsonObject user = s.authUser(req);
            JsonObject row = s.find("wishlist", "id", req.i("wid"));
            if (user == null) return ShopServer.loggedOut();
            if (row == null || num(row, "user_id") != num(user, "id")) return answer(201, "Item not found in Wishlist");
            s.table("wishlist").remove(row);
            return answer(200, "Item removed from Wishlist");
        });
    }

    /** The id and name of each row (the fabric and colour lists of the filter sheet). */
    static JsonArray names(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) out.add(obj("id", num(e.getAsJsonObject(), "id"), "name", str(e.getAsJsonObject(), "name")));
        return out;
    }

    /** Every filter the app sends narrows the list; an empty or absent one does not. */
    static boolean matches(JsonObject p, ShopServer.Req req) {
        String category = req.s("category_id");
        if (category != null && !category.isEmpty() && !category.equals(str(p, "category_id"))) return false;
        String design = req.s("design_no");
        if (design != null && !design.isEmpty() && !str(p, "design_no").equalsIgnoreCase(design.trim())) return false;
        String fabric = req.s("fabric_id");
        if (fabric != null && !fabric.isEmpty() && !Arrays.asList(fabric.split(",")).contains(str(p, "fabric_id"))) return false;
        String colours = req.s("product_colour");
        if (colours != null && !colours.isEmpty()) {
            List<String> wanted = Arrays.asList(colours.split(","));
            boolean any = false;
            for (JsonElement c : p.getAsJsonArray("colours")) any |= wanted.contains(str(c.getAsJsonObject(), "name"));
            if (!any) return false;
        }
        String stock = req.s("stock");
        if (stock != null && !stock.isEmpty() && (stock(p) > 0) != stock.equals("1")) return false;
        int price = num(p, "price");
        if (req.query.containsKey("minimum") && price < req.i("minimum")) return false;
        return !req.query.containsKey("maximum") || req.i("maximum") <= 0 || price <= req.i("maximum");
    }

    static int stock(JsonObject p) {
        int n = 0;
        for (JsonElement c : p.getAsJsonArray("colours")) n += num(c.getAsJsonObject(), "quantity");
        return n;
    }

    /** The price a user type pays: resellers (type 2) pay the reseller price. */
    static int price(JsonObject p, int usertype) {
        return usertype == 2 ? num(p, "reseller_price") : num(p, "price");
    }

    static JsonObject listItem(ShopServer s, JsonObject p, int usertype, int userId) {
        JsonObject wish = s.userRow("wishlist", userId, num(p, "id"));
        boolean inCart = s.userRow("cart", userId, num(p, "id")) != null;
        int price = price(p, usertype);
        return obj("id", num(p, "id"), "product_title", str(p, "title"), "price", price, "image", str(p, "image"),
                "design_no", str(p, "design_no"), "wishlist_status", wish == null ? "N" : "Y",
                "wishlist_id", wish == null ? "" : String.valueOf(num(wish, "id")), "cart_status", inCart ? "Y" : "N",
                "minimum_price", String.valueOf(price), "maximum_price", String.valueOf(price));
    }
}
