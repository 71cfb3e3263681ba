/*
 * Declares the server endpoints the app calls, as a Retrofit service interface. Each method maps
 * one path, relative to the base URL of the Retrofit instance that builds the implementation, to a
 * POST request whose arguments become the request body. Every method except uploadFiles and
 * updateAvatar sends a form-urlencoded body, built from named @Field arguments or from a map the
 * caller fills. Those two send multipart bodies from a @PartMap. Each method returns an unexecuted
 * Call, so nothing is sent until the caller runs execute() or enqueue(), and the converter
 * registered on that Retrofit instance turns the response body into the declared result type. No
 * state is held here, and several paths are declared more than once with different arguments or
 * result types.
 */
package com.zenvivik.online.network;

import com.zenvivik.online.change.bean.CartActivityVo;
import com.zenvivik.online.change.bean.DianPuBean;
import com.zenvivik.online.change.bean.DianPuNewBeanVo;
import com.zenvivik.online.change.bean.DianPuSearchBean;
import com.zenvivik.online.change.bean.GoodsDetailsVoNew;
import com.zenvivik.online.change.bean.MarketBean;
import com.zenvivik.online.change.bean.NoticeBean;
import com.zenvivik.online.change.bean.PingLunBean;
import com.zenvivik.online.change.bean.ShopSearchBean;
import com.zenvivik.online.change.bean.SpecialtyMarketBean;
import com.zenvivik.online.change.bean.VegetableShopBean;
import com.zenvivik.online.change.bean.XsqgVo;
import com.zenvivik.online.change.classify.bean.ClassifyLeftNameVo;
import com.zenvivik.online.change.classify.bean.ClassifyRightGoodsVo;
import com.zenvivik.online.change.classify.bean.ClassifyRightSpecVo;
import com.zenvivik.online.change.handyservice.bean.HandyServiceBean;
import com.zenvivik.online.change.home.bean.MardetGoodsDetailsVo;
import com.zenvivik.online.change.home.bean.MardetGoodsListDetailVo;
import com.zenvivik.online.entity.ActivityResult;
import com.zenvivik.online.entity.AddShippingVo;
import com.zenvivik.online.entity.AddShopCarVo;
import com.zenvivik.online.entity.AddressVo;
import com.zenvivik.online.entity.AvailableVo;
import com.zenvivik.online.entity.BrandVo;
import com.zenvivik.online.entity.BrowseStoreVo;
import com.zenvivik.online.entity.BrowseVo;
import com.zenvivik.online.entity.BuydayVo;
import com.zenvivik.online.entity.CartCountVo;
import com.zenvivik.online.entity.CartListVo;
import com.zenvivik.online.entity.ChangeGoodsDetailsVo;
import com.zenvivik.online.entity.CircleDetail;
import com.zenvivik.online.entity.CircleSearchVo;
import com.zenvivik.online.entity.CircleTypeVo;
import com.zenvivik.online.entity.CircleVo;
import com.zenvivik.online.entity.CodeVo;
import com.zenvivik.online.entity.CollectVo;
import com.zenvivik.online.entity.CommMoreDetail;
import com.zenvivik.online.entity.CommentListVo;
import com.zenvivik.online.entity.CommentVo;
import com.zenvivik.online.entity.ConsultVo;
import com.zenvivik.online.entity.CouponVo;
import com.zenvivik.online.entity.FilterVo;
import com.zenvivik.online.entity.GetAlipaySign;
import com.zenvivik.online.entity.GetWeiChatSign;
import com.zenvivik.online.entity.GoodsBrowseVo;
import com.zenvivik.online.entity.GoodsClassNameVo;
import com.zenvivik.online.entity.GoodsClassVo;
import com.zenvivik.online.entity.GoodsDetailsVo;
import com.zenvivik.online.entity.GoodsFilterVo;
import com.zenvivik.online.entity.GoodsRecommedVo;
import com.zenvivik.online.entity.GoodsSpecVo;
import com.zenvivik.online.entity.GrouponVo;
import com.zenvivik.online.entity.HomeAdVo;
import com.zenvivik.online.entity.HomeVo;
import com.zenvivik.online.entity.InvResult;
import com.zenvivik.online.entity.LoginVo;
import com.zenvivik.online.entity.MemberVo;
import com.zenvivik.online.entity.MyCollectVo;
import com.zenvivik.online.entity.NewsDetailVo;
import com.zenvivik.online.entity.NewsIndexVo;
import com.zenvivik.online.entity.NewsListVo;
import com.zenvivik.online.entity.OrderPayResult;
import com.zenvivik.online.entity.OrderResult;
import com.zenvivik.online.entity.OrderSubToVo;
import com.zenvivik.online.entity.PayResult;
import com.zenvivik.online.entity.PostingDetails;
import com.zenvivik.online.entity.PostingVo;
import com.zenvivik.online.entity.PostingVoList;
import com.zenvivik.online.entity.PriceVo;
import com.zenvivik.online.entity.RechargeVo;
import com.zenvivik.online.entity.RecommendForYouVo;
import com.zenvivik.online.entity.RefundReturnVo;
import com.zenvivik.online.entity.RejectDetailsVo;
import com.zenvivik.online.entity.RejectGoodsVo;
import com.zenvivik.online.entity.ReplyMoreDetail;
import com.zenvivik.online.entity.ResultVo;
import com.zenvivik.online.entity.SavaCommentVo;
import com.zenvivik.online.entity.SaveOrderVo;
import com.zenvivik.online.entity.ShopActivityMemberCouponVo;
import com.zenvivik.online.entity.ShopBarterVo;
import com.zenvivik.online.entity.ShopPointsLogVo;
import com.zenvivik.online.entity.SpecVo;
import com.zenvivik.online.entity.StoreCouponVo;
import com.zenvivik.online.entity.StoreNearVo;
import com.zenvivik.online.entity.StoreVo;
import com.zenvivik.online.entity.UpLoadFileVo;
import com.zenvivik.online.entity.ZzsInvResult;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

