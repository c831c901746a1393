// Part of the shop server stand-in (see ShopServer): app settings, sign-up, login, social login,
// password reset and logout.
package shopserver;

import static shopserver.ShopServer.answer;
import static shopserver.ShopServer.arr;
import static shopserver.ShopServer.num;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

final class AuthRoutes {

    static void register(ShopServer s) {
        s.get("appsetting", req -> {
            JsonObject setting = s.db.getAsJsonObject("appsetting").deepCopy();
            JsonObject user = s.find("users", "id", req.i("user_id"));
            setting.addProperty("category_type", user == null ? "" : String.valueOf(num(user, "category_type")));
            return answer(200, "App setting", arr(setting));
        });
        s.post("signup", req -> {
            String mobile = req.s("contact_no");
            if (s.find("users", "mobile_no", mobile) != null) return answer(201, "This mobile number is already registered");
            JsonObject user = obj("id", s.nextId("users"), "name", req.s("name"), "mobile_no", mobile,
                    "email", req.s("email"), "password", req.s("password"), "city", req.s("city"),
                    "category_type", 1, "affiliate_status", "1", "referral_id", 0, "codblock", 0, "image", "");
            s.table("users").add(user);
            return answer(200, "Registered successfully", arr(session(s, user, req)));
        });
        s.post("login", req -> {
            JsonObject user = s.find("users", "mobile_no", req.s("contact_no"));
            if (user == null) return answer(400, "Incorrect Mobile Number");
            if (!str(user, "password").equals(req.s("password"))) return answer(201, "Incorrect Password");
            return answer(200, "Login successfully", arr(session(s, user, req)));
        });
        s.post("logout", req -> {
            JsonObject user = s.find("users", "id", req.i("userid"));
            if (user != null) user.remove("api_token");
            return answer(200, "Successfully Log Out");
        });
    }

    /** Gives the user a new api key (an older one stops working) and answers the user's details. */
    static JsonObject session(ShopServer s, JsonObject user, ShopServer.Req req) {
        user.addProperty("api_token", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("fcmkey", req.s("fcmkey"));
        user.addProperty("android", req.s("android"));
        return userResult(s, user);
    }

    /** The user as the login, sign-up and social login answers carry it. */
    static JsonObject userResult(ShopServer s, JsonObject user) {
        int id = num(user, "id"), cart = 0, dues = 0;
        for (JsonElement e : s.table("cart")) if (num(e.getAsJsonObject(), "user_id") == id) cart++;
        for (JsonElement e : s.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (num(o, "user_id") == id && num(o, "payment_status") == 0 && num(o, "due") == 1) dues++;
        }
        return obj("id", id, "name", str(user, "name"), "email", str(user, "email"), "mobile_no", str(user, "mobile_no"),
                "city", str(user, "city"), "category_type", num(user, "category_type"), "usertype", num(user, "category_type"),
                "api_token", str(user, "api_token"), "affiliate_status", str(user, "affiliate_status"),
                "referral_id", num(user, "referral_id"), "codblock", num(user, "codblock"), "fcmkey", str(user, "fcmkey"),
                "cart", cart, "pay_due", dues, "status", 1);
    }
}
