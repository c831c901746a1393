/*
 * Declares the app's HTTP API as a Retrofit service: each method maps to one endpoint path,
 * relative to the base URL of the Retrofit instance that builds the implementation, and returns an
 * RxJava Observable that emits the decoded response. Callers build request bodies as Gson
 * JsonObjects, as SignUpActivity does through JsonSend. For protected endpoints they pass the
 * stored API key as the authorization header on every call, while the catalogue endpoints take no
 * header. Query names are sent exactly as written, and they mix userid and user_id, so each must
 * match its endpoint.
 */
package fst.sareee.NetworkClient;

import com.google.gson.JsonObject;

import fst.sareee.MVP.model.AddWishlistResp.AddwishlistRespn;
import fst.sareee.MVP.model.AffiliateDashboard.AffiliateDashGetResponse;
import fst.sareee.MVP.model.AppSettingResp.AppSettingResp;
import fst.sareee.MVP.model.BankDetailsGet.BankDetailsGetResponse;
import fst.sareee.MVP.model.BankUpdate.BankUpdateGetResponse;
import fst.sareee.MVP.model.CartListingRespn.CartListResp;
import fst.sareee.MVP.model.CategoryResp.AllcategoryRespn;
import fst.sareee.MVP.model.ChangePassResp.ChangePassResp;
import fst.sareee.MVP.model.ColFabListResp.ColorListResp.ColorListResp;
import fst.sareee.MVP.model.ColFabListResp.FabricResp;
import fst.sareee.MVP.model.CuponResp.ApplyCouponResp.CouponApply;
import fst.sareee.MVP.model.CuponResp.CoupnListResp;
import fst.sareee.MVP.model.DeltCartAfterOrder.DeltCartAfterOrder;
import fst.sareee.MVP.model.DeltCartResp.DeltResp;
import fst.sareee.MVP.model.DisplayDelWishList.DeltwishResp;
import fst.sareee.MVP.model.DueDetailsResp.DueDetailRespn;
import fst.sareee.MVP.model.ForgotPassResp.ForgotPassRep;
import fst.sareee.MVP.model.ForgotPassResp.VerifyForgotPassResp.VerifyPassResp;
import fst.sareee.MVP.model.LogOutResp.LogOutResp;
import fst.sareee.MVP.model.LoginRes.LoginResp;
import fst.sareee.MVP.model.MyConversion.MyConversionGetResponse;
import fst.sareee.MVP.model.NotifyDelete.NotifyDelGetResponse;
import fst.sareee.MVP.model.NotifyMe.NotifyGetResponse;
import fst.sareee.MVP.model.OrderDetailsResp.OrderDetailResp;
import fst.sareee.MVP.model.OrderDetailsResp.orderCancelRespn.OrderCancelResp;
import fst.sareee.MVP.model.PayConfirmResp.PayConfirmResp;
import fst.sareee.MVP.model.PayDueDetailResp.PaydueResp;
import fst.sareee.MVP.model.PayNowResp.PayNowResp;
import fst.sareee.MVP.model.ProductDetailsResp.ProductDetailResp;
import fst.sareee.MVP.model.ProductListResp.ProductListRespn;
import fst.sareee.MVP.model.RecentOrderResp.RecentOrderResp;
import fst.sareee.MVP.model.ShareHistoryResp.ShareHisResp;
import fst.sareee.MVP.model.ShareNowRespn.Sharenow;
import fst.sareee.MVP.model.ShowReviewResp.AddReviewResp.AddReviewResp;
import fst.sareee.MVP.model.ShowReviewResp.ShowrewResp;
import fst.sareee.MVP.model.SignUpResps.SignUpResp;
import fst.sareee.MVP.model.SocialSignup.SocialSignupResponse;
import fst.sareee.MVP.model.UpdateCartResp.UpdateCartResp;
import fst.sareee.MVP.model.UpdateProfileResp.UpdateResponse;
import fst.sareee.MVP.model.UpdateProfileResp.picUpdateResp.UpdatePicResp;
import fst.sareee.MVP.model.WalletDetails.WalletGetResponse;
import fst.sareee.MVP.model.WishListResp.WishlistResp;
import fst.sareee.MVP.model.addUpdateResp.AddressUpdaterespn;
import fst.sareee.MVP.model.orderHistoryResp.OrderHistoryResp;
import fst.sareee.MVP.model.orderNowResp.OrderNowResp;
import fst.sareee.MVP.model.orderNowResp.UserCodResp.UserCodRespn;
import fst.sareee.MVP.model.policyResp.PolicyResp;
import fst.sareee.MVP.model.userProfileResp.ProfileRes;
import fst.sareee.models.affiliate.coversionDetails.ConversionDetailsRes;
import fst.sareee.models.affiliate.visitors.VisitorsResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Nothing here holds state; every call builds a new request, which the returned Observable
 * performs when it is subscribed.
 */
