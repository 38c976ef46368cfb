/*
 * Integration test against an XMPP server on localhost:5222 with the caller911 and dispatcher911
 * accounts. Party implements both callback interfaces: it queues invitations and messages and
 * collects error-level log lines, which the tests then poll or assert empty. Each test first
 * rewrites chatroom.count in xmpp.properties, registers every party and room through open(), and
 * @After closes them newest first. The class is skipped when no server answers, except on CI.
 */
package edu.cmu.cs.lti.project911.utils.chat;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeTrue;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.Form;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import edu.cmu.cs.lti.project911.utils.chat.data.ReportData;
import edu.cmu.cs.lti.project911.utils.log.Logger;

/**
 * Through the local XMPP server (prosody, started by .ci/run with the accounts caller911 and
 * dispatcher911), with ./xmpp.properties pointing at localhost.
 */
public class ChatTest {

	static class Party implements ChatUser, ChatRoomUser {
		final Chat chat;
		/**
		 * Each invitation is stored as chatroom, inviter, password, reason, in that order.
		 */
		final BlockingQueue<String[]> calls = new LinkedBlockingQueue<>();
		final BlockingQueue<Message911> messages = new LinkedBlockingQueue<>();
		final List<String> errors = Collections.synchronizedList(new ArrayList<>());

		Party(String name) {
			// The password is the user name plus "pw", matching the server accounts.
			chat = new Chat(this, name, name + "pw");
		}

		public void incomingCall(String chatroom, String inviter, String password, String reason) {
			calls.add(new String[] { chatroom, inviter, password, reason });
		}

		public void log(String tag, String level, String text) {
			if (level.equals(Logger.LOG_ERROR))
				errors.add(text);
		}

		public XMPPConnection getConnection() {
			return chat.getConnection();
		}

		public void receivePresence(String from, Presence p) {
		}

		public void invitationDeclined(String invitee, String reason) {
		}

		public void receiveMessage(String from, Message911 m) {
			messages.add(m);
		}
	}

	private final List<Object> open = new ArrayList<>();

	@BeforeClass
	public static void needsServer() {
		boolean up;
		// A 2 s connect timeout keeps the probe short when nothing listens.
		try (Socket s = new Socket()) {
			s.connect(new InetSocketAddress("localhost", 5222), 2000);
			up = true;
		} catch (IOException e) {
			up = false;
		}
		// skipped only outside CI, where .ci/run has not started the server
		assumeTrue("no XMPP server on localhost:5222", up || System.getenv("CI") != null);
	}

	/** Starts the room numbering at a count no other run uses, and returns it. */
	private static int freshRoomCount() throws IOException {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream("xmpp.properties")) {
			p.load(in);
		}
		// The count is random in [0, 1000000). Properties.store rewrites the file with its own
		// header, so earlier comments in it are lost.
		int count = new Random().nextInt(1000000);
		p.setProperty("chatroom.count", "" + count);
		try (FileOutputStream out = new FileOutputStream("xmpp.properties")) {
			p.store(out, "");
		}
		return count;
	}

	/** Presences arrive on Smack's own thread: waits up to 10 s for what they bring. */
	private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		// 200 checks 50 ms apart make the 10 s; the final check counts a condition met during the
		// last sleep.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		return condition.getAsBoolean();
	}

	private <T> T open(T o) {
		// Inserting at the front makes close run newest first, so rooms close before the chats
		// whose connections they use.
		open.add(0, o);
		return o;
	}

	@After
	public void close() {
		for (Object o : open) {
			// Anything that is not a ChatRoom is a Party.
			if (o instanceof ChatRoom)
				((ChatRoom) o).close();
			else
				((Party) o).chat.close();
		}
	}

	@Test
	public void invitedUserJoinsNewRoomAndReceivesMessage911() throws Exception {
		int count = freshRoomCount();
		Party caller = open(new Party("caller911"));
		Party dispatcher = open(new Party("dispatcher911"));
		assertTrue(caller.getConnection().isAuthenticated());

		ChatRoom room = open(new ChatRoom(caller, "caller911", "caller911pw"));
		// The first room created after the rewrite is numbered count + 1.
		assertEquals("911room_" + (count + 1), room.getRoomName());
		room.invite("dispatcher911");
		String[] call = dispatcher.calls.poll(20, TimeUnit.SECONDS);
		assertNotNull("no invitation", call);
		// The invitation carries the room's address on conference.localhost and the fixed reason
		// text.
		assertEquals("911room_" + (count + 1) + "@conference.localhost", call[0]);
		assertEquals("Help me please.", call[3]);
		// The dispatcher joins with the invitation's password and room address.
		open(new ChatRoom(dispatcher, "dispatcher911", call[2], call[0]));
		String occupant = call[0] + "/dispatcher911";
		// The owner's room must list the dispatcher as occupant room/nickname before a message is
		// sent.
		assertTrue(waitFor(() -> room.muc.getOccupant(occupant) != null));

		// The body's surrounding spaces are expected to be trimmed on arrival.
		Message911 m = new Message911(Message911.LANG_SPANISH, "  hay un incendio ");
		Map<String, String> info = new HashMap<>();
		info.put("place", "Main St");
		m.setData(new ReportData("FIRE", info));
		m.setParse("(S fire)");
		Map<String, Double> classes = new HashMap<>();
		classes.put("fire", 0.9);
		m.setClassification(classes);
		room.sendMessage(m);

		Message911 got = dispatcher.messages.poll(20, TimeUnit.SECONDS);
		assertNotNull("no message", got);
		assertEquals(Message911.LANG_SPANISH, got.getLanguage());
		assertEquals("hay un incendio", got.getBody());
		assertEquals("<report type=\"FIRE\"><info slot=\"place\">Main St</info></report>", got.getData().getString());
		assertEquals("(S fire)", got.getParse());
		assertEquals(classes, got.getClassification());
		// The agent name arrives as the sender's occupant address.
		assertEquals(call[0] + "/caller911", got.getAgentname());
		assertEquals(Collections.emptyList(), caller.errors);
		assertEquals(Collections.emptyList(), dispatcher.errors);

		// the owner's powers: admin by user name, kick by nickname
		room.makeAdmin("dispatcher911");
		// Affiliation changes arrive asynchronously, hence the wait.
		assertTrue(waitFor(() -> "admin".equals(room.muc.getOccupant(occupant).getAffiliation())));
		room.kick("dispatcher911");
		assertTrue(waitFor(() -> room.muc.getOccupant(occupant) == null));
	}

	@Test
	public void joinsPasswordProtectedRoomWithItsPassword() throws Exception {
		freshRoomCount();
		Party caller = open(new Party("caller911"));
		Party dispatcher = open(new Party("dispatcher911"));
		ChatRoom room = open(new ChatRoom(caller, "caller911", "caller911pw"));
		// muc#roomconfig_roomsecret is the multi-user chat room configuration field for the room
		// password.
		Form form = room.muc.getConfigurationForm().createAnswerForm();
		form.setAnswer("muc#roomconfig_roomsecret", "s3cret");
		room.muc.sendConfigurationForm(form);

		String jid = room.getRoomName() + "@conference.localhost";
		ChatRoom joined = open(new ChatRoom(dispatcher, "dispatcher911", "s3cret", jid));
		// Joining succeeds only with the secret set above.
		assertTrue(joined.muc.isJoined());
		assertEquals(Collections.emptyList(), dispatcher.errors);
	}
}
