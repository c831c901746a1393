// Part of the shop server stand-in (see ShopServer): product detail, reviews, notify-me and
// sharing.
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
    }
}
