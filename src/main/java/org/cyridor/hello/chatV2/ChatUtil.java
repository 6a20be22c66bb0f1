/*
 * Keeps a list of joined channels for each account as a JSON array in app storage, through
 * MtApplication.get and set and Gson. The key joins a prefix with the current account ID, so each
 * signed-in account has its own list. addChannel keeps entries in join order with the most recent
 * last, replaces an entry with the same channel ID rather than adding a duplicate, and trims to 10
 * when adding a new one. getChannelList reads the list back.
 */
package org.cyridor.hello.chatV2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyridor.library.yun.PersistenceProfile;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.chatV2.model.ChannelResp;

public class ChatUtil {
    private static final String CHANNEL_JOIN_LIST_KEY_PREFIX = "channel_join_list";
    public static final String CHANNEL_SEARCH_LIST_KEY_PREFIX = "channel_search_list";

    /**
     * When nothing is stored yet, this returns a new empty list; otherwise the JSON is parsed into
     * an ArrayList of SimpleChannel.
     */
    public static List<ChannelResp.SimpleChannel> getChannelList(Context context) {
        String key = getChannelListKey(context);
        String channels = MtApplication.get(key, null);
        if (channels == null) {
            return new ArrayList<>();
        }
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<ChannelResp.SimpleChannel>>() {
        }.getType();
        return gson.fromJson(channels, type);
    }

    public static String getChannelListKey(Context context) {
        // For example, account ID abc gives the key channel_join_list_abc.
        return CHANNEL_JOIN_LIST_KEY_PREFIX + "_" + PersistenceProfile.getInstance().getAccountID(context);
    }

    public static void addChannel(Context context, ChannelResp.SimpleChannel channel) {
        String key = getChannelListKey(context);
        String channels = MtApplication.get(key, null);
        Gson gson = new Gson();
        if (channels == null) {
            List<ChannelResp.SimpleChannel> list = new ArrayList<>();
            list.add(channel);
            String channelStr = gson.toJson(list);
            MtApplication.set(key, channelStr);
        } else {
            Type type = new TypeToken<ArrayList<ChannelResp.SimpleChannel>>() {
            }.getType();
            List<ChannelResp.SimpleChannel> list = gson.fromJson(channels, type);
            // Matches by channelID only, and the passed channel replaces the stored entry, so its
            // newer fields are kept. The removal inside the loop is followed at once by a return.
            for (ChannelResp.SimpleChannel channelTmp : list) {
                if (channelTmp.channelID.equals(channel.channelID)) {
                    // 已经加入过：移到末尾并保存
                    list.remove(channelTmp);
                    list.add(channel);
                    MtApplication.set(key, gson.toJson(list));
                    return;
                }
            }

            // With 10 or more entries, only the last 9 are kept before the add. For example, 10
            // stored entries become 9 and then 10 again, dropping the oldest.
            if (list.size() >= 10) {
                list = list.subList(list.size() - 9, list.size());
            }
            list.add(channel);
            String channelStr = gson.toJson(list);
            MtApplication.set(key, channelStr);
        }

    }
}
