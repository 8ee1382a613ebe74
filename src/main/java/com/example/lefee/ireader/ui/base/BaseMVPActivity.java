package com.example.lefee.ireader.ui.base;

import com.example.lefee.ireader.R;
import com.example.lefee.ireader.presenter.contract.BaseContract;
import com.example.lefee.ireader.utils.ToastUtils;

/**
 * An activity that is the view of the presenter that bindPresenter() makes. By default a failed
 * request shows the network error, and complete() does nothing.
 */
public abstract class BaseMVPActivity<T extends BaseContract.BasePresenter> extends BaseActivity {
    protected T mPresenter;

    protected abstract T bindPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void processLogic() {
        mPresenter = bindPresenter();
        mPresenter.attachView(this);
    }

    public void showError() {
        ToastUtils.show(getResources().getString(R.string.wangluoyichang));
    }

    public void complete() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
