/*
 * Sends user feedback as a signed JSON body through RemoteRepository.sendFeedBack, running the
 * request on the io scheduler and reporting on the main thread; success calls FeedBackResult then
 * complete, and failure calls showError and logs.
 */
package com.example.lefee.ireader.presenter;

import android.text.TextUtils;

import com.example.lefee.ireader.model.remote.RemoteRepository;
import com.example.lefee.ireader.presenter.contract.FeedBackContract;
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

public class FeedBackPresenter extends RxPresenter<FeedBackContract.View> implements FeedBackContract.Presenter {
    @Override
    public void sendFeedBack(String userID, String content, String ContactInformation) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("ver", "1.5.4");
            jsonObject.put("client_source", 6);
            jsonObject.put("userID", userID);
            jsonObject.put("content", content);
            // TextUtils.isEmpty is true for both null and "", so the contact key appears only when
            // the user gave something.
            if (!TextUtils.isEmpty(ContactInformation))
            {
                jsonObject.put("ContactInformation", ContactInformation);
            }
            JSONObject os_json=OSUtils.getOSParam(null);
            if (os_json != null) {
                jsonObject.put("os", os_json);
            }
            // Only userID and content are signed, in that order, e.g. "u1" and "slow" give
            // "u1slow"; the optional contact and the os object stay outside the key.
            String md5_key = userID + content;
            jsonObject.put("md5", MD5Utils.MD5Param(md5_key));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addDisposable(RemoteRepository.getInstance().sendFeedBack(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mView.FeedBackResult(result);
                    mView.complete();
                }, throwable -> {
                    // A failure skips FeedBackResult entirely, so the view gets no result object,
                    // only showError.
                    mView.showError();
                    LogUtils.e(throwable);
                })
        );
    }
}
