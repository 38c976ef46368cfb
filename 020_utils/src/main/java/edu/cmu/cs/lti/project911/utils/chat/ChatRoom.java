/*
 * Creates or joins one XMPP multi-user chat room on a ChatRoomUser's connection, and translates
 * between Message911 objects and chat messages. An empty room name means create: the name comes
 * from a prefix and a counter in xmpp.properties, the counter is bumped and written back, and the
 * room is configured with the server's defaults. A non-empty name is joined as given, using the
 * password. Either way the constructor then adds listeners that rebuild each incoming message as a
 * Message911 and pass it, together with presence packets and declined invitations, to the
 * ChatRoomUser. The listener reads the same property keys that sendMessage writes, so the names on
 * both sides must match.
 */
package edu.cmu.cs.lti.project911.utils.chat;

import edu.cmu.cs.lti.project911.utils.chat.data.Data911;
import edu.cmu.cs.lti.project911.utils.chat.data.DispatcherCommandData;
import edu.cmu.cs.lti.project911.utils.chat.data.ReportData;
import edu.cmu.cs.lti.project911.utils.chat.data.RequestData;
import edu.cmu.cs.lti.project911.utils.chat.data.ValueSlotData;
import edu.cmu.cs.lti.project911.utils.log.Logger;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.Form;
import org.jivesoftware.smackx.FormField;
import org.jivesoftware.smackx.muc.InvitationRejectionListener;
import org.jivesoftware.smackx.muc.MultiUserChat;

public class ChatRoom implements InvitationRejectionListener {

	// Default values in case you forget to set them in xmpp.properties
	String xmpp_server_url = "chat.example";

	/**
	 * With these defaults room_name starts as 911room_1. The create path replaces it after reading
	 * the properties file, and the join path replaces it with the address it is given.
	 */
	String room_prefix = "911room_";
	int room_count = 1;
	String room_name = room_prefix + room_count;

	private String myName;
	MultiUserChat muc = null;
	ChatRoomUser myUser;
	XMPPConnection connection;
	/**
	 * True only after this instance created the room; the join path leaves it false.
	 */
	boolean isOwner = false;

