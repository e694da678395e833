/*
 * Shows a four-box verification code entry backed by one hidden EditText whose text is cleared
 * after every change, so each typed or pasted character is moved into the codes list instead of
 * staying in the field. The delete key removes the last entry from that list. After every change
 * refreshCodeViews copies the list into the four boxes, moves the focus background to the next
 * empty box and tells the listener whether exactly four characters are present.
 */
package com.draririo.app.ui.login.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draririo.app.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhoneCode extends RelativeLayout {

    private Context context;
    private EditText codeInput;
    private TextView codeView1, codeView2, codeView3, codeView4;
    private InputMethodManager inputMethodManager;

    /**
     * Characters entered so far, one per entry, in box order; getPhoneCode joins them, and the
     * listener hears complete only when the list holds exactly four.
     */
    private List<String> codes = new ArrayList<>();

    public PhoneCode(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Callback pair fired after every refresh: onCodeComplete with the joined code when four
     * entries exist, otherwise onCodeIncomplete.
     */
    public interface OnInputListener {
        void onCodeComplete(String code);
        void onCodeIncomplete();
    }

    private OnInputListener mOnInputListener;

    public void setOnInputListener(OnInputListener listener) {
        this.mOnInputListener = listener;
    }

    /**
     * Returns early when no listener is set, which is always the case for the refresh run during
     * construction.
     */
    private void notifyInputListener() {
        if (mOnInputListener == null) {
            return;
        }
        // Any size other than four, including zero, reports incomplete.
        if (codes.size() == 4){
            mOnInputListener.onCodeComplete(getPhoneCode());
        }else {
            mOnInputListener.onCodeIncomplete();
        }

    }

    /**
     * 绑定输入事件
     */
    private void bindInputListeners() {
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field below keeps it empty, so deletions never need to be read from
                // its text; the emptied text that results skips this branch and only refreshes.
                if (null != s && s.length() > 0) {
                    // 使输入框保持是空的状态, 这样不用判断删除了
                    codeInput.setText("");
                    // 已经填满 4 个则不再添加了
                    if (codes.size() < 4) {
                        String addCode = s.toString().trim();
                        // Four or more characters at once come from pasting, and the whole list is
                        // replaced with one entry per character, so a paste of 1234 gives four
                        // entries and the boxes read 1, 2, 3, 4.
                        if (addCode.length() >= 4) {
                            // 复制粘贴时会出现字符串，而不是单个字符，要做拆分处理
                            List<String> strArr = Arrays.asList(addCode.split(""));
                            codes = new ArrayList<>(strArr);
                            // When splitting yields more than four entries, the first one is
                            // dropped.
                            if (codes.size() > 4) {
                                // 因为正则后第一个元素为空的, 移除掉
                                codes.remove(0);
                            }
                        } else {
                            // Shorter input is appended as a single entry, so typing one digit per
                            // change fills one more box.
                            codes.add(addCode);
                        }
                    }
                }
                // 更新背景状态和上传判断
                refreshCodeViews();
            }
        });

        // Because the field is kept empty, the delete key has nothing to remove there and is
        // handled here against the list instead.
        codeInput.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 监听删除
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (codes.size() > 0) {
                        codes.remove(codes.size() - 1);
                        // 更新背景状态和上传判断
                        refreshCodeViews();
                        // The event is consumed only when an entry was removed; on an empty list
                        // it returns false and the key passes on.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 绑定 view
     */
    private void bindViews(View view) {
        codeView1 = view.findViewById(R.id.tv_code1);
        codeView2 = view.findViewById(R.id.tv_code2);
        codeView3 = view.findViewById(R.id.tv_code3);
        codeView4 = view.findViewById(R.id.tv_code4);
        codeInput = view.findViewById(R.id.et_code);
        // Focus goes to the hidden field so typing lands there; the refresh below shows empty
        // boxes with the first one focused.
        codeInput.requestFocus();
        codeInput.setLongClickable(true);
        refreshCodeViews();
    }

    private void init() {
        inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Inflating with this as root attaches the layout directly to this view; views must be
        // bound before the listeners that use codeInput are added.
        View view = LayoutInflater.from(context).inflate(R.layout.phone_code, this);
        bindViews(view);
        bindInputListeners();
    }


    /**
     * 更新背景状态
     */
    private void updateCodeBackgrounds() {
        codeView1.setBackgroundResource(R.drawable.phone_code_normal);
        codeView2.setBackgroundResource(R.drawable.phone_code_normal);
        codeView3.setBackgroundResource(R.drawable.phone_code_normal);
        codeView4.setBackgroundResource(R.drawable.phone_code_normal);

        // The focus background marks the box at index codes.size(), which is the next one to fill;
        // with two entries the third box is focused, and with four none is.
        if (codes.size() == 0) {
            codeView1.setBackgroundResource(R.drawable.phone_code_focus);
        }
        if (codes.size() == 1) {
            codeView2.setBackgroundResource(R.drawable.phone_code_focus);
        }
        if (codes.size() == 2) {
            codeView3.setBackgroundResource(R.drawable.phone_code_focus);
        }
        if (codes.size() == 3) {
            codeView4.setBackgroundResource(R.drawable.phone_code_focus);
        }
    }

    /**
     * 刷新显示的验证码和状态
     */
    private void refreshCodeViews() {
        // Missing entries show as empty strings, so boxes past the list length are blanked.
        String code1 = "";
        String code2 = "";
        String code3 = "";
        String code4 = "";
        if (codes.size() >= 1)
            code1 = codes.get(0);
        if (codes.size() >= 2)
            code2 = codes.get(1);
        if (codes.size() >= 3)
            code3 = codes.get(2);
        if (codes.size() >= 4)
            code4 = codes.get(3);

        codeView1.setText(code1);
        codeView2.setText(code2);
        codeView3.setText(code3);
        codeView4.setText(code4);
        updateCodeBackgrounds();
        // The listener runs last, so it sees the boxes already updated.
        notifyInputListener();
    }

    /**
     * 获取输入的验证码
     */
    public String getPhoneCode() {
        // Returns the entries joined in order, or an empty string when none are entered.
        StringBuilder strCode = new StringBuilder();
        for (String item : codes) {
            strCode.append(item);
        }
        return strCode.toString();
    }

    /**
     * 清空验证码内容和状态
     */
    public void clear() {
        codeView1.setText("");
        codeView2.setText("");
        codeView3.setText("");
        codeView4.setText("");
        // The list is emptied before the field, so any refresh triggered by the field's text
        // watcher sees no entries.
        codes.clear();
        codeInput.setText("");
    }

    /**
     * 显示软键盘
     */
    public void showKeyboard() {
        if (inputMethodManager != null && codeInput != null) {
            // Waits 200 ms on the input's message queue before asking the input method to show the
            // keyboard for it.
            codeInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputMethodManager.showSoftInput(codeInput, 0);
                }
            }, 200);
        }
    }
}
