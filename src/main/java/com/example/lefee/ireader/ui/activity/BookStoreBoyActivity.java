/*
 * Shows one channel of the book store, chosen by the type extra, default 1. processLogic requests
 * the channel's categories and rankings; finishLoadBookClass writes the category names into one
 * line of text and lists the ranking names. A tap on a ranking requests its first 20 books, and
 * finishRefresh shows them through BookTagsListActivity.showBooks, where a tap on a book opens its
 * label's list. Each tap replaces the books shown, with no paging here.
 */
package com.example.lefee.ireader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lefee.ireader.App;
import com.example.lefee.ireader.R;
import com.example.lefee.ireader.model.bean.BookListBean;
import com.example.lefee.ireader.model.bean.CategoryBean;
import com.example.lefee.ireader.presenter.BookStoreBoyPresenter;
import com.example.lefee.ireader.presenter.contract.BookStoreBoyContract;
import com.example.lefee.ireader.ui.base.BaseMVPActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel of the book store: its categories and rankings, and a ranking's books.
 */
public class BookStoreBoyActivity extends BaseMVPActivity<BookStoreBoyContract.Presenter>
        implements BookStoreBoyContract.View {
    private static final String EXTRA_TYPE = "type";
    @BindView(R.id.book_store_boy_categories)
    TextView mTextView_book_store_boy_categories;
    @BindView(R.id.book_store_boy_rankings)
    ListView mListView_book_store_boy_rankings;
    @BindView(R.id.book_store_boy_books)
    ListView mListView_book_store_boy_books;
    /**
     * Replaced by each finishLoadBookClass; the tap listener reads an id from it by row position.
     */
    private List<CategoryBean.Category> mRankings = new ArrayList<>();

    public static void startActivity(Context context, int type) {
        context.startActivity(new Intent(context, BookStoreBoyActivity.class).putExtra(EXTRA_TYPE, type));
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_book_store_boy;
    }

    @Override
    protected void initClick() {
        // Always start 0 and limit 20, so only the first 20 books of a ranking are asked for.
        mListView_book_store_boy_rankings.setOnItemClickListener((parent, view, position, id) ->
                mPresenter.refreshBookListDetail(App.getLoginUserId(), mRankings.get(position).id, 0, 20));
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mPresenter.LoadBookClass(App.getLoginUserId(), getIntent().getIntExtra(EXTRA_TYPE, 1));
    }

    @Override
    protected BookStoreBoyContract.Presenter bindPresenter() {
        return new BookStoreBoyPresenter();
    }

    @Override
    public void finishLoadBookClass(CategoryBean bookStorePackages) {
        List<String> categories = new ArrayList<>();
        for (CategoryBean.Category category : bookStorePackages.categories) {
            categories.add(category.name);
        }
        // Categories are only text here, not tappable: names A and B show as "A  B", two spaces
        // apart.
        mTextView_book_store_boy_categories.setText(TextUtils.join("  ", categories));
        mRankings = bookStorePackages.rankings;
        List<String> rankings = new ArrayList<>();
        for (CategoryBean.Category ranking : mRankings) {
            rankings.add(ranking.name);
        }
        // Rows are built in mRankings order, so a row's position is its index in mRankings.
        mListView_book_store_boy_rankings.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rankings));
    }

    @Override
    public void finishRefresh(BookListBean smallRankingList) {
        // The server's list is shown as it is, not added to earlier results.
        BookTagsListActivity.showBooks(mListView_book_store_boy_books, smallRankingList.books);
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
