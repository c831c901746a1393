// Part of the shop server stand-in (see ShopServer): profile, password, bank details, wallet and dues.
package shopserver;

final class AccountRoutes {

    static void register(ShopServer s) {
    }
}
