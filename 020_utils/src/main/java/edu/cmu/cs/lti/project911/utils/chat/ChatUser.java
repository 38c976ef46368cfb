/*
 * Callbacks Chat uses for room invitations and log lines.
 */
package edu.cmu.cs.lti.project911.utils.chat;

public interface ChatUser {

	public void incomingCall(String chatroom, String inviter, String password, String reason);
	
	public void log(String tag, String level, String text);
		
}