public interface NetworkInterface {

    /**
     * Receives the map built in SignUpActivity.SignUp; the decoded reply reaches userSignup, which
     * reads getStatus and the first result record.
     */
    @POST("signup")
    @Headers({"Content-Type: application/json"})
    Observable<SignUpResp> UsersSignup(@Body JsonObject jsonObject);

    /**
     * Like signup and sociallogin, login sends only a JSON body with no authorization header.
     */
    @POST("login")
    @Headers({"Content-Type: application/json"})
    Observable<LoginResp> LoginRespns(@Body JsonObject jsonObject);

    @POST("sociallogin")
    @Headers({"Content-Type: application/json"})
    Observable<SocialSignupResponse> Socialsignin(@Body JsonObject jsonObject);

    /**
     * Shares its path with VerifyForgotPass below; the two differ only in method name and in the
     * response type Gson decodes the reply into.
     */
    @POST("forgotpassword")
    @Headers({"Content-Type: application/json"})
    Observable<ForgotPassRep> ForgotPass(@Body JsonObject jsonObject);

    @POST("forgotpassword")
    @Headers({"Content-Type: application/json"})
    Observable<VerifyPassResp> VerifyForgotPass(@Body JsonObject jsonObject);

    /**
     * category, fabric and productcolor take no arguments and send no API key.
     */
    @GET("category")
    @Headers({"Content-Type: application/json"})
    Observable<AllcategoryRespn> category();

    @GET("fabric")
    @Headers({"Content-Type: application/json"})
    Observable<FabricResp> fabric();

    @GET("productcolor")
    @Headers({"Content-Type: application/json"})
    Observable<ColorListResp> productcolor();

    /**
     * The authorization string is sent exactly as passed, with no prefix added here; the int
     * userid is always sent, so 0 goes out as userid=0.
     */
    @GET("wallet")
    @Headers({"Content-Type: application/json"})
    Observable<WalletGetResponse> WalletDetails(@Header("authorization") String apikey, @Query("userid") int userid);

    @GET("myconversion")
    @Headers({"Content-Type: application/json"})
    Observable<MyConversionGetResponse> MyConversion(@Header("authorization") String apikey, @Query("userid") int userid);

    @GET("affiliatedashboard")
    @Headers({"Content-Type: application/json"})
    Observable<AffiliateDashGetResponse> AffiliateDashboard(@Header("authorization") String apikey, @Query("userid") int userid);

    /**
     * Reading bank details is a POST with a JSON body, while updatebankdetails further down posts
     * the change.
     */
    @POST("bankdetails")
    @Headers({"Content-Type: application/json"})
    Observable<BankDetailsGetResponse> BankDetails(@Header("authorization") String apikey, @Body JsonObject jsonObject);

    @GET("order/recentorder")
    @Headers({"Content-Type: application/json"})
    Observable<RecentOrderResp> RecentOrderDetail(@Header("authorization") String apikey, @Query("userid") int userid);

    /**
     * This endpoint, together with duedetail, paydue, cart and appsetting, names the parameter
     * user_id, unlike the userid used elsewhere.
     */
    @GET("chkusercodblock")
    @Headers({"Content-Type: application/json"})
    Observable<UserCodRespn> UserCodDetail(@Header("authorization") String apikey, @Query("user_id") int userid);

    /**
     * A delete done through GET with the id in the query string, the same pattern as
     * wishlist/delete and cancelbyuser.
     */
    @GET("notify/delete")
    @Headers({"Content-Type: application/json"})
    Observable<NotifyDelGetResponse> NotifyDelete(@Header("authorization") String apikey, @Query("notifyid") int notifyid);

