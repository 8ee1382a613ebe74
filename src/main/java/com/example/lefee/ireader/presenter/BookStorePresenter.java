/*
 * Requests paged book lists and the sub-category directory for the bookstore, posting signed JSON
 * bodies through RemoteRepository and passing the results to BookStoreContract.View. The refresh
 * and more methods build the same body and make the same getBookStoreList call. They differ only
 * in which view callbacks receive the books or the failure. Every request runs on the io scheduler
 * and delivers its callbacks on the Android main thread. Each subscription is handed to the
 * RxPresenter base through addDisposable.
 */
package com.example.lefee.ireader.presenter;

import com.example.lefee.ireader.model.remote.RemoteRepository;
import com.example.lefee.ireader.presenter.contract.BookStoreContract;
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
 * 书城的Presenter
 */

public class BookStorePresenter extends RxPresenter<BookStoreContract.View> implements BookStoreContract.Presenter {

    /**
     * 网络请求上传的json封装
     */
    @Override
    public void refreshBookListDetail(String user,int type,int start,int limit,int category,String serials,String vip) {
        JSONObject json1 = new JSONObject();
        try {
            json1.put("userId",user);
            json1.put("ver","1.5.4");
            json1.put("client_source", 6);
            json1.put("start",start);
            json1.put("limit",limit);
            json1.put("type",type);
            json1.put("category",category);
            json1.put("serials",serials);
            json1.put("vip",vip);
            // The signature covers type, category, serials, vip, start and limit in that order,
            // without userId. For example, type 1, category 3, serials "0", vip "1", start 20 and
            // limit 10 sign "13012010". A null serials or vip would enter the string as "null".
            JSONObject osParam = OSUtils.getOSParam(null);
            if(osParam != null){
                json1.put("os",osParam);
            }
            //参数签名
            json1.put("md5", MD5Utils.MD5Param(String.valueOf(type)+String.valueOf(category)+serials+vip+String.valueOf(start)+String.valueOf(limit)));
        } catch (JSONException e) {
            // A failed put is only printed. The body is still built and sent with the fields set
            // before the failure.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json1.toString());
        addDisposable(RemoteRepository.getInstance()
                .getBookStoreList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(books -> {
                    // complete follows finishRefresh only on success; a failure reaches showError
                    // instead.
                    mView.finishRefresh(books);
                    mView.complete();
                }, throwable -> {
                    mView.showError();
                    LogUtils.e(throwable);
                })
        );
    }

    /**
     * Builds the same body and signature as refreshBookListDetail, so a field change must be made
     * in both. Here the results go to finishMore and failures go to showMoreError instead of
     * showError.
     */
    @Override
    public void moreBookListDetail(String user,int type,int start,int limit,int category,String serials,String vip) {
        JSONObject json1 = new JSONObject();
        try {
            json1.put("ver","1.5.4");
            json1.put("client_source", 6);
            json1.put("start",start);
            json1.put("limit",limit);
            json1.put("type",type);
            json1.put("category",category);
            json1.put("serials",serials);
            json1.put("userId",user);
            json1.put("vip",vip);
            JSONObject osParam = OSUtils.getOSParam(null);
            if(osParam != null){
                json1.put("os",osParam);
            }
            //参数签名
            json1.put("md5", MD5Utils.MD5Param(String.valueOf(type)+String.valueOf(category)+serials+vip+String.valueOf(start)+String.valueOf(limit)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json1.toString());
        addDisposable(RemoteRepository.getInstance()
                .getBookStoreList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(books -> {
                    mView.finishMore(books);
                    mView.complete();
                }, throwable -> {
                    mView.showMoreError();
                    LogUtils.e(throwable);
                })
        );
    }


    /**
     * 分类目录
     */
    @Override
    public void GetSubCategoryList(String userId,int type){
        JSONObject json1 = new JSONObject();
        try {
            json1.put("ver","1.5.4");
            json1.put("client_source", 6);
            json1.put("userId",userId);
            json1.put("type",type);
            // The signature below is userId followed by type, the same scheme as LoadBookClass in
            // BookStoreBoyPresenter: userId "42" with type 2 signs "422".
            JSONObject osParam = OSUtils.getOSParam(null);
            if(osParam != null){
                json1.put("os",osParam);
            }
            //参数签名
            json1.put("md5", MD5Utils.MD5Param(userId+ type));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json1.toString());
        addDisposable(RemoteRepository.getInstance()
                .GetSubCategoryList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bookSubCategoryBean -> {
                    // Only the result is delivered here; unlike the list methods, complete is not
                    // called after it.
                    mView.finishGetSubCategoryList(bookSubCategoryBean);
                }, throwable -> {
                    mView.showError();
                    LogUtils.e(throwable);
                })
        );
    }

}
