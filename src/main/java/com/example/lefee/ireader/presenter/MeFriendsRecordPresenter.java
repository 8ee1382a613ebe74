/*
 * Requests data for userId from RemoteRepository.GetMyInvtRwdInfo and returns it through
 * finishMyHongBaoListResult. The single method builds a JSON body with ver, client_source, userId,
 * an optional os object and an md5 value. It sends the body on the IO scheduler and delivers the
 * outcome on the Android main thread, with the subscription kept through addDisposable.
 */
package com.example.lefee.ireader.presenter;

import com.example.lefee.ireader.model.remote.RemoteRepository;
import com.example.lefee.ireader.presenter.contract.MeFriendSRecordContract;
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

public class MeFriendsRecordPresenter extends RxPresenter<MeFriendSRecordContract.View> implements MeFriendSRecordContract.Presenter {

    @Override
    public void getMyHongBaoList(String userId) {
        JSONObject json = new JSONObject();
        try {
            json.put("ver", "1.5.4");
            // A null userId removes the key from the body.
            json.put("userId", userId);
            json.put("client_source", 6);
            JSONObject os = OSUtils.getOSParam(null);
            if (os != null) {
                json.put("os", os);
            }
            // md5 covers userId alone.
            json.put("md5", MD5Utils.MD5Param(userId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        addDisposable(RemoteRepository.getInstance().GetMyInvtRwdInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    mView.finishMyHongBaoListResult(data);
                }, throwable -> {
                    LogUtils.e(throwable);
                    // Failure is reported by passing null to the same callback, not through
                    // showError, so the view treats null as the error case.
                    mView.finishMyHongBaoListResult(null);
                })
        );
    }
}
