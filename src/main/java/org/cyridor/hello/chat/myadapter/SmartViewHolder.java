/*
 * Wraps one inflated row and routes its clicks. The constructor makes the holder the row's click
 * listener, and onClick turns a click into an AdapterView-style item click carrying the adapter
 * position. The view setters look up a child by id, change it only when it exists and has the
 * right type, and return the holder so that calls can chain.
 */
package org.cyridor.hello.chat.myadapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a BaseRecyclerAdapter with setters for its views by id. A click on the row goes to the
 * adapter's item click listener, unless setItemClick gives the row a listener of its own.
 */
public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final AdapterView.OnItemClickListener mListener;

    public SmartViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
        super(itemView);
        this.mListener = listener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The position is negative when the row has no current adapter position, for instance
        // while it is being removed; such clicks are dropped.
        int position = getAdapterPosition();
        if (mListener != null && position >= 0) {
            // There is no AdapterView here, so the parent argument is null.
            mListener.onItemClick(null, v, position, getItemId());
        }
    }

    public void setItemClick(View.OnClickListener listener) {
        // Takes the holder's place as the row's click listener, so mListener no longer hears
        // clicks on this row.
        itemView.setOnClickListener(listener);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // Id 0 returns the row itself. The cast is unchecked, so asking for the wrong view type
        // fails with a ClassCastException where the result is assigned.
        return id == 0 ? (T) itemView : (T) itemView.findViewById(id);
    }

    public <T extends View> T findViewById(int id) {
        return findView(id);
    }

    public SmartViewHolder text(int id, CharSequence text) {
        View view = findView(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public SmartViewHolder text(int id, int stringId) {
        View view = findView(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(stringId);
        }
        return this;
    }

    public SmartViewHolder textColor(int id, int color) {
        View view = findView(id);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
        return this;
    }

    public SmartViewHolder textColorId(int id, int colorId) {
        // colorId is a color resource resolved against the row's context, while textColor takes an
        // ARGB value.
        return textColor(id, ContextCompat.getColor(itemView.getContext(), colorId));
    }

    public SmartViewHolder textAndColor(int id, CharSequence text, int color) {
        text(id, text);
        return textColor(id, color);
    }

    public SmartViewHolder image(int id, int imageId) {
        View view = findView(id);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(imageId);
        }
        return this;
    }

    public SmartViewHolder gone(int id) {
        View view = findView(id);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    public SmartViewHolder visible(int id) {
        View view = findView(id);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        return this;
    }
}
