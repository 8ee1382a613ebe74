/*
 * Declares the app server's calls as a Retrofit interface: Retrofit builds the one implementation
 * that Holder keeps, Gson turns each JSON answer into the call's bean type, and the RxJava2
 * adapter wraps it in a Single. Each method takes a ready RequestBody, so callers build and encode
 * the body themselves. A Single sends its request when subscribed, then emits the parsed bean once
 * or fails, for example with an HttpException on a non-2xx status.
 */
package com.example.lefee.ireader.model.remote;

import com.example.lefee.ireader.model.bean.AboutVersion;
import com.example.lefee.ireader.model.bean.BookListBean;
import com.example.lefee.ireader.model.bean.CategoryBean;
import com.example.lefee.ireader.model.bean.ItemListBean;
import com.example.lefee.ireader.model.bean.LoginBean;
import com.example.lefee.ireader.model.bean.MeBean;
import com.example.lefee.ireader.model.bean.OrderBean;
import com.example.lefee.ireader.model.bean.ResultBean;

import io.reactivex.Single;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app server's calls: each posts a signed JSON body to the path of its own name, on the server
 * at baseUrl().
 */
public interface RemoteRepository {

    /**
     * The server's base URL: the system property ireader.server, this machine by default.
     */
    static String baseUrl() {
        // Read on each call, so AboutWebviewActivity's URLs follow the property, while the
        // Retrofit instance keeps the value read when Holder was first loaded. A value with a path
        // must end in a slash, or Retrofit's baseUrl throws.
        return System.getProperty("ireader.server", "http://127.0.0.1:8080/");
    }

    /**
     * Holder is loaded, and Retrofit built, on the first call here; later calls return that same
     * instance.
     */
    static RemoteRepository getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Nested in an interface, so implicitly public and static.
     */
    class Holder {
        static final RemoteRepository INSTANCE = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RemoteRepository.class);
    }

    /**
     * No path has a leading slash, so Retrofit appends each one to the base URL's path instead of
     * replacing it.
     */
    @POST("getBookStoreFragmet")
    Single<CategoryBean> getBookStoreFragmet(@Body RequestBody body);

    @POST("GetSubCategoryList")
    Single<CategoryBean> GetSubCategoryList(@Body RequestBody body);

    @POST("getRankingList")
    Single<BookListBean> getRankingList(@Body RequestBody body);

    @POST("getBookStoreList")
    Single<BookListBean> getBookStoreList(@Body RequestBody body);

    @POST("getBookTagsList")
    Single<BookListBean> getBookTagsList(@Body RequestBody body);

    /**
     * Answers with a plain ResultBean, so only code, msg and total reach the caller.
     */
    @POST("sendValidateCode")
    Single<ResultBean> sendValidateCode(@Body RequestBody body);

    /**
     * This and the next six calls answer with a LoginBean.
     */
    @POST("sendLogin")
    Single<LoginBean> sendLogin(@Body RequestBody body);

    @POST("sendBangDingSJ")
    Single<LoginBean> sendBangDingSJ(@Body RequestBody body);

    @POST("sendGengHuanSJ")
    Single<LoginBean> sendGengHuanSJ(@Body RequestBody body);

    @POST("sendLoginWX")
    Single<LoginBean> sendLoginWX(@Body RequestBody body);

    @POST("senBDWX")
    Single<LoginBean> senBDWX(@Body RequestBody body);

    @POST("sendYiJianLogin")
    Single<LoginBean> sendYiJianLogin(@Body RequestBody body);

    @POST("sendZhiWenLogin")
    Single<LoginBean> sendZhiWenLogin(@Body RequestBody body);

    @POST("sendEndCancelAcnt")
    Single<ResultBean> sendEndCancelAcnt(@Body RequestBody body);

    @POST("getDeviceZhiWen")
    Single<ResultBean> getDeviceZhiWen(@Body RequestBody body);

    /**
     * Gson matches JSON keys to field names: a key with no field is dropped, and a field with no
     * key keeps its default, null or 0.
     */
    @POST("getMeData")
    Single<MeBean> getMeData(@Body RequestBody body);

    @POST("setMyDataInfo")
    Single<MeBean> setMyDataInfo(@Body RequestBody body);

    @POST("setMyBadgs")
    Single<ResultBean> setMyBadgs(@Body RequestBody body);

    @POST("sendFeedBack")
    Single<ResultBean> sendFeedBack(@Body RequestBody body);

    @POST("sendJiuCuo")
    Single<ResultBean> sendJiuCuo(@Body RequestBody body);

    @POST("getFuLi")
    Single<ItemListBean> getFuLi(@Body RequestBody body);

    @POST("sendReadReward")
    Single<ItemListBean> sendReadReward(@Body RequestBody body);

    @POST("sendYaoQingMa")
    Single<ResultBean> sendYaoQingMa(@Body RequestBody body);

    @POST("GetMyInvtRwdInfo")
    Single<ItemListBean> GetMyInvtRwdInfo(@Body RequestBody body);

    @POST("DrawLottery")
    Single<ItemListBean> DrawLottery(@Body RequestBody body);

    @POST("AddLotteryLog")
    Single<ResultBean> AddLotteryLog(@Body RequestBody body);

    @POST("GetLotteryLog")
    Single<ItemListBean> GetLotteryLog(@Body RequestBody body);

    @POST("GetMyLotteryLog")
    Single<ItemListBean> GetMyLotteryLog(@Body RequestBody body);

    @POST("getVipBuyList")
    Single<ItemListBean> getVipBuyList(@Body RequestBody body);

    /**
     * The only call here that answers with an OrderBean.
     */
    @POST("sendRechargeOrder")
    Single<OrderBean> sendRechargeOrder(@Body RequestBody body);

    @POST("sendVersionCheck")
    Single<AboutVersion> sendVersionCheck(@Body RequestBody body);
}
