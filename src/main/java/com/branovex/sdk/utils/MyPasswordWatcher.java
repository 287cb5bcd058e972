/*
 * Text watcher that keeps a password field within maxLength and limits it to letters, digits and
 * underscore. It corrects the field in place and shows a toast naming the field on each rejection.
 * Only the final character of the text is tested on each change.
 */
package com.branovex.sdk.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import java.util.regex.Pattern;

public class MyPasswordWatcher implements TextWatcher {

    private Context ctx;
    private String name;
    private int maxLength;
    private EditText editText;

    // *输入正则校验
    private Pattern passwdVa = Pattern.compile("[0-9A-Za-z_]");


    public MyPasswordWatcher(Context ctx, int maxLength, EditText editText, String name) {
        this.ctx = ctx;
        this.name = name;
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
     * Reads the whole field through editText and not s, start or count. Example with maxLength 25:
     * pasting until the field holds 30 characters cuts the text to the first 25 and clamps a
     * cursor at 30 back to 25.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Editable editable = editText.getText();
        int len = editable.length();

        /** 最大输入长度限制 **/
        if (len > maxLength) {
            Toast.makeText(ctx, name + "输入不正确，密码过长，密码长度应为6~25个字符，请重新输入！", Toast.LENGTH_SHORT).show();
            // The cursor is saved before setText moves it so it can be restored after truncation.
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, maxLength);
            editText.setText(newStr);
            editable = editText.getText();

            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen) {
                selEndIndex = editable.length();
            }

            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);
        } else if (len == 1) {
            // With a single character, a bad one clears the field entirely.
            if (!passwdVa.matcher(editText.getText().toString().substring(len - 1)).matches()) {
                Toast.makeText(ctx, name + "输入不正确，密码只可包含字母和数字,请重新输入！", Toast.LENGTH_SHORT).show();
                //删除全部
                editText.setText("");
                editable = editText.getText();
                len = editable.length();
                Selection.setSelection(editable, len);
            }

        } else if (len >= 2) {
            // Example: "abc$" ends in $, which fails the pattern, so the text becomes "abc" and
            // the cursor moves to its end.
            if (!passwdVa.matcher(editText.getText().toString().substring(len - 1)).matches()) {
                Toast.makeText(ctx, name + "输入不正确，密码只可包含字母和数字，请重新输入！", Toast.LENGTH_SHORT).show();
                String str = editable.toString();
                //截取新字符串
                String newStr = str.substring(0, len - 1);
                editText.setText(newStr);
                editable = editText.getText();

                //新字符串的长度
                len = editable.length();

                //设置新光标所在的位置
                Selection.setSelection(editable, len);
            }

        }
    }
}
