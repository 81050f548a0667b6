package app.network;

import com.example.wwwholesale.bean.BaseObjectBean;

import java.util.Map;

import reactive.core.f_2;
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
    f_2<BaseObjectBean> login(@FieldMap Map<String, String> mMap);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/api/b2b/register")
    f_2<BaseObjectBean> register(@FieldMap Map<String, String> mMap);

    /**
     * 发送验证码
     */
    @GET("/api/sms-code")
    f_2<BaseObjectBean> sendSmsCode(@Query("mobile") String mobile, @Query("source") String source);

    /**
     * 短信验证码重置密码
     */
    @FormUrlEncoded
    @PUT("/api/b2b/reset-password-for-sms")
    f_2<BaseObjectBean> resetPasswordBySms(@FieldMap Map<String, String> mMap);

    /**
     * 获取用户中心数据
     */
    @GET("/api/b2b/user-center")
    f_2<BaseObjectBean> getUserCenter();

    /**
     * 获取首页数据
     */
    @GET("/api/b2b/home")
    f_2<BaseObjectBean> getHome();

    /**
     * 获取产品分类数据
     */
    @GET("/api/b2b/product-types")
    f_2<BaseObjectBean> getProductTypes();

    /**
     * 校验短信验证码
     */
    @GET("/api/sms-code/is-valid")
    f_2<BaseObjectBean> checkSmsCode(@Query("mobile") String mobile, @Query("sms_code") String smsCode);

    /**
     * 获取地区省级数据
     */
    @GET("/api/districts/provinces")
    f_2<BaseObjectBean> getProvinces();

    /**
     * 获取地区市级数据
     */
    @GET("/api/districts/cities")
    f_2<BaseObjectBean> getCities(@Query("province_id") int provinceId);

    /**
     * 获取地区区县级数据
     */
    @GET("/api/districts/areas")
    f_2<BaseObjectBean> getAreas(@Query("city_id") int cityId);

    /**
     * 取消发布产品
     */
    @FormUrlEncoded
    @PUT("/api/b2b/my-products/cancel")
    f_2<BaseObjectBean> cancelProduct(@FieldMap Map<String, String> mMap);

    /**
     * 我的发布产品列表
     */
    @GET("/api/b2b/my-products")
    f_2<BaseObjectBean> getMyProducts(@Query("per_page") String pageSize, @Query("page") String page);

    /**
     * 发布产品
     */
    @FormUrlEncoded
    @POST("/api/b2b/my-products")
    f_2<BaseObjectBean> createProduct(@FieldMap Map<String, String> mMap);

    /**
     * 我的订单列表
     */
    @GET("/api/b2b/my-orders")
    f_2<BaseObjectBean> getOrders(@Query("type_id") String typeId, @Query("per_page") String pageSize, @Query("page") String page);

    /**
     * 产品下单
     */
    @FormUrlEncoded
    @POST("/api/b2b/my-orders")
    f_2<BaseObjectBean> createOrder(@FieldMap Map<String, String> mMap);

    /**
     * 订单详情
     */
    @GET("/api/b2b/my-orders/{order_id}")
    f_2<BaseObjectBean> getOrderDetail(@Path("order_id") String orderId);

    /**
     * 更新订单状态
     */
    @FormUrlEncoded
    @PUT("/api/b2b/my-orders/update-status")
    f_2<BaseObjectBean> updateOrderStatus(@FieldMap Map<String, String> mMap);

    /**
     * 获取资料
     */
    @GET("/api/b2b/profile")
    f_2<BaseObjectBean> getProfile();

    /**
     * 保存资料
     */
    @FormUrlEncoded
    @PUT("/api/b2b/profile")
    f_2<BaseObjectBean> updateProfile(@FieldMap Map<String, String> mMap);

    /**
     * 产品查询
     */
    @GET("/api/b2b/products/{product_id}")
    f_2<BaseObjectBean> getProductDetail(@Path("product_id") String productId, @Query("keywords") String keywords,
                                         @Query("type_id") String typeId, @Query("publish_type_id") String publishTypeId, @Query("province_id") String provinceId,
                                         @Query("city_id") String cityId, @Query("sort_field") String sortField, @Query("sort_by") String sortBy,
                                         @Query("per_page") String pageSize, @Query("page") String page);

}
