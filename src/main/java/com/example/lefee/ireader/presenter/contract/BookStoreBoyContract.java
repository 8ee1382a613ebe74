/*
 * BookStoreBoyActivity calls LoadBookClass with the type from its intent, and
 * refreshBookListDetail with a ranking id as rank, start 0 and limit 20, then shows what reaches
 * both view callbacks.
 */
package com.example.lefee.ireader.presenter.contract;

import com.example.lefee.ireader.model.bean.BookListBean;
import com.example.lefee.ireader.model.bean.CategoryBean;

public interface BookStoreBoyContract {

    interface View extends BaseContract.BaseView {
        void finishLoadBookClass(CategoryBean bookStorePackages);

        void finishRefresh(BookListBean smallRankingList);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void LoadBookClass(String userId, int type);

        void refreshBookListDetail(String user, String rank, int start, int limit);
    }
}
