// Part of the shop server stand-in (see ShopServer): affiliate figures, conversions, visitors and the policy texts.
package shopserver;

final class AffiliateRoutes {

    static void register(ShopServer s) {
    }
}
