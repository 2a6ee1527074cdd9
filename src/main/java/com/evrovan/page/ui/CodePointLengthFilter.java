/*
 * Limits an editable field by Unicode code points rather than UTF-16 chars, so a surrogate pair
 * such as an emoji counts as one. On each edit it works out the length the text would have after
 * the replacement. When a Callback2 is set, it reports that length and whether the cap was hit,
 * and on overflow it also passes a trimmed full text and a cursor position for the caller to
 * apply. filter always returns null, so the platform applies the edit as typed and only the
 * callback sees the trimmed result.
 */
package com.evrovan.page.ui;

import android.text.InputFilter;
import android.text.Spanned;

public class CodePointLengthFilter extends InputFilter.LengthFilter {
    public interface Callback2 {
        void setCurrentLength(int currentLength);

        void setText(String text);

        void insertText(String text, int insertPosition);

        void setLimitExceeded(boolean limitExceeded);
    }

    private int maxLength;
    private Callback2 callback;

    public CodePointLengthFilter(int max, Callback2 callback) {
        super(max);
        maxLength = max;
        this.callback = callback;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int sourceLength = source.toString().codePointCount(0, source.length());
        int destLength = dest.toString().codePointCount(0, dest.length());

        int keep;
        // With no selection the new text adds to all existing text; with a selection, the selected
        // code points are subtracted first.
        if (dstart == dend) {
            keep = sourceLength + destLength;
        } else {
            int destDeleted = dest.toString().codePointCount(dstart, dend);
            int destLeft = destLength - destDeleted;
            keep = sourceLength + destLeft;
        }

        // The text left around the replaced span, in code points.
        int destKept = keep - sourceLength;

        if (callback != null) {
            if (keep > maxLength) {
                // When the surrounding text alone already fills the cap, none of the new input
                // fits, so the callback gets the old text unchanged with the cursor at the edit
                // start.
                if (destKept == maxLength) {
                    callback.insertText(dest.toString(), dstart);
                    callback.setText(dest.toString());
                } else {
                    // Example: cap 10, 8 existing code points, typing 3 at the end gives keep 11
                    // and last 2. The loop drops one char from the end per pass until 2 code
                    // points remain, and the callback gets 10 code points with the cursor at 8
                    // plus the kept chars.
                    int last = maxLength - destKept;
                    while(source.toString().codePointCount(0, source.length()) > last) {
                        source = source.subSequence(start, source.length() - 1);
                    }

                    String newText = source.toString();
                    StringBuilder builder = new StringBuilder();
                    builder.append(dest.subSequence(0, dstart));
                    builder.append(newText);
                    builder.append(dest.subSequence(dend, dest.length()));
                    // The cursor is a char index, so it adds the UTF-16 length of the kept input,
                    // not its code-point count.
                    int cursx = dstart + newText.length();
                    callback.insertText(builder.toString(), cursx);
                    callback.setText(builder.toString());
                }

                keep =  maxLength;
                if (keep >= maxLength) {
                    callback.setLimitExceeded(true);
                } else {
                    callback.setLimitExceeded(false);
                }
            } else {
                callback.setLimitExceeded(false);
            }

            callback.setCurrentLength(keep);
        }

        return null;
    }
}
