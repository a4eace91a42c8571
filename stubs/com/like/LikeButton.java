// Stand-in for the like-button library, which no registry here serves: a CheckBox whose tap
// flips the state and tells the listener.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class LikeButton extends CheckBox {

    private OnLikeListener listener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the state without calling the listener.
     */
    public void setLiked(boolean liked) {
        setChecked(liked);
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (listener != null) {
            if (isChecked()) {
                listener.liked(this);
            } else {
                listener.unLiked(this);
            }
        }
        return handled;
    }
}
