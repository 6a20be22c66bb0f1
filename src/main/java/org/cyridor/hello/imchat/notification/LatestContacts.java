package org.cyridor.hello.imchat.notification;

/**
 * The conversation open on screen now (no notification for its messages) and the one opened last
 * (its row in the conversation list is refreshed on return).
 */
public class LatestContacts {
    private static volatile LatestContacts instance;

    private volatile String workingContact;
    private volatile String latestContact;

    private LatestContacts() {
    }

    public static LatestContacts getInstance() {
        if (instance == null) {
            synchronized (LatestContacts.class) {
                if (instance == null) {
                    instance = new LatestContacts();
                }
            }
        }
        return instance;
    }

    public void setWorkingContact(String talkID) {
        workingContact = talkID;
    }

    public String getWorkingContact() {
        return workingContact;
    }

    public void removeWorkingContact() {
        workingContact = null;
    }

    public void setLatestContact(String talkID) {
        latestContact = talkID;
    }

    public String getLatestContact() {
        return latestContact;
    }
}
