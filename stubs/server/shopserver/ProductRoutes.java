// Part of the shop server stand-in (see ShopServer): product detail, reviews, wishlist, notify-me, cart lines and sharing.
package shopserver;

final class ProductRoutes {

    static void register(ShopServer s) {
    }
}
