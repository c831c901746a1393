/*
 * Holds the app's network addresses as static strings: full base URLs for the store backend,
 * shipment tracking and pin code lookup URLs with their query parameters, and relative endpoint
 * names. The fields are public, static and not final, so any code can read or reassign them at
 * runtime.
 */
package fst.sareee.utils;

public class UrlMethod {

    /**
     * The nine base URL fields hold the same string, and each ends in a slash so that a relative
     * endpoint name can be appended directly.
     */
    public static String OrgbaseUrl = "https://app.store.example/store_api/";
    public static String baseUrl = "https://app.store.example/store_api/";
    public static String baseUrl4 = "https://app.store.example/store_api/";
    public static String localUrl = "https://app.store.example/store_api/";
    public static String stagingurl = "https://app.store.example/store_api/";
    public static String couponurl = "https://app.store.example/store_api/";
    public static String baseUrl2 = "https://app.store.example/store_api/";
    public static String baseUrl3 = "https://app.store.example/store_api/";
    public static String localUrl1 = "https://app.store.example/store_api/";

    /**
     * The end piece begins with "&" and carries the verbose level and token parameters.
     */
    public static String trackUrlLiveStart = "https://track.delhivery.com/api/v1/packages/json/";
    public static String trackUrlLiveEnd = "&verbose=2&token=YOUR_DELHIVERY_TOKEN";
    public static String trackUrlStaging = "https://test.delhivery.com/api/v1/packages/json/";
    public static String trackEndUrl = "&verbose=2&token=YOUR_DELHIVERY_TRACK_TOKEN";
    /**
     * This URL already has a "?" query string, so any further parameter must be appended with "&".
     */
    public static String trackUrl = "https://track.delhivery.com/api/v1/packages/json/?token=YOUR_DELHIVERY_TOKEN&verbose=2";
    public static String trackUrlLive = "https://track.delhivery.com/api/v1/packages/json/?waybill=3219310005471&verbose=2&token=YOUR_DELHIVERY_TOKEN";
    public static String pincodeUrl = "https://track.delhivery.com/c/api/pin-codes/json/?token=YOUR_DELHIVERY_TOKEN";


    //======================== End URL====================================================
    public static String sign_up_url = "signup";
    public static String login_url = "login";
    public static String mobile_verification_url = "mobile_verification";
    public static String forget_password = "forget_password";
    public static String get_category_url = "category";

}
