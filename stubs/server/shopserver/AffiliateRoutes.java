// Part of the shop server stand-in (see ShopServer): affiliate figures, conversions, visitors and the policy texts.
//
// An affiliate is a user with affiliate_status "2" and a referral_id. The state behind the figures:
// - visits: id, referral_id, added_date, product_url, referral_url (one row per visit that came
//   through an affiliate's link);
// - orders: an order that such a visit led to carries the affiliate's referral_id (and the link
//   that led to it, referral_url);
// - affiliate_payouts: id, user_id, amount, added_date (commission paid out to the affiliate).
// The rule: a conversion is an order with the affiliate's referral_id that is not cancelled
// (order_status 5 Refunded & Cancelled, 6 Cancelled, 7 Not Picked up do not count). The commission
// is COMMISSION_PERCENT of each product line's price times its quantity (before GST and shipping),
// rounded to whole rupees; an order's commission is the sum of its lines. Total earning is the
// commission of all conversions, total paid the sum of the payouts, pending payment the rest.
// The conversion rate is conversions per visit, in percent with two decimals.
package shopserver;

import static shopserver.ShopServer.answer;
import static shopserver.ShopServer.num;
import static shopserver.ShopServer.obj;
import static shopserver.ShopServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class AffiliateRoutes {

    static final int COMMISSION_PERCENT = 10;

    static void register(ShopServer s) {
        s.get("affiliatedashboard", req -> {
            JsonObject user = s.authUser(req, req.i("userid"));
            if (user == null) return ShopServer.loggedOut();
            if (!isAffiliate(user)) return answer(400, "You are not an affiliate");
            int referral = num(user, "referral_id");
            int visits = visits(s, referral).size();
            List<JsonObject> conversions = conversions(s, referral);
            int earning = 0;
            for (JsonObject order : conversions) earning += commission(order);
            int paid = 0;
            for (JsonElement e : s.table("affiliate_payouts")) {
                if (num(e.getAsJsonObject(), "user_id") == num(user, "id")) paid += num(e.getAsJsonObject(), "amount");
            }
            String rate = visits == 0 ? "0" : String.format(Locale.ROOT, "%.2f", conversions.size() * 100.0 / visits);
            return answer(200, "Affiliate dashboard", obj("totalvisitors", String.valueOf(visits),
                    "totalconversion", String.valueOf(conversions.size()), "conversionrate", rate,
                    "totalearning", String.valueOf(earning), "totalpending", String.valueOf(earning - paid),
                    "totalpaid", String.valueOf(paid)));
        });
        s.get("myconversion", req -> {
            JsonObject user = s.authUser(req, req.i("userid"));
            if (user == null) return ShopServer.loggedOut();
            if (!isAffiliate(user)) return answer(400, "You are not an affiliate");
            JsonArray out = new JsonArray();
            for (JsonObject order : conversions(s, num(user, "referral_id"))) {
                out.add(obj("order_id", num(order, "id"), "added_date", str(order, "order_date"),
                        "total_amount", String.valueOf(num(order, "total_amount")),
                        "amount", String.valueOf(commission(order)), "referral_url", str(order, "referral_url")));
            }
            return answer(200, out.isEmpty() ? "No conversions yet" : "My conversions", out);
        });
        s.get("conversiondetails", req -> {
            JsonObject user = s.authUser(req, req.i("userid"));
            if (user == null) return ShopServer.loggedOut();
            JsonObject order = s.find("orders", "id", req.i("orderid"));
            if (!isAffiliate(user) || order == null || num(order, "referral_id") != num(user, "referral_id")) {
                return answer(400, "No such conversion");
            }
            JsonArray lines = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                int price = num(item, "price") * num(item, "quantity");
                lines.add(obj("name", str(item, "name"), "price", String.valueOf(price), "quantity", num(item, "quantity"),
                        "tax_rate", String.valueOf(COMMISSION_PERCENT), "commission", String.valueOf(commission(item))));
            }
            JsonObject o = answer(200, "Conversion details");
            o.add("product_details", lines);
            return o;
        });
        s.get("referraldetails", req -> {
            JsonObject user = s.authUser(req);
            if (user == null) return ShopServer.loggedOut();
            int referral = req.i("referral_id");
            if (!isAffiliate(user) || referral == 0 || referral != num(user, "referral_id")) {
                return answer(400, "No such referral");
            }
            List<JsonObject> visits = visits(s, referral);
            visits.sort(Comparator.comparing((JsonObject v) -> str(v, "added_date")).reversed());
            int limit = Math.max(req.i("limit"), 1), from = (Math.max(req.i("pageno"), 1) - 1) * limit;
            JsonArray items = new JsonArray();
            for (int i = from; i < Math.min(from + limit, visits.size()); i++) {
                JsonObject v = visits.get(i);
                items.add(obj("added_date", str(v, "added_date"), "product_url", str(v, "product_url"),
                        "referral_url", str(v, "referral_url")));
            }
            return answer(200, "Visitors", obj("items", items, "total", visits.size(), "pageno", req.i("pageno")));
        });
        s.get("policy", req -> answer(200, "Policy", s.table("policy")));
    }

    static boolean isAffiliate(JsonObject user) {
        return "2".equals(str(user, "affiliate_status")) && num(user, "referral_id") != 0;
    }

    static List<JsonObject> visits(ShopServer s, int referral) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("visits")) {
            if (num(e.getAsJsonObject(), "referral_id") == referral) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The orders that the referral led to and that are not cancelled, newest first. */
    static List<JsonObject> conversions(ShopServer s, int referral) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            int status = num(order, "order_status");
            if (num(order, "referral_id") == referral && status != 5 && status != OrderRoutes.CANCELLED && status != 7) {
                out.add(order);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "order_date")).reversed());
        return out;
    }

    /** The commission on an order (the sum of its lines) or on one product line. */
    static int commission(JsonObject orderOrItem) {
        if (orderOrItem.has("items")) {
            int sum = 0;
            for (JsonElement e : orderOrItem.getAsJsonArray("items")) sum += commission(e.getAsJsonObject());
            return sum;
        }
        return (int) Math.round(num(orderOrItem, "price") * num(orderOrItem, "quantity") * COMMISSION_PERCENT / 100.0);
    }
}
