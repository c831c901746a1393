// Part of the shop server stand-in (see ShopServer): coupons, checkout, payments, orders, order detail and the courier's pincode and tracking API.
package shopserver;

final class CheckoutRoutes {

    static void register(ShopServer s) {
    }
}
