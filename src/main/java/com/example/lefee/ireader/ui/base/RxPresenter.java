/*
 * Holds the view a presenter reports to and the Rx requests it starts. BaseMVPActivity attaches
 * itself in processLogic and detaches in onDestroy, and detachView drops the view and the requests
 * added through addDisposable.
 */
package com.example.lefee.ireader.ui.base;

import com.example.lefee.ireader.presenter.contract.BaseContract;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the attached view and the presenter's requests, which are disposed on detach.
 */
public class RxPresenter<T extends BaseContract.BaseView> implements BaseContract.BasePresenter<T> {
    protected T mView;
    protected CompositeDisposable mDisposable = new CompositeDisposable();

    protected void addDisposable(Disposable subscription) {
        mDisposable.add(subscription);
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        // clear() disposes the added requests but keeps the container usable, so a later attach
        // can add new ones.
        mDisposable.clear();
    }
}
