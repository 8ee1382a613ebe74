package com.example.lefee.ireader.ui.base;

import com.example.lefee.ireader.presenter.contract.BaseContract;

/**
 * An activity that is the view of the presenter that bindPresenter() makes.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
