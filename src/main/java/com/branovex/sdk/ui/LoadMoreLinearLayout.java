/*
 * Drives a load-more footer: it shows or hides the progress bar, switches the label between a
 * loading text and an idle prompt, and reads loading state back from that label. initView must run
 * after the child views exist and before any other method.
 */
package com.branovex.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branovex.sdk.R;

public class LoadMoreLinearLayout extends LinearLayout {

    ProgressBar progressBar;
    TextView reloadText;

    public LoadMoreLinearLayout(Context context) {
        super(context);
    }

    public LoadMoreLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void initView() {
        progressBar = (ProgressBar) findViewById(R.id.egame_load_progress);
        reloadText = (TextView) findViewById(R.id.egame_load_text);
    }

    public void setText(String text) {
        reloadText.setText(text);
    }

    /**
     * Loading means the label differs from the idle prompt, so any text set through setText also
     * reads as loading.
     */
    public boolean isLoading() {
        return !(reloadText.getText().equals("点击查看更多"));
    }

    /**
     * Overrides View.setVisibility, so this call changes only the bar and label; the layout's own
     * visibility stays as it was.
     */
    @Override
    public void setVisibility(int _progressBarVisibility) {
        progressBar.setVisibility(_progressBarVisibility);

        if (_progressBarVisibility == View.VISIBLE) {
            reloadText.setText("数据读取中...");
        } else {
            reloadText.setText("点击查看更多");
        }

    }

}
