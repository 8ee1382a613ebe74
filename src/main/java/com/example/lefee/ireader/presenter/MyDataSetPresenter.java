/*
 * Sends the user's profile fields to RemoteRepository.setMyDataInfo and returns the reply to the
 * view. setMyInfo puts them into a JSON body with ver, client_source, an optional os object and an
 * md5. It sends the body on the IO scheduler and handles the result on the Android main thread,
 * with the subscription kept through addDisposable.
 */
package com.example.lefee.ireader.presenter;

import com.example.lefee.ireader.model.remote.RemoteRepository;
import com.example.lefee.ireader.presenter.contract.MyDataSetContract;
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

public class MyDataSetPresenter extends RxPresenter<MyDataSetContract.View> implements MyDataSetContract.Presenter {

    @Override
    public void setMyInfo(String userID, String icon, String name, String sex, int is_check_bookshellf) {
        JSONObject json = new JSONObject();
        try {
            json.put("ver", "1.5.4");
            json.put("client_source", 6);
            json.put("userId", userID);
            json.put("image", icon);
            json.put("name", name);
            json.put("sex", sex);
            json.put("is_check_bookshellf", is_check_bookshellf);
            JSONObject os = OSUtils.getOSParam(null);
            if (os != null) {
                json.put("os", os);
            }
            // The md5 covers userID, name and sex joined in that order, e.g. "42", "nm" and "1"
            // give "42nm1"; image and is_check_bookshellf are sent but not hashed.
            json.put("md5", MD5Utils.MD5Param(userID + name + sex));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        addDisposable(RemoteRepository.getInstance().setMyDataInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(meBean -> {
                    mView.finishSetMyInfo(meBean);
                }, throwable -> {
                    LogUtils.e(throwable);
                    // Failures are logged and shown through showError; finishSetMyInfo is not
                    // called.
                    mView.showError();
                })
        );
    }
}
