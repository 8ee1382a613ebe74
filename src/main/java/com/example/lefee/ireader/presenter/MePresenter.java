/*
 * Maps each view request to one RemoteRepository call with a JSON body. Each method that sends
 * something starts the body with ver and client_source, adds its own fields, an os object when
 * OSUtils returns one and, in most cases, an md5 value, then sends it as application/json. The
 * call runs on the IO scheduler, and the reply arrives on the Android main thread for a matching
 * mView callback. Failures are logged and shown through showError or passed on as null.
 * Subscriptions are kept through addDisposable, and the class holds no fields of its own.
 */
package com.example.lefee.ireader.presenter;

import android.text.TextUtils;

import com.example.lefee.ireader.model.remote.RemoteRepository;
import com.example.lefee.ireader.presenter.contract.MeContract;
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

public class MePresenter extends RxPresenter<MeContract.View> implements MeContract.Presenter {

    /**
     * Builds the same body as LoginPresenter.WXLoginResult, with code as the only md5 input and an
     * empty string in place of a missing userId; success is followed by complete().
     */
    @Override
    public void WXLoginResult(String code, String userId) {
        JSONObject json = new JSONObject();
        try {
            json.put("ver", "1.5.4");
            json.put("client_source", 6);
            json.put("code", code);
            if (!TextUtils.isEmpty(userId)) {
                json.put("userId", userId);
            } else {
                json.put("userId", "");
            }
            JSONObject os = OSUtils.getOSParam(null);
            if (os != null) {
                json.put("os", os);
            }
            json.put("md5", MD5Utils.MD5Param(code));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        addDisposable(RemoteRepository.getInstance().sendLoginWX(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginBean -> {
                    mView.WXLoginResult(loginBean);
                    mView.complete();
                }, throwable -> {
                    mView.showError();
                    LogUtils.e(throwable);
                })
        );
    }

    /**
     * Unlike the two-argument form in LoginPresenter, only the reply reaches finishEndCancelAcnt.
     * userId and md5 are left out together when userId is null or empty.
     */
    @Override
    public void sendEndCancelAcnt(String userId) {
        JSONObject json = new JSONObject();
        try {
            json.put("ver", "1.5.4");
            if (!TextUtils.isEmpty(userId)) {
                json.put("userId", userId);
                json.put("md5", MD5Utils.MD5Param(userId));
            }
            json.put("client_source", 6);
            JSONObject os = OSUtils.getOSParam(null);
            if (os != null) {
                json.put("os", os);
            }
        } catch (JSONException e) {
            // A JSONException is only printed; the request is still sent with the fields put so
            // far.
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        // The call runs on the IO scheduler and the callbacks on the main thread, so they may
        // update the view.
        addDisposable(RemoteRepository.getInstance().sendEndCancelAcnt(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mView.finishEndCancelAcnt(result);
                }, throwable -> {
                    LogUtils.e(throwable);
                    mView.showError();
                })
        );
    }
    /**
     * userId is put without an emptiness check, so a null value drops the userId key while the md5
     * is still computed from it.
     */
    @Override
    public void getMeData(String userId) {
        JSONObject json = new JSONObject();
        try {
            json.put("ver", "1.5.4");
            json.put("client_source", 6);
            json.put("userId", userId);
            JSONObject os = OSUtils.getOSParam(null);
            if (os != null) {
                json.put("os", os);
            }
            json.put("md5", MD5Utils.MD5Param(userId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        addDisposable(RemoteRepository.getInstance().getMeData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userBean -> {
                    // On success, finishMeData runs before complete(); on failure, only showError
                    // is called.
                    mView.finishMeData(userBean);
                    mView.complete();
                }, throwable -> {
                    mView.showError();
                    LogUtils.e(throwable);
                })
        );
    }

    @Override
    public void getShengYuReadTime(String userId) {
    }

    /**
     * The md5 input is userId followed by badgs, so "42" and "b" give "42b".
     */
    @Override
    public void SetMyBadgs(String userId, String badgs) {
        JSONObject json = new JSONObject();
        try {
            json.put("ver", "1.5.4");
            json.put("client_source", 6);
            // badgs is sent as given; a null value drops the key from the body.
            json.put("userId", userId);
            json.put("badgs", badgs);
            JSONObject os = OSUtils.getOSParam(null);
            if (os != null) {
                json.put("os", os);
            }
            json.put("md5", MD5Utils.MD5Param(userId + badgs));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        addDisposable(RemoteRepository.getInstance().setMyBadgs(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {

                }, throwable -> {
                    mView.showError();
                    LogUtils.e(throwable);
                })
        );
    }

    /**
     * This request carries no md5 field. A failure is reported as finishDeviceZhiWen(null), so
     * that callback must accept null.
     */
    @Override
    public void getDeviceZhiWen(String userId) {
        JSONObject json = new JSONObject();
        try {
            json.put("ver", "1.5.4");
            json.put("client_source", 6);
            json.put("userId", userId);
            JSONObject os = OSUtils.getOSParam(null);
            if (os != null) {
                json.put("os", os);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        addDisposable(RemoteRepository.getInstance().getDeviceZhiWen(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mView.finishDeviceZhiWen(result);
                }, throwable -> {
                    mView.finishDeviceZhiWen(null);
                    LogUtils.e(throwable);
                })
        );
    }

    /**
     * Here md5 is put before os; the order of puts does not affect it because its input is userId
     * alone. The reply from sendVersionCheck goes to AboutResult.
     */
    @Override
    public void sendAbout(String userId) {
        JSONObject json = new JSONObject();
        try {
            json.put("ver", "1.5.4");
            json.put("userId", userId);
            json.put("client_source", 6);
            JSONObject os = OSUtils.getOSParam(null);
            json.put("md5", MD5Utils.MD5Param(userId));
            if (os != null) {
                json.put("os", os);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        addDisposable(RemoteRepository.getInstance().sendVersionCheck(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aboutVersion -> {
                    mView.AboutResult(aboutVersion);
                }, throwable -> {
                    LogUtils.e(throwable);
                    mView.showError();
                })
        );
    }
}
