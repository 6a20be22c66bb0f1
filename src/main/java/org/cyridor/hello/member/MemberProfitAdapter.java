/*
 * Feeds a list of membership benefits into an Android list widget, one row per benefit. Each row
 * shows the benefit's icon, which is loaded through ImageLoaderUtils, and its title and
 * description. The title and description are coloured with the two colours that were given to the
 * constructor.
 */
package org.cyridor.hello.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyridor.library.image.ImageLoaderUtils;

import java.util.List;

import org.cyridor.hello.R;
import org.cyridor.hello.member.model.MemberTypesResp;

public class MemberProfitAdapter extends BaseAdapter {
    /**
     * Colour ints applied unchanged to every row's name and description text.
     */
    private int colorDesc, colorName;
    private List<MemberTypesResp.BenefitsDisplay> data;
    private Context context;

    public MemberProfitAdapter(Context context, List<MemberTypesResp.BenefitsDisplay> data, int colorName, int colorDesc) {
        this.context = context;
        this.data = data;
        this.colorDesc = colorDesc;
        this.colorName = colorName;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public MemberTypesResp.BenefitsDisplay getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; its child views are looked up again and fully
        // overwritten on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_member_profit, parent, false);
        }

        MemberTypesResp.BenefitsDisplay item = getItem(position);

        ImageView ivMemberProfit = convertView.findViewById(R.id.ivMemberProfit);
        ImageLoaderUtils.loadImageView(context, item.icon, ivMemberProfit);

        TextView tvName = convertView.findViewById(R.id.tvName);
        TextView tvDesc = convertView.findViewById(R.id.tvDesc);

        tvName.setText(item.title);
        tvDesc.setText(item.description);

        tvName.setTextColor(colorName);
        tvDesc.setTextColor(colorDesc);

        return convertView;
    }
}
