/*
 * Binds the card_view layout, a RelativeLayout root with a round image, a logo image, a button row
 * and three text views. bind looks up six children by ID in order and stops at the first one
 * missing, reporting its resource name in a NullPointerException. The root itself fills the
 * rltMain field, so getRoot and rltMain return the same RelativeLayout. Both inflate overloads end
 * in bind.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.MtRoundImageView;

public final class CardViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MtRoundImageView imgIconCard;

    @NonNull
    public final ImageView imgLogoCard;

    @NonNull
    public final LinearLayout lltCardBtn;

    @NonNull
    public final RelativeLayout rltMain;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvLltCard;

    @NonNull
    public final TextView tvNameCard;

    private CardViewBinding(@NonNull RelativeLayout rootView, @NonNull MtRoundImageView imgIconCard,
                            @NonNull ImageView imgLogoCard, @NonNull LinearLayout lltCardBtn,
                            @NonNull RelativeLayout rltMain, @NonNull TextView tvHint,
                            @NonNull TextView tvLltCard, @NonNull TextView tvNameCard) {
        this.rootView = rootView;
        this.imgIconCard = imgIconCard;
        this.imgLogoCard = imgLogoCard;
        this.lltCardBtn = lltCardBtn;
        this.rltMain = rltMain;
        this.tvHint = tvHint;
        this.tvLltCard = tvLltCard;
        this.tvNameCard = tvNameCard;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Attaching is done by the addView below rather than by inflate, because an attaching
        // inflate would return the parent instead of the layout root that bind expects.
        View root = inflater.inflate(R.layout.card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardViewBinding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup, control jumps past the return to the two lines after the block,
        // which build the error from the current id.
        missingId: {
            id = R.id.img_icon_card;
            // The lookup's result type comes from this assignment, so a view with this ID but a
            // different class fails with ClassCastException rather than yielding null.
            MtRoundImageView imgIconCard = ViewBindings.findChildViewById(rootView, id);
            if (imgIconCard == null) {
                break missingId;
            }

            id = R.id.img_logo_card;
            ImageView imgLogoCard = ViewBindings.findChildViewById(rootView, id);
            if (imgLogoCard == null) {
                break missingId;
            }

            id = R.id.llt_card_btn;
            LinearLayout lltCardBtn = ViewBindings.findChildViewById(rootView, id);
            if (lltCardBtn == null) {
                break missingId;
            }

            // rltMain needs no lookup because it is the root. It sits between lookups, so its
            // placement does not change which missing ID is reported.
            RelativeLayout rltMain = (RelativeLayout) rootView;

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_llt_card;
            TextView tvLltCard = ViewBindings.findChildViewById(rootView, id);
            if (tvLltCard == null) {
                break missingId;
            }

            id = R.id.tv_name_card;
            TextView tvNameCard = ViewBindings.findChildViewById(rootView, id);
            if (tvNameCard == null) {
                break missingId;
            }

            return new CardViewBinding((RelativeLayout) rootView, imgIconCard, imgLogoCard,
                    lltCardBtn, rltMain, tvHint, tvLltCard, tvNameCard);
        }
        // For a layout lacking tv_hint, the three earlier lookups succeed, id is R.id.tv_hint at
        // the break, and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