public interface NetAPI {

    @FormUrlEncoded
    @POST("floor/api/indexListAll")
    Call<HomeVo> indexList(@Field("apKey") String key);


    /**
     * All four values are strings, so the caller formats numbers itself. For example, page 2 with
     * 10 items is sent as pageNo=2 and pageSize=10.
     */
    @FormUrlEncoded
    @POST("flashSaleApi/list")
    Call<BuydayVo> list(@Field("activityClass") String type,@Field("activityType") String choiceType,
                                                  @Field("pageNo") String pageNum, @Field("pageSize") String pageSize);



    /**
     * Each value is URL-encoded into the form body. A password containing "&" is therefore
     * percent-encoded and does not split into an extra field.
     */
    @FormUrlEncoded
    @POST("loginapi/login")
    Call<LoginVo> login(@Field("username") String username, @Field("password") String psw , @Field("deviceType") String deviceType);

    @FormUrlEncoded
    @POST("memberapi/thirdLogin")
    Call<LoginVo> thirdLogin(@FieldMap Map<String, String> map);

    /**
     * getPageButton posts to the same advApi/adv path. This method reads the response as HomeAdVo
     * and that one as HandyServiceBean.
     */
    @FormUrlEncoded
    @POST("advApi/adv")
    Call<HomeAdVo> adList(@Field("apKey") String apKey);



    /**
     * This overload and the seven-argument one share the storeSearchNear path. Java picks between
     * them by argument count, and that choice also decides whether the response is read as
     * DianPuBean or DianPuSearchBean. This overload sends no paging fields at all.
     */
    @FormUrlEncoded
    @POST("storeapi/storeSearchNear")
    Call<DianPuBean> getDianPu(@Field("sortField")String sortField,@Field("sortOrder") String sortOrder,
                               @Field("isrecommend") String isrecommend,@Field("storeLongitude") String storeLongitude,
                               @Field("storeAtitude") String storeAtitude);


    /**
     * 店铺(下拉刷新 上拉加载更多)
     * @param sortField
     * @param sortOrder
     * @param isrecommend
     * @param storeLongitude
     * @param storeAtitude
     * @param pageno
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("storeapi/storeSearchNear")
    Call<DianPuSearchBean> getDianPu(@Field("sortField")String sortField,@Field("sortOrder") String sortOrder,
                               @Field("isrecommend") String isrecommend,@Field("storeLongitude") String storeLongitude,
                               @Field("storeAtitude") String storeAtitude,@Field("pageNo") String pageno,
                               @Field("pageSize") String pageSize);
    /**
     * Same path and field set as the seven-argument getDianPu overload, but the response is parsed
     * into VegetableShopBean.
     */
    @FormUrlEncoded
    @POST("storeapi/storeSearchNear")
    Call<VegetableShopBean> getVegetableShop(@Field("sortField")String sortField,@Field("sortOrder") String sortOrder,
                               @Field("isrecommend") String isrecommend,@Field("storeLongitude") String storeLongitude,
                               @Field("storeAtitude") String storeAtitude,@Field("pageNo") String pageno,
                               @Field("pageSize") String pageSize);

    /**
     * Differs from getVegetableShop only by the extra isHome field. Passing null for isHome makes
     * the request body identical to getVegetableShop's.
     */
    @FormUrlEncoded
    @POST("storeapi/storeSearchNear")
    Call<VegetableShopBean> getVegetableShopPriceAll(@Field("sortField")String sortField,@Field("sortOrder") String sortOrder,
                                             @Field("isrecommend") String isrecommend,@Field("storeLongitude") String storeLongitude,
                                             @Field("storeAtitude") String storeAtitude,@Field("pageNo") String pageno,
                                             @Field("pageSize") String pageSize,@Field("isHome") String isHome);
    /**
     * Adds keyword and isHome to the paged store search and reads the response as ShopSearchBean.
     * Because null fields are dropped, calling this with isHome null sends the same body as
     * getVegetableSearch with the same other arguments.
     */
    @FormUrlEncoded
    @POST("storeapi/storeSearchNear")
    Call<ShopSearchBean> getVegetableSearchShop(@Field("sortField")String sortField,@Field("sortOrder") String sortOrder,
                                             @Field("isrecommend") String isrecommend,@Field("storeLongitude") String storeLongitude,
                                             @Field("storeAtitude") String storeAtitude,@Field("pageNo") String pageno,
                                             @Field("pageSize") String pageSize,@Field("keyword") String keyword,@Field("isHome") String isHome);
    /**
     * Keyword search over storeSearchNear without isHome, parsed as ShopSearchBean.
     */
    @FormUrlEncoded
    @POST("storeapi/storeSearchNear")
    Call<ShopSearchBean> getVegetableSearch(@Field("sortField")String sortField,@Field("sortOrder") String sortOrder,
                                             @Field("isrecommend") String isrecommend,@Field("storeLongitude") String storeLongitude,
                                             @Field("storeAtitude") String storeAtitude,@Field("pageNo") String pageno,
                                             @Field("pageSize") String pageSize,@Field("keyword") String keyword);
    /**
     * The caller builds the whole field set for marketApi/getMarket. The keys in the map must
     * match what the server reads, since nothing here checks them.
     */
    @FormUrlEncoded
    @POST("marketApi/getMarket")
    Call<MardetGoodsListDetailVo> getMarketDetail(@FieldMap Map<String, String> params);
    /**
     * 商城经营（特产市场）列表
     * "pageNo" 分页
     * "pageSize" 大小
     * "marketLongtidute" 经度
     * "recordLatidute" 纬度
     * @return
     */
    @FormUrlEncoded
    @POST("marketApi/list")
    Call<SpecialtyMarketBean> getSpecialtyMarket(@Field("pageNo")String pageNo,@Field("pageSize")String pageSize,
                                                 @Field("marketLongtidute")String marketLongtidute,@Field("recordLatidute")String recordLatidute,@Field("marketType")String marketType);

