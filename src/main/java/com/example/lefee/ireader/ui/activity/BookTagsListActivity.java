/*
 * Lists the books of one label, given as an extra by startActivity, 20 per request, with a button
 * for the next page. processLogic asks for the first page and finishRefresh replaces mBooks; the
 * more button asks from mBooks.size(), and finishMore appends. showBooks is also used by both book
 * store activities, so every book list there leads here.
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
import com.example.lefee.ireader.presenter.BookTagsListPresenter;
import com.example.lefee.ireader.presenter.contract.BookTagsListContract;
import com.example.lefee.ireader.ui.base.BaseMVPActivity;
import com.example.lefee.ireader.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The books of one label, opened from a book in the book store lists.
 */
public class BookTagsListActivity extends BaseMVPActivity<BookTagsListContract.Presenter>
        implements BookTagsListContract.View {
    /**
     * Set by startActivity and read again at each request.
     */
    private static final String EXTRA_LABEL = "label";
    private static final int PAGE = 20;
    @BindView(R.id.book_tags_books)
    ListView mListView_book_tags_books;
    @BindView(R.id.book_tags_more)
    Button mButton_book_tags_more;
    /**
     * Every book loaded for this label; its size is the start of the next page, for example 40
     * after two full pages.
     */
    private final List<BookListBean.Book> mBooks = new ArrayList<>();

    public static void startActivity(Context context, String label) {
        context.startActivity(new Intent(context, BookTagsListActivity.class).putExtra(EXTRA_LABEL, label));
    }

    /**
     * Shows the books (title and author) in the list; a tap on one opens the tag list of its label.
     */
    static void showBooks(ListView listView, List<BookListBean.Book> books) {
        // A row joins title and author with two spaces, so title T and author A give "T  A"; a
        // null field prints as null.
        List<String> rows = new ArrayList<>();
        for (BookListBean.Book book : books) {
            rows.add(book.title + "  " + book.author);
        }
        // A new adapter each call, so the whole list is rebuilt.
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, rows));
        // A tap opens another BookTagsListActivity for the tapped book's label, even from this
        // one, stacking a new page each time.
        listView.setOnItemClickListener((parent, view, position, id) ->
                startActivity(listView.getContext(), books.get(position).label));
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_book_tags_list;
    }

    @Override
    protected void initClick() {
        mButton_book_tags_more.setOnClickListener(v -> mPresenter.moreBookListDetail(App.getLoginUserId(),
                getIntent().getStringExtra(EXTRA_LABEL), mBooks.size(), PAGE));
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mPresenter.refreshBookListDetail(App.getLoginUserId(), getIntent().getStringExtra(EXTRA_LABEL), 0, PAGE);
    }

    @Override
    protected BookTagsListContract.Presenter bindPresenter() {
        return new BookTagsListPresenter();
    }

    @Override
    public void finishRefresh(BookListBean books) {
        // Clearing first lets finishMore serve both the first page and later ones.
        mBooks.clear();
        finishMore(books);
    }

    @Override
    public void finishMore(BookListBean books) {
        mBooks.addAll(books.books);
        showBooks(mListView_book_tags_books, mBooks);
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
