/*
 * Drives the top bar of a chat screen, which holds four channel tabs, a search button, a close
 * button and an online-user count. Channel events arrive through the listener callbacks. The panel
 * stores one item per tag ("same", "near", "home", "hz") and highlights the tab of the active tag.
 * Tapping a tab shows an alert dialog when no item for that tag has been added yet. Otherwise it
 * plays a voice tip and asks ChannelManager to switch. Joining a channel by ID goes through
 * changeChannel, which calls the network on a background executor, handles the reply on the main
 * thread, and loops through a password dialog when the server asks for one.
 */
package org.cyridor.hello.chatV2.view;

import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyridor.library.yun.channel.ChannelManager;
import com.cyridor.library.yun.net.http.request.NetWrapper;

import org.cyridor.commonlibrary.pool.AppExecutors;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.channnel.ChannelAdatperItem;
import org.cyridor.hello.chatV2.ChannelAlertDialog;
import org.cyridor.hello.chatV2.ChannelSetPasswordDialog;
import org.cyridor.hello.chatV2.ChatChannelDetailDialog;
import org.cyridor.hello.chatV2.ChatUtil;
import org.cyridor.hello.chatV2.UserChatSearchDialog;
import org.cyridor.hello.chatV2.model.ChannelResp;
import org.cyridor.hello.liveV2.view.ChannelContractImpl;
import org.cyridor.hello.util.ToastUtils;
import org.cyridor.hello.util.VoiceManager;

public class UserChatTopPanel implements ChannelContractImpl.IChannelListener, View.OnClickListener {

    public ImageView ivSearch;
    public ImageView ivClose;

    public TextView tvHighwayChannel, tvNearChannel, tvHomeChannel, tvCustomChannel;

    AppCompatActivity activity;
    private final ViewGroup root;
    public TextView tvUserNum;
    private LinearLayout llChannels;

    /**
     * One item per tag, each null until onChannelAdd delivers that tag; onClick uses null to
     * choose between the alert dialog and a real switch.
     */
    private ChannelAdatperItem highwayChannelItem, nearChannelItem, homeChannelItem,  customChannel;
    /**
     * Set only by active() and read by getCurrentChannel to find the item whose tag matches.
     */
    private String activeTag;

    public UserChatTopPanel(AppCompatActivity activity, View view) {
        this.activity = activity;
        // With no view given, topPanel is looked up in the activity's own layout; otherwise it is
        // looked up inside the given view.
        if (view == null) {
            root = activity.findViewById(R.id.topPanel);
        } else {
            root = view.findViewById(R.id.topPanel);
        }
        llChannels = root.findViewById(R.id.llChannels);
        ivSearch = root.findViewById(R.id.ivSearch);
        ivClose = root.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v -> {
            ChannelManager.getInstance().switchChannel(null);
            activity.finish();
        });
        tvHighwayChannel = root.findViewById(R.id.tvHighwayChannel);
        tvNearChannel = root.findViewById(R.id.tvNearChannel);
        tvHomeChannel = root.findViewById(R.id.tvHomeChannel);
        tvCustomChannel = root.findViewById(R.id.tvCustomChannel);

