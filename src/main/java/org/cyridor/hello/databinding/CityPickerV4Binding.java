/*
 * Binds the city_picker_v4 layout, a LinearLayout holding three Scroller views, into one holder.
 * bind looks them up in the order city_v4, couny_v4, province_v4 and builds the holder only when
 * all three exist. Otherwise it throws a NullPointerException naming the first missing ID in that
 * order.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.city.Scroller;

public final class CityPickerV4Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Scroller cityV4;

    /**
     * The field name follows the layout ID couny_v4, and code using this field must keep that
     * spelling.
     */
    @NonNull
    public final Scroller counyV4;

    @NonNull
    public final Scroller provinceV4;

    private CityPickerV4Binding(@NonNull LinearLayout rootView, @NonNull Scroller cityV4,
                                @NonNull Scroller counyV4, @NonNull Scroller provinceV4) {
        this.rootView = rootView;
        this.cityV4 = cityV4;
        this.counyV4 = counyV4;
        this.provinceV4 = provinceV4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CityPickerV4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CityPickerV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent only supplies layout parameters here. The optional addView attaches
        // afterwards, so bind receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.city_picker_v4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CityPickerV4Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.city_v4;
            Scroller cityV4 = ViewBindings.findChildViewById(rootView, id);
            if (cityV4 == null) {
                break missingId;
            }

            id = R.id.couny_v4;
            Scroller counyV4 = ViewBindings.findChildViewById(rootView, id);
            if (counyV4 == null) {
                break missingId;
            }

            id = R.id.province_v4;
            Scroller provinceV4 = ViewBindings.findChildViewById(rootView, id);
            if (provinceV4 == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed. The root is cast to LinearLayout, so a
            // root of another class throws ClassCastException.
            return new CityPickerV4Binding((LinearLayout) rootView, cityV4, counyV4, provinceV4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
