/*
 * Sends two requests to RemoteRepository, getVipBuyList and sendRechargeOrder. Each body holds
 * ver, client_source, PayType, a user id, an optional os object and an md5 over the identifying
 * values. Calls run on the IO scheduler, results arrive on the Android main thread for the
 * matching mView callback, and subscriptions are kept through addDisposable.
 */
package com.example.lefee.ireader.presenter;

import com.example.lefee.ireader.model.remote.RemoteRepository;
import com.example.lefee.ireader.presenter.contract.MeVipBuyContract;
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

public class MeVipBuyPresenter extends RxPresenter<MeVipBuyContract.View> implements MeVipBuyContract.Presenter {

    @Override
    public void getVipBuyList(String userId) {
        JSONObject json = new JSONObject();
        try {
            json.put("ver", "1.5.4");
            json.put("client_source", 6);
            // PayType is fixed at 0 here, and the same 0 is appended to userId for md5, so "42" is
            // hashed as "420".
            json.put("PayType", 0);
            json.put("userId", userId);
            JSONObject os = OSUtils.getOSParam(null);
            if (os != null) {
                json.put("os", os);
            }
            json.put("md5", MD5Utils.MD5Param(userId + 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        addDisposable(RemoteRepository.getInstance().getVipBuyList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(meVipBuyBeanResultInfo -> {
                    mView.finishVipBuyList(meVipBuyBeanResultInfo);
                    mView.complete();
                }, throwable -> {
                    // On failure the view first gets finishVipBuyList(null) and then showError.
                    mView.finishVipBuyList(null);
                    mView.showError();
                    LogUtils.e(throwable);
                })
        );
    }

    @Override
    public void sendRechargeOrder(String userId, int id, int payType) {
        JSONObject json = new JSONObject();
        try {
            json.put("ver", "1.5.4");
            json.put("client_source", 6);
            // This body uses the key "userID", while the other requests in these presenters use
            // "userId".
            json.put("userID", userId);
            json.put("ActivityID", id);
            json.put("PayType", payType);
            JSONObject os = OSUtils.getOSParam(null);
            if (os != null) {
                json.put("os", os);
            }
            // String concatenation runs left to right, so userId "42", id 5 and payType 2 give
            // "4252", not a sum of the numbers.
            json.put("md5", MD5Utils.MD5Param(userId + id + payType));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        addDisposable(RemoteRepository.getInstance().sendRechargeOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rechargeOrderBean -> {
                    mView.RechargeOrderResult(rechargeOrderBean);
                    // complete() follows RechargeOrderResult only on success.
                    mView.complete();
                }, throwable -> {
                    mView.showError();
                    LogUtils.e(throwable);
                })
        );
    }

}
