/*
 * Holds app-wide settings as one RESULT, grouped into sections for ads, store, Bns option lists,
 * live streaming, like emojis, bonus, warning signs and user account. Most sections are plain
 * fields. The option lists are key/value BnsInfo entries with a display flag. The helpers
 * findValue, toSelect and getDefaultPrize scan those lists to look up a value, build selectable
 * items from the displayed entries, or pick the first displayed prize.
 */
package org.cyridor.hello.modle;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.cyridor.commonlibrary.net.BaseResp;
import org.cyridor.hello.live.model.LiveListModel;
import org.cyridor.hello.view.IBottomSelect;

public class GlobalSettingResp extends BaseResp {

    public Result RESULT;

    public static class Result {
        public Adv adv;
        public Store store;
        public Bns bns;
        public Live live;
        public List<ZanEmoji> zanEmojiConfig;
        public Bonus bonus;
        public WarningSign warningSign;
        public UserAccount userAccount;
    }

    public static class UserAccount {
        /**
         * Entries here can be looked up by key with BnsInfo.findValue.
         */
        public List<BnsInfo> transType;

        @Override
        public String toString() {
            return "UserAccount{" +
                    "transType=" + transType +
                    '}';
        }
    }

    public static class WarningSign {
        public FatigueDriving fatigueDriving;

        public static class FatigueDriving {
            public boolean enable;
            public int continuousDrivingDurationError;
            public int continuousDrivingDurationWarn;
            public int continuousDrivingDurationRest;
        }
    }

    public static class BnsInfo {
        public boolean display;
        public String key;
        public String value;

        @Override
        public String toString() {
            // Prints key and value only; the display flag is left out.
            return "BnsInfo{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }

        /**
         * Scans the list in order and returns the value of the first entry whose key equals the
         * given string. It returns null when either argument is null or when nothing matches, and
         * with duplicate keys the first one wins. Example: for entries (a, x) and (b, y),
         * findValue(list, "b") gives "y" and findValue(list, "c") gives null.
         */
        public static String findValue(List<BnsInfo> infos, String value) {
            if (infos == null || value == null) {
                return null;
            }
            Optional<BnsInfo> optional = infos
                    .stream()
                    .filter(p -> p.key.equals(value))
                    .findFirst();
            if (optional.isPresent()) {
                return optional.get().value;
            } else {
                return null;
            }
        }
    }

    public static class Bonus {
        public RedPocket redPocket;
    }

    public static class RedPocket {
        public String defaultTitle;
    }

    public static class Live {
        public List<LiveListModel.ServiceFee> serviceFeeOptions;
        /**
         * Boxed types let these fields be null, which is distinct from false or 0, so unbox them
         * only after a null check.
         */
        public Boolean autoPayServiceFee; //默认false，是否自动处理服务费，为true时新建直播自动支付服务费，无需手动点击服务费弹框
        public Integer lotteryCycle; //红包周期，前端循环开红包时候需要，单位：秒，0不生效
        public Integer updateRedBagCodeCycle; //直播间更换红包口令周期，单位：秒
        public Integer sendImageCostCoin; //发送图片消息扣除金币
        public Integer maxViewerLimit; //最大可配置的限制观看人数
        public List<Integer> maxViewerLimitOptions; //可选的限制观看人数
        public RoadEventBroadcast roadEventBroadcast; //路况播报配置数据
    }


    public static class RoadEventBroadcast {
        public List<ColorCode> colors;
        public List<TypeCode> types;
        public List<Integer> holdTimeOptions;
    }

    public static class TypeCode{
        public String name; //路况图标类型中文名
        public String code; //路况图标类型标识
    }

    public static class ColorCode{
        public String name; //路况颜色中文名
        public String code; //路况颜色标识
        public String value; /* 路况颜色16进制色值 */
    }

    public static class Store {
        public Coupon coupon;
        /**
         * Inside Store this names the nested Store.Live, not the outer Live, because the nested
         * class shadows it.
         */
        public Live live;
        public String dolphinDeckDeviceGoodsId;

        public static class Live {
            public int maxShoppingCartNum;
        }

        public static class Coupon {
            public String activityMessage;
            public String withdrawalMessage;
            public int titleImage;
        }
    }

    public static class Bns {
        public List<BnsInfo> lotteryType;
        public List<BnsInfo> participant;
        public List<BnsInfo> lstatus;
        public List<BnsInfo> presentType;

        /**
         * Uses only its argument, not this object's lists, so the caller must pass one of them in.
         * Null or empty input gives null, but a non-empty list with no displayed entries gives an
         * empty list, so callers must handle both. Hidden entries are skipped and the original
         * order is kept.
         */
        public List<IBottomSelect> toSelect(List<BnsInfo> infos) {
            if (infos == null || infos.size() == 0) {
                return null;
            }
            List<IBottomSelect> items = new ArrayList<>();
            infos.forEach(p -> {
                if (p.display) {
                    // Each item reads p.key and p.value when it is asked, so later edits to that
                    // BnsInfo show through.
                    items.add(new IBottomSelect() {
                        @Override
                        public String getTag() {
                            return p.key;
                        }

                        @Override
                        public String getTitle() {
                            return p.value;
                        }

                        @Override
                        public int getId() {
                            // Every item reports id 0, so items can be told apart only by tag or
                            // title.
                            return 0;
                        }
                    });
                }
            });
            return items;
        }

        /**
         * Returns the first presentType entry marked for display, or null if the list is null or
         * no entry is displayed.
         */
        public BnsInfo getDefaultPrize() {
            if (presentType == null) {
                return null;
            }
            Optional<BnsInfo> optional = presentType
                    .stream()
                    .filter(p -> p.display)
                    .findFirst();
            if (optional.isPresent()) {
                return optional.get();
            }
            return null;
        }
    }


    public static class ZanEmoji {
        public String emoji;
        public int costCoin;
        public boolean needVip;
    }

    public static class Adv {
        public AdvRule rule;
        public boolean global;
    }

    public static class AdvRule {
        public int waterfall;
    }

}
