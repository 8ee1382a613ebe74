/*
 * Opened through startActivity with a book id and a chapter id in the Intent, and shows a
 * multiple-choice list of kinds taken from R.array.jiucuo_kinds. On send, it gathers the checked
 * kinds, the two extras and the two text fields into one sendJiuCuo call. The answer's msg, or
 * R.string.caozuoshibai on null, is written into the result text.
 */
package com.example.lefee.ireader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lefee.ireader.App;
import com.example.lefee.ireader.R;
import com.example.lefee.ireader.model.bean.ResultBean;
import com.example.lefee.ireader.presenter.JiuCuoPresenter;
import com.example.lefee.ireader.presenter.contract.JiuCuoContract;
import com.example.lefee.ireader.ui.base.BaseMVPActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports an error in a chapter of a book: the kinds of error, a mobile number and what is wrong.
 */
public class JiuCuoActivity extends BaseMVPActivity<JiuCuoContract.Presenter> implements JiuCuoContract.View {
    /**
     * These keys tie startActivity to the send handler. If a key differs between the two, the
     * extra reads back as null.
     */
    private static final String EXTRA_BOOK_ID = "_id";
    private static final String EXTRA_CHAPTER_ID = "chapter_id";
    @BindView(R.id.jiucuo_kinds)
    ListView mListView_jiucuo_kinds;
    @BindView(R.id.jiucuo_mobile)
    EditText mEditText_jiucuo_mobile;
    @BindView(R.id.jiucuo_content)
    EditText mEditText_jiucuo_content;
    @BindView(R.id.jiucuo_send)
    Button mButton_jiucuo_send;
    @BindView(R.id.jiucuo_result)
    TextView mTextView_jiucuo_result;

    /**
     * The ids are not checked here; null ids travel on to sendJiuCuo as null.
     */
    public static void startActivity(Context context, String bookId, String chapterId) {
        context.startActivity(new Intent(context, JiuCuoActivity.class)
                .putExtra(EXTRA_BOOK_ID, bookId).putExtra(EXTRA_CHAPTER_ID, chapterId));
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_jiucuo;
    }

    @Override
    protected void initWidget() {
        // getCheckedItemPositions below tracks checked rows only in a choice mode, so the multiple
        // mode is needed.
        mListView_jiucuo_kinds.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView_jiucuo_kinds.setAdapter(ArrayAdapter.createFromResource(this, R.array.jiucuo_kinds,
                android.R.layout.simple_list_item_multiple_choice));
    }

    @Override
    protected void initClick() {
        mButton_jiucuo_send.setOnClickListener(v -> {
            List<CharSequence> kinds = new ArrayList<>();
            // The array is sparse: any position never checked reads as false through get(i).
            SparseBooleanArray checked = mListView_jiucuo_kinds.getCheckedItemPositions();
            // Walks every position in list order, so kinds keep the order of the array. For
            // example, with labels A, B, C and rows 0 and 2 checked, the join gives "A,C"; with
            // none checked it gives an empty string.
            for (int i = 0; i < mListView_jiucuo_kinds.getCount(); i++) {
                if (checked.get(i)) {
                    // The adapter from createFromResource holds CharSequence items, which is why
                    // the cast is needed.
                    kinds.add((CharSequence) mListView_jiucuo_kinds.getItemAtPosition(i));
                }
            }
            // The extras are read at each press from the Intent that started the screen.
            mPresenter.sendJiuCuo(App.getLoginUserId(), getIntent().getStringExtra(EXTRA_BOOK_ID),
                    getIntent().getStringExtra(EXTRA_CHAPTER_ID), TextUtils.join(",", kinds),
                    mEditText_jiucuo_mobile.getText().toString(), mEditText_jiucuo_content.getText().toString());
        });
    }

    @Override
    protected JiuCuoContract.Presenter bindPresenter() {
        return new JiuCuoPresenter();
    }

    @Override
    public void finishJiuCuo(ResultBean result) {
        // Shows msg whatever its code; only null falls back to R.string.caozuoshibai.
        mTextView_jiucuo_result.setText(result == null ? getString(R.string.caozuoshibai) : result.msg);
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
