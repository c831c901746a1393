// Part of the shop server stand-in (see ShopServer): product detail, reviews, notify-me, cart
// lines and sharing.
package shopserver;

import static shopserver.ShopServer.answer;
import static shopserver.ShopServer.num;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ProductRoutes {

    static void register(ShopServer s) {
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
