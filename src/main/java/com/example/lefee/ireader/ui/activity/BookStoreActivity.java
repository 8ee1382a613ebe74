/*
 * Shows one book type's sub-categories and, for the chosen category, its books 20 at a time.
 * processLogic asks the presenter for the sub-categories, and finishGetSubCategoryList lists their
 * names. A tap on a category stores it in mCategory and asks for the first page; the more button
 * asks for the next page of that same category. finishRefresh empties mBooks before appending
 * while finishMore only appends, and both redraw the list through BookTagsListActivity.showBooks.
 */
package com.example.lefee.ireader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;

import com.example.lefee.ireader.App;
import com.example.lefee.ireader.R;
import com.example.lefee.ireader.model.bean.BookListBean;
import com.example.lefee.ireader.model.bean.CategoryBean;
import com.example.lefee.ireader.presenter.BookStorePresenter;
import com.example.lefee.ireader.presenter.contract.BookStoreContract;
import com.example.lefee.ireader.ui.base.BaseMVPActivity;
import com.example.lefee.ireader.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The book store of one type: its sub-categories, and a category's books page by page.
 */
public class BookStoreActivity extends BaseMVPActivity<BookStoreContract.Presenter>
        implements BookStoreContract.View {
    /**
     * Shared by startActivity and type(); a missing extra means type 1.
     */
    private static final String EXTRA_TYPE = "type";
    /**
     * Books per request, the limit of both refresh and more.
     */
    private static final int PAGE = 20;
    @BindView(R.id.book_store_categories)
    ListView mListView_book_store_categories;
    @BindView(R.id.book_store_books)
    ListView mListView_book_store_books;
    @BindView(R.id.book_store_more)
    Button mButton_book_store_more;
    private List<CategoryBean.Category> mCategories = new ArrayList<>();
    /**
     * Set only by a category tap, and read again by the more button.
     */
    private CategoryBean.Category mCategory;
    /**
     * Every book loaded for the current category; its size is the start of the next page.
     */
    private final List<BookListBean.Book> mBooks = new ArrayList<>();

    public static void startActivity(Context context, int type) {
        context.startActivity(new Intent(context, BookStoreActivity.class).putExtra(EXTRA_TYPE, type));
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_book_store;
    }

    @Override
    protected void initClick() {
        mListView_book_store_categories.setOnItemClickListener((parent, view, position, id) -> {
            // Row positions match mCategories, since the adapter rows were built from it in order.
            mCategory = mCategories.get(position);
            // The category id is sent as an int, so it must be decimal text, or parseInt throws
            // NumberFormatException.
            mPresenter.refreshBookListDetail(App.getLoginUserId(), type(), 0, PAGE, Integer.parseInt(mCategory.id),
                    mCategory.serials, mCategory.vip);
        });
        // Start is the count of books held: after a 20-book first page this asks for start 20,
        // limit 20.
        mButton_book_store_more.setOnClickListener(v -> mPresenter.moreBookListDetail(App.getLoginUserId(), type(),
                mBooks.size(), PAGE, Integer.parseInt(mCategory.id), mCategory.serials, mCategory.vip));
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mPresenter.GetSubCategoryList(App.getLoginUserId(), type());
    }

    private int type() {
        return getIntent().getIntExtra(EXTRA_TYPE, 1);
    }

    @Override
    protected BookStoreContract.Presenter bindPresenter() {
        return new BookStorePresenter();
    }

    @Override
    public void finishGetSubCategoryList(CategoryBean bookSubCategoryBean) {
        // Keeps the server's list itself; the tap listener indexes into it.
        mCategories = bookSubCategoryBean.categories;
        List<String> rows = new ArrayList<>();
        for (CategoryBean.Category category : mCategories) {
            rows.add(category.name);
        }
        mListView_book_store_categories.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void finishRefresh(BookListBean books) {
        // A new category's first page replaces what the previous category loaded.
        mBooks.clear();
        finishMore(books);
    }

    @Override
    public void finishMore(BookListBean books) {
        mBooks.addAll(books.books);
        BookTagsListActivity.showBooks(mListView_book_store_books, mBooks);
    }

    @Override
    public void showMoreError() {
        ToastUtils.show(getResources().getString(R.string.jiazaigengduoshibai));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }
}
