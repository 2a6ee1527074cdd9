/*
 * A numeric field, limited to CODE_LENGTH characters, that hands its text to a listener when the
 * text reaches that length. The constructor installs the input type, the length filter and a text
 * watcher. The watcher reads the listener field on each change, so setCodeCompleteListener can be
 * called before or after typing starts.
 */
package com.evrovan.page.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A field for a verification code of CODE_LENGTH digits; once all are typed, the listener gets
 * the code.
 */
public class CodeEditText extends AppCompatEditText {

    public static final int CODE_LENGTH = 6;

    public interface OnCodeCompleteListener {
        void onCodeComplete(String code);
    }

    private OnCodeCompleteListener codeCompleteListener;

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters set from XML. The filter drops characters beyond six, so
        // the completion check can only ever see exactly six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires on every change that leaves six characters; for example, replacing
                // one digit of a full code fires it again. With no listener set, nothing happens.
                if (s.length() == CODE_LENGTH && codeCompleteListener != null) {
                    codeCompleteListener.onCodeComplete(s.toString());
                }
            }
        });
    }

    public void setCodeCompleteListener(OnCodeCompleteListener listener) {
        this.codeCompleteListener = listener;
    }
}
