/*
 * A TextWatcher that caps an EditText at maxLength characters. When the text grows past the cap,
 * it shows a toast and cuts the text back. It reads the editText it was given rather than the
 * changed text it is passed, so it must be added to that same view.
 */
package com.branovex.sdk.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

public class MyTextWatcher implements TextWatcher {

    private Context ctx;
    private int maxLength;
    private EditText editText;

    public MyTextWatcher(Context ctx, int maxLength, EditText editText) {
        this.ctx = ctx;
        this.maxLength = maxLength;
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Text longer than maxLength is cut to maxLength with a toast; the cursor stays where it was,
     * clamped to the new length. setText fires this watcher again on the cut text, which passes.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the view's current text rather than s, so the length checked is the whole field
        // after the change.
        Editable editable = editText.getText();
        int len = editable.length();

        /** 最大输入长度限制 **/
        if (len > maxLength) {
            Toast.makeText(ctx, "输入内容过长，最多可输入" + maxLength + "个字！", Toast.LENGTH_SHORT).show();
            // The cursor end is read before setText, because setText replaces the text and resets
            // the selection.
            int selEndIndex = Selection.getSelectionEnd(editable);
            //截取新字符串
            editText.setText(editable.toString().substring(0, maxLength));
            // The text is read again because setText installs a new Editable; the old one is no
            // longer the view's text.
            editable = editText.getText();

            //旧光标位置超过字符串长度
            if (selEndIndex > editable.length()) {
                // For example, with maxLength 10, pasting up to 12 characters leaves the cursor at
                // 12; it is moved to 10, the end of the cut text.
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);
        }
    }
}
