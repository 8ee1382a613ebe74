/*
 * BookTagsListActivity calls refreshBookListDetail at start 0 and moreBookListDetail at the count
 * of books it holds, both with limit 20 and the label from its intent.
 */
package com.example.lefee.ireader.presenter.contract;

import com.example.lefee.ireader.model.bean.BookListBean;

public interface BookTagsListContract {

    interface View extends BaseContract.BaseView {
        void finishRefresh(BookListBean books);

        void finishMore(BookListBean books);

        void showMoreError();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void refreshBookListDetail(String userId, String label, int start, int limit);

        void moreBookListDetail(String userId, String label, int start, int limit);
    }
}
