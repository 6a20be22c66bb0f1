/*
 * Declares two no-argument callbacks, one for an open click and one for a close click.
 */
package org.cyridor.hello.imchat.chatdetail.redpacket;

public interface OnRedPacketDialogClickListener {

    void onOpenClick();

    void onCloseClick();
}
