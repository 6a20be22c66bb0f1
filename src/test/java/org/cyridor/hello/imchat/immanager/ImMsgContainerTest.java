/*
 * Checks two process-wide singletons. ImMsgContainer hands send results and errors to registered
 * views, matched by result code or by request id. UnreadMsgs reports a badge total of the chat
 * counts plus the verify count to a listener. Both tests undo their registrations, listener and
 * counts at the end, because the singletons outlive each test.
 */
package org.cyridor.hello.imchat.immanager;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cyridor.hello.imchat.ImContract;
import org.cyridor.hello.imchat.notification.UnreadMsgs;
import org.junit.Test;

/** The IM event hub and the unread badge that the conversation screens rest on. */
public class ImMsgContainerTest {

    private static class Screen implements ImContract.View {
        final List<String> events = new ArrayList<>();

        @Override
        public void newMsg(String id, int type, Map<String, String> extra) {
            events.add("ok " + id + " " + type);
        }

        @Override
        public void error(String id, int type) {
            events.add("err " + id + " " + type);
        }
    }

    @Test
    public void resultsReachScreensByCodeOrRequestIdOnce() {
        Screen list = new Screen();
        Screen chat = new Screen();
        ImMsgContainer hub = ImMsgContainer.getInstance();
        hub.addRegister(list, new int[]{101, 108});
        hub.addRegister(chat, new int[]{16, 101});
        hub.addRegister(chat, new String[]{"mid-1"});

        // chat is registered both for code 16 and for mid-1, yet it gets this result once; list is
        // not registered for 16 and gets nothing.
        hub.sendCb("mid-1", 16, null);
        hub.sendCb("u2", 101, null);
        // No screen is registered for req-9 or for code 8, so this error reaches neither.
        hub.errorCb("req-9", 8);
        hub.removeRegister(chat);
        // With chat removed, this reaches only list, through code 101.
        hub.sendCb("mid-1", 101, null);
        hub.removeRegister(list);

        assertEquals(List.of("ok u2 101", "ok mid-1 101"), list.events);
        assertEquals(List.of("ok mid-1 16", "ok u2 101"), chat.events);
    }

    @Test
    public void badgeShowsTheSumOfChatsAndRequests() {
        List<Integer> shown = new ArrayList<>();
        UnreadMsgs unread = UnreadMsgs.getInstance();
        unread.setVerifyCount(0);
        // Setting the listener reports the current total, 0, as the first value.
        unread.setUnreadChangedListener(shown::add);
        unread.addChatCount("a", 3);
        unread.addChatCount("b", 99);
        // Adding to a known chat replaces its count: a goes from 3 to 4, so the total moves from
        // 102 to 103, not to 106.
        unread.addChatCount("a", 4);
        unread.setVerifyCount(2);
        // Removing b leaves 4 + 2 = 6, and the calls after the listener is cleared report nothing.
        unread.removeChatCount("b");
        unread.setUnreadChangedListener(null);
        unread.removeChatCount("a");
        unread.setVerifyCount(0);

        assertEquals(List.of(0, 3, 102, 103, 105, 6), shown);
    }
}
