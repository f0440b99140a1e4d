/*
 * Declares the shop's HTTP endpoints for Retrofit, which turns each method into a request. @Query
 * parameters go into the URL of GET calls, and @Field parameters go into the form-encoded body of
 * POST calls. Paths have no leading slash, so they resolve under the base URL's path. Calls made
 * for a user send user_id and token together, and list endpoints take a page number. A method only
 * builds a Call: nothing is sent until the caller executes or enqueues it, and a Call runs once,
 * so a retry needs clone().
 */
package com.talbetra.app.data.remote

import com.talbetra.app.data.remote.callbacks.BaseCallback
import com.talbetra.app.data.remote.callbacks.CartCountCallback
import com.talbetra.app.data.remote.callbacks.CategoriesCallback
import com.talbetra.app.data.remote.callbacks.CheckOffCodeCallback
import com.talbetra.app.data.remote.callbacks.DetailCallback
import com.talbetra.app.data.remote.callbacks.HomeCallback
import com.talbetra.app.data.remote.callbacks.InstallmentsCallback
import com.talbetra.app.data.remote.callbacks.LoginCallback
import com.talbetra.app.data.remote.callbacks.OffCodesCallback
import com.talbetra.app.data.remote.callbacks.PartCategoriesCallback
import com.talbetra.app.data.remote.callbacks.ProductPayCallback
import com.talbetra.app.data.remote.callbacks.ProductsCallback
import com.talbetra.app.data.remote.callbacks.ProductsPartsCallback
import com.talbetra.app.data.remote.callbacks.PurchasedProductsCallback
import com.talbetra.app.data.remote.callbacks.SearchCallback
import com.talbetra.app.data.remote.callbacks.SpecialCallback
import com.talbetra.app.data.remote.callbacks.SplashCallback
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    @GET("splash")
    fun splash(@Query("user_id") userId: Long, @Query("token") token: String): Call<SplashCallback>

    @FormUrlEncoded
    @POST("send_otp")
    fun sendOtp(@Field("mobile") mobile: String): Call<BaseCallback>

    /**
     * Answers with LoginCallback, the same type update() returns, so both results can be handled
     * alike.
     */
    @FormUrlEncoded
    @POST("login")
    fun login(
        @Field("device_id") deviceId: String,
        @Field("model") model: String,
        @Field("mobile") mobile: String,
        @Field("code") code: String
    ): Call<LoginCallback>

    @FormUrlEncoded
    @POST("update")
    fun update(
        @Field("user_id") userId: Long,
        @Field("token") token: String,
        @Field("type") type: String,
        @Field("otp") otp: String,
        @Field("name") name: String,
        @Field("mobile") mobile: String
    ): Call<LoginCallback>

    @GET("cart_count")
    fun cartCount(@Query("user_id") userId: Long, @Query("token") token: String): Call<CartCountCallback>

    /**
     * The only endpoint declared with a nullable body type, so a Kotlin caller must handle a null
     * BaseCallback.
     */
    @FormUrlEncoded
    @POST("fcm_token")
    fun updateFcmToken(
        @Field("user_id") userId: Long,
        @Field("token") token: String,
        @Field("fcm_token") fcmToken: String
    ): Call<BaseCallback?>

    /**
     * home and categories take no parameters, so the same request goes out for every user.
     */
    @GET("home")
    fun home(): Call<HomeCallback>

    /**
     * page is passed through as given; nothing here checks it for zero or negative values.
     */
    @GET("home_products")
    fun homeProducts(@Query("category_type") categoryType: String, @Query("page") page: Int): Call<ProductsCallback>

    @GET("specials")
    fun specials(@Query("page") page: Int): Call<SpecialCallback>

    @GET("categories")
    fun categories(): Call<CategoriesCallback>

    @GET("products")
    fun products(@Query("category_id") categoryId: Long, @Query("page") page: Int): Call<ProductsCallback>

    @GET("search")
    fun search(@Query("word") word: String, @Query("page") page: Int): Call<SearchCallback>

    @GET("detail")
    fun detail(
        @Query("user_id") userId: Long,
        @Query("token") token: String,
        @Query("product_id") productId: Long
    ): Call<DetailCallback>

    /**
     * Cart endpoints share the cart/ prefix, and add, delete, clear, check_off_code and pay all
     * post the user_id and token pair.
     */
    @FormUrlEncoded
    @POST("cart/add")
    fun addToCart(
        @Field("user_id") userId: Long,
        @Field("token") token: String,
        @Field("product_id") productId: Long
    ): Call<BaseCallback>

    @GET("cart")
    fun cart(@Query("user_id") userId: Long, @Query("token") token: String): Call<ProductsCallback>

    @FormUrlEncoded
    @POST("cart/delete")
    fun deleteFromCart(
        @Field("user_id") userId: Long,
        @Field("token") token: String,
        @Field("product_id") productId: Long
    ): Call<BaseCallback>

    @FormUrlEncoded
    @POST("cart/clear")
    fun clearCart(@Field("user_id") userId: Long, @Field("token") token: String): Call<BaseCallback>

    /**
     * checkOffCode and cartPay send the same off_code field; the first answers with reduce_price
     * in CheckOffCodeCallback, the second with ProductPayCallback.
     */
    @FormUrlEncoded
    @POST("cart/check_off_code")
    fun checkOffCode(
        @Field("user_id") userId: Long,
        @Field("token") token: String,
        @Field("off_code") offCode: String
    ): Call<CheckOffCodeCallback>

    @FormUrlEncoded
    @POST("cart/pay")
    fun cartPay(
        @Field("user_id") userId: Long,
        @Field("token") token: String,
        @Field("off_code") offCode: String
    ): Call<ProductPayCallback>

    /**
     * installment goes out as an Int form field; payProduct, cartPay and payInstallment all answer
     * with ProductPayCallback.
     */
    @FormUrlEncoded
    @POST("pay_product")
    fun payProduct(
        @Field("user_id") userId: Long,
        @Field("token") token: String,
        @Field("product_id") productId: Long,
        @Field("installment") installment: Int
    ): Call<ProductPayCallback>

    @GET("part_categories")
    fun partCategories(
        @Query("user_id") userId: Long,
        @Query("token") token: String,
        @Query("product_id") productId: Long
    ): Call<PartCategoriesCallback>

    /**
     * The method name differs from the path: productsParts requests parts, keyed by
     * part_categories_id and paged.
     */
    @GET("parts")
    fun productsParts(
        @Query("user_id") userId: Long,
        @Query("token") token: String,
        @Query("part_categories_id") partCategoriesId: Long,
        @Query("page") page: Int
    ): Call<ProductsPartsCallback>

    @GET("installments")
    fun installments(
        @Query("user_id") userId: Long,
        @Query("token") token: String,
        @Query("page") page: Int
    ): Call<InstallmentsCallback>

    @FormUrlEncoded
    @POST("installments/pay")
    fun payInstallment(
        @Field("user_id") userId: Long,
        @Field("token") token: String,
        @Field("installment_id") installmentId: Long
    ): Call<ProductPayCallback>

    /**
     * off_codes sends no user fields, while purchased sends user_id and token; both are paginated.
     */
    @GET("off_codes")
    fun offCodes(@Query("page") page: Int): Call<OffCodesCallback>

    @GET("purchased")
    fun purchasedProducts(
        @Query("user_id") userId: Long,
        @Query("token") token: String,
        @Query("page") page: Int
    ): Call<PurchasedProductsCallback>
}
