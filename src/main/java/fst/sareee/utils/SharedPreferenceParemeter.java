/*
 * Holds only string constants, each equal to its own name, so the code and the stored preference
 * data use the same text for a key.
 */
package fst.sareee.utils;

/**
 * Keys of the "login" preferences (the session and the cached lists) and of the "filter"
 * preferences (Color, Fabric, Price, Stock).
 */
public class SharedPreferenceParemeter {

    /**
     * A lookup must use exactly these strings; a misspelt key returns the default value instead of
     * failing.
     */
    public static final String client_id = "client_id";
    public static final String client_email = "client_email";
    public static final String client_type = "client_type";
    public static final String client_name = "client_name";
    public static final String client_city = "client_city";
    public static final String client_mobile_no = "client_mobile_no";
    public static final String client_image = "client_image";
    public static final String Api_Key = "Api_Key";
    public static final String AFFILIATE = "AFFILIATE";
    public static final String REFERRAL_ID = "REFERRAL_ID";
    public static final String cat_res = "cat_res";
    public static final String nav_items = "nav_items";
    public static final String order_ref = "order_ref";
    public static final String order_resp = "order_resp";

    /**
     * Unlike the lower-case keys, these four are capitalised; changing a value would leave
     * anything saved under the old key unread.
     */
    public static final String Color = "Color";
    public static final String Fabric = "Fabric";
    public static final String Price = "Price";
    public static final String Stock = "Stock";
}