        tvHighwayChannel.setOnClickListener(this);
        tvNearChannel.setOnClickListener(this);
        tvHomeChannel.setOnClickListener(this);
        tvCustomChannel.setOnClickListener(this);
        tvUserNum = root.findViewById(R.id.tvUserNum);
        // Hidden until the first setOnlineNum call, which comes from onChannelUserCountChanged.
        tvUserNum.setVisibility(View.GONE);
        ivSearch.setOnClickListener(v -> {
            // When the search result carries only an ID (channel null), it is joined directly with
            // no password; otherwise the channel's detail dialog is shown first. The dialog is
            // kept in a field so a successful changeChannel can dismiss it.
            userChatSearchDialog = new UserChatSearchDialog((channel, channelID, password) -> {
                if (channel == null) {
                    changeChannel(channelID, null);
                } else {
                    changeChannel(channel);
                }
            });
            userChatSearchDialog.show(activity.getSupportFragmentManager(), "chat-search");
        });
    }

    public void setOnlineNum(String num) {
        Log.d(">>>>", "setOnlineNum:" + num);
        tvUserNum.setVisibility(View.VISIBLE);
        tvUserNum.setText(num);
    }

    @Override
    public void onChannelRadio(String tag, String url) {
    }

    @Override
    public void onChannelUserCountChanged(String count, String radio) {
        setOnlineNum(count);
    }

    @Override
    public void onChannelAdd(ChannelAdatperItem channel, boolean changeState) {
        Log.d(">>>>", "onChannelAdd: " + channel.channelDetailName + ", isActive:" + changeState);
        // Tags outside the four cases are not stored. Only the custom "hz" tab takes its label
        // from the channel name.
        switch (channel.tag) {
            case "same":
                highwayChannelItem = channel;
                break;
            case "near":
                nearChannelItem = channel;
                break;
            case "home":
                homeChannelItem = channel;
                break;
            case "hz":
                customChannel = channel;
                setText(tvCustomChannel, channel.channelDetailName);
                break;
        }

        if (changeState) {
            active(channel.tag);
        }
    }

    /**
     * 当频道变更时
     * @param tag   变更的频道
     */
    @Override
    public void onChannelChange(String tag) {
        active(tag);
    }

    /**
     * 当频道详情发生改变时
     */
    @Override
    public void onChannelInfoChannel(String tag, String gid, String name) {
        Log.d(">>>>", "gid: " + gid + ", name:" + name);
        // A null gid or name leaves the stored value as it was, and an unknown tag or a tag whose
        // item was never added is ignored; channelTile holds the gid here.
        ChannelAdatperItem item = getItemFromTag(tag);
        if (item != null) {
            if (gid != null) {
                item.channelTile = gid;
            }
            if (name != null) {
                item.channelDetailName = name;
                if ("hz".equals(tag)) {
                    setText(tvCustomChannel, name);
                }
            }
        }
    }

    private void active(String tag) {
        activeTag = tag;
        // Clearing the background of every child first leaves at most one tab highlighted, and a
        // tag outside the four cases leaves none highlighted.
        for (int i = 0; i < llChannels.getChildCount(); i++) {
            llChannels.getChildAt(i).setBackgroundResource(0);
        }

        switch (tag) {
            case "same":
                tvHighwayChannel.setBackgroundResource(R.drawable.shape_5_corners_e7166b_821ced);
                break;
            case "near":
                tvNearChannel.setBackgroundResource(R.drawable.shape_5_corners_e7166b_821ced);
                break;
            case "home":
                tvHomeChannel.setBackgroundResource(R.drawable.shape_5_corners_e7166b_821ced);
                break;
            case "hz":
                tvCustomChannel.setBackgroundResource(R.drawable.shape_5_corners_e7166b_821ced);
                break;
        }

    }


    @Override
    public void onChannelDel(ChannelAdatperItem channel) {

    }

    @Override
    public void onClick(View v) {
        // A tab with any background, such as the one active() highlighted, ignores taps, so
        // tapping the current channel does nothing.
        if (v.getBackground() != null) return;
        if (v.getId() == R.id.tvHighwayChannel) {
            if (highwayChannelItem == null) {
                new ChannelAlertDialog("same").show(activity.getSupportFragmentManager(), "channel-alert");
                // The missing-channel case and the switching case play different voice tips for
                // each tab.
                VoiceManager.getInstance().playTip(101);
            } else {
                VoiceManager.getInstance().playTip(104);
                ChannelManager.getInstance().switchChannel("same");
            }
        } else if (v.getId() == R.id.tvNearChannel) {
            if (nearChannelItem == null) {
                new ChannelAlertDialog("near").show(activity.getSupportFragmentManager(), "channel-alert");
                VoiceManager.getInstance().playTip(102);
            } else {
                VoiceManager.getInstance().playTip(105);
                ChannelManager.getInstance().switchChannel("near");
            }
        } else if (v.getId() == R.id.tvHomeChannel) {
            if (homeChannelItem == null) {
                new ChannelAlertDialog("home").show(activity.getSupportFragmentManager(), "channel-alert");
                VoiceManager.getInstance().playTip(103);
            } else {
                VoiceManager.getInstance().playTip(106);
                ChannelManager.getInstance().switchChannel("home");
            }
        } else if (v.getId() == R.id.tvCustomChannel) {
            // Tapping does nothing until onChannelAdd("hz") has set customChannel. The stored gid
            // is rejoined after switching.
            if (customChannel == null) return;
            // channelTile is the gid last stored by onChannelInfoChannel; it is read before
            // switching so the "hz" switch cannot affect which gid is rejoined.
            String tag = customChannel.channelTile;
            ChannelManager.getInstance().switchChannel("hz");
            if (tag != null) {
                changeChannel(tag, null);
            }
        }

    }

    private void setText(TextView textView, String name) {
        // Example: a name of "Highway" has length 7, which is more than 4, so it is drawn at
        // 10dip; "Home" has length 4 and stays at 12dip.
        if (name.length() > 4) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }
        textView.setText(name);
    }

    /**
     * Replaced on every search tap and not cleared after dismissing, so changeChannel dismisses
     * the most recent search dialog.
     */
    UserChatSearchDialog userChatSearchDialog;

    public void changeChannel(String channelId, String pwd) {
        // The request runs on the networkIO executor and its reply is handled on the main thread.
        // ERRORCODE "0" means success: the channel is added through ChatUtil.addChannel and the
        // search dialog is closed.
        Log.d(">>>>", "change channel " + channelId + ", scList:" + ChatUtil.getChannelList(activity).size());
        // 切换群聊
        AppExecutors.getInstance().networkIO().execute(() -> {
            ChannelResp resp = NetWrapper.changeChannel(channelId, pwd);
            AppExecutors.getInstance().mainThread().post(() -> {
                if ("0".equals(resp.ERRORCODE)) {
                    ChatUtil.addChannel(activity, resp.RESULT.toSimple());
                    if (userChatSearchDialog != null)
                        userChatSearchDialog.dismiss();
                } else {
                    //只有自己输入了密码时才提示错误信息
                    if (pwd != null)
                        ToastUtils.showShortToast(activity, resp.MESSAGE);
                    // Example trace: the first call passes pwd null and the server answers
                    // JM210003, so no toast is shown and the password dialog opens. Entering "abc"
                    // calls changeChannel(id, "abc"). If that still fails, the server's message is
                    // toasted and, on JM210003 again, the dialog reopens.
                    if ("JM210003".equals(resp.ERRORCODE)) {
                        //弹出输入密码弹窗
                        ChannelSetPasswordDialog channelSetPasswordDialog = new ChannelSetPasswordDialog(channelId,
                                (channel, channelID, password) -> changeChannel(channelID, password));
                        channelSetPasswordDialog.show(activity.getSupportFragmentManager(), "channel-password");
                    }
                }
            });
        });
    }

    private void changeChannel(ChannelResp.Channel item) {

        // Confirming the detail dialog joins the outer item's channelID with no password; a
        // protected channel then goes through the password dialog in changeChannel.
        new ChatChannelDetailDialog(item1 -> changeChannel(item.channelID, null), item).show(activity.getSupportFragmentManager(), "change-channel");
    }

    /**
     * 获取当前的上线的频道
     */
    private ChannelAdatperItem getCurrentChannel() {
        // Returns null when nothing is active, or when the active tag's item has not been added.
        if (TextUtils.isEmpty(activeTag))
            return null;
        if (highwayChannelItem != null && activeTag.equals(highwayChannelItem.tag)) { // 返回高速路频道
            return highwayChannelItem;
        }
        if (nearChannelItem != null && activeTag.equals(nearChannelItem.tag)) { // 返回附近频道
            return nearChannelItem;
        }
        if (homeChannelItem != null && activeTag.equals(homeChannelItem.tag)) {
            return homeChannelItem;
        }
        if (customChannel != null && activeTag.equals(customChannel.tag)) {
            return customChannel;
        }
        return null;
    }

    // 获取当前频道gid
    public String getCurrentGid() {
        ChannelAdatperItem item = getCurrentChannel();
        // Null when there is no current channel; otherwise the gid last stored in channelTile.
        return item == null ? null : item.channelTile;
    }

    private ChannelAdatperItem getItemFromTag(String tag) {
        // Returns null for an unknown tag or for a tag whose item has not been added yet.
        switch (tag) {
            case "same": return highwayChannelItem;
            case "near": return nearChannelItem;
            case "home": return homeChannelItem;
            case "hz": return customChannel;
        }
        return null;
    }
}
