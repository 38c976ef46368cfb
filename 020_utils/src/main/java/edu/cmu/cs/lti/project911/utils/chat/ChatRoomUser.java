/*
 * Callbacks a ChatRoom relies on: the connection it uses, plus receivers for presence, declined
 * invitations, rebuilt messages and log lines.
 */
package edu.cmu.cs.lti.project911.utils.chat;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;

public interface ChatRoomUser {
	
	public XMPPConnection getConnection();
	
	public void receivePresence(String from, Presence p);
	
	public void invitationDeclined(String invitee, String reason);
	
	public void receiveMessage(String from, Message911 m);
	
	public void log(String tag, String level, String text);

}