    /**
     * 商城经营  标词 标名定制
     * @return
     */
    @FormUrlEncoded
    @POST("marketApi/list")
    Call<MarketBean> getMarketDianPu(@Field("pageNo")String pageNo,@Field("pageSize")String pageSize,
                                     @Field("marketLongtidute")String marketLongtidute,@Field("recordLatidute")String recordLatidute,@Field("marketType")String marketType);

    /**
     * Same marketApi/list path as getSpecialtyMarket and getMarketDianPu, with a marketName field
     * added. The response is read as ShopSearchBean instead.
     */
    @FormUrlEncoded
    @POST("marketApi/list")
    Call<ShopSearchBean> getMarketSearch(@Field("pageNo")String pageNo,@Field("pageSize")String pageSize,
                                     @Field("marketLongtidute")String marketLongtidute,@Field("recordLatidute")String recordLatidute
            ,@Field("marketType")String marketType,@Field("marketName")String marketName);

    /**
     * Posts to storeapi/storeSeachh5. It uses sortFiled and sortWay keys rather than the sortField
     * and sortOrder keys of the storeSearchNear methods. storeAtitude comes before storeLongitude
     * here, the reverse of the getDianPu overloads, so callers passing positional strings must
     * follow this order.
     */
    @FormUrlEncoded
    @POST("storeapi/storeSeachh5")
    Call<DianPuSearchBean> getDianPuSearch(@Field("storeName") String storeName,
                               @Field("storeAtitude") String storeAtitude, @Field("storeLongitude") String storeLongitude,
                               @Field("sortFiled") String sortFiled, @Field("sortWay") String sortWay,
                               @Field("pageNo")String pageNo,@Field("pageSize")String pageSize);



