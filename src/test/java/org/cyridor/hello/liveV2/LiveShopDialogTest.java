package org.cyridor.hello.liveV2;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyridor.library.yun.net.http.request.NetWrapper;

import io.dcloud.feature.sdk.DCUniMPSDK;

import java.util.List;
import java.util.Map;

import org.cyridor.hello.R;
import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.finclip.UniappIniter;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.LiveRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The viewer opens the anchor's shop and a product's page opens in the shop mini-program. */
@RunWith(RobolectricTestRunner.class)
public class LiveShopDialogTest {
    /**
     * Its id, 6601, is the one the anchor adds and the one the page path expects.
     */
    private static final Map<String, Object> CAMERA = Map.of("id", 6601L, "image", "", "store_name", "行车记录仪", "price", "199.00", "cate_id", 1);
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
        LiveRoutes.products.add(CAMERA);
    }

    @After
    public void end() {
        LiveDriver.end();
    }

    @AfterClass
    public static void stop() {
        LiveRoutes.products.remove(CAMERA);
        standIn.close();
    }

    @Test
    public void aProductTheAnchorRecommendsOpensInTheShop() {
        LiveRoutes.Live live = LiveDriver.openRoom("13900006601", 0);
        UserLiveFragment room = LiveDriver.watch("13900006602", live);
        // An ERRORCODE of "0" is success; asAnchor swaps in the anchor's credentials for this one
        // call only.
        assertEquals("0", LiveDriver.asAnchor(live, () -> NetWrapper.addMyProducts(List.of(6601L))).ERRORCODE);
        // the shop answers once the anchor's details have come
        LiveShopDialog shop = Driver.awaitValue(() -> {
            room.requireView().findViewById(R.id.flShop).performClick();
            return LiveDriver.shown(room.requireActivity(), LiveShopDialog.class);
        });
        RecyclerView products = shop.requireView().findViewById(R.id.rv);
        // Exactly the one recommended product must be listed.
        Driver.await(() -> products.getChildCount() == 1);
        assertEquals("行车记录仪", ((TextView) products.getChildAt(0).findViewById(R.id.tvProductName)).getText().toString());
        products.getChildAt(0).findViewById(R.id.tvBuy).performClick();

        // The wait checks both that the mini-program exists and that its path names product 6601
        // and the anchor's account as spreader.
        Driver.await(() -> UniappIniter.getIUniMP("__UNI__6EABED7") != null
                && ("pages/goods_details/index?id=6601&spreadAccountId=" + live.accountID).equals(((DCUniMPSDK.UniMP) UniappIniter.getIUniMP("__UNI__6EABED7")).configuration.path));
    }

    /** The shop open while the screen is re-created closes, as the anchor it showed is gone, and the app goes on. */
    @Test
    public void closesWhenTheScreenIsRecreated() {
        LiveDriver.signIn("13900006603");
        Driver.recreateClosesAll(List.of(new LiveShopDialog("6603", "主播", "")));
    }
}
