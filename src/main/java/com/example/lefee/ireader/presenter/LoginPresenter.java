/*
 * Turns the view's account requests into JSON request bodies for RemoteRepository and hands each
 * reply back to the view. Every method builds a JSONObject with "ver", "client_source" and, when
 * OSUtils.getOSParam returns one, "os". It then adds its own fields and, in most cases, an md5
 * value over some of them, and sends the result as an application/json OkHttp body. Each call is
 * subscribed on the IO scheduler and observed on the Android main thread, and its subscription
 * goes through addDisposable from RxPresenter. Successes go to a method-specific callback on
 * mView, sometimes followed by complete(); failures are logged and reported through showError or a
 * null result.
 */
package com.example.lefee.ireader.presenter;

import android.text.TextUtils;

import com.example.lefee.ireader.model.remote.RemoteRepository;
import com.example.lefee.ireader.presenter.contract.LoginContract;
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
 * Declares no fields, so calls are independent of one another, and a method may be called again
 * while its earlier request is still running.
 */
public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Asks for a validation code for phone; type is sent as its own field and is also part of the
     * md5 input. The reply goes to ValidateCodeResult and a failure to showError.
     */
    @Override
    public void SendValidateCode(String userId, String phone, final int type) {
        JSONObject json = new JSONObject();
        try {
            json.put("ver", "1.5.4");
            // JSONObject.put with a null value removes the key, so a null userId is left out of
            // the body instead of being sent as JSON null.
            json.put("userId", userId);
            json.put("client_source", 6);
            json.put("phone", phone);
            json.put("type", type);
            // getOSParam is called with null; when it returns null, the body simply has no os key.
            JSONObject os = OSUtils.getOSParam(null);
            if (os != null) {
                json.put("os", os);
            }

            // The md5 input is phone followed by type as decimal text: phone "123" with type 2
            // gives "1232", and a null phone becomes the text "null".
            json.put("md5", MD5Utils.MD5Param(phone + type));
        } catch (JSONException e) {
            // A JSONException is only printed; the request below is still built and sent with
            // whatever fields were put before the failure.
            e.printStackTrace();
        }

        // Since the media type names no charset, RequestBody.create encodes the JSON string as
        // UTF-8 and adds that charset to the content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        // The repository call runs on the IO scheduler while both callbacks run on the main
        // thread, where they can update the view.
        addDisposable(RemoteRepository.getInstance().sendValidateCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mView.ValidateCodeResult(result);
                }, throwable -> {
                    LogUtils.e(throwable);
                    mView.showError();
                })
        );
    }

    /**
     * userId and md5 are put only together, and only when userId is non-empty, so without a user
     * the body holds just ver, client_source and maybe os. netStatus is never sent; the lambda
     * captures it and returns it unchanged with the reply.
     */
    @Override
    public void sendEndCancelAcnt(String userId, boolean netStatus) {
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
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        addDisposable(RemoteRepository.getInstance().sendEndCancelAcnt(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mView.finishEndCancelAcnt(result, netStatus);
                }, throwable -> {
                    LogUtils.e(throwable);
                    mView.showError();
                })
        );
    }

    /**
     * Adds no md5 field. A null or empty userId is sent as an empty string, so the userId key is
     * present even without a user.
     */
    @Override
    public void sendYiJianLogin(String userId, String accessToken) {
        JSONObject json = new JSONObject();
        try {
            json.put("ver", "1.5.4");
            json.put("client_source", 6);
            // A null accessToken removes the AccessToken key rather than sending null.
            json.put("AccessToken", accessToken);
            if (!TextUtils.isEmpty(userId)) {
                json.put("userId", userId);
            }else{
                json.put("userId","");
            }
            JSONObject os = OSUtils.getOSParam(null);
            if (os != null) {
                json.put("os", os);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        addDisposable(RemoteRepository.getInstance().sendYiJianLogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginBean -> {
                    // complete() runs only after finishYiJianLogin on success; on failure the view
                    // gets showError instead.
                    mView.finishYiJianLogin(loginBean);
                    mView.complete();
                }, throwable -> {
                    mView.showError();
                    LogUtils.e(throwable);
                })
        );
    }

    /**
     * The md5 here covers userId alone, not the fingerprint value. Failures are reported by
     * finishZHIWenDenglu(null) rather than showError, so that callback handles both outcomes.
     */
    @Override
    public void sendZhiWenDenglu(String userId, String finger, String mac) {
        JSONObject json = new JSONObject();
        try {
            json.put("ver", "1.5.4");
            json.put("userId", userId);
            // FingerPWD is finger, the literal "ldwx" and mac joined in that order: finger "f1"
            // and mac "m1" give "f1ldwxm1".
            json.put("FingerPWD", finger + "ldwx" + mac);
            json.put("md5", MD5Utils.MD5Param(userId));
            json.put("client_source", 6);
            JSONObject os = OSUtils.getOSParam(null);
            if (os != null) {
                json.put("os", os);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        addDisposable(RemoteRepository.getInstance().sendZhiWenLogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginBean -> {
                    mView.finishZHIWenDenglu(loginBean);
                }, throwable -> {
                    LogUtils.e(throwable);
                    mView.finishZHIWenDenglu(null);
                })
        );
    }

    /**
     * Phone and VerificationCode use capitalised keys, unlike the lower-case "phone" of the
     * validation-code request.
     */
    @Override
    public void sendLogin(String phone, String code, String userId) {
        JSONObject json = new JSONObject();
        try {
            json.put("ver", "1.5.4");
            json.put("client_source", 6);
            json.put("Phone", phone);
            json.put("VerificationCode", code);
            if (!TextUtils.isEmpty(userId)) {
                json.put("userId", userId);
            } else {
                json.put("userId", "");
            }
            JSONObject os = OSUtils.getOSParam(null);
            if (os != null) {
                json.put("os", os);
            }
            // The md5 input is phone then code: "123" and "4567" give "1234567", so changing
            // either value changes the hash.
            json.put("md5", MD5Utils.MD5Param(phone + code));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        addDisposable(RemoteRepository.getInstance().sendLogin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginBean -> {
                    mView.LoginResult(loginBean);
                    mView.complete();
                }, throwable -> {
                    mView.showError();
                    LogUtils.e(throwable);
                })
        );
    }

    /**
     * Builds exactly the same body as sendLogin and differs only in the repository call and in
     * reporting to BangDingSJResult.
     */
    @Override
    public void sendBangDingSJ(String phone, String code, String userId) {
        JSONObject json = new JSONObject();
        try {
            json.put("ver", "1.5.4");
            json.put("client_source", 6);
            json.put("Phone", phone);
            json.put("VerificationCode", code);
            if (!TextUtils.isEmpty(userId)) {
                json.put("userId", userId);
            } else {
                json.put("userId", "");
            }
            JSONObject os = OSUtils.getOSParam(null);
            if (os != null) {
                json.put("os", os);
            }
            json.put("md5", MD5Utils.MD5Param(phone + code));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        addDisposable(RemoteRepository.getInstance().sendBangDingSJ(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginBean -> {
                    mView.BangDingSJResult(loginBean);
                    mView.complete();
                }, throwable -> {
                    mView.showError();
                    LogUtils.e(throwable);
                })
        );
    }

    /**
     * Same body as sendLogin. On failure the view receives GengHuanSJResult(null) and no
     * showError, so that callback covers the error case too.
     */
    @Override
    public void sendGengHuanSJ(String phone, String code, String userId) {
        JSONObject json = new JSONObject();
        try {
            json.put("ver", "1.5.4");
            json.put("client_source", 6);
            json.put("Phone", phone);
            json.put("VerificationCode", code);
            if (!TextUtils.isEmpty(userId)) {
                json.put("userId", userId);
            } else {
                json.put("userId", "");
            }
            JSONObject os = OSUtils.getOSParam(null);
            if (os != null) {
                json.put("os", os);
            }
            json.put("md5", MD5Utils.MD5Param(phone + code));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        addDisposable(RemoteRepository.getInstance().sendGengHuanSJ(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginBean -> {
                    mView.GengHuanSJResult(loginBean);
                    mView.complete();
                }, throwable -> {
                    mView.GengHuanSJResult(null);
                    LogUtils.e(throwable);
                })
        );
    }

    /**
     * The md5 covers code alone, so userId takes no part in it; a null or empty userId is sent as
     * an empty string.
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


}
