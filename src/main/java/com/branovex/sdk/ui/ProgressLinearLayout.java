/*
 * Loading panel with a progress bar, loading text, reload text, reload button and an image.
 * Callers can set both texts, and each child's visibility, in one call. initView fills the fields
 * from the child ids and must run before setText or setVisibility; reload is a public field.
 */
package com.branovex.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branovex.sdk.R;

public class ProgressLinearLayout extends LinearLayout {

    ProgressBar progressBar;
    TextView loadingText;

    TextView reloadText;
    ImageView shareImage;
    public Button reload;

    public ProgressLinearLayout(Context context) {
        super(context);

    }

    public ProgressLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void initView() {
        progressBar = (ProgressBar) findViewById(R.id.egame_progress_smalls);
        loadingText = (TextView) findViewById(R.id.egame_loadingtexts);

        reloadText = (TextView) findViewById(R.id.egame_reloadtexts);
        reload = (Button) findViewById(R.id.egame_reloads);
        shareImage = (ImageView) findViewById(R.id.egame_alertInfo);

    }

    /**
     * A null argument leaves that label's current text unchanged, so one text can be updated
     * alone.
     */
    public void setText(String _loadingText, String _reloadText) {
        if (_loadingText != null) {
            loadingText.setText(_loadingText);

        }

        if (_reloadText != null) {
            reloadText.setText(_reloadText);
        }


    }

    /**
     * Overload that takes one visibility per child, in the order bar, loading text, reload text,
     * button, image. Making the bar VISIBLE resets the loading text to the wait literal and
     * overwrites anything set by setText; other bar values leave the text alone.
     */
    public void setVisibility(int _progressBarVisibility, int _loadingTextVisibility, int _reloadTextVisibility, int _reloadVisibility, int _shareImageviewVisibility) {
        progressBar.setVisibility(_progressBarVisibility);
        if (_progressBarVisibility == View.VISIBLE) {
            loadingText.setText("请稍候. . .");
        }
        loadingText.setVisibility(_loadingTextVisibility);

        reloadText.setVisibility(_reloadTextVisibility);
        reload.setVisibility(_reloadVisibility);
        shareImage.setVisibility(_shareImageviewVisibility);

    }

}
