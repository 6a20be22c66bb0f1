package com.cyridor.library.yun.net.socket.status;

import static org.cyridor.hello.chatV2.Driver.await;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.cyridor.hello.chatV2.Driver;
import org.cyridor.hello.imchat.database.database.ImManager;
import org.cyridor.host.Accounts;
import org.cyridor.host.StandIn;
import org.cyridor.host.routes.ImRoutes;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat socket's CMD and MSG lines end up in the IM tables: a user's card, a received message. */
@RunWith(RobolectricTestRunner.class)
public class InstructionHandlerTest {
    private static StandIn standIn;

    @BeforeClass
    public static void start() throws Exception {
        standIn = StandIn.start();
    }

    @After
    public void signOut() {
        Driver.signOut();
    }

    @AfterClass
    public static void stop() {
        standIn.close();
    }

    /** Room refuses the main thread: the query runs on another, as the app's own do. */
    private static <T extends Number> long off(Callable<T> query) {
        try {
            return Executors.newSingleThreadExecutor().submit(query).get().longValue();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theUserCardAndAReceivedMessageAreStored() {
        String me = Driver.signIn("13900001501").accountID;
        // the USER answer to the client's own /user request
        await(() -> off(() -> ImManager.getInstance().getDb().contactDao().hasItem(me)) == 1);

        Accounts.Account other = Accounts.create("13900001502");
        ImRoutes.sendRedPacket(other.accountID, me, false, "恭喜发财", 100, 1);
        await(() -> off(() -> ImManager.getInstance().getDb().messageDao().count(me)) == 1);
    }
}
