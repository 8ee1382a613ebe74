/*
 * Loads the server's agreement page into a WebView, titled by the string passed to startActivity.
 * initData stores that string in mTitle, which both setUpToolbar and processLogic read.
 */
package com.example.lefee.ireader.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.example.lefee.ireader.R;
import com.example.lefee.ireader.model.remote.RemoteRepository;
import com.example.lefee.ireader.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows an agreement page, by its title, from the app server.
 */
public class AboutWebviewActivity extends BaseActivity {
    private static final String EXTRA_TITLE = "title";
    @BindView(R.id.about_webview)
    WebView mWebView;
    private String mTitle;

    public static void startActivity(Context context, String title) {
        context.startActivity(new Intent(context, AboutWebviewActivity.class).putExtra(EXTRA_TITLE, title));
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_about_webview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
    }

    @Override
    protected String setUpToolbar(Toolbar toolbar) {
        return mTitle;
    }

    @Override
    protected void processLogic() {
        // Uri.encode escapes the title for the query, so a space becomes %20; baseUrl() is read
        // here each time, so the page follows the ireader.server property.
        mWebView.loadUrl(RemoteRepository.baseUrl() + "agreement?title=" + Uri.encode(mTitle));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics: the page start here pairs with the page end in onPause by class name,
        // and onResume and onPause mark the session.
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
