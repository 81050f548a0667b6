/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable of
 * BaseObjectBean, so every reply arrives in the same wrapper and can be handled by one observer
 * such as RequestObserver. Form-encoded POST and PUT calls take their fields as a Map whose
 * entries become form fields. GET calls pass filters and paging as query strings or path segments.
 * Every path starts with a slash, so Retrofit resolves it against the host of the configured base
 * URL and drops any path prefix that base URL carries.
 */
package app.network;

import com.example.wwwholesale.bean.BaseObjectBean;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/api/b2b/login")
    Observable<BaseObjectBean> login(@FieldMap Map<String, String> mMap);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/api/b2b/register")
    Observable<BaseObjectBean> register(@FieldMap Map<String, String> mMap);

    /**
     * 发送验证码
     */
    @GET("/api/sms-code")
    Observable<BaseObjectBean> sendSmsCode(@Query("mobile") String mobile, @Query("source") String source);

    /**
     * 短信验证码重置密码
     */
    @FormUrlEncoded
    @PUT("/api/b2b/reset-password-for-sms")
    Observable<BaseObjectBean> resetPasswordBySms(@FieldMap Map<String, String> mMap);

    /**
     * 获取用户中心数据
     */
    @GET("/api/b2b/user-center")
    Observable<BaseObjectBean> getUserCenter();

    /**
     * 获取首页数据
     */
    @GET("/api/b2b/home")
    Observable<BaseObjectBean> getHome();

    /**
     * 获取产品分类数据
     */
    @GET("/api/b2b/product-types")
    Observable<BaseObjectBean> getProductTypes();

    /**
     * 校验短信验证码
     */
    @GET("/api/sms-code/is-valid")
    Observable<BaseObjectBean> checkSmsCode(@Query("mobile") String mobile, @Query("sms_code") String smsCode);

    /**
     * 获取地区省级数据
     */
    @GET("/api/districts/provinces")
    Observable<BaseObjectBean> getProvinces();

    /**
     * 获取地区市级数据
     */
    @GET("/api/districts/cities")
    Observable<BaseObjectBean> getCities(@Query("province_id") int provinceId);

    /**
     * 获取地区区县级数据
     */
    @GET("/api/districts/areas")
    Observable<BaseObjectBean> getAreas(@Query("city_id") int cityId);

    /**
     * 取消发布产品
     */
    @FormUrlEncoded
    @PUT("/api/b2b/my-products/cancel")
    Observable<BaseObjectBean> cancelProduct(@FieldMap Map<String, String> mMap);

    /**
     * 我的发布产品列表
     */
    @GET("/api/b2b/my-products")
    Observable<BaseObjectBean> getMyProducts(@Query("per_page") String pageSize, @Query("page") String page);

    /**
     * 发布产品
     */
    @FormUrlEncoded
    @POST("/api/b2b/my-products")
    Observable<BaseObjectBean> createProduct(@FieldMap Map<String, String> mMap);

    /**
     * 我的订单列表
     */
    @GET("/api/b2b/my-orders")
    Observable<BaseObjectBean> getOrders(@Query("type_id") String typeId, @Query("per_page") String pageSize, @Query("page") String page);

    /**
     * 产品下单
     */
    @FormUrlEncoded
    @POST("/api/b2b/my-orders")
    Observable<BaseObjectBean> createOrder(@FieldMap Map<String, String> mMap);

    /**
     * 订单详情
     */
    @GET("/api/b2b/my-orders/{order_id}")
    Observable<BaseObjectBean> getOrderDetail(@Path("order_id") String orderId);

    /**
     * 更新订单状态
     */
    @FormUrlEncoded
    @PUT("/api/b2b/my-orders/update-status")
    Observable<BaseObjectBean> updateOrderStatus(@FieldMap Map<String, String> mMap);

    /**
     * 获取资料
     */
    @GET("/api/b2b/profile")
    Observable<BaseObjectBean> getProfile();

    /**
     * 保存资料
     */
    @FormUrlEncoded
    @PUT("/api/b2b/profile")
    Observable<BaseObjectBean> updateProfile(@FieldMap Map<String, String> mMap);

    /**
     * 产品查询
     */
    @GET("/api/b2b/products/{product_id}")
    Observable<BaseObjectBean> getProductDetail(@Path("product_id") String productId, @Query("keywords") String keywords,
                                         @Query("type_id") String typeId, @Query("publish_type_id") String publishTypeId, @Query("province_id") String provinceId,
                                         @Query("city_id") String cityId, @Query("sort_field") String sortField, @Query("sort_by") String sortBy,
                                         @Query("per_page") String pageSize, @Query("page") String page);

}