	public ChatRoom(ChatRoomUser user, String name, final String password, String roomName) {
		myUser = user;
		myName = name;
		connection = myUser.getConnection();

		// creating a new chatroom (when roomName parameter is not present)
		if (roomName.length() == 0) {

			// Passing true makes loadProperties also take the next room number, so room_name is
			// final before the room address is built below.
			loadProperties("xmpp.properties", true); 
			myUser.log("ChatRoom:" + room_name, Logger.LOG_LOW, "<debuginfo>Properties initialized</debuginfo>");

			try {
				// The address is the short name plus the conference subdomain of the server, for
				// example 911room_5@conference. followed by the server address.
				muc = new MultiUserChat(connection, room_name + "@conference." + xmpp_server_url);
				muc.create(myName);
				isOwner = true;
				myUser.log("ChatRoom:" + room_name, Logger.LOG_LOW, "<debuginfo>Chatroom created</debuginfo>");
				// The server's configuration form is answered with its own default for every
				// non-hidden field that has a variable name, and sending that answer completes the
				// new room's setup.
				Form form = muc.getConfigurationForm();
				// Create a new form to submit based on the original form.
				Form submitForm = form.createAnswerForm();
				// Add default answers to the form to submit.
				for (Iterator fields = form.getFields(); fields.hasNext();) {
					FormField field = (FormField) fields.next();
					if (!FormField.TYPE_HIDDEN.equals(field.getType()) && field.getVariable() != null) {
						// Sets the default value as the answer
						submitForm.setDefaultAnswer(field.getVariable());
					}
				}
				muc.sendConfigurationForm(submitForm);
				myUser.log("ChatRoom:" + room_name, Logger.LOG_LOW, "<debuginfo>Chatroom configured</debuginfo>");
			} catch (XMPPException ex) {
				ex.printStackTrace();
				myUser.log("ChatRoom:" + room_name, Logger.LOG_ERROR, "<error>Unable to create chatroom. (" + ex.toString() + ")</error>");
				// Failure is rethrown unchecked, on both paths, so a ChatRoom is never returned
				// without a room behind it.
				throw new IllegalStateException("Unable to create chatroom " + room_name, ex);
			}
		} 
		
		// joining an existing room (when roomName parameter is present)
		else {

			loadProperties("xmpp.properties", false);

			try {
				muc = new MultiUserChat(connection, roomName);
				// On this path room_name holds the full address passed in, not just a short name.
				room_name = roomName;
				muc.join(myName, password);
				isOwner = false;
				myUser.log("ChatRoom:" + room_name, Logger.LOG_LOW, "<debuginfo>Chatroom joined</debuginfo>");
			} catch (XMPPException ex) {
				ex.printStackTrace();
				myUser.log("ChatRoom:" + room_name, Logger.LOG_ERROR, "<error>Unable to join chatroom. (" + ex.toString() + ")</error>");
				throw new IllegalStateException("Unable to join chatroom " + room_name, ex);
			}

		}

		// Listeners are added only after the room exists on either path, so every later message
		// and presence reaches myUser.
		muc.addMessageListener(new PacketListener() {
			public void processPacket(Packet packet) {
				myUser.log("ChatRoom:" + room_name, Logger.LOG_LOW, "<received from=\"" + packet.getFrom() + "\">Message Packet</received>");

				Message m = (Message) packet;
				// throw away historical messages
				Collection<PacketExtension> x = m.getExtensions();
				Iterator<PacketExtension> i = x.iterator();
				while (i.hasNext()) {
					PacketExtension pe = i.next();
					// Any extension whose XML mentions delay marks a message replayed from room
					// history, and such a message is dropped instead of being passed on.
					if (pe.toXML().contains("delay")) {
						return;
					}
				}
				// Reconstruct 911 Message
				String l = (String) m.getProperty("lang");
				// A message without a lang property is tagged LANG_NONE.
				Message911 m911 = new Message911(l == null ? Message911.LANG_NONE : l, m.getBody());

				Boolean hasData = (Boolean) m.getProperty("hasdata");
				// The hasdata flag guards the read of data911. The object is cast according to its
				// type string, and an unknown type leaves the message without data.
				if (hasData != null && hasData) {
					Data911 d = (Data911) m.getProperty("data911");
					if (d.getType().equals(ReportData.TYPE)) {
						m911.setData((ReportData) d);
					} else if (d.getType().equals((RequestData.TYPE))) {
						m911.setData((RequestData) d);
					} else if (d.getType().equals(ValueSlotData.TYPE)) {
						m911.setData((ValueSlotData) d);
					} else if (d.getType().equals(DispatcherCommandData.TYPE)) {
						m911.setData((DispatcherCommandData) d);
					} else {
						m911.setData(null);
					}
				}

				Boolean hasParse = (Boolean) m.getProperty("hasparse");
				if (hasParse != null && hasParse) {
					m911.setParse((String) m.getProperty("parse"));
				}

				Boolean hasClassification = (Boolean) m.getProperty("hasclassification");
				if (hasClassification != null && hasClassification) {
					m911.setClassification((Map<String, Double>) m.getProperty("classification"));
				}

				// The sender address becomes the agent name, so getAgentname returns it instead of
				// UNSPECIFIED.
				m911.setAgentname(m.getFrom());

				myUser.receiveMessage(m.getFrom(), m911);
			}
		});

		muc.addParticipantListener(new PacketListener() {
			public void processPacket(Packet packet) {
				myUser.log("ChatRoom:" + room_name, Logger.LOG_NORMAL, "<received from=\"" + packet.getFrom() + "\">Presence Packet</received>");
				Presence p = (Presence) packet;

				// Every participant presence packet is passed on without filtering.
				myUser.receivePresence(p.getFrom(), p);
			}
		});

		// Declined invitations come back through invitationDeclined below.
		muc.addInvitationRejectionListener(this);
		myUser.log("ChatRoom:" + room_name, Logger.LOG_LOW, "<debuginfo>Chatroom initialized</debuginfo>");
	}

	public ChatRoom(ChatRoomUser user, String name, final String password) {
		// An empty room name selects the create path.
		this(user, name, password, "");
	}

	// Leaving the chatroom
	public void close() {
		myUser.log("ChatRoom:" + room_name, Logger.LOG_LOW, "<debuginfo>Leaving Chatroom</debuginfo>");
		if (muc != null) {
			// Leaves the room but keeps the connection, which belongs to myUser.
			muc.leave();
		}
	}

	// Inviting someone into the room
	public void invite(String id) {
		myUser.log("ChatRoom:" + room_name, Logger.LOG_LOW, "<debuginfo>Inviting:" + id + "</debuginfo>");
		// The bare id becomes an address on the configured server, so agent1 turns into agent1@
		// followed by the server address.
		muc.invite(id + "@" + xmpp_server_url, "Help me please.");
	}

