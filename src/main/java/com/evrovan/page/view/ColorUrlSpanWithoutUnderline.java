package com.evrovan.page.view;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

/**
 * A link in a text, drawn in a colour without underline. A tap goes to the listener with the
 * link's url and title; without a listener the link opens as a URLSpan does.
 */
public class ColorUrlSpanWithoutUnderline extends URLSpan {

    public interface OnLinkClickListener {
        void onLinkClick(String url, String title);
    }

    private final String title;
    private final int color;
    private final OnLinkClickListener listener;

    public ColorUrlSpanWithoutUnderline(String title, String url, int color, OnLinkClickListener listener) {
        super(url);
        this.title = title;
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onLinkClick(getURL(), title);
        } else {
            super.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
