/*
 * Drives the reward screens. Each method builds a JSON body with the same fixed ver and
 * client_source fields, an os object when one is available and an md5 signature over a
 * method-specific key, then posts it through one RemoteRepository call. Requests run on the io
 * scheduler, results arrive on the main thread, and each subscription is registered with
 * addDisposable. Failure handling differs by method: getFuLi calls showError, while the other
 * three hand null to their result callback, so those views must accept a null result.
 */
package com.example.lefee.ireader.presenter;

import android.text.TextUtils;

import com.example.lefee.ireader.model.remote.RemoteRepository;
import com.example.lefee.ireader.presenter.contract.FuLiContract;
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

public class FuLiPresenter extends RxPresenter<FuLiContract.View> implements FuLiContract.Presenter {


    @Override
    public void sendRewad(String userID, String id) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("ver", "1.5.4");
            jsonObject.put("client_source", 6);
            jsonObject.put("userId", userID);
            jsonObject.put("id", id);
            JSONObject os_json=OSUtils.getOSParam(null);
            if (os_json != null) {
                jsonObject.put("os", os_json);
            }
            // The reward request signs userID followed by id, e.g. "u1" and "7" give "u17".
            String md5_key = userID + id;
            jsonObject.put("md5", MD5Utils.MD5Param(md5_key));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addDisposable(RemoteRepository.getInstance().sendReadReward(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Neither path here calls complete; success and failure both end in
                    // finishSendRewarrd, with null standing for failure.
                    mView.finishSendRewarrd(result);
                }, throwable -> {
                    LogUtils.e(throwable);
                    mView.finishSendRewarrd(null);
                })
        );
    }

    @Override
    public void getFuLi(String userID) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("ver", "1.5.4");
            jsonObject.put("client_source", 6);
            jsonObject.put("userId", userID);
            JSONObject os_json=OSUtils.getOSParam(null);
            if (os_json != null) {
                jsonObject.put("os", os_json);
            }
            // getFuLi signs the userId alone, so the key for "u1" is just "u1".
            jsonObject.put("md5", MD5Utils.MD5Param(userID));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addDisposable(RemoteRepository.getInstance().getFuLi(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Success passes the result to finishFuL before complete; a failure shows
                    // showError without complete.
                    mView.finishFuL(result);
                    mView.complete();
                }, throwable -> {
                    mView.showError();
                    LogUtils.e(throwable);
                })
        );
    }

    @Override
    public void sendWXbangding(String Code, String userid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", "1.5.4");
            jsonObject.put("client_source", 6);
            jsonObject.put("code", Code);
            // A null or empty userid is sent as "", so the body always carries a userId key and
            // the getString call below finds it.
            if (!TextUtils.isEmpty(userid)) {
                jsonObject.put("userId", userid);
            } else {
                jsonObject.put("userId", "");
            }

            JSONObject os_json = OSUtils.getOSParam(null);
            if (os_json != null) {
                jsonObject.put("os", os_json);
            }
            // Here the key puts code first and userId second, the reverse of sendSharecode; with
            // code "c9" and no user the key is just "c9".
            String md5_key = Code + jsonObject.getString("userId");
            jsonObject.put("md5", MD5Utils.MD5Param(md5_key));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addDisposable(RemoteRepository.getInstance().senBDWX(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // On success WXLoginResult receives the server result and complete follows, so
                    // a non-null result reaches the view only on this path.
                    mView.WXLoginResult(result);
                    mView.complete();
                }, throwable -> {
                    // Failure reuses WXLoginResult with null rather than showError, and complete
                    // is not called.
                    mView.WXLoginResult(null);
                    LogUtils.e(throwable);
                })
        );
    }

    @Override
    public void sendSharecode(String userid, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", "1.5.4");
            jsonObject.put("client_source", 6);
            jsonObject.put("code", code);
            // The same empty-to-"" rule as in sendWXbangding applies, so an anonymous caller's
            // signature key is the code alone.
            if (!TextUtils.isEmpty(userid)) {
                jsonObject.put("userId", userid);
            } else {
                jsonObject.put("userId", "");
            }

            JSONObject os_json=OSUtils.getOSParam(null);
            if (os_json != null) {
                jsonObject.put("os", os_json);
            }
            // Signs the userId sent then code, e.g. "u1" and "ABC" give "u1ABC".
            String md5_key = jsonObject.getString("userId") + code;
            jsonObject.put("md5", MD5Utils.MD5Param(md5_key));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addDisposable(RemoteRepository.getInstance().sendYaoQingMa(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mView.finshSharecode(result);
                    mView.complete();
                }, throwable -> {
                    // A failure is reported as finshSharecode(null) without calling complete.
                    mView.finshSharecode(null);
                    LogUtils.e(throwable);
                })
        );
    }


}
