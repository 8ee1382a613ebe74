package com.example.lefee.ireader.ui.base;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.lefee.ireader.R;
import com.example.lefee.ireader.model.bean.ItemListBean;
import com.example.lefee.ireader.presenter.contract.BaseContract;
import com.example.lefee.ireader.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity that is the view of the presenter that bindPresenter() makes. By default a failed
 * request shows the network error, and complete() does nothing.
 */
public abstract class BaseMVPActivity<T extends BaseContract.BasePresenter> extends BaseActivity {
    protected T mPresenter;

    protected abstract T bindPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void processLogic() {
        // bindPresenter must not return null, since attachView is called on its result at once.
        mPresenter = bindPresenter();
        mPresenter.attachView(this);
    }

    public void showError() {
        // A failed request gives this toast. The server-down tests wait for its text.
        ToastUtils.show(getResources().getString(R.string.wangluoyichang));
    }

    public void complete() {
    }

    /**
     * Shows the items in the list, a row each: name and value.
     */
    protected void showItems(ListView listView, List<ItemListBean.Item> items) {
        List<String> rows = new ArrayList<>();
        for (ItemListBean.Item item : items) {
            // Name and value are joined by two spaces, for example "季卡会员  40元". trim drops the gap
            // when the value is empty. A null field shows as the text null.
            rows.add((item.name + "  " + item.value).trim());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on processLogic having set mPresenter during onCreate.
        mPresenter.detachView();
    }
}
