/*
 * Chainable view helper over one root view: id finds a child and makes it the current target, and
 * the other setters act on that target. A lookup that finds nothing leaves the target null, and
 * clicked, enable and visibility then do nothing instead of throwing.
 */
package com.gl.srpb.ui.live.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Query {
    private final View contentView;
    /**
     * Current target, replaced on each id call and read by every setter; being public, it can also
     * be set directly by callers.
     */
    public View view;

    public Query(View contentView) {
        this.contentView = contentView;
    }

    public static Query with(View contentView) {
        return new Query(contentView);
    }

    public Query clicked(View.OnClickListener listener) {
        if (view != null) view.setOnClickListener(listener);
        return this;
    }

    public View contentView() {
        return contentView;
    }

    public Query enable(boolean enable) {
        if (view != null) view.setEnabled(enable);
        return this;
    }

    public Query gone() {
        return visibility(View.GONE);
    }

    public Query id(int resId) {
        view = contentView.findViewById(resId);
        return this;
    }

    /**
     * Sets the image only when the target is an ImageView; other types and null are skipped.
     */
    public Query image(int resId) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
        return this;
    }

    public Query invisible() {
        return visibility(View.INVISIBLE);
    }

    /**
     * Like image, this applies only to TextView targets, which include EditText.
     */
    public Query text(CharSequence text) {
        if (view != null && view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public View view() {
        return view;
    }

    public Query visibility(int visibility) {
        if (view != null) view.setVisibility(visibility);
        return this;
    }

    public Query visible() {
        return visibility(View.VISIBLE);
    }
}
