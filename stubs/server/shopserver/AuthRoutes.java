// Part of the shop server stand-in (see ShopServer): app settings, sign-up, login, social login,
// password reset and logout.
package shopserver;

import static shopserver.ShopServer.answer;
import static shopserver.ShopServer.arr;
import static shopserver.ShopServer.num;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.str;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

final class AuthRoutes {

    private static final SecureRandom OTP = new SecureRandom();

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
            if (user == null || str(user, "mobile_no").isEmpty()) return answer(400, "Incorrect Mobile Number");
            if (!str(user, "password").equals(req.s("password"))) return answer(201, "Incorrect Password");
            return answer(200, "Login successfully", arr(session(s, user, req)));
        });
        s.post("sociallogin", req -> {
            String provider = req.s("authprovider"), authId = req.s("authid"), email = req.s("email");
            if (provider == null || authId == null || authId.isEmpty()) return answer(201, "Sign-in failed, try again");
            JsonObject user = s.find("users", provider + "_id", authId);
            if (user == null && email != null && !email.isEmpty()) user = s.find("users", "email", email);
            if (user == null) {
                user = obj("id", s.nextId("users"), "name", req.s("name"), "mobile_no", "", "email", email,
                        "password", "", "city", "", "category_type", 1, "affiliate_status", "1", "referral_id", 0,
                        "codblock", 0, "image", "");
                s.table("users").add(user);
            }
            user.addProperty(provider + "_id", authId);
            return answer(200, "Login successfully", arr(session(s, user, req)));
        });
        // Step 1 sends {mobile}: a new OTP is kept with the user; the SMS is printed instead.
        // Step 2 sends {mobile, otp, password}: a matching OTP sets the new password, once.
        s.post("forgotpassword", req -> {
            JsonObject user = s.find("users", "mobile_no", req.s("mobile"));
            if (user == null || str(user, "mobile_no").isEmpty()) return answer(102, "This mobile number is not registered");
            if (req.s("otp") == null) {
                user.addProperty("otp", String.format("%06d", OTP.nextInt(1_000_000)));
                System.out.println("[sms to " + str(user, "mobile_no") + "] Your OTP is " + str(user, "otp"));
                return answer(200, "OTP sent to your mobile number");
            }
            if (!user.has("otp") || !str(user, "otp").equals(req.s("otp").trim())) return answer(201, "Invalid OTP");
            user.remove("otp");
            user.addProperty("password", req.s("password"));
            return answer(200, "Password changed successfully");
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
        int id = num(user, "id");
        int cart = CheckoutRoutes.userLines(s, user).size(), dues = AccountRoutes.duesOf(s, id).size();
        return obj("id", id, "name", str(user, "name"), "email", str(user, "email"), "mobile_no", str(user, "mobile_no"),
                "city", str(user, "city"), "category_type", num(user, "category_type"), "usertype", num(user, "category_type"),
                "api_token", str(user, "api_token"), "affiliate_status", str(user, "affiliate_status"),
                "referral_id", num(user, "referral_id"), "codblock", num(user, "codblock"), "fcmkey", str(user, "fcmkey"),
                "cart", cart, "pay_due", dues, "status", 1);
    }
}