    /**
     * Review list and review deletion (the next method) both read their response as PingLunBean,
     * and the fields of both come entirely from the caller's map.
     */
    @FormUrlEncoded
    @POST("memberapi/reviewsBuyerList")
    Call<PingLunBean> getPingLun(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("memberapi/deleteGevalById")
    Call<PingLunBean> deletePingLun(@FieldMap Map<String,String> map);

    /**
     * Paged notice list; pageNo and pageSize are passed through as given.
     */
    @FormUrlEncoded
    @POST("contentExhibitionApi/all")
    Call<NoticeBean> getNotice(@Field("pageNo") String pageNo, @Field("pageSize") String pageSize);

    /**
     * Sends status, pageNo and orderType. No pageSize field is sent, so page length is whatever
     * the server applies.
     */
    @FormUrlEncoded
    @POST("orderapi/orderlist")
    Call<OrderResult> getOrderList(@Field("status") String orderStatus, @Field("pageNo") String pageNo,
                                   @Field("orderType") String orderType);

    /**
     * Completing an order (here) and cancelling one (the next method) both identify it only by the
     * ordersn field and return a generic ResultVo.
     */
    @FormUrlEncoded
    @POST("orderapi/finishorder")
    Call<ResultVo> finishOrder(@Field("ordersn") String ordersn);

    @FormUrlEncoded
    @POST("orderapi/cancleorder")
    Call<ResultVo> getCancleOrder(@Field("ordersn") String ordersn);

    @FormUrlEncoded
    @POST("reviews/api/saveReviews")
    Call<ResultVo> getSaveReview(@FieldMap Map<String, String> map);

    /**
     * Sends the entered password as the passwd field and returns ResultVo, which carries the
     * server's verdict.
     */
    @FormUrlEncoded
    @POST("memberapi/chkPasswd")
    Call<ResultVo> confirmPsw(@Field("passwd") String passwd);

    /**
     * Code request, registration and password update each take a caller-built map. This
     * updatePassword overload shares its path with the two-string overload further down.
     */
    @FormUrlEncoded
    @POST("memberapi/findCode")
    Call<CodeVo> findCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("memberapi/register")
    Call<ResultVo> register(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("memberapi/updatePassword")
    Call<ResultVo> updatePassword(@FieldMap Map<String, String> map);

    /**
     * Form keys come from the annotations, not from the Java parameter names. The five arguments
     * are sent, in order, as apKey, activityClass, activityType, pageNo and pageSize.
     */
    @FormUrlEncoded
    @POST("groupPurchaseApi/list")
    Call<GrouponVo> groupon(@Field("apKey") String goodsCommonId, @Field("activityClass") String cgoodsName,
                            @Field("activityType") String gstartTime, @Field("pageNo") String storeId, @Field("pageSize") String price);

    /**
     * Lists coupons for one store. receiveCoupon then claims one of them by sending both storeId
     * and couponId.
     */
    @FormUrlEncoded
    @POST("storeapi/couponlist")
    Call<CouponVo> couponlist(@Field("storeId") String storeId);

    @FormUrlEncoded
    @POST("floor/api/relGoodsRecommedlist")
    Call<RecommendForYouVo> relGoodsRecommedlist(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("storeapi/receiveCoupon")
    Call<ResultVo> receiveCoupon(@Field("storeId") String storeId, @Field("couponId") String couponId);

    @FormUrlEncoded
    @POST("memberapi/shopPointsLogList")
    Call<ShopPointsLogVo> shopPointsLogList(@FieldMap Map<String, String> map);

    /**
     * Map form of storegoods. Java tells it apart from the two-string overload below by parameter
     * types, and both post to storeapi/storegoods and read GoodsDetailsVo.
     */
    @FormUrlEncoded
    @POST("storeapi/storegoods")
    Call<GoodsDetailsVo> storegoods(@FieldMap Map<String, String> map);

    /**
     * Store browse records go to storeapi, while the goods browse method below posts to memberapi.
     * Both read GoodsBrowseVo.
     */
    @FormUrlEncoded
    @POST("storeapi/storeBrowseSaveOrUpdate")
    Call<GoodsBrowseVo> storeBrowseSaveOrUpdate(@Field("storeId") String storeId);

    @FormUrlEncoded
    @POST("memberapi/GoodsBrowseSaveOrUpdate")
    Call<GoodsBrowseVo> GoodsBrowseSaveOrUpdate(@Field("goodsId") String goodsId);

    /**
     * Sends the consult text together with goodsId and cgoodsName; the result is a plain ResultVo.
     */
    @FormUrlEncoded
    @POST("goods/api/saveConsult")
    Call<ResultVo> saveConsult(@Field("goodsId") String goodsId, @Field("consultContent") String consultContent, @Field("cgoodsName") String cgoodsName);

    @FormUrlEncoded
    @POST("contentExhibitionApi/index")
    Call<NewsIndexVo> newsIndex(@Field("pageSize") String pageSize);


    @FormUrlEncoded
    @POST("contentExhibitionApi/detailed")
    Call<NewsDetailVo> adviceDetail(@Field("contentId") String contentId);

    /**
     * Sends acId, storeId, pageNo and pageSize. The third argument is the page number and the
     * fourth the page size.
     */
    @FormUrlEncoded
    @POST("contentExhibitionApi/articleList")
    Call<NewsListVo> newsList(@Field("acId") String acid, @Field("storeId") String storeId, @Field("pageNo") String page, @Field("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("contentExhibitionApi/saveComment")
    Call<SavaCommentVo> saveComment(@Field("memberId ") String memberId, @Field("contentComment") String contentComment, @Field("contentId") String contentId);

    /**
     * Keys are bound by position. The second argument goes out as the pageSize field and the third
     * as the pageNo field, so callers must pass them in that order whatever the parameter names
     * say.
     */
    @FormUrlEncoded
    @POST("contentExhibitionApi/commentList")
    Call<CommentListVo> commentList(@Field("contentId") String contentId, @Field("pageSize") String pageNum, @Field("pageNo") String pageSize);

    @FormUrlEncoded
    @POST("goods/api/goodslist")
    Call<GoodsDetailsVo> goodslist(@FieldMap Map<String, String> map);

    /**
     * Goods detail is looked up by specId plus activityType, not by goods id, and is read into
     * GoodsDetailsVo.
     */
    @FormUrlEncoded
    @POST("goods/api/goodsdetail")
    Call<GoodsDetailsVo> goodsDetail(@Field("specId") String specId, @Field("activityType") String activityType);


    /**
     * This path and goods/api/goodsDetails (the next method) both read their response as
     * MardetGoodsDetailsVo, with fields supplied by the caller's map.
     */
    @FormUrlEncoded
    @POST("goods/api/goodsAveragePriceAll")
    Call<MardetGoodsDetailsVo> getMarketList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("goods/api/goodsDetails")
    Call<MardetGoodsDetailsVo> getGoodsDetail(@FieldMap Map<String, String> map);

    /**
     * specIds is a single string field. Any list of spec ids must be joined into one string by the
     * caller before the call.
     */
    @FormUrlEncoded
    @POST("goods/api/getSpecByGoodsIdAndSpecIds")
    Call<SpecVo> getSpecByGoodsIdAndSpecIds(
            @Field("goodsId") String goodsId,
            @Field("specIds") String specIds,
            @Field("activityType") String activityType);

    /**
     * Sends the page as lowercase pageno, while newstoregoods on the same path uses pageNo. The
     * second argument is sent as storeId.
     */
    @FormUrlEncoded
    @POST("storeapi/storegoods")
    Call<GoodsDetailsVo> storegoods(@Field("pageno") String pageNo, @Field("storeId") String goodsId);
    /**
     * Store goods filtered by goodsType, with explicit pageSize and pageNo. Note the argument
     * order: storeId comes before the two paging values.
     */
    @FormUrlEncoded
    @POST("storeapi/storegoods")
    Call<GoodsDetailsVo> newstoregoods( @Field("goodsType") String goodsType,
                                        @Field("storeId") String storeId, @Field("pageSize") String pageSize, @Field("pageNo") String pageNo);

    /**
     * Same findstoreclassgoods path as getRightGoodsInfoList. This method reads the result as
     * GoodsDetailsVoNew, that one as ClassifyRightGoodsVo.
     */
    @FormUrlEncoded
    @POST("goods/api/findstoreclassgoods")
    Call<GoodsDetailsVoNew> storegoodsnew(@FieldMap Map<String, String> map);

    /**
     * Filtering (here) and extended filtering (the next method) take identical searchType and
     * keyword fields but hit different paths and read different result types.
     */
    @FormUrlEncoded
    @POST("goods/api/goodsfilter")
    Call<GoodsFilterVo> goodsfilter(@Field("searchType") String searchType, @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST("goods/api/goodsfiltermore")
    Call<FilterVo> goodsfiltermore(@Field("searchType") String searchType, @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST("goods/api/classlist")
    Call<GoodsClassNameVo> classlist(@Field("parentId") String parentId);

    @FormUrlEncoded
    @POST("goods/api/GoodsRecommed")
    Call<GoodsRecommedVo> goodsRecommed(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("activityApi/activityDetail")
    Call<ActivityResult> activityInfo(@Field("activityId") String activityId);

    /**
     * All five values are strings. A quantity of three, for example, is passed as "3", and a null
     * saveType or activityType is omitted from the body.
     */
    @FormUrlEncoded
    @POST("cartapi/addCart")
    Call<AddShopCarVo> addCart(@Field("goodsId") String goodsId,
                               @Field("specId") String specId,
                               @Field("count") String count,
                               @Field("saveType") String saveType,
                               @Field("activityType") String activityType);

    @FormUrlEncoded
    @POST("address/api/addressList")
    Call<AddressVo> addressList(@FieldMap Map<String, String> map);


    /**
     * The cartList name is overloaded. This map version posts to cartapi/cartList and reads
     * CartListVo, while the one-string version below posts to cartapi/checkCart and reads
     * ResultVo.
     */
    @FormUrlEncoded
    @POST("cartapi/cartList")
    Call<CartListVo> cartList(@FieldMap Map<String, String> map);

    /**
     * cartIds is sent as one string, so several ids must be joined by the caller.
     */
    @FormUrlEncoded
    @POST("cartapi/checkCart")
    Call<ResultVo> cartList(@Field("cartIds") String cartIds);

    /**
     * The method argument is URL-encoded and substituted into the {method} segment. For example,
     * "refund" produces orderapi/refund, so the endpoint is chosen at runtime by the caller.
     */
    @FormUrlEncoded
    @POST("orderapi/{method}")
    Call<ResultVo> customerService(@Path("method") String method, @FieldMap Map<String, String> map);

    /**
     * Declared identically to customerService: same path template, same argument types and same
     * ResultVo result. Only the name differs.
     */
    @FormUrlEncoded
    @POST("orderapi/{method}")
    Call<ResultVo> inputExpress(@Path("method") String method, @FieldMap Map<String, String> map);

    @POST("orderapi/updateIsDele")
    @FormUrlEncoded
    Call<ResultVo> deleteOrder(@Field("orderId") String orderId);

    @POST("memberapi/updatePasswordByMobile")
    @FormUrlEncoded
    Call<ResultVo> updatePassword2(@FieldMap Map<String, String> map);

    /**
     * Eleven string fields bound by position. Because every one is a String, the compiler cannot
     * catch two swapped arguments, for example couponId and freight.
     */
    @POST("orderapi/saveorder")
    @FormUrlEncoded
    Call<SaveOrderVo> saveOrder(@Field("invoiceId") String invoiceId, @Field("isPd") String isPd,
                                @Field("couponId") String couponId, @Field("freight") String freight,
                                @Field("paytype") String paytype, @Field("addressId") String addressId,
                                @Field("cartIds") String cartIds, @Field("activityIds") String activityIds,
                                @Field("quhuoName") String quhuoName, @Field("quhuoMoblie") String quhuoMoblie, @Field("storeIds") String storeIds);

    /**
     * Sixteen positional string fields, ending with orderMessages. storeIds comes first here but
     * last in saveOrder, so the two order methods cannot share an argument list.
     */
    @POST("orderapi/saveorderH5")
    @FormUrlEncoded
    Call<SaveOrderVo> saveorderH5(@Field("storeIds") String storeIds,
                                   @Field("cartIds") String cartIds,
                                  @Field("isTodaySend")String isTodaySend,
                                  @Field("paytype") String paytype,
                                  @Field("addressId") String addressId,
                                   @Field("couponId") String couponId,
                                   @Field("invoiceId") String invoiceId,
                                  @Field("isPd") String isPd,
                                  @Field("activityIds") String activityIds,
                                   @Field("planRecvTime")String planRecvTime,
                                   @Field("quhuoName") String quhuoName,
                                   @Field("quhuoMoblie") String quhuoMoblie,
                                   @Field("paymentpasswd") String paymentpasswd,
                                   @Field("useoiu") String useoiu,
                                   @Field("ispoint") String ispoint,
                                   @Field("orderMessages") String orderMessages); //店铺留言备注


    @FormUrlEncoded
    @POST("orderapi/saveVirOrder")
    @Deprecated
    Call<SaveOrderVo> saveVirOrder(@Field("cartIds") String cartIds,
                                   @Field("paytype") String paytype,
                                   @Field("phoneNum") String phoneNum,
                                   @Field("couponId") String couponId,
                                   @Field("isPd") String isPd
    );

    /**
     * Sends the current cart selection (cartIds, coupon, freight, isPd, activityIds, cityId) and
     * reads the resulting figures into PriceVo.
     */
    @FormUrlEncoded
    @POST("cartapi/getPrice")
    Call<PriceVo> getPrice(@Field("cityId") String cityId,
                           @Field("freight") String freight,
                           @Field("couponId") String couponId,
                           @Field("cartIds") String cartIds,
                           @Field("isPd") String isPd,
                           @Field("activityIds") String activityIds);

    @POST("cartapi/addShippingWeight")
    @FormUrlEncoded
    Call<AddShippingVo> addShipping(@FieldMap Map<String, String> map);

    /**
     * Invoices: this method sends three named fields. getSaveZzsInv posts a caller map to
     * addInvoiceH5, and getZzsInv lists by invState. Both of those read ZzsInvResult.
     */
    @FormUrlEncoded
    @POST("invoiceapi/addInvoice")
    Call<InvResult> getSaveInv(@Field("invState") String invState,
                               @Field("invContent") String invContent,
                               @Field("invTitle") String invTitle
    );

    @FormUrlEncoded
    @POST("invoiceapi/addInvoiceH5")
    Call<ZzsInvResult> getSaveZzsInv(@FieldMap Map<String, String> map
    );

    @FormUrlEncoded
    @POST("invoiceapi/invoiceListH5")
    Call<ZzsInvResult> getZzsInv(@Field("invState") String invState

    );

    /**
     * Both cart helpers take only the joined cartIds string and read CartActivityVo and
     * StoreCouponVo respectively.
     */
    @FormUrlEncoded
    @POST("cartapi/getActivitys")
    Call<CartActivityVo> getActivitys(@Field("cartIds") String cartIds);

    @FormUrlEncoded
    @POST("cartapi/addCouponMember")
    Call<StoreCouponVo> addCouponMember(@Field("cartIds") String cartIds);

    /**
     * The cartId argument is sent under the cartIds key. The int isCheck is converted to its
     * decimal string, so 1 is sent as isCheck=1.
     */
    @FormUrlEncoded
    @POST("cartapi/updateCartIsCheck")
    Call<CartActivityVo> getSelectOneChange(@Field("cartIds") String cartId, @Field("isCheck") int isCheck);

    /**
     * Same path and field as orderDetail further down. Both send orderid and read OrderResult.
     */
    @FormUrlEncoded
    @POST("orderapi/orderdetail")
    Call<OrderResult> getOrderDetail(@Field("orderid") String id);

    @FormUrlEncoded
    @POST("orderapi/getOrderPay")
    Call<OrderPayResult> getOrderPay(@Field("paySn") String paySn);

    /**
     * The amount is sent exactly as the caller formats it, for example "10.00". No numeric
     * conversion happens here.
     */
    @FormUrlEncoded
    @POST("predepositApi/recharge")
    Call<RechargeVo> recharge(@Field("amount") String amount);

    /**
     * Address deletion and default selection each send only addressId, while saving sends a
     * caller-built map.
     */
    @POST("address/api/delAddress")
    @FormUrlEncoded
    Call<ResultVo> deleteAddress(@Field("addressId") String id);

    @POST("address/api/saveAddress")
    @FormUrlEncoded
    Call<ResultVo> saveAddress(@FieldMap Map<String, String> map);

    @POST("address/api/updateAddressDef")
    @FormUrlEncoded
    Call<ResultVo> setDefaultAddress(@Field("addressId") String addressId);

    /**
     * Argument order is count first, then cartId. Both are strings, so swapped arguments compile
     * without error.
     */
    @POST("cartapi/updateCartCount")
    @FormUrlEncoded
    Call<ResultVo> updateCartCount(@Field("count") String count, @Field("cartId") String id);

    @POST("cartapi/deleteCart")
    @FormUrlEncoded
    Call<ResultVo> deleteCart(@Field("cartId") String id);

    /**
     * Two-string overload of updatePassword on the same path as the map version. The first
     * argument is sent as newpassword and the second as password.
     */
    @POST("memberapi/updatePassword")
    @FormUrlEncoded
    Call<ResultVo> updatePassword(@Field("newpassword") String newpassword,
                                  @Field("password") String password);

    @POST("cartapi/cartCount")
    @FormUrlEncoded
    Call<CartCountVo> cartCount(@FieldMap Map<String, String> map);

    /**
     * Deletes one browse record by browseId. delGoodsBrowseByAll clears by browseState instead.
     */
    @POST("memberapi/delGoodsBrowse")
    @FormUrlEncoded
    Call<ResultVo> delGoodsBrowse(@Field("browseId") String id);

    @POST("memberapi/delGoodsBrowseByAll")
    @FormUrlEncoded
    Call<ResultVo> delGoodsBrowseByAll(@Field("browseState") String state);


    @POST("memberapi/memberDetail")
    @FormUrlEncoded
    Call<MemberVo> memberDetail(@FieldMap Map<String, String> map);

    /**
     * Posts a form map to updateMemberInfo. updateAvatar posts multipart parts to the different
     * path memberapi/updateMember.
     */
    @POST("memberapi/updateMemberInfo")
    @FormUrlEncoded
    Call<ResultVo> updateMember(@FieldMap Map<String, String> map);

    /**
     * goodsBrowseList2 posts to the same path and reads the response as BrowseStoreVo instead of
     * BrowseVo.
     */
    @POST("memberapi/goodsBrowseList")
    @FormUrlEncoded
    Call<BrowseVo> goodsBrowseList(@FieldMap Map<String, String> map);

    @POST("circleApi/saveReply")
    @FormUrlEncoded
    Call<ResultVo> saveReply(@FieldMap Map<String, String> map);

    @POST("circleApi/selectFavorites")
    @FormUrlEncoded
    Call<ResultVo> selectFavorites(@FieldMap Map<String, String> map);

    @POST("circleApi/addcircle")
    @FormUrlEncoded
    Call<ResultVo> addcircle(@FieldMap Map<String, String> map);

    /**
     * Uses the lowercase pageno and pagesize keys, unlike the pageNo and pageSize keys used
     * elsewhere.
     */
    @POST("memberapi/memberfavotites")
    @FormUrlEncoded
    Call<MyCollectVo> memberfavotites(@Field("type") String type, @Field("pageno") String pageNo, @Field("pagesize") String pageSize);

    /**
     * Both subToOrder variants hit cartapi/subToOrder. The second also sends activityIds, and
     * leaving it null makes its body the same as this one's.
     */
    @POST("cartapi/subToOrder")
    @FormUrlEncoded
    Call<OrderSubToVo> subToOrder(@Field("cartId") String cartId);

    @POST("cartapi/subToOrder")
    @FormUrlEncoded
    Call<OrderSubToVo> subToOrderChange(@Field("cartId") String cartId, @Field("activityIds") String activityIds);

    @POST("memberapi/centRecommendList")
    @FormUrlEncoded
    Call<RecommendForYouVo> centRecommendList(@FieldMap Map<String, String> map);

    @POST("orderapi/refundOrder")
    @FormUrlEncoded
    Call<RefundReturnVo> refundOrder(@FieldMap Map<String, String> map);

    @POST("circleApi/circleSearch")
    @FormUrlEncoded
    Call<CircleSearchVo> circleSearch(@FieldMap Map<String, String> map);

    @POST("circleApi/circleType")
    @FormUrlEncoded
    Call<CircleTypeVo> circleType(@FieldMap Map<String, String> map);

    @POST("circleApi/myCircle")
    @FormUrlEncoded
    Call<CircleVo> myCircle(@FieldMap Map<String, String> map);

    /**
     * One endpoint toggles favourites. It sends goodsId, favType and storeId, and null values are
     * dropped from the body.
     */
    @POST("storeapi/storecollection")
    @FormUrlEncoded
    Call<CollectVo> storecollection(@Field("goodsId") String goodsId,
                                    @Field("favType") String favType,
                                    @Field("storeId") String storeId);

    @POST("storeapi/storedetail")
    @FormUrlEncoded
    Call<StoreVo> storedetail(@Field("storeId") String storeId);

    /**
     * Each of the three payment methods sends only orderCode. They differ in path and in result
     * type: GetAlipaySign, PayResult and GetWeiChatSign.
     */
    @POST("alipay/api/alipaySignOrderInfo")
    @FormUrlEncoded
    Call<GetAlipaySign> aliPay(@Field("orderCode") String orderCode);

    @POST("unionpay/api/tounionpay")
    @FormUrlEncoded
    Call<PayResult> unionPay(@Field("orderCode") String orderCode);

    @POST("wxpay/api/towxpayInfo")
    @FormUrlEncoded
    Call<GetWeiChatSign> wechatPay(@Field("orderCode") String orderCode);

    @POST("orderapi/returnList")
    @FormUrlEncoded
    Call<RejectGoodsVo> returnList(@FieldMap Map<String, String> map);

    /**
     * Return detail is fetched by refundId. The same key drives anewReturn and anewRefundReturn
     * below.
     */
    @POST("orderapi/returnDetail")
    @FormUrlEncoded
    Call<RejectDetailsVo> returnDetail(@Field("refundId") String id);

    @POST("memberapi/memberAvailable")
    @FormUrlEncoded
    Call<AvailableVo> memberAvailable(@FieldMap Map<String, String> map);

    /**
     * Multipart upload. Each map key becomes a form-data part name, and the RequestBody value
     * supplies that part's content and content type.
     */
    @POST("memberapi/filesUpload")
    @Multipart
    Call<UpLoadFileVo> uploadFiles(@PartMap Map<String, RequestBody> map);

    @POST("orderapi/orderdetail")
    @FormUrlEncoded
    Call<OrderResult> orderDetail(@Field("orderid") String orderId);

    @POST("memberapi/updateMember")
    @Multipart
    Call<ResultVo> updateAvatar(@PartMap Map<String, RequestBody> map);

    /**
     * Another map-driven call to storeapi/storegoods, read as GoodsDetailsVo like the storegoods
     * overloads.
     */
    @POST("storeapi/storegoods")
    @FormUrlEncoded
    Call<GoodsDetailsVo> classifyGoods(@FieldMap Map<String, String> map);

    /**
     * specValue and specValue2 send the same spid field to the same path. The response is read as
     * BrandVo here and as GoodsSpecVo in specValue2.
     */
    @POST("goods/api/specvalue")
    @FormUrlEncoded
    Call<BrandVo> specValue(@Field("spid") String spid);

    @POST("goods/api/specvalue")
    @FormUrlEncoded
    Call<GoodsSpecVo> specValue2(@Field("spid") String spid);
    /**
     * Sends goodsId, gevalScore and gevalImg. A null score or image filter is left out of the
     * request.
     */
    @POST("goods/api/goodsEvaluteList")
    @FormUrlEncoded
    Call<CommentVo> goodsEvaluteList( @Field("goodsId") String goodsId,
                                      @Field("gevalScore") String gevalScore,
                                      @Field("gevalImg") String gevalImg);
    @POST("memberapi/goodsBrowseList")
    @FormUrlEncoded
    Call<BrowseStoreVo> goodsBrowseList2(@FieldMap Map<String, String> map);

    @POST("goods/api/goodsConsultList")
    @FormUrlEncoded
    Call<ConsultVo> goodsConsultList(@FieldMap Map<String, String> map);

    /**
     * Map form of the storeSearchNear call, so callers can send any combination of the keys the
     * typed overloads use.
     */
    @POST("storeapi/storeSearchNear")
    @FormUrlEncoded
    Call<StoreNearVo> storeNearList(@FieldMap Map<String, String> map);
    /**
     * The first argument is sent as pId and the second as advid, whatever the parameter names
     * suggest.
     */
    @POST("goods/api/getGoodsClass")
    @FormUrlEncoded
    Call<GoodsClassVo> getGoodsClass(@Field("pId") String status,@Field("advid") String page);


    /**
    * 店铺菜单栏  -
    * storeType:店铺类型
    * pageNo
    * pageSize
     * sortField 排序字段
     *
     * sortOrder 升降排
     *   ASC升 DESC降
     *
     * @return
     *
     */
    @POST("storeapi/storeSearchNear")
    @FormUrlEncoded
    Call<VegetableShopBean> getHandyShop(@Field("storeType") String storeType,
                                         @Field("storeLongitude") String storeLongitude,
                                         @Field("storeAtitude") String storeAtitude,
                                         @Field("pageNo") String pageNo,
                                         @Field("pageSize") String pageSize,
                                         @Field("sortField") String sortField,
                                         @Field("sortOrder") String sortOrder);

    /**
     * Verification code check; the caller's map supplies every field.
     */
    @POST("floor/api/verifyCode")
    @FormUrlEncoded
    Call<CodeVo> verifyCode(@FieldMap Map<String, String> map);

    @POST("advApi/adv")
    @FormUrlEncoded
    Call<HandyServiceBean> getPageButton(@FieldMap Map<String, String> map);

    /**
     * The circle endpoints below mostly take caller-built maps. clickGoods, delete and
     * circleFavorites send one id field each.
     */
    @POST("circleApi/postingsList")
    @FormUrlEncoded
    Call<PostingVoList> postingsList(@FieldMap Map<String, String> map);
    @POST("circleApi/postingsDetail")
    @FormUrlEncoded
    Call<PostingDetails> postingsDetail(@FieldMap Map<String, String> map);
    @POST("circleApi/saveComments")
    @FormUrlEncoded
    Call<ResultVo> saveComments(@FieldMap Map<String, String> map);
    @POST("circleApi/clickGoods")
    @FormUrlEncoded
    Call<ResultVo> clickGoods(@Field("postingsId") String postingsId);
    @POST("circleApi/findCommentsList")
    @FormUrlEncoded
    Call<CommMoreDetail> findCommentsList(@FieldMap Map<String, String> map);
    @POST("circleApi/findReplysList")
    @FormUrlEncoded
    Call<ReplyMoreDetail> findReplysList(@FieldMap Map<String, String> map);
    @POST("circleApi/delete")
    @FormUrlEncoded
    Call<ResultVo> delete(@Field("postingsId") String postingsId);
    @POST("circleApi/postingsSave")
    @FormUrlEncoded
    Call<ResultVo> postingsSave(@FieldMap Map<String, String> map);
    @POST("circleApi/postingSearch")
    @FormUrlEncoded
    Call<PostingVo> postingSearch(@FieldMap Map<String, String> map);
    @POST("circleApi/circleDetail")
    @FormUrlEncoded
    Call<CircleDetail> circleDetail(@FieldMap Map<String, String> map);
    @POST("circleApi/circleFavorites")
    @FormUrlEncoded
    Call<ResultVo> circleFavorites(@Field("circleId") String circleId);

    /**
     * The argument is sent under the storeId key, and the response is read as DianPuNewBeanVo.
     */
    @POST("goods/api/findstoreclass")
    @FormUrlEncoded
    Call<DianPuNewBeanVo> findstorelist(@Field("storeId") String goodsId);



    /**
     * anewReturn and anewRefundReturn both resend a refund by refundId, on two different paths.
     */
    @POST("orderapi/anewReturn")
    @FormUrlEncoded
    Call<ResultVo> anewReturn(@Field("refundId") String refundId);
    @POST("orderapi/anewRefundReturn")
    @FormUrlEncoded
    Call<ResultVo> anewRefundReturn(@Field("refundId") String refundId);

    /**
     *
     * 商品分类中添加品牌分类
     *
     * @return
     */
    @POST("storeapi/storeclass")
    @FormUrlEncoded
    Call<ClassifyLeftNameVo> getleftClassifyList(@Field("storeId")String storeId, @Field("parentId")String goodsId);

    /**
     * 添加品牌商品分类中右侧商品列表
     * @return
     */
    @POST("goods/api/findstoreclassgoods")
      @FormUrlEncoded
    Call<ClassifyRightGoodsVo> getRightGoodsInfoList(@FieldMap Map<String, String> map);

    /**
     * 添加品牌商品分类中右侧商品详情
     *  @param goodsId
     * @return
     */
    @POST("goods/api/goodsSpecAll")
    @FormUrlEncoded
    Call<ClassifyRightSpecVo> getRightGoodsSpecAll(@Field("goodsId")String goodsId);

    /**
     * 商品分类中添加品牌分类
     *
     * @return
     */
    @POST("goods/api/findStoreClassGoodsByCart")
    @FormUrlEncoded
    Call<ClassifyRightGoodsVo> getRightGoodsList(@FieldMap Map<String, String> map);

    /**
     * Payment password update; field names come entirely from the caller's map.
     */
    @POST("memberapi/updatePaymentPass")
    @FormUrlEncoded
    Call<ResultVo> updatePaymentPass(@FieldMap Map<String, String> map);


    /**
     * Posting a barter order (here) and listing barters (barterList) both read ShopBarterVo.
     */
    @POST("orderapi/barterOrder")
    @FormUrlEncoded
    Call<ShopBarterVo> barterOrder(@FieldMap Map<String, String> map);

    /**
     * The argument is sent as barterId, the key shared by finishBarter and anewShopBarter.
     */
    @POST("orderapi/barterDetail")
    @FormUrlEncoded
    Call<ChangeGoodsDetailsVo> barterDetail(@Field("barterId") String status);

    @POST("orderapi/finishBarter")
    @FormUrlEncoded
    Call<ResultVo> finishBarter(@Field("barterId") String status);

    @POST("orderapi/barterList")
    @FormUrlEncoded
    Call<ShopBarterVo> barterList(@FieldMap Map<String, String> map);
    @POST("orderapi/anewShopBarter")
    @FormUrlEncoded
    Call<ResultVo> anewShopBarter(@Field("barterId") String barterId);

    /**
     * Exchanges a code for a token at loginapi/getToken. The result is read as a generic ResultVo.
     */
    @POST("loginapi/getToken")
    @FormUrlEncoded
    Call<ResultVo> autoLogin(@Field("code") String code);

    /** 营销中心优惠券（会员）
     * @return
     */
    @POST("couponApi/couponMemberList")
    @FormUrlEncoded
    Call<ShopActivityMemberCouponVo>  couponMemberList(@Field("couponIsUser")String couponIsUser);

    /**
     * 限时抢购商品列表获取
     * @param storeId
     * @param dictionaryCode
     * @param pageNo
     * @param pageSize
     * @return
     */
    @POST("activityApi/goodsList")
    @FormUrlEncoded
    Call<XsqgVo> xsqgList(@Field("storeId")String storeId, @Field("dictionaryCode")String dictionaryCode,
                          @Field("pageNo")int pageNo, @Field("pageSize")int pageSize);

}