    /**
     * Sends the key plus two int query values, userid and orderid.
     */
    @GET("cancelbyuser")
    @Headers({"Content-Type: application/json"})
    Observable<OrderCancelResp> CancelByUser(@Header("authorization") String apikey, @Query("userid") int userid, @Query("orderid") int orderid);

    @GET("policy")
    @Headers({"Content-Type: application/json"})
    Observable<PolicyResp> PolicyDetail();

    @GET("order/detail")
    @Headers({"Content-Type: application/json"})
    Observable<OrderDetailResp> orderDetail(@Header("authorization") String apikey, @Query("userid") int userid, @Query("orderid") int orderid);

    @GET("duedetail")
    @Headers({"Content-Type: application/json"})
    Observable<DueDetailRespn> DueDetail(@Header("authorization") String apikey, @Query("user_id") int userid);

    @GET("wishlist/delete")
    @Headers({"Content-Type: application/json"})
    Observable<DeltwishResp> Delwishlist(@Header("authorization") String apikey, @Query("wid") int wid);

    /**
     * Reviews are read without the authorization header, while adding one through AddReview needs
     * it.
     */
    @GET("review")
    @Headers({"Content-Type: application/json"})
    Observable<ShowrewResp> showReview(@Query("productid") int productid);

    @GET("caupon")
    @Headers({"Content-Type: application/json"})
    Observable<CoupnListResp> CouponList(@Header("authorization") String apikey);

    /**
     * Retrofit drops a query parameter whose value is null, so passing null for a String filter
     * such as fabric_id leaves it out; int parameters such as minimum, maximum and pageno are
     * always sent, so 0 goes out as a real value rather than meaning absent.
     */
    @GET("product")
    @Headers({"Content-Type: application/json"})
    Observable<ProductListRespn> product(@Query("usertype") int usertype, @Query("category_id") String categoyid, @Query("stock") String status, @Query("limit") int limit
            , @Query("pageno") int pageno, @Query("fabric_id") String fabricid, @Query("design_no") String designno, @Query("product_colour") String color, @Query("minimum") int minrange, @Query("maximum") int maxrange, @Query("userid") int userid);

    /**
     * Takes a user id but no authorization header.
     */
    @GET("appsetting")
    @Headers({"Content-Type: application/json"})
    Observable<AppSettingResp> appsetting(@Query("user_id") int userid);

    @GET("order")
    @Headers({"Content-Type: application/json"})
    Observable<OrderHistoryResp> orderHistory(@Header("authorization") String apikey, @Query("userid") int userid);

    /**
     * Also sends usertype, which product and product_detail take as well.
     */
    @GET("cart")
    @Headers({"Content-Type: application/json"})
    Observable<CartListResp> cartList(@Header("authorization") String apikey, @Query("user_id") int userid, @Query("usertype") int usertype);

    @GET("wishlist")
    @Headers({"Content-Type: application/json"})
    Observable<WishlistResp> wishlist(@Header("authorization") String apikey, @Query("userid") int userid);

    /**
     * All three parameters are Strings here, unlike the int usertype and userid on product, so a
     * null one is left out of the URL.
     */
    @GET("product_detail")
    @Headers({"Content-Type: application/json"})
    Observable<ProductDetailResp> product_detail(@Query("usertype") String usertype, @Query("id") String id, @Query("userid") String userid);

    @GET("paydue")
    @Headers({"Content-Type: application/json"})
    Observable<PaydueResp> PayDueDetail(@Header("authorization") String apikey, @Query("user_id") int user_id);

    /**
     * Sends only the order id with the key; no user id goes with this request.
     */
    @GET("paytm")
    @Headers({"Content-Type: application/json"})
    Observable<PayNowResp> PayNow(@Header("authorization") String apikey, @Query("orderid") int orderid);

    //post method
    @POST("addclientdetail")
    @Headers({"Content-Type: application/json"})
    Observable<AddressUpdaterespn> AddressUpdate(@Header("authorization") String apikey, @Body JsonObject jsonObject);

    @POST("user_profile")
    @Headers({"Content-Type: application/json"})
    Observable<ProfileRes> ProfileRes(@Header("authorization") String apikey, @Body JsonObject jsonObject);

    @POST("updateprofile")
    @Headers({"Content-Type: application/json"})
    Observable<UpdateResponse> UpdateProfileResp(@Header("authorization") String apikey, @Body JsonObject jsonObject);

