/*
 * Builds a small grid of hint tiles showing what the gift, hash and asterisk buttons of a
 * peripheral device do in live or non-live mode. Each button's action is looked up in map, and an
 * action with no entry produces no tile. Tiles are found or created by tag through getLayout, so
 * filling again updates the existing tile instead of adding a new one. Listeners registered on
 * PersistenceProfile refill the gift tile when the gift icon changes and the hash and asterisk
 * tiles when the emoji changes.
 */
package org.cyridor.hello.liveV2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.cyridor.library.image.ImageLoaderUtils;
import com.cyridor.library.yun.PersistenceProfile;

import java.util.HashMap;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;

import org.cyridor.commonlibrary.aty.BaseSupportFragment;
import org.cyridor.hello.R;
import org.cyridor.hello.util.bluetooth.JMDeviceFunc;
import org.cyridor.hello.view.EmojiTextView;

public class PeripheralHintFragment extends BaseSupportFragment {

    /**
     * Static, so the value from the last newInstance call applies to every instance. It defaults
     * to true.
     */
    private static boolean isLive = true;
    GridLayout gridLayout;
    // 按键动作对应的图标
    @SuppressLint("UseSparseArrays")
    private final HashMap<JMDeviceFunc.ActionEnum, Integer> map = new HashMap<JMDeviceFunc.ActionEnum, Integer>() {{
        // Only these actions have icons. A lookup for any other action returns null, and the
        // matching button is skipped.
        put(JMDeviceFunc.ActionEnum.ROAD_CONDITION, R.drawable.user_live_more11);
        put(JMDeviceFunc.ActionEnum.ROAD_NEWS, R.drawable.user_live_more12);
        put(JMDeviceFunc.ActionEnum.REPORT_INFRINGE, R.drawable.user_live_more13);
        put(JMDeviceFunc.ActionEnum.ROAD_DAMAGE, R.drawable.user_live_more14);
        put(JMDeviceFunc.ActionEnum.ROAD_REPAIR, R.drawable.user_live_more15);
        put(JMDeviceFunc.ActionEnum.FOLLOW, R.drawable.live_follow);
        put(JMDeviceFunc.ActionEnum.GIFT, R.drawable.live_gift);
        put(JMDeviceFunc.ActionEnum.EMOJI_SHORTCUT, R.drawable.live_favorite);
        put(JMDeviceFunc.ActionEnum.GREET, R.drawable.greet);
    }};

    public PeripheralHintFragment() {
    }

