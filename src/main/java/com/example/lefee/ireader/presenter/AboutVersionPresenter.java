package com.example.lefee.ireader.presenter;

import com.example.lefee.ireader.presenter.contract.AboutContract;
import com.example.lefee.ireader.ui.base.RxPresenter;

/**
 * The agreement dialogs' presenter: it only holds the dialog as its view.
 */
public class AboutVersionPresenter extends RxPresenter<AboutContract.View> implements AboutContract.Presenter {
}
