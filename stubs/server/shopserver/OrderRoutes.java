// Part of the shop server stand-in (see ShopServer): order history, order detail, cancelling,
// address edits, the payment page and the courier's tracking API.
package shopserver;

final class OrderRoutes {

    static void register(ShopServer s) {
    }
}