    /**
     * Stores the mode in the static field before the fragment is created, so the mode is not kept
     * in fragment arguments.
     */
    public static PeripheralHintFragment newInstance(boolean isLive) {
        PeripheralHintFragment.isLive = isLive;
        return new PeripheralHintFragment();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gridLayout = new GridLayout(activity);
        return gridLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Counts how many of the three buttons have a mapped icon. An even count gives a
        // horizontal grid and an odd count a vertical one. For example, 3 mapped gives vertical
        // and 2 gives horizontal.
        long count = Stream.of(
                map.get(JMDeviceFunc.giftBtnAction(isLive)),
                map.get(JMDeviceFunc.hashBtnAction(isLive)),
                map.get(JMDeviceFunc.asteriskBtnAction(isLive))
        ).filter(Objects::nonNull).count();
        gridLayout.setOrientation(count % 2 == 0 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // A fixed 3x2 grid leaves room for the at most three tiles this fragment adds.
        gridLayout.setRowCount(3);
        gridLayout.setColumnCount(2);
        // Gift is filled before hash and asterisk. getLayout appends new tiles, so this order sets
        // their positions in the grid.
        fillGift();
        // The gift listener ignores the value it receives and rereads the icon inside fillGift.
        PersistenceProfile.getInstance().setGiftIconConsumer(s -> fillGift());
        PersistenceProfile.getInstance().setEmojiConsumer(this::fillHashAndAsterisk);
        // The initial fill uses the stored emoji. Later changes arrive through the consumer
        // registered just above.
        fillHashAndAsterisk(PersistenceProfile.getInstance().getEmoji());
    }

    private void fillHashAndAsterisk(String emojiStr) {
        final String hash = "hash";
        JMDeviceFunc.ActionEnum hashAction = JMDeviceFunc.hashBtnAction(isLive);
        Optional.ofNullable(map.get(hashAction)).ifPresent(it-> {
            // The emoji replaces the icon only when the button's action is EMOJI_SHORTCUT and the
            // emoji is non-empty. Otherwise the mapped drawable is shown.
            if (hashAction == JMDeviceFunc.ActionEnum.EMOJI_SHORTCUT && !TextUtils.isEmpty(emojiStr)) {
                addWithEmoji(hash, R.drawable.peripheral_btn_hash_white, emojiStr);
            } else {
                addWithImageView(hash, R.drawable.peripheral_btn_hash_white, it);
            }
        });
        final String asterisk = "asterisk";
        JMDeviceFunc.ActionEnum asteriskAction = JMDeviceFunc.asteriskBtnAction(isLive);
        Optional.ofNullable(map.get(asteriskAction)).ifPresent(it -> {
            if (asteriskAction == JMDeviceFunc.ActionEnum.EMOJI_SHORTCUT && !TextUtils.isEmpty(emojiStr)) {
                addWithEmoji(asterisk, R.drawable.peripheral_btn_asterisk_white, emojiStr);
            } else {
                addWithImageView(asterisk, R.drawable.peripheral_btn_asterisk_white, it);
            }
        });
    }

    /**
     * With no stored gift icon, the mapped drawable is shown. Otherwise the icon is loaded into
     * item_action, and the visibility of the emoji and image views is left as inflated or as an
     * earlier fill set it.
     */
    private void fillGift() {
        Optional.ofNullable(map.get(JMDeviceFunc.giftBtnAction(isLive))).ifPresent(it-> {
            String giftIcon = PersistenceProfile.getInstance().getGiftIcon();
            if (TextUtils.isEmpty(giftIcon)) {
                addWithImageView("gift", R.drawable.peripheral_btn_gift, it);
            } else {
                final String gift = "gift";
                View view = getLayout(gift);
                ((ImageView) view.findViewById(R.id.item_btn)).setImageResource(R.drawable.peripheral_btn_gift);
                ImageLoaderUtils.loadImageView(activity, giftIcon, view.findViewById(R.id.item_action));
            }
        });
    }

    /**
     * Shows the emoji at size 30 in place of the action image, which is hidden.
     */
    private void addWithEmoji(String tag, int idBtn, String emojiStr) {
        View view = getLayout(tag);
        view.findViewById(R.id.emojiTextView).setVisibility(View.VISIBLE);
        view.findViewById(R.id.item_action).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.item_btn)).setImageResource(idBtn);
        ((EmojiTextView) view.findViewById(R.id.emojiTextView)).setText(emojiStr, 30);
    }

    private void addWithImageView(String tag, int idBtn, int idAction) {
        View view = getLayout(tag);
        view.findViewById(R.id.emojiTextView).setVisibility(View.GONE);
        view.findViewById(R.id.item_action).setVisibility(View.VISIBLE);
        ((ImageView) view.findViewById(R.id.item_btn)).setImageResource(idBtn);
        // A negative id leaves the action image as it was, after the button image and visibility
        // are already set.
        if (idAction <= -1) return;
        ((ImageView) view.findViewById(R.id.item_action)).setImageResource(idAction);
    }

    /**
     * Searches the children linearly for a matching tag and returns the first match. If there is
     * none, it inflates a new tile, tags it and appends it. Each tag therefore maps to at most one
     * tile.
     */
    private View getLayout(String tag) {
        View view = null;
        final int count = gridLayout.getChildCount();

        if (count > 0)
            for (int i = 0; i < count; i++) {
                View linearLayout = gridLayout.getChildAt(i);
                if (tag.equals(linearLayout.getTag())) {
                    view = linearLayout;
                    break;
                }
            }

        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.fragment_peripheral_hint, null, false);
            view.setTag(tag);
            gridLayout.addView(view);
        }

        return view;
    }
}
