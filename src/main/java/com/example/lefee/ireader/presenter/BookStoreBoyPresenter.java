/*
 * Builds signed JSON request bodies for the bookstore's category packages and for one ranking
 * list, sends them through RemoteRepository, and hands the results to the attached
 * BookStoreBoyContract.View. Each method fills a JSONObject with fixed client fields, the caller's
 * parameters, an optional "os" object and an MD5 signature. It then wraps the object as an
 * application/json body. It subscribes with the network work on the io scheduler and the callbacks
 * on the Android main thread, passing each subscription to the RxPresenter base through
 * addDisposable.
 */
package com.example.lefee.ireader.presenter;

import com.example.lefee.ireader.model.remote.RemoteRepository;
import com.example.lefee.ireader.presenter.contract.BookStoreBoyContract;
import com.example.lefee.ireader.ui.base.RxPresenter;
import com.example.lefee.ireader.utils.LogUtils;
import com.example.lefee.ireader.utils.MD5Utils;
import com.example.lefee.ireader.utils.OSUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书城分类与排行的Presenter
 */

public class BookStoreBoyPresenter extends RxPresenter<BookStoreBoyContract.View>
                            implements BookStoreBoyContract.Presenter {

    /**
     * 加载书城分类
     */
    @Override
    public void LoadBookClass(String userId,int type){
        JSONObject json1 = new JSONObject();
        try{
            json1.put("ver","1.5.4");
            json1.put("client_source", 6);
            json1.put("userId", userId);
            json1.put("type", type);
            // The "os" field is added only when OSUtils returns a non-null object, so the request
            // leaves it out rather than sending null.
            JSONObject os1 = OSUtils.getOSParam(null);
            if(os1 != null) json1.put("os", os1);
            // The signature input is userId followed by type as text: userId "42" with type 1
            // gives "421" for MD5Param.
            json1.put("md5", MD5Utils.MD5Param(userId+ type));
        }catch (JSONException e) {
            // A failed put is only printed. The body below is still built and sent with whatever
            // fields were set before the failure.
            e.printStackTrace();
        }

        RequestBody body  = RequestBody.create(MediaType.parse("application/json"), json1.toString());
        addDisposable(RemoteRepository.getInstance()
                .getBookStoreFragmet(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bookStorePackages -> {
                    // The view may have been detached before the response arrives on the main
                    // thread, so each callback checks mView first.
                    if(mView != null)
                        mView.finishLoadBookClass(bookStorePackages);
                }, throwable -> {
                    LogUtils.e(throwable);
                    if(mView != null){
                       mView.showError();
                    }
                })
        );
    }

    /**
     *获取对应书籍排行榜
     */
    @Override
    public void refreshBookListDetail(String user,String rank,int start,int limit) {
        JSONObject json = new JSONObject();
        try {
            json.put("ver","1.5.4");
            json.put("userId",user);
            json.put("client_source", 6);
            json.put("ranking_id",rank);
            json.put("start",start);
            json.put("limit",limit);
            // The signature below covers only rank, start and limit concatenated, not the user:
            // rank "7", start 0 and limit 20 sign "7020".
            JSONObject osParam = OSUtils.getOSParam(null);
            if(osParam != null){
                json.put("os",osParam);
            }
            //参数签名
            json.put("md5", MD5Utils.MD5Param(rank+String.valueOf(start)+String.valueOf(limit)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        addDisposable(RemoteRepository.getInstance()
                .getRankingList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(smallRankingList -> {
                    if(mView != null){
                        // complete is called only after a successful load; the error path calls
                        // showError alone.
                        mView.finishRefresh(smallRankingList);
                        mView.complete();
                    }
                }, throwable -> {
                    if(mView != null){
                        mView.showError();
                    }
                    LogUtils.e(throwable);
                })
        );
    }

}
