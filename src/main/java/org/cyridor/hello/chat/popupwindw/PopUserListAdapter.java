/*
 * RecyclerView adapter for the full online-user list. Each row shows the user's avatar, nickname,
 * and one combined line made of a gender label and the hometown. Rows are inflated from
 * pop_user_list_item, and the avatar is loaded asynchronously by ImageLoaderUtils using the
 * adapter's context.
 */
package org.cyridor.hello.chat.popupwindw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.StringUtils;
import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.channel.OnlineUser;

import java.util.List;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

public class PopUserListAdapter extends RecyclerView.Adapter<PopUserListAdapter.PicViewHolder> {
    private final Context context;
    private final List<OnlineUser> mMsgList;

    public PopUserListAdapter(Context context, List<OnlineUser> mMsgList) {
        this.context = context;
        this.mMsgList = mMsgList;
    }

    @NonNull
    @Override
    public PicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_user_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PicViewHolder holder, int position) {
        OnlineUser item = mMsgList.get(position);
        String nickname = item.nickName;
        String sex = item.sex;
        String city = item.cityStr;
        // "3" gives an empty label and "0" the female label. Any other value, including null,
        // gives the male label, because both equals checks are false. Each label already ends with
        // two spaces.
        String genderStr = "3".equals(sex) ? "" : ("0".equals(sex) ? "女  " : "男  ");
        // An empty or missing city drops the hometown part. For sex "0" with city "X" the line
        // reads "女    故乡:  X", with the label's two trailing spaces followed by the two leading
        // spaces here.
        String home = StringUtils.isEmpty(city) ? "" : "  故乡:  " + city;
        String ageHome = genderStr + home;
        String headPic = item.headPic;

        holder.tvNickname.setText(nickname);
        holder.tvAgeHome.setText(ageHome);
        // Called on every bind, so a recycled row gets the new user's picture requested over any
        // earlier one.
        ImageLoaderUtils.loadImageView(context, headPic, holder.img);
    }

    @Override
    public int getItemCount() {
        return mMsgList.size();
    }

    /**
     * Inner (non-static) holder class; it keeps the row root and the three views that are filled
     * on bind.
     */
    class PicViewHolder extends RecyclerView.ViewHolder {
        View mView;
        CircleImageView img;
        TextView tvNickname, tvAgeHome;

        PicViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            img = itemView.findViewById(R.id.pop_list_item_pic);
            tvNickname = itemView.findViewById(R.id.pop_list_item_nickname);
            tvAgeHome = itemView.findViewById(R.id.pop_list_item_age_home);
        }
    }
}
