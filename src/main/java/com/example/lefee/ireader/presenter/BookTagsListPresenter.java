/*
 * Builds a signed JSON request for one page of a tagged book list and sends it through
 * RemoteRepository.getBookTagsList. Its two entry points differ only in which view callbacks they
 * drive. Each call runs the request on RxJava's io scheduler, delivers the outcome on the Android
 * main thread and registers the subscription with addDisposable from RxPresenter. A refresh
 * reports through finishRefresh or showError, and a page load through finishMore or showMoreError,
 * so the view can tell a first load from paging.
 */
package com.example.lefee.ireader.presenter;

import com.example.lefee.ireader.model.remote.RemoteRepository;
import com.example.lefee.ireader.presenter.contract.BookTagsListContract;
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

public class BookTagsListPresenter extends RxPresenter<BookTagsListContract.View> implements BookTagsListContract.Presenter {
    @Override
    public void refreshBookListDetail(String userId, String label,int start, int limit) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("ver","1.5.4");
            jsonObject.put("userId",userId);
            jsonObject.put("client_source",6);
            jsonObject.put("label",label);
            jsonObject.put("start",start);
            jsonObject.put("limit",limit);
            JSONObject os_json= OSUtils.getOSParam(null);
            // The os object is attached only when OSUtils returns one, so the body may lack that
            // key.
            if(os_json!=null){
                jsonObject.put("os",os_json);
            }

            // The signature covers label, start and limit joined without separators, e.g. label
            // "hot", start 0 and limit 20 give the key "hot020"; userId and os are not signed.
            String md5_key= label + String.valueOf(start) + String.valueOf(limit);
            jsonObject.put("md5", MD5Utils.MD5Param(md5_key));

        }catch (JSONException e){
            e.printStackTrace();
        }
        RequestBody body=RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());

        addDisposable(RemoteRepository.getInstance().getBookTagsList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result->{
                        // complete is called only after a successful delivery; the error path
                        // calls showError alone.
                        mView.finishRefresh(result);
                        mView.complete();
                },throwable -> {
                    mView.showError();
                    LogUtils.e(throwable);
                })
        );
    }

    @Override
    public void moreBookListDetail(String userId, String label,int start, int limit) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("ver","1.5.4");
            jsonObject.put("userId",userId);
            jsonObject.put("client_source",6);
            jsonObject.put("label",label);
            jsonObject.put("start",start);
            jsonObject.put("limit",limit);
            JSONObject os_json= OSUtils.getOSParam(null);
            if(os_json!=null){
                jsonObject.put("os",os_json);
            }
            String md5_key= label + String.valueOf(start) + String.valueOf(limit);
            jsonObject.put("md5", MD5Utils.MD5Param(md5_key));
        }catch (JSONException e){
            e.printStackTrace();
        }
        RequestBody body=RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());

        addDisposable(RemoteRepository.getInstance().getBookTagsList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result->{
                            // Success hands the page to finishMore before complete; on failure
                            // showMoreError is shown instead and complete is not called.
                            mView.finishMore(result);
                            mView.complete();
                },throwable -> {
                    mView.showMoreError();
                    LogUtils.e(throwable);
                })
        );
    }
}
