package com.solrodor.easyclientaa.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 银行卡号输入框
 * Inserts a space after every 4 characters while typing ("6222 0212 3456"). toString() returns
 * the typed characters without those spaces, which is the card number sent to the server.
 */
public class IntervalAddTagEditText extends EditText {

    private static final char SEPARATOR = ' ';

    private static final int INTERVAL = 4;

    public IntervalAddTagEditText(Context context) {
        super(context);
        init();
    }

    public IntervalAddTagEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            private boolean formatting;
            /** Index of a separator removed alone by a backspace, or -1. */
            private int deletedSeparatorAt = -1;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                deletedSeparatorAt = (!formatting && count == 1 && after == 0 && s.charAt(start) == SEPARATOR) ? start : -1;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                formatting = true;
                int cursor = Selection.getSelectionEnd(s);
                if (cursor < 0) {
                    cursor = s.length();
                }
                // Backspace over a separator deletes the character before it instead, otherwise
                // the separator would come straight back.
                int separatorAt = deletedSeparatorAt;
                deletedSeparatorAt = -1;
                if (separatorAt > 0 && separatorAt <= s.length()) {
                    s.delete(separatorAt - 1, separatorAt);
                    cursor = separatorAt - 1;
                }
                int before = 0;
                StringBuilder raw = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    char c = s.charAt(i);
                    if (c != SEPARATOR) {
                        raw.append(c);
                        if (i < cursor) {
                            before++;
                        }
                    }
                }
                StringBuilder formatted = new StringBuilder();
                for (int i = 0; i < raw.length(); i++) {
                    if (i > 0 && i % INTERVAL == 0) {
                        formatted.append(SEPARATOR);
                    }
                    formatted.append(raw.charAt(i));
                }
                if (!formatted.toString().equals(s.toString())) {
                    s.replace(0, s.length(), formatted);
                }
                // The cursor stays after the same number of typed characters.
                int position = before == 0 ? 0 : before + (before - 1) / INTERVAL;
                Selection.setSelection(s, Math.min(position, s.length()));
                formatting = false;
            }
        });
    }

    /**
     * The typed card number without the separators.
     */
    @Override
    public String toString() {
        Editable text = getText();
        return text == null ? "" : text.toString().replace(String.valueOf(SEPARATOR), "");
    }
}