	// Kicking someone from the room
	public void kick(String id) throws XMPPException {
		// Unlike invite and makeAdmin, this passes id without the server suffix and leaves any
		// failure to the caller.
		muc.kickParticipant(id, "Just go!");
	}

	// Grant someone admin permission
	public void makeAdmin(String id) {
		try {
			muc.grantAdmin(id + "@" + xmpp_server_url);
			myUser.log("ChatRoom:" + room_name, Logger.LOG_LOW, "<debuginfo>Admin permission granted to " + id + "</debuginfo>");
		} catch (XMPPException ex) {
			ex.printStackTrace();
			// A failed grant is only logged at low level, and the caller sees no error.
			myUser.log("ChatRoom:" + room_name, Logger.LOG_LOW, "<debuginfo>Unable to grant Admin permission to " + id + "</debuginfo>");
		}
	}

	// Send 911 Message to Room
	public void sendMessage(Message911 m911) throws XMPPException {
		myUser.log("ChatRoom:" + room_name, Logger.LOG_LOW, "<debuginfo>Sending message</debuginfo>");
		Message m = muc.createMessage();
		m.setProperty("lang", m911.getLanguage());

		Data911 d = m911.getData();
		// Each of the three flags is set true or false on every send, so messages built here
		// always carry what the listener in the constructor tests.
		m.setProperty("hasdata", d == null ? new Boolean(false) : new Boolean(true));
		if (d != null) {
			m.setProperty("data911", d);
		}
		// The body must be non-null, because it is trimmed before sending.
		m.setBody(m911.getBody().trim());

		if (m911.getParse() != null) {
			m.setProperty("hasparse", new Boolean(true));
			m.setProperty("parse", m911.getParse());
		} else {
			m.setProperty("hasparse", new Boolean(false));
		}
		if (m911.getClassification() != null) {
			m.setProperty("hasclassification", new Boolean(true));
			m.setProperty("classification", m911.getClassification());
		} else {
			m.setProperty("hasclassification", new Boolean(false));
		}

		muc.sendMessage(m);
	}

	// Load from the properties file the XMPP server URL (and count for chatroom if needed)
	private void loadProperties(String propertiesFile, boolean readRoomName) {
		Properties properties = new Properties();
		try {
			FileInputStream in = new FileInputStream(propertiesFile);
			try {
				properties.load(in);
			} finally {
				in.close();
			}
			xmpp_server_url = properties.getProperty("xmpp.server_url", xmpp_server_url);
			myUser.log("ChatRoom:" + room_name, Logger.LOG_LOW, "<debuginfo>server_url=\"" + xmpp_server_url + "\"</debuginfo>");
			if (readRoomName) {
				// A missing or non-numeric chatroom.count throws NumberFormatException, which is
				// caught below, and room_name then keeps its earlier value.
				room_prefix = properties.getProperty("chatroom.room_prefix", room_prefix);
				myUser.log("ChatRoom:" + room_name, Logger.LOG_LOW, "<debuginfo>room_prefix=\"" + room_prefix + "\"</debuginfo>");
				// The stored count is the last number used: a count of 4 becomes 5, giving
				// 911room_5, and 5 is written back for the next room.
				room_count = Integer.parseInt(properties.getProperty("chatroom.count"));
				room_count++;
				properties.setProperty("chatroom.count", "" + room_count);
				FileOutputStream out = new FileOutputStream(propertiesFile);
				try {
					// store rewrites the whole file from the loaded properties, including
					// xmpp.server_url.
					properties.store(out, "");
				} finally {
					out.close();
				}
				myUser.log("ChatRoom:" + room_name, Logger.LOG_LOW, "<debuginfo>room_count=\"" + room_count + "\"</debuginfo>");
				room_name = room_prefix + room_count;
				myUser.log("ChatRoom:" + room_name, Logger.LOG_LOW, "<debuginfo>room_name=\"" + room_name + "\"</debuginfo>");
			}
		} catch (IOException ex) {
			myUser.log("Chatroom", Logger.LOG_ERROR, "<error>Unable to reading properties for Chatroom</error>");
			ex.printStackTrace();
		} catch (NumberFormatException ex) {
			myUser.log("Chatroom", Logger.LOG_ERROR, "<error>Unable to reading properties for Chatroom</error>");
			ex.printStackTrace();
		}
	}

	public String getRoomName() {
		// For a created room this is the short name without the conference domain; for a joined
		// room it is the full address passed in.
		return room_name;
	}
	
	@Override
	public void invitationDeclined(String invitee, String reason) {
		myUser.invitationDeclined(invitee, reason);
	}

}
