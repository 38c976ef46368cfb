/*
 * Connects one named user to an XMPP server and forwards room invitations to a ChatUser. The
 * constructor first reads the server address and debug flag from xmpp.properties. It then opens a
 * connection on port 5222, logs in with PLAIN SASL and registers itself as the invitation listener
 * on that connection. Each invitation received is logged and handed to the ChatUser's
 * incomingCall. getConnection exposes the same connection, and close disconnects only while it is
 * still connected.
 */
package edu.cmu.cs.lti.project911.utils.chat;

import edu.cmu.cs.lti.project911.utils.log.Logger;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.InvitationListener;
import org.jivesoftware.smackx.muc.MultiUserChat;

public class Chat implements InvitationListener {

	/**
	 * Fallback server address, kept when xmpp.properties is missing or has no xmpp.server_url key.
	 */
	String xmpp_server_url = "chat.example";
	ChatUser myUser;
	String myName;
	XMPPConnection connection;

	boolean debug = false;

	public Chat(ChatUser user, String name, String password) {
		myUser = user;
		myName = name;

		// load configuration (xmpp server url and debug setup)
		loadProperties("xmpp.properties");
		myUser.log("ChatUser:" + myName, Logger.LOG_LOW, "<debuginfo>Chatuser properties initialized</debuginfo>");
		// Takes the flag read by loadProperties above, so the properties must be loaded before
		// this line.
		XMPPConnection.DEBUG_ENABLED = debug;
		ConnectionConfiguration config = new ConnectionConfiguration(xmpp_server_url, 5222);
		connection = new XMPPConnection(config);

		// connect to XMPP server (connect & log in)
		try {
			connection.connect();
			// Index 0 puts PLAIN first in the SASL preference order before the login below.
			SASLAuthentication.supportSASLMechanism("PLAIN", 0);
			connection.login(myName, password);
			myUser.log("ChatUser:" + myName, Logger.LOG_LOW, "<debuginfo>Connected & Logged into Chat Server</debuginfo>");
		} catch (XMPPException ex) {
			ex.printStackTrace();
			// A failed connect or login is only logged, and construction still goes on to register
			// the listener.
			myUser.log("ChatUser:" + myName, Logger.LOG_ERROR, "<error>Unable to connect to XMPP Server. (" + ex.toString() + ")</error>");
		}
		
		//request invitation listening function
		MultiUserChat.addInvitationListener(connection, this);
		
		myUser.log("ChatUser:" + myName, Logger.LOG_LOW, "<debuginfo>Chat User initialized</debuginfo>");
	}

	public void close() {
		myUser.log("ChatUser:" + myName, Logger.LOG_LOW, "<debuginfo>Disconnected from Chat Server</debuginfo>");
		if (connection.isConnected()) {
			connection.disconnect();
		}
	}

	public XMPPConnection getConnection() {
		return connection;
	}

	// to get current XMPP server URL
	public String getServerURL() {
		return xmpp_server_url;
	}

	// Load the XMPP server URL and debug flag from the properties file
	private void loadProperties(String propertiesFile) {
		Properties properties = new Properties();
		try {
			FileInputStream in = new FileInputStream(propertiesFile);
			try {
				properties.load(in);
			} finally {
				in.close();
			}
			xmpp_server_url = properties.getProperty("xmpp.server_url", xmpp_server_url);
			myUser.log("ChatUser:" + myName, Logger.LOG_NORMAL, "<debuginfo>server_url=" + xmpp_server_url + "</debuginfo>");
			// A missing xmpp.debug key gives null, which Boolean.parseBoolean turns into false.
			debug = Boolean.parseBoolean(properties.getProperty("xmpp.debug"));
			myUser.log("ChatUser:" + myName, Logger.LOG_NORMAL, "<debuginfo>debug=" + debug + "</debuginfo>");
		} catch (IOException ex) {
			// A missing file also ends up here, leaving the default address and debug set to
			// false.
			myUser.log("Chatter", Logger.LOG_ERROR, "<error>Unable to read chatuser properties</error>");
			ex.printStackTrace();
		}
	}
	
	//invitation event listener
	public void invitationReceived(XMPPConnection conn, String room_name, String inviter, String reason, String password, Message message) {
		myUser.log("ChatUser:" + myName, Logger.LOG_NORMAL, "<debuginfo>Invitation received from " + inviter  + "to join " + room_name + "</debuginfo>");
		// The room address, inviter, password and reason go to the ChatUser unchanged, in the
		// order incomingCall declares.
		myUser.incomingCall(room_name, inviter, password, reason);
	}
}
