/*
 * Bottom sheet for picking a date range in one of three modes: a month of the current year, a
 * month of a chosen year, or a custom range. The custom mode takes two typed dates in yyyyMMdd
 * form. When either field is empty, it uses one of three preset spans ending at the time the sheet
 * opened: one week, one month or three months. The mode tabs and preset buttons only set the type
 * and dateType fields and restyle views. tvConfirm then reads those fields, the pickers and the
 * text fields to build resultFrom and resultTo, passes them to the IDatePick listener if one is
 * set, and closes. Typing in the date fields switches the preset buttons between selectable and
 * disabled.
 */
package org.cyridor.hello.member;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.cyridor.hello.R;
import org.cyridor.hello.util.ToastUtils;

public class MemberDatePickDialog extends BottomSheetDialogFragment implements TextWatcher {

    /**
     * Values of type, set by the three mode tabs and read only by the confirm handler.
     */
    private static final int TYPE_MONTH = 0;// 按月选择
    private static final int TYPE_YEAR = 1;// 按年选择
    private static final int TYPE_CUSTOM = 2;// 按自定义选择

    /**
     * Reset to TYPE_MONTH each time the view is created.
     */
    private int type;// 选择的类型
    /**
     * Holds one of the TYPE_LATEST_ values. TYPE_LATEST_NONE is set while both custom fields hold
     * text, in which case the typed dates are used instead.
     */
    private int dateType;// 时间类型

    /**
     * Values of dateType; each non-negative one selects a preset span that ends at today.
     */
    private static final int TYPE_LATEST_NONE = -1;
    private static final int TYPE_LATEST_ONE_WEEK = 0;// 最近一周
    private static final int TYPE_LATEST_ONE_MONTH = 1;// 最近一月
    private static final int TYPE_LATEST_THREE_MONTHS = 2;// 最近三月

    private static final int MAX_YEAR = 2099;
    /**
     * Captured once in onCreateView. Its year drives month mode, and it is the end of every preset
     * range, so that end is when the sheet opened, not when confirm was pressed.
     */
    private Calendar today;
    private TextView tvYear,/*月份显示*/tvMonth2,tvYear2,/*其他显示*/tvCancel,tvConfirm,/*最近一段时间*/tvLatestOneWeek,tvLatestOneMonth,tvLatestThreeMonth,/*自定义*/tvCustom;
    private EditText etFrom,etTo;
    private View llYearMonth,llCustom;

    /**
     * The month picker runs 1 to 12, so confirm subtracts 1 to get the zero-based Calendar month.
     */
    NumberPicker monthPicker,yearPicker;
    /**
     * Rebuilt on each confirm; in a preset range, resultTo is the same object as today, not a
     * copy.
     */
    private Calendar resultFrom,resultTo;

    private TextView tvMonth;
    public void setListener(IDatePick listener) {
        this.listener = listener;
    }