    @POST("changepassword")
    @Headers({"Content-Type: application/json"})
    Observable<ChangePassResp> ChangePass(@Header("authorization") String apikey, @Body JsonObject jsonObject);

    @POST("review/addnew")
    @Headers({"Content-Type: application/json"})
    Observable<AddReviewResp> AddReview(@Header("authorization") String apikey, @Body JsonObject jsonObject);

    /**
     * The add-to-cart reply is decoded into ProfileRes, the same type user_profile uses, so Gson
     * ignores any returned fields that class does not declare.
     */
    @POST("addtocart")
    @Headers({"Content-Type: application/json"})
    Observable<ProfileRes> AddToCart(@Header("authorization") String apikey, @Body JsonObject jsonObject);

    @POST("updatecart")
    @Headers({"Content-Type: application/json"})
    Observable<UpdateCartResp> updatecart(@Header("authorization") String apikey, @Body JsonObject jsonObject);

    @POST("deletecart")
    @Headers({"Content-Type: application/json"})
    Observable<DeltResp> DeltToCart(@Header("authorization") String apikey, @Body JsonObject jsonObject);

    @POST("wishlist/addnow")
    @Headers({"Content-Type: application/json"})
    Observable<AddwishlistRespn> addwishlist(@Header("authorization") String apikey, @Body JsonObject jsonObject);

    @POST("caupon/apply")
    @Headers({"Content-Type: application/json"})
    Observable<CouponApply> CouponApply(@Header("authorization") String apikey, @Body JsonObject jsonObject);

    /**
     * checkout, payresponse and delcartafterorder are separate requests, and nothing here ties
     * them together, so callers must sequence them themselves.
     */
    @POST("checkout")
    @Headers({"Content-Type: application/json"})
    Observable<OrderNowResp> OrderNow(@Header("authorization") String apikey, @Body JsonObject jsonObject);

    @POST("payresponse")
    @Headers({"Content-Type: application/json"})
    Observable<PayConfirmResp> PayResp(@Header("authorization") String apikey, @Body JsonObject jsonObject);

    @POST("delcartafterorder")
    @Headers({"Content-Type: application/json"})
    Observable<DeltCartAfterOrder> delcartafterorder(@Header("authorization") String apikey, @Body JsonObject jsonObject);

    @POST("notify/addnow")
    @Headers({"Content-Type: application/json"})
    Observable<NotifyGetResponse> NotifyMe(@Header("authorization") String apikey, @Body JsonObject jsonObject);

    @POST("updatebankdetails")
    @Headers({"Content-Type: application/json"})
    Observable<BankUpdateGetResponse> BankUpdate(@Header("authorization") String apikey, @Body JsonObject jsonObject);

    /**
     * Takes a JSON body but no authorization header.
     */
    @POST("logout")
    @Headers({"Content-Type: application/json"})
    Observable<LogOutResp> LogOutResp(@Body JsonObject jsonObject);

    @POST("share/history")
    @Headers({"Content-Type: application/json"})
    Observable<ShareHisResp> ShareHistory(@Header("authorization") String apikey, @Body JsonObject jsonObject);

    @POST("share/sharenow")
    @Headers({"Content-Type: application/json"})
    Observable<Sharenow> Sharenow(@Header("authorization") String apikey, @Body JsonObject jsonObject);

    /**
     * Paging is by pageno and limit; referral_id is a String, so passing null leaves it out of the
     * URL.
     */
    @GET("referraldetails")
    @Headers({"Content-Type: application/json"})
    Observable<VisitorsResponse> getVisitors(@Header("authorization") String apikey,
                                             @Query("referral_id") String referrall_id,
                                             @Query("pageno") int pageno,
                                             @Query("limit") int limit);

    /**
     * orderid is a String while userid is an int here, unlike orderDetail where both are ints.
     */
    @GET("conversiondetails")
    @Headers({"Content-Type: application/json"})
    Observable<ConversionDetailsRes> getConversionDetails(@Header("authorization") String apikey,
                                                          @Query("orderid") String order_id,
                                                          @Query("userid") int user_id);

    //for profile update
    @Multipart
    @POST("profilepic")
    Observable<UpdatePicResp> uploadFile(@Header("authorization") String apikey,
                                         @Part MultipartBody.Part pic,
                                         @Part("userid") RequestBody userid);
}
