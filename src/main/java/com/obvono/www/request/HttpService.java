package com.obvono.www.request;

import com.obvono.www.entity.CarNoBean;
import com.obvono.www.entity.DriverLicenseBean;
import com.obvono.www.entity.GasOrder;
import com.obvono.www.entity.IDCardNewBean;
import com.obvono.www.entity.LegalInfoBean;
import com.obvono.www.entity.LegalQueryBean;
import com.obvono.www.entity.OilBrandBean;
import com.obvono.www.entity.OilPayResultBean;
import com.obvono.www.entity.OilSortBean;
import com.obvono.www.entity.OilStationBean;
import com.obvono.www.entity.OilTypeAndPriceBean;
import com.obvono.www.entity.QRBean;
import com.obvono.www.entity.RoadLicenseSJBBean;
import com.obvono.www.entity.UserInfoBean;
import com.obvono.www.entity.WalletInfoBean;
import com.obvono.www.entity.WalletTradeBean;
import com.obvono.www.webtool.Resource;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

/**
 * 网络请求接口
 */
public interface HttpService {
    /**
     * 获取安全码接口
     */
    @POST("api.action")
    Flowable<Resource<Object>> getSecurityCode(@QueryMap Map<String, String> params);

    /**
     * 密码登录
     */
    @POST("api.action")
    Flowable<Resource<UserInfoBean>> passwordLogin(@QueryMap Map<String, String> params);

    /**
     * 修改密码
     */
    @POST("api.action")
    Flowable<Resource<UserInfoBean>> updatePsw(@QueryMap Map<String, String> params);
    /**
     * 用户注册登录(安全码登录)
     */
    @POST("api.action")
    Flowable<Resource<UserInfoBean>> serviceCodeLogin(@QueryMap Map<String, String> params);
    /**
     * 钱包界面数据
     */
    @POST("api.action")
    Flowable<Resource<WalletInfoBean>> getWalletInfo(@QueryMap Map<String, String> params);
    /**
     * 钱包账单记录
     */
    @POST("api.action")
    Flowable<Resource<List<WalletTradeBean>>> getWalletTradeList(@QueryMap Map<String, String> params);

    //////////////////////////加油
    /**
     * 获取油品品牌列表
     */
    @POST("api.action")
    Flowable<Resource<List<OilBrandBean>>> queryOilBrand(@QueryMap Map<String, String> params);
    /**
     * 获取油类型列表
     */
    @POST("api.action")
    Flowable<Resource<List<OilTypeAndPriceBean>>> queryOilType(@QueryMap Map<String, String> params);

    /**
     * 油类型和油价
     */
    @POST("api.action")
    Flowable<Resource<List<OilTypeAndPriceBean>>> queryOilTypeAndPrice(@QueryMap Map<String, String> params);
    /**
     * 预付和支付
     */
    @POST("api.action")
    Flowable<Resource<OilPayResultBean>> prepayAndpay(@QueryMap Map<String, String> params);
    /**
     * 微加油预付和支付
     */
    @POST("api.action")
    Flowable<Resource<OilPayResultBean>> wjyPrepayAndpay(@QueryMap Map<String, String> params);

    /**
     * 加油订单
     */
    @POST("api.action")
    Flowable<Resource<List<GasOrder>>> gasOrderList(@QueryMap Map<String, String> params);

    /**
     * 油品分类
     */
    @POST("api.action")
    Flowable<Resource<List<OilSortBean>>> getOilSort(@QueryMap Map<String, String> params);

    /**
     * 查询加油站
     */
    @POST("api.action")
    Flowable<Resource<List<OilStationBean>>> queryStation(@QueryMap Map<String, String> params);

    //*****************上传司机执照（驾驶证/身份证）******************

    /**
     * 司机执照识别 (驾驶证)
     */
    @Multipart
    @POST("/ocr/driveOcr")
    Flowable<ResourceThird<DriverLicenseBean>> queryDriverCode(@Part("file\"; filename=\"image.jpg") RequestBody file);

    //////////////////////////////////汽车卫士
    /**
     * 【汽车卫士】车辆品牌列表查询接口
     */
    @POST("api.action")
    Flowable<Resource<List<LegalQueryBean>>> queryCarTypeList(@QueryMap Map<String, String> params);

    /**
     * 查询车违章
     */
    @POST("/car_violate")
    Flowable<ResourceThird<LegalInfoBean>> getCarViolate(@Body RequestBody body);

    /**
     * 司机信息识别 (身份证)
     * Each entry is one multipart part; a key such as {@code file"; filename="image.jpg} sends a file.
     */
    @Multipart
    @POST("/ocr/idMatch")
    Flowable<Resource<Object>> upLoadOcrIdCard(@PartMap Map<String, RequestBody> params);

    /**
     * 微加油信息
     */
    @POST("api.action")
    Flowable<Resource<Object>> getWJYInfo(@QueryMap Map<String, String> params);

    /**
     * 司机信息识别 (第三方 身份证)
     */
    @Multipart
    @POST("/ocr/dentity_ocr")
    Flowable<ResourceThird<IDCardNewBean>> sjbOcrIdCard(@Part("file\"; filename=\"image.jpg") RequestBody file);
    //行驶证
    /**
     * 识别车牌图片
     */
    @Multipart
    @POST("/ocr/vehicle")
    Flowable<ResourceThird<CarNoBean>> upLoadCarNo(@Part("file\"; filename=\"image.jpg") RequestBody file);

    /**
     * 识别车登本图片(行驶证) (第三方)
     */
    @Multipart
    @POST("/ocr/travelOcr")
    Flowable<ResourceThird<RoadLicenseSJBBean>> upLoadCarNoSjb(@Part("file\"; filename=\"image.jpg") RequestBody file);



    /**
     * 获取二维码
     */
    @POST("api.action")
    Flowable<Resource<QRBean>> getXYQR(@QueryMap Map<String, String> params);
    /**
     * 注册(设置密码)
     */
    @POST("api.action")
    Flowable<Resource<UserInfoBean>> register(@QueryMap Map<String, String> params);

    /**
     * 忘记密码
     */
    @POST("api.action")
    Flowable<Resource<Object>> resetPassword(@QueryMap Map<String, String> params);
}
