/*
 * Puts MapExhibitionFragment on screen and reads the Baidu map it draws through MapProbe. A
 * StandIn backend runs for the class, and its ChannelRoutes, MapRoutes and LiveRoutes tables are
 * filled before each scenario. placeAt3012 fixes the phone's position for distances and nearby
 * queries, open adds a fragment to a bare activity, and marker finds a marker by the kind in its
 * "SOS" extra. The shop test goes from marker tap to card to route, and the member test adds,
 * moves and removes members and swaps one for an SOS. The anchor test waits for a weather-warning
 * marker. await keeps the looper clock moving, so timed map work runs.
 */
package org.cyridor.hello.chat.map;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapProbe;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.cyridor.library.yun.channel.OnlineUser;
import com.cyridor.library.yun.gps.TracingRoute;
import com.cyridor.library.yun.net.socket.data.chat.BaseInfo;
import com.cyridor.library.yun.net.socket.data.chat.SosInfo;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.cyridor.hello.MtApplication;
import org.cyridor.hello.R;
import org.cyridor.hello.chat.model.NewShopInfoList;
import org.cyridor.hello.chat.popupwindw.ShopInfoDialogFragment;
import org.cyridor.hello.chatV2.ConversationAty;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.ChannelRoutes;
import org.cyridor.host.routes.LiveRoutes;
import org.cyridor.host.routes.MapRoutes;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The channel map (here the fleet conversation's) shows the shops and road events around; a shop's card draws the route to it; the anchor's map shows the weather warnings. */
@RunWith(RobolectricTestRunner.class)
public class MapExhibitionFragmentTest {
    /**
     * Started once for the class; each test adds its own rows to the route tables.
     */
    private static StandIn standIn;

    @BeforeClass
    public static void server() throws Exception {
        standIn = StandIn.start();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    @Test
    public void aShopOnTheMapOpensItsCardAndItsRoute() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Driver.signIn("13900009019");
        ChannelRoutes.Channel fleet = new ChannelRoutes.Channel();
        fleet.channelID = "21019";
        fleet.channelName = "西线车队";
        // Registers the fleet channel, so the conversation opened below has a channel to show.
        ChannelRoutes.channels.put(fleet.channelID, fleet);
        // The shop is 0.002° north and 0.002° east of the phone: about 222 m north and 193 m east
        // (111 km × cos 30° × 0.002), about 294 m in all, which the card shows as 0.29km.
        MapRoutes.Shop shop = new MapRoutes.Shop("shop-19", "测试加油站", 30.002, 120.002);
        shop.tspAddr = "测试路1号";
        MapRoutes.shops.add(shop);
        Map<String, Object> voucher = new HashMap<>();
        voucher.put("id", "v1");
        voucher.put("type", "voucher");
        voucher.put("name", "洗车券");
        // With originalPrice 2500, the card is expected to show ￥12.50元 and 5折, since 1250 / 2500
        // = 0.5, i.e. five tenths.
        voucher.put("price", 1250);
        voucher.put("originalPrice", 2500);
        // a free package: no original price to take a discount from
        Map<String, Object> freePackage = new HashMap<>();
        freePackage.put("id", "p1");
        freePackage.put("type", "package");
        freePackage.put("name", "免费检测");
        freePackage.put("price", 0);
        freePackage.put("originalPrice", 0);
        // Both products belong to shop-19, so its card gets a voucher group and a package group.
        MapRoutes.products.put("shop-19", List.of(voucher, freePackage));
        Map<String, Object> roadwork = new HashMap<>();
        // This id later comes back as the marker's "account_id" extra, in string form.
        roadwork.put("id", 1919);
        roadwork.put("title", "前方施工");
        roadwork.put("lat", 30.001);
        roadwork.put("lng", 119.999);
        // The event ends an hour from now.
        roadwork.put("endTime", System.currentTimeMillis() + 3_600_000);
        LiveRoutes.roadEvents.add(roadwork);

        // The position is set before the screen opens, so the map starts from it.
        placeAt3012(app);

        // the fleet conversation shows its map as it opens
        ConversationAty conversation = Driver.open(ConversationAty.class,
                new Intent(app, ConversationAty.class).putExtra("channelId", fleet.channelID));
        try {
            // Waits until show_area holds a MapExhibitionFragment whose view exists, since map()
            // reads the view.
            MapExhibitionFragment fragment = Driver.awaitValue(() -> {
                Fragment f = conversation.getSupportFragmentManager().findFragmentById(R.id.show_area);
                return f instanceof MapExhibitionFragment && f.getView() != null ? (MapExhibitionFragment) f : null;
            });
            BaiduMap map = map(fragment);

            await(() -> marker(map, "SHOP") != null && marker(map, "event") != null);
            assertEquals("1919", marker(map, "event").getExtraInfo().getString("account_id"));
            // the channel's member list replaced takes every overlay: shops and road events are drawn again
            fragment.replace(new HashMap<>(), new HashMap<>());
            await(() -> marker(map, "SHOP") != null && marker(map, "event") != null);
            Marker marker = marker(map, "SHOP");

            // MapProbe.tap delivers a marker click the way the map would.
            MapProbe.tap(map, marker);
            // Idling lets the card fragment be added under the tag "shop_info".
            shadowOf(getMainLooper()).idle();
            Fragment card = fragment.getChildFragmentManager().findFragmentByTag("shop_info");
            assertNotNull(card);
            View sheet = card.requireView();
            assertEquals("测试加油站", ((TextView) sheet.findViewById(R.id.tv_name)).getText().toString());
            assertEquals("测试路1号", ((TextView) sheet.findViewById(R.id.tv_address_desc)).getText().toString());
            assertEquals("0.29km", ((TextView) sheet.findViewById(R.id.tv_distance)).getText().toString());
            await(() -> sheet.findViewById(R.id.tv_voucher_group).getVisibility() == View.VISIBLE);
            assertEquals("￥12.50元", ((TextView) sheet.findViewById(R.id.tv_voucher_price)).getText().toString());
            assertEquals("5折", ((TextView) sheet.findViewById(R.id.tv_voucher_discount)).getText().toString());
            await(() -> sheet.findViewById(R.id.tv_package_group).getVisibility() == View.VISIBLE);
            // A price of 0 is still formatted, as ￥0.00元, while the discount stays empty because
            // an originalPrice of 0 gives no ratio.
            assertEquals("￥0.00元", ((TextView) sheet.findViewById(R.id.tv_package_price)).getText().toString());
            assertEquals("", ((TextView) sheet.findViewById(R.id.tv_package_discount)).getText().toString());

            sheet.findViewById(R.id.btn_show_route).performClick();
            shadowOf(getMainLooper()).idle();
            // Showing the route leaves exactly one line and no markers at all, the shop's
            // included.
            assertEquals(1, MapProbe.lines(map).size());
            assertTrue(MapProbe.markers(map).isEmpty());
            // the road events are drawn again along the route
            await(() -> marker(map, "event") != null);
        } finally {
            // closes the screen (and the map's 2-s detect loop) and ends the session
            Driver.signOut();
        }
    }

    /** A shop's card open while the screen is re-created closes, as its shop and map are gone, and the app goes on. */
    @Test
    public void aShopsCardClosesWhenTheScreenIsRecreated() {
        NewShopInfoList.ShopInfo shop = new NewShopInfoList.ShopInfo();
        shop.id = "shop-19r";
        shop.tspName = "重建加油站";
        shop.tspBrand = List.of();
        shop.tspScope = List.of();
        // The card is given empty brand and scope lists and callbacks that do nothing.
        Driver.recreateClosesAll(List.of(new ShopInfoDialogFragment(shop, null, (start, end) -> { }, v -> { })));
    }

    @Test
    public void membersAreDrawnWhereTheyAreAndAnSosTakesTheirPlace() throws Exception {
        MtApplication.initApp(RuntimeEnvironment.getApplication());
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        try {
            MapExhibitionFragment fragment = open(screen.get());
            BaiduMap map = map(fragment);
            fragment.add(member("m1", "老王", 30.01, 120.01), false, false);
            // An eight-character nickname, whose marker title is expected to be cut to six
            // characters plus an ellipsis.
            fragment.add(member("m2", "一二三四五六七八", 30.02, 120.02), false, false);
            fragment.add(member("m3", "没有位置", 0, 120.03), false, false);
            // a member without a position gets no marker
            await(() -> MapProbe.markers(map).size() == 2);
            Marker wang = titled(map, "老王");
            // A plain member's marker carries an empty "SOS" extra.
            assertEquals("", wang.getExtraInfo().getString("SOS"));
            // m3 has latitude 0, which is why only two markers exist here.
            assertNotNull(titled(map, "一二三四五六\u2026"));

            fragment.update(member("m1", "老王", 30.05, 120.05));
            // update moves the existing marker object; its position is in BD-09, so it is
            // converted back to WGS-84 and compared with 30.05 within 1e-4.
            assertEquals(30.05, CoordinateConverter.bd09ToWgs84(wang.getPosition()).latitude, 1e-4);

            BaseInfo<SosInfo> sos = new BaseInfo<>();
            sos.fromUser = "m1";
            sos.toUser = "me";
            sos.msgObj = new SosInfo();
            sos.msgObj.accountID = "m1";
            sos.msgObj.nickName = "老王";
            sos.msgObj.lat = 30.05;
            sos.msgObj.lng = 120.05;
            sos.msgObj.holdTime = -1;
            fragment.newSos(sos);
            await(() -> marker(map, "SOS") != null);
            // The SOS marker replaces m1's marker rather than adding one: there are still two
            // markers, and neither is the old one.
            assertEquals(2, MapProbe.markers(map).size());
            assertTrue(MapProbe.markers(map).stream().noneMatch(m -> m == wang));
            // a tap on the SOS marker shows the alert and leaves the marker on the map
            Marker alert = marker(map, "SOS");
            MapProbe.tap(map, alert);
            shadowOf(getMainLooper()).idle();
            assertTrue(MapProbe.markers(map).contains(alert));

            fragment.remove("m1");
            // Removing m1 also takes away its SOS marker, leaving only m2's.
            assertEquals(1, MapProbe.markers(map).size());
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theAnchorMapShowsTheWeatherWarnings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Driver.signIn("13900009020");
        // the map asks for the weather with the shops in view, so one stands there
        MapRoutes.Shop shop = new MapRoutes.Shop("shop-19w", "天气加油站", 30.003, 120.003);
        MapRoutes.shops.add(shop);
        // A single warning at 30.004, 120.004; its title comes back in the marker's
        // "severe_weather_title" extra.
        LiveRoutes.warnings.add(Map.of("title", "暴雨蓝色预警", "latitude", 30.004, "longitude", 120.004,
                "description", "注意防范", "alarmType", "rain", "alarmID", "w19", "level", "BLUE"));
        placeAt3012(app);
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        try {
            // The anchor variant is the one expected to draw weather warnings.
            MapExhibitionFragment fragment = open(screen.get(), MapExhibitionFragment.newAnchorInstance());
            BaiduMap map = map(fragment);
            await(() -> MapProbe.markers(map).stream().anyMatch(m -> m.getExtraInfo() != null
                    && "暴雨蓝色预警".equals(m.getExtraInfo().getString("severe_weather_title"))));
        } finally {
            // Removes this test's rows, so later tests do not see them.
            LiveRoutes.warnings.clear();
            MapRoutes.shops.remove(shop);
            screen.pause().stop().destroy();
            Driver.signOut();
        }
    }

    /** The phone's position: 30.0 N, 120.0 E. */
    private static void placeAt3012(Application app) {
        // The fine-location permission, an enabled GPS provider and a last known fix together let
        // the app read this position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(GPS_PROVIDER, true);
        Location here = new Location(GPS_PROVIDER);
        here.setLatitude(30.0);
        here.setLongitude(120.0);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(GPS_PROVIDER, here);
        // Also hands the fix, with its own time, to a TracingRoute, so code that reads positions
        // from there sees it too.
        new TracingRoute().accept(here.getTime(), here);
    }

    private static MapExhibitionFragment open(AppCompatActivity host) {
        return open(host, MapExhibitionFragment.newInstance());
    }

    /** The map panel on a screen, as the channel screens hold it; member clicks are listened to. */
    private static MapExhibitionFragment open(AppCompatActivity host, MapExhibitionFragment fragment) {
        // commitNow adds the fragment synchronously, so its view exists when open returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Both callbacks do nothing; the tests only need a listener to be set.
        fragment.setUserInfoListener(new MapExhibitionFragment.UserInfoListener() {
            @Override
            public void showSosInfo(String accountId) {
            }

            @Override
            public void showUserInfo(String accountId) {
            }
        });
        return fragment;
    }

    private static BaiduMap map(MapExhibitionFragment fragment) {
        // The MapView is the first child of the map_chat panel.
        ViewGroup panel = fragment.requireView().findViewById(R.id.map_chat);
        return ((MapView) panel.getChildAt(0)).getMap();
    }

    private static OnlineUser member(String id, String nickName, double lat, double lon) {
        OnlineUser user = new OnlineUser();
        user.accountID = id;
        user.nickName = nickName;
        user.lat = lat;
        user.lon = lon;
        return user;
    }

    private static Marker titled(BaiduMap map, String title) {
        // Returns the first marker whose title equals the given one, or null.
        return MapProbe.markers(map).stream().filter(m -> title.equals(m.getTitle())).findFirst().orElse(null);
    }

    /** The marker of this kind (its extra "SOS": "SHOP", "event", "SOS" or "" for a member). */
    private static Marker marker(BaiduMap map, String kind) {
        return MapProbe.markers(map).stream().filter(m -> m.getExtraInfo() != null
                && kind.equals(m.getExtraInfo().getString("SOS"))).findFirst().orElse(null);
    }

    /** Runs the main looper, with the clock moving on (the map's detect loop ticks every 2 s). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 20 s of 10 ms real sleeps, each followed by idling 10 ms of looper time so that
        // delayed tasks come due; the final assert fails if the condition is still false.
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end && !condition.getAsBoolean(); ) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }
}
