/*
 * Wraps four lottery endpoints of RemoteRepository (GetLotteryLog, GetMyLotteryLog, AddLotteryLog
 * and DrawLottery) behind one request shape. That shape is fixed ver and client_source fields, the
 * userId, an os object when OSUtils supplies one, and an md5 field computed from the userId alone.
 * Each call runs on the io scheduler, reports on the main thread and is kept with addDisposable.
 * Every method has a single result callback that receives the server result on success and null on
 * failure, and none of them call complete, so the view must treat null as the failure signal.
 */
package com.example.lefee.ireader.presenter;

import com.example.lefee.ireader.model.remote.RemoteRepository;
import com.example.lefee.ireader.presenter.contract.HongBaoContract;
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

public class HongBaoPresenter extends RxPresenter<HongBaoContract.View> implements HongBaoContract.Presenter {

    @Override
    public void getHongBaoList(String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", "1.5.4");
            jsonObject.put("userId", userId);
            jsonObject.put("client_source", 6);
            JSONObject os_json = OSUtils.getOSParam(null);
            // os is attached only when OSUtils returns a non-null object, so the key can be
            // absent.
            if (os_json != null) {
                jsonObject.put("os", os_json);
            }
            // The signature key is just userId, e.g. "u1" signs as "u1"; all four methods use this
            // same key, so only the endpoint tells the requests apart.
            jsonObject.put("md5", MD5Utils.MD5Param(userId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addDisposable(RemoteRepository.getInstance().GetLotteryLog(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mView.finishHongBaoListResult(result);
                }, throwable -> {
                    LogUtils.e(throwable);
                    // Logging happens before the callback, so the throwable is recorded even if
                    // the view's handler throws.
                    mView.finishHongBaoListResult(null);
                })
        );

    }

    @Override
    public void getMyHongBaoList(String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", "1.5.4");
            jsonObject.put("userId", userId);
            jsonObject.put("client_source", 6);
            JSONObject os_json = OSUtils.getOSParam(null);
            if (os_json != null) {
                jsonObject.put("os", os_json);
            }
            jsonObject.put("md5", MD5Utils.MD5Param(userId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The body is identical to getHongBaoList's; only the endpoint GetMyLotteryLog and the
        // callback finishMyHongBaoListResult differ.
        addDisposable(RemoteRepository.getInstance().GetMyLotteryLog(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mView.finishMyHongBaoListResult(result);
                }, throwable -> {
                    LogUtils.e(throwable);
                    mView.finishMyHongBaoListResult(null);
                })
        );

    }
    @Override
    public void AddLotteryLog(String userId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", "1.5.4");
            jsonObject.put("userId", userId);
            jsonObject.put("client_source", 6);
            JSONObject os_json = OSUtils.getOSParam(null);
            if (os_json != null) {
                jsonObject.put("os", os_json);
            }
            jsonObject.put("md5", MD5Utils.MD5Param(userId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // AddLotteryLog goes out with the same userId-only body and signature; its outcome, or
        // null on failure, reaches finishAddLotteryLog.
        addDisposable(RemoteRepository.getInstance().AddLotteryLog(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mView.finishAddLotteryLog(result);
                }, throwable -> {
                    LogUtils.e(throwable);
                    mView.finishAddLotteryLog(null);
                })
        );
    }
    //抽红包
    @Override
    public void chouHongBao(String userId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", "1.5.4");
            jsonObject.put("userId", userId);
            jsonObject.put("client_source", 6);
            JSONObject os_json = OSUtils.getOSParam(null);
            if (os_json != null) {
                jsonObject.put("os", os_json);
            }
            jsonObject.put("md5", MD5Utils.MD5Param(userId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // DrawLottery receives the same userId-only body as the log calls; finishChouHongBao gets
        // the result or null.
        addDisposable(RemoteRepository.getInstance().DrawLottery(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mView.finishChouHongBao(result);
                }, throwable -> {
                    LogUtils.e(throwable);
                    mView.finishChouHongBao(null);
                })
        );
    }
}
