/*
 * Submits a chapter error report as a signed JSON body through RemoteRepository.sendJiuCuo,
 * running the request on the io scheduler and reporting on the main thread. Success calls
 * finishJiuCuo with the result and then complete; failure calls finishJiuCuo with null, so the
 * view has to treat null as a failed send.
 */
package com.example.lefee.ireader.presenter;

import android.text.TextUtils;

import com.example.lefee.ireader.model.remote.RemoteRepository;
import com.example.lefee.ireader.presenter.contract.JiuCuoContract;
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

public class JiuCuoPresenter extends RxPresenter<JiuCuoContract.View> implements JiuCuoContract.Presenter {

    @Override
    public void sendJiuCuo(String userid, String _id, String chapter_id,String error_list, String mobile,String content) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ver", "1.5.4");
            jsonObject.put("client_source", 6);
            jsonObject.put("_id", _id);
            jsonObject.put("chapter_id", chapter_id);
            // A null or empty userid becomes "", which keeps the key present for the getString
            // call that builds the signature.
            if(!TextUtils.isEmpty(userid)){
                jsonObject.put("userId", userid);
            }else {
                jsonObject.put("userId","");
            }
            // These three values go in as given; org.json's put with a null value removes the key,
            // so a null mobile or content is simply absent from the body.
            jsonObject.put("error_list", error_list);
            jsonObject.put("mobile", mobile);
            jsonObject.put("content", content);

            JSONObject os_json=OSUtils.getOSParam(null);
            if(os_json!=null){
                jsonObject.put("os",os_json);
            }
            // Signs the userId sent, _id and chapter_id joined in that order, e.g. "u1", "b2", "c3"
            // give "u1b2c3"; the remaining fields are not part of the signature.
            String md5_key=jsonObject.getString("userId")+_id+chapter_id;
            jsonObject.put("md5", MD5Utils.MD5Param(md5_key));

        }catch (JSONException e){
            e.printStackTrace();
        }
        RequestBody body=RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());
        addDisposable(RemoteRepository.getInstance().sendJiuCuo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result->{
                    mView.finishJiuCuo(result);
                    mView.complete();
                },throwable -> {
                    // Unlike the success path, this path does not call complete.
                    mView.finishJiuCuo(null);
                    LogUtils.e(throwable);
                })
        );
    }

}
