/*
 * Grid footer with three display states: loading, failed with a retry prompt, and finished. Each
 * state is set by one method that shows or hides the progress bar and three labels.
 * initMyGridViewFooter must run once the child views exist and before any state method, because
 * every state method uses the fields it fills.
 */
package com.branovex.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branovex.sdk.R;

public class MyGridViewFooter extends LinearLayout {


    private ProgressBar progressbar;//中间的进度条
    private TextView refreshText;//失败时显示
    private TextView showText;//加载中或失败时的提示文字
    private TextView noProgressText;//没有更多数据

    // 构造
    public MyGridViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    public MyGridViewFooter(Context context) {
        super(context);
    }

    public void initMyGridViewFooter() {
        progressbar = (ProgressBar) findViewById(R.id.egame_progress);
        refreshText = (TextView) findViewById(R.id.egame_refresh_text);
        showText = (TextView) findViewById(R.id.egame_show);
        noProgressText = (TextView) findViewById(R.id.egame_no_progress);
    }

    /**
     * 加载
     */
    public void loadingStatus(boolean isFirst) {
        progressbar.setVisibility(View.VISIBLE);
        refreshText.setVisibility(View.GONE);
        showText.setVisibility(View.VISIBLE);
        showText.setText("请稍候...");
        noProgressText.setVisibility(View.GONE);
        this.setVisibility(View.VISIBLE);
    }

    /**
     * 失败，点击刷新
     */
    public void exeptionStatus(boolean isFirst) {
        progressbar.setVisibility(View.GONE);
        refreshText.setVisibility(View.VISIBLE);
        showText.setVisibility(View.VISIBLE);
        showText.setText("重新加载");
        noProgressText.setVisibility(View.GONE);
    }

    /**
     * 加载结束 false：只显示没有更多数据 true：隐藏整个底栏
     */
    public void setVisibility(boolean isloadover) {
        if (!isloadover) {
            progressbar.setVisibility(View.GONE);
            refreshText.setVisibility(View.GONE);
            showText.setVisibility(View.GONE);
            noProgressText.setVisibility(View.VISIBLE);
            this.setVisibility(View.VISIBLE);
        } else {
            this.setVisibility(View.GONE);
        }
    }
}