    public interface IDatePick{
        void onDatePick(Calendar from, Calendar to);
    }
    /**
     * Optional; when it is unset, confirm just closes the sheet.
     */
    private IDatePick listener;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are read whichever one changed, since the same watcher is registered on
        // each.
        String from = etFrom.getText().toString();
        String to = etTo.getText().toString();
        // With either field empty, the presets become usable again and one week is reselected, so
        // a half-typed range falls back to the one-week default.
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)){
            dateType = TYPE_LATEST_ONE_WEEK;
            tvLatestOneWeek.setBackgroundResource(R.drawable.shape_10_radius_f55757_solid);
            tvLatestOneWeek.setTextColor(getResources().getColor(R.color.white));
            tvLatestOneMonth.setBackgroundResource(R.drawable.shape_10_corner_dcdee0_stroke);
            tvLatestOneMonth.setTextColor(getResources().getColor(R.color.color_69));
            tvLatestThreeMonth.setBackgroundResource(R.drawable.shape_10_corner_dcdee0_stroke);
            tvLatestThreeMonth.setTextColor(getResources().getColor(R.color.color_69));
            tvLatestOneWeek.setClickable(true);
            tvLatestOneMonth.setClickable(true);
            tvLatestThreeMonth.setClickable(true);
        }else{
            // With both fields filled, the presets are greyed and made unclickable, matching
            // confirm, which uses the typed dates whenever both fields are non-empty.
            dateType = TYPE_LATEST_NONE;
            tvLatestOneWeek.setBackgroundResource(R.drawable.shape_10_corner_dcdee0_stroke);
            tvLatestOneWeek.setTextColor(getResources().getColor(R.color.color_69));
            tvLatestOneMonth.setBackgroundResource(R.drawable.shape_10_corner_dcdee0_stroke);
            tvLatestOneMonth.setTextColor(getResources().getColor(R.color.color_69));
            tvLatestThreeMonth.setBackgroundResource(R.drawable.shape_10_corner_dcdee0_stroke);
            tvLatestThreeMonth.setTextColor(getResources().getColor(R.color.color_69));
            tvLatestOneWeek.setClickable(false);
            tvLatestOneMonth.setClickable(false);
            tvLatestThreeMonth.setClickable(false);
         }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // State is reset here rather than in onCreate, so each new view starts in month mode with
        // one week preselected.
        type = TYPE_MONTH;
        dateType = TYPE_LATEST_ONE_WEEK;
        today = Calendar.getInstance();
        View view = inflater.inflate(R.layout.layout_member_data_pick, null);
        monthPicker = view.findViewById(R.id.picker_month);
        yearPicker = view.findViewById(R.id.picker_year);
        monthPicker.setMinValue(1);//初始化最小值
        monthPicker.setMaxValue(12);//初始化最大值
        // Calendar.MONTH is zero-based, so 1 is added to preselect the current month on the
        // 1-to-12 picker.
        monthPicker.setValue(today.get(Calendar.MONTH) + 1);
        int currentYear = today.get(Calendar.YEAR);
        // The year picker offers 2020 through MAX_YEAR and starts at the current year.
        yearPicker.setMinValue(2020);
        yearPicker.setMaxValue(MAX_YEAR);
        yearPicker.setValue(currentYear);

        tvMonth = view.findViewById(R.id.tvMonth);

        tvYear = view.findViewById(R.id.tvYear);
        tvMonth2 = view.findViewById(R.id.tvMonth2);
        tvYear2 = view.findViewById(R.id.tvYear2);
        tvCustom = view.findViewById(R.id.tvCustom);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvConfirm = view.findViewById(R.id.tvConfirm);
        tvLatestOneWeek = view.findViewById(R.id.tvLatestOneWeek);
        tvLatestOneMonth = view.findViewById(R.id.tvLatestOneMonth);
        tvLatestThreeMonth = view.findViewById(R.id.tvLatestThreeMonth);
        etFrom = view.findViewById(R.id.etFrom);
        etTo = view.findViewById(R.id.etTo);
        llYearMonth = view.findViewById(R.id.llYearMonth);
        llCustom = view.findViewById(R.id.llCustom);

        etFrom.addTextChangedListener(this);
        etTo.addTextChangedListener(this);

        tvMonth.setOnClickListener(v -> {
            type = TYPE_MONTH;
            tvMonth.setBackgroundResource(R.drawable.red_bottom_border);
            tvMonth.setTextColor(getResources().getColor(R.color.red_member));
            tvYear.setBackgroundResource(0);
            tvYear.setTextColor(getResources().getColor(R.color.color_69));
            tvCustom.setBackgroundResource(0);
            tvCustom.setTextColor(getResources().getColor(R.color.color_69));
            // Month mode hides the year picker, since the year comes from today.
            tvMonth2.setVisibility(View.VISIBLE);
            monthPicker.setVisibility(View.VISIBLE);
            tvYear2.setVisibility(View.GONE);
            yearPicker.setVisibility(View.GONE);
            llYearMonth.setVisibility(View.VISIBLE);
            llCustom.setVisibility(View.GONE);
        });
        tvYear.setOnClickListener(v -> {
            type = TYPE_YEAR;
            tvYear.setBackgroundResource(R.drawable.red_bottom_border);
            tvYear.setTextColor(getResources().getColor(R.color.red_member));
            tvMonth.setBackgroundResource(0);
            tvMonth.setTextColor(getResources().getColor(R.color.color_69));
            tvCustom.setBackgroundResource(0);
            tvCustom.setTextColor(getResources().getColor(R.color.color_69));
            tvYear2.setVisibility(View.VISIBLE);
            yearPicker.setVisibility(View.VISIBLE);
            // Year mode shows both pickers; the month picker still selects which month of that
            // year is returned.
            tvMonth2.setVisibility(View.VISIBLE);
            monthPicker.setVisibility(View.VISIBLE);
            llYearMonth.setVisibility(View.VISIBLE);
            llCustom.setVisibility(View.GONE);
        });
        tvCustom.setOnClickListener(v -> {
            type = TYPE_CUSTOM;
            tvCustom.setBackgroundResource(R.drawable.red_bottom_border);
            tvCustom.setTextColor(getResources().getColor(R.color.red_member));
            tvYear.setBackgroundResource(0);
            tvYear.setTextColor(getResources().getColor(R.color.color_69));
            tvMonth.setBackgroundResource(0);
            tvMonth.setTextColor(getResources().getColor(R.color.color_69));
            // Custom mode swaps the picker area for the date fields and presets; the picker values
            // are kept but not read on confirm in this mode.
            llYearMonth.setVisibility(View.GONE);
            llCustom.setVisibility(View.VISIBLE);
        });

        // The preset handlers change only dateType and the highlight; confirm reads dateType only
        // in custom mode with an empty field.
        tvLatestOneWeek.setOnClickListener(v -> {
            dateType = TYPE_LATEST_ONE_WEEK;
            tvLatestOneWeek.setBackgroundResource(R.drawable.shape_10_radius_f55757_solid);
            tvLatestOneWeek.setTextColor(getResources().getColor(R.color.white));
            tvLatestOneMonth.setBackgroundResource(R.drawable.shape_10_corner_dcdee0_stroke);
            tvLatestOneMonth.setTextColor(getResources().getColor(R.color.color_69));
            tvLatestThreeMonth.setBackgroundResource(R.drawable.shape_10_corner_dcdee0_stroke);
            tvLatestThreeMonth.setTextColor(getResources().getColor(R.color.color_69));
        });
        tvLatestOneMonth.setOnClickListener(v -> {
            dateType = TYPE_LATEST_ONE_MONTH;
            tvLatestOneMonth.setBackgroundResource(R.drawable.shape_10_radius_f55757_solid);
            tvLatestOneMonth.setTextColor(getResources().getColor(R.color.white));
            tvLatestOneWeek.setBackgroundResource(R.drawable.shape_10_corner_dcdee0_stroke);
            tvLatestOneWeek.setTextColor(getResources().getColor(R.color.color_69));
            tvLatestThreeMonth.setBackgroundResource(R.drawable.shape_10_corner_dcdee0_stroke);
            tvLatestThreeMonth.setTextColor(getResources().getColor(R.color.color_69));
        });
        tvLatestThreeMonth.setOnClickListener(v -> {
            dateType = TYPE_LATEST_THREE_MONTHS;
            tvLatestThreeMonth.setBackgroundResource(R.drawable.shape_10_radius_f55757_solid);
            tvLatestThreeMonth.setTextColor(getResources().getColor(R.color.white));
            tvLatestOneMonth.setBackgroundResource(R.drawable.shape_10_corner_dcdee0_stroke);
            tvLatestOneMonth.setTextColor(getResources().getColor(R.color.color_69));
            tvLatestOneWeek.setBackgroundResource(R.drawable.shape_10_corner_dcdee0_stroke);
            tvLatestOneWeek.setTextColor(getResources().getColor(R.color.color_69));
        });
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            if (type == TYPE_MONTH){
                resultFrom = Calendar.getInstance();
                // Starts at the first day of the chosen month in today's year; the time of day
                // stays the current one, because set(year, month, day) leaves the hour, minute and
                // second fields alone.
                resultFrom.set(today.get(Calendar.YEAR),monthPicker.getValue()-1,1);
                resultTo = Calendar.getInstance();
                // 先定位到所选月份的第一天，避免日期溢出到下个月
                resultTo.set(today.get(Calendar.YEAR),monthPicker.getValue()-1,1);
                // The actual length of that month, e.g. 30 for April and 28 or 29 for February
                // depending on the year, so resultTo lands on the month's last day.
                int actualMaximum = resultTo.getActualMaximum(Calendar.DAY_OF_MONTH);
                resultTo.set(today.get(Calendar.YEAR),monthPicker.getValue()-1,actualMaximum);
            }else if (type == TYPE_YEAR){
                resultFrom = Calendar.getInstance();
                // Same as month mode, but the year comes from the year picker.
                resultFrom.set(yearPicker.getValue(),monthPicker.getValue()-1,1);
                resultTo = Calendar.getInstance();
                // 先定位到所选年月的第一天，避免日期溢出到下个月
                resultTo.set(yearPicker.getValue(),monthPicker.getValue()-1,1);
                int actualMaximum = resultTo.getActualMaximum(Calendar.DAY_OF_MONTH);
                resultTo.set(yearPicker.getValue(),monthPicker.getValue()-1,actualMaximum);
            }else if (type == TYPE_CUSTOM){
                String from = etFrom.getText().toString();
                String to = etTo.getText().toString();
                // If either field is empty, the preset span is used, even when the other field
                // holds text.
                if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
                    if (dateType == TYPE_LATEST_ONE_WEEK) {
                        resultFrom = Calendar.getInstance();
                        // One week back from now; Calendar.add carries into the previous month or
                        // year when needed.
                        resultFrom.add(Calendar.WEEK_OF_MONTH, -1);
                        // The end is the shared today instance itself, so a listener that modifies
                        // it also changes today.
                        resultTo = today;
                    } else if (dateType == TYPE_LATEST_ONE_MONTH) {
                        resultFrom = Calendar.getInstance();
                        // Calendar.add clamps the day when the earlier month is shorter, e.g. day
                        // 31 minus one month gives day 30 of a 30-day month.
                        resultFrom.add(Calendar.MONTH, -1);
                        resultTo = today;
                    } else if (dateType == TYPE_LATEST_THREE_MONTHS) {
                        resultFrom = Calendar.getInstance();
                        resultFrom.add(Calendar.MONTH, -3);
                        resultTo = today;
                    }
                }else{
                    // Each typed date is parsed as yyyyMMdd; if either fails, a toast is shown and
                    // the sheet stays open without calling the listener.
                    resultFrom = convert(from);
                    resultTo = convert(to);
                    if (null == resultFrom || null == resultTo){
                        ToastUtils.showShortToast(getContext(), "请输入正确的时间格式");
                        return;
                    }
                }
            }
            // The listener, if any, receives the range before the sheet is dismissed.
            if (null!=listener)listener.onDatePick(resultFrom,resultTo);
            dismiss();
        });
        return view;
    }

    private Calendar convert(String date) {
        // SimpleDateFormat is lenient by default, so an out-of-range day such as 32 rolls into the
        // next month instead of failing; only text it cannot read at all ends in null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        try {
            Calendar c = Calendar.getInstance();
            // The parsed value is midnight in the default time zone, unlike the picker modes,
            // which keep the current time of day.
            c.setTime(sdf.parse(date));
            return c;
        }catch (ParseException e){
            e.printStackTrace();
        }
        // Null tells the confirm handler that the text could not be parsed.
        return null;
    }
}
