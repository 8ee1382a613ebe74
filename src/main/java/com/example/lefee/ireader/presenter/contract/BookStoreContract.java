/*
 * BookStoreActivity calls GetSubCategoryList when it starts, refreshBookListDetail with start 0 on
 * a category tap, and moreBookListDetail with start equal to the books it already holds; limit is
 * 20, and category is the category id parsed to int.
 */
package com.example.lefee.ireader.presenter.contract;

import com.example.lefee.ireader.model.bean.BookListBean;
import com.example.lefee.ireader.model.bean.CategoryBean;

public interface BookStoreContract {

    interface View extends BaseContract.BaseView {
        void finishRefresh(BookListBean books);

        void finishMore(BookListBean books);

        void showMoreError();

        void finishGetSubCategoryList(CategoryBean bookSubCategoryBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void refreshBookListDetail(String user, int type, int start, int limit, int category, String serials, String vip);

        void moreBookListDetail(String user, int type, int start, int limit, int category, String serials, String vip);

        void GetSubCategoryList(String userId, int type);
    }
}
