// Part of the shop server stand-in (see ShopServer): app settings, sign-up, login, social login,
// password reset and logout.
package shopserver;

import static shopserver.ShopServer.answer;
import static shopserver.ShopServer.arr;

final class AuthRoutes {

    static void register(ShopServer s) {
        s.get("appsetting", req -> answer(200, "App setting", arr(s.db.getAsJsonObject("appsetting").deepCopy())));
    }
}
