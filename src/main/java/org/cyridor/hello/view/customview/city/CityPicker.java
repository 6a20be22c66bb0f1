/*
 * Builds a three-level cascade from the region tree in cascades.json. The province wheel lists the
 * top-level regions, the city wheel lists the children of the selected province, and the district
 * wheel lists the children of the selected city. Selecting on a wheel refills every wheel below
 * it, and Scroller.setData selects each refilled wheel's first row, so the chain of selections
 * always matches the tree. getCode and getName walk the same chain of selected indices down the
 * tree.
 */
package org.cyridor.hello.view.customview.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cyridor.library.file.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.cyridor.commonlibrary.json.GsonUtils;
import org.cyridor.hello.databinding.CityPickerV4Binding;

/**
 * Province, city and district wheels filled from assets/cascades.json; turning one wheel refills
 * the wheels after it.
 */
public class CityPicker extends LinearLayout {

    private final CityPickerV4Binding binding;
    /**
     * Starts empty, so a missing asset or a null parse result gives blank wheels instead of a null
     * array.
     */
    private Region[] provinces = new Region[0];

    public CityPicker(Context context) {
        this(context, null);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = CityPickerV4Binding.inflate(LayoutInflater.from(context), this, true);
        String json = FileUtils.readAssets(context, "cascades.json");
        Region[] all = json == null ? null : GsonUtils.getGson().fromJson(json, Region[].class);
        if (all != null) {
            provinces = all;
        }
        binding.provinceV4.setData(names(provinces));
        binding.provinceV4.setOnSelectListener(i -> fillCities());
        binding.cityV4.setOnSelectListener(i -> fillCounties());
        // The listeners are set only after the province data, and the lower wheels start empty, so
        // their first fill is called directly here.
        fillCities();
    }

    private void fillCities() {
        binding.cityV4.setData(names(children(selected(provinces, binding.provinceV4))));
        // The district list depends on the city wheel, which has just been reset to its first row,
        // so it is refilled after every city change.
        fillCounties();
    }

    private void fillCounties() {
        Region[] cities = children(selected(provinces, binding.provinceV4));
        binding.counyV4.setData(names(children(selected(cities, binding.cityV4))));
    }

    /** The code of the chosen district (or of the city, when it has none); null when empty. */
    public String getCode() {
        Region chosen = deepest();
        return chosen == null ? null : chosen.value;
    }

    /** The chosen names, e.g. "北京市北京市朝阳区". */
    public String getName() {
        StringBuilder name = new StringBuilder();
        Region province = selected(provinces, binding.provinceV4);
        Region city = selected(children(province), binding.cityV4);
        Region county = selected(children(city), binding.counyV4);
        for (Region r : new Region[]{province, city, county}) {
            if (r != null) {
                name.append(r.label);
            }
        }
        return name.toString();
    }

    /**
     * Picks the lowest level that has a selection: a city without districts gives the city, and an
     * empty tree gives null.
     */
    private Region deepest() {
        Region province = selected(provinces, binding.provinceV4);
        Region city = selected(children(province), binding.cityV4);
        Region county = selected(children(city), binding.counyV4);
        return county != null ? county : city != null ? city : province;
    }

    private static Region selected(Region[] regions, Scroller wheel) {
        int i = wheel.getSelected();
        // An index outside the array, such as the single blank row shown for an empty list, maps
        // to null instead of throwing.
        return i >= 0 && i < regions.length ? regions[i] : null;
    }

    private static Region[] children(Region region) {
        return region == null || region.children == null ? new Region[0] : region.children;
    }

    private static List<String> names(Region[] regions) {
        List<String> names = new ArrayList<>();
        for (Region r : regions) {
            names.add(r.label);
        }
        return names;
    }

    /** Field names match the keys of cascades.json. */
    private static class Region {
        String label;
        String value;
        Region[] children;
    }
}
