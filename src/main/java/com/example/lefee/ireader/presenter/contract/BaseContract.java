/*
 * Every contract's presenter extends BasePresenter with its own View type, and every View extends
 * BaseView.
 */
package com.example.lefee.ireader.presenter.contract;

public interface BaseContract {

    interface BasePresenter<T> {
        void attachView(T view);

        void detachView();
    }

    interface BaseView {
        void showError();

        void complete();
    }
}
