/*
 * Walks the two book-store screens against the shared AppServer: the boy channel goes from its
 * categories and rankings to a ranking's books, then to a book's tag list. The general store lists
 * categories, then pages one category's books. Rows are read from each ListView adapter and
 * compared with "name  author" strings. Every list is awaited before it is asserted, because it
 * fills asynchronously.
 */
package com.example.lefee.ireader.ui.activity;

import static com.example.lefee.ireader.ui.activity.Screens.await;
import static com.example.lefee.ireader.ui.activity.Screens.open;
import static com.example.lefee.ireader.ui.activity.Screens.rows;
import static com.example.lefee.ireader.ui.activity.Screens.start;
import static com.example.lefee.ireader.ui.activity.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.lefee.ireader.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookStoreScreensTest {

    @Test
    public void boyChannelShowsCategoriesARankingsBooksAndABooksTagList() {
        MainActivity main = start(MainActivity.class, null);
        BookStoreBoyActivity boy = open(main, R.id.main_book_store_boy, BookStoreBoyActivity.class);
        // The categories text is asserted only after the rankings load, so it must be filled no
        // later than they are.
        await(() -> rows(boy, R.id.book_store_boy_rankings).size() == 2);
        // Categories appear as one text joined by two spaces, not as list rows.
        assertEquals("玄幻  都市", Screens.text(boy, R.id.book_store_boy_categories));
        assertEquals(Arrays.asList("畅销榜", "新书榜"), rows(boy, R.id.book_store_boy_rankings));

        tapRow(boy, R.id.book_store_boy_rankings, 0);
        await(() -> !rows(boy, R.id.book_store_boy_books).isEmpty());
        assertEquals(Arrays.asList("星河剑主  风起", "万古神尊  青衫", "都市医王  杏林", "重生商业帝国  金算"),
                rows(boy, R.id.book_store_boy_books));

        // Tapping the fourth book starts BookTagsListActivity; its intent is taken from the shadow
        // and started by hand.
        tapRow(boy, R.id.book_store_boy_books, 3);
        Intent tags = shadowOf(boy).getNextStartedActivity();
        BookTagsListActivity list = start(BookTagsListActivity.class, tags);
        await(() -> !rows(list, R.id.book_tags_books).isEmpty());
        // The tag list must contain the tapped book itself.
        assertEquals(Arrays.asList("超级保镖  铁拳", "重生商业帝国  金算"), rows(list, R.id.book_tags_books));
    }

    @Test
    public void bookStorePagesACategoryAndSaysWhenMoreFails() {
        MainActivity main = start(MainActivity.class, null);
        BookStoreActivity store = open(main, R.id.main_book_store, BookStoreActivity.class);
        await(() -> !rows(store, R.id.book_store_categories).isEmpty());
        assertEquals(Arrays.asList("玄幻", "都市"), rows(store, R.id.book_store_categories));

        tapRow(store, R.id.book_store_categories, 0);
        await(() -> !rows(store, R.id.book_store_books).isEmpty());
        // The first page holds 20 rows.
        assertEquals(20, rows(store, R.id.book_store_books).size());
        assertEquals("星河剑主  风起", rows(store, R.id.book_store_books).get(0));

        store.findViewById(R.id.book_store_more).performClick();
        // More appends the remaining 2 rows of the category, giving 22, with the new ones at the
        // end.
        await(() -> rows(store, R.id.book_store_books).size() == 22);
        assertEquals("凌霄神途  静官", rows(store, R.id.book_store_books).get(21));

        Screens.withServerDown(() -> {
            store.findViewById(R.id.book_store_more).performClick();
            await(() -> "加载更多失败".equals(ShadowToast.getTextOfLatestToast()));
        });
        // A failed page must neither clear the list nor add rows, so the count stays at 22.
        assertEquals(22, rows(store, R.id.book_store_books).size());
    }
}
