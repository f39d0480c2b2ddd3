package com.torlaro.shoppingguide.network;

import com.torlaro.shoppingguide.model.AppConfigBean;
import com.torlaro.shoppingguide.model.CategoryBean;
import com.torlaro.shoppingguide.model.DdqBannerBean;
import com.torlaro.shoppingguide.model.DdqRoundsBean;
import com.torlaro.shoppingguide.model.GoodsPageBean;
import com.torlaro.shoppingguide.model.RushBuyBannerBean;
import com.torlaro.shoppingguide.model.TodayNewBannerBean;
import com.torlaro.shoppingguide.model.VersionBean;
import com.torlaro.shoppingguide.model.XbtjDayBean;
import com.torlaro.shoppingguide.model.response.BaseResponse;
import com.torlaro.shoppingguide.model.response.ResponseEveryRush;
import com.torlaro.shoppingguide.model.response.ResponseEveryRushIntentData;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The API: every call is GET api with params encoded by {@link RequestSigner#encode} and then
 * signed by {@link RequestSigner#sign}; param r names the route (in the comments).
 */
public interface ApiService {
    /** ddq/every; rob "1" rushing now, "2" upcoming. */
    @GET("api")
    Observable<ResponseEveryRush> getEveryRushList(@QueryMap Map<String, String> params);

    /** ddq/miu; id of an every-rush goods. */
    @GET("api")
    Observable<ResponseEveryRushIntentData> getEveryRushUrl(@QueryMap Map<String, String> params);

    /** app/config */
    @GET("api")
    Observable<BaseResponse<AppConfigBean>> getConfig(@QueryMap Map<String, String> params);

    /** goods/category */
    @GET("api")
    Observable<BaseResponse<List<CategoryBean>>> getCategories(@QueryMap Map<String, String> params);

    /** goods/new; page. */
    @GET("api")
    Observable<BaseResponse<GoodsPageBean<TodayNewBannerBean>>> getNewArrivals(@QueryMap Map<String, String> params);

    /** goods/list; cid or tag, sort (GoodsListOrderByView's), page. */
    @GET("api")
    Observable<BaseResponse<GoodsPageBean<Object>>> getGoodsList(@QueryMap Map<String, String> params);

    /** ddq/rounds */
    @GET("api")
    Observable<BaseResponse<DdqRoundsBean>> getDdqRounds(@QueryMap Map<String, String> params);

    /** ddq/goods; round (a TabIndicator's name), page. */
    @GET("api")
    Observable<BaseResponse<GoodsPageBean<DdqBannerBean>>> getDdqGoods(@QueryMap Map<String, String> params);

    /** ddq/goods; round, page. */
    @GET("api")
    Observable<BaseResponse<GoodsPageBean<RushBuyBannerBean>>> getRushBuyGoods(@QueryMap Map<String, String> params);

    /** app/version */
    @GET("api")
    Observable<BaseResponse<VersionBean>> getVersion(@QueryMap Map<String, String> params);

    /** xbtj/list; day "yyyy-MM-dd", empty = today. */
    @GET("api")
    Observable<BaseResponse<XbtjDayBean>> getXbtjDay(@QueryMap Map<String, String> params);
}
