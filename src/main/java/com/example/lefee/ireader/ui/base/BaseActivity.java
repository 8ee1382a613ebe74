package com.example.lefee.ireader.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.lefee.ireader.R;

/**
 * Sets the layout, binds its views, sets up the toolbar when the layout has one, then runs
 * initData, initWidget, initClick and processLogic in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    protected abstract int getContentId();

    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Called only when the layout holds R.id.toolbar, after it became the action bar.
     *
     * @return the title shown on the toolbar
     */
    protected String setUpToolbar(Toolbar toolbar) {
        return null;
    }

    protected void initWidget() {
    }

    protected void initClick() {
    }

    protected void processLogic() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        // Must follow setContentView, because binding finds its views in the layout set just
        // above. The unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        // Runs before the toolbar, widgets and clicks are set up, so those steps can use what it
        // loads.
        initData(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            setTitle(setUpToolbar(toolbar));
        }
        initWidget();
        initClick();
        // Runs last, so a presenter attached here finds every widget and click handler already in
        // place.
        processLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
