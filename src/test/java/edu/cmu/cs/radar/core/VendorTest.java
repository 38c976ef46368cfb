/*
 * Tests that Vendor.sendMail stores a message in the buyer's IMAP folder named vendors, and that a
 * wrong password reaches the caller as an authentication failure. Each test starts an in-process
 * GreenMail IMAP server on a newly chosen loopback port, with one known user. The port is also
 * published as a system property, because the vendor's session reads it from there. After each
 * test the server stops and the property is cleared, so later tests don't inherit it.
 */
package edu.cmu.cs.radar.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.net.ServerSocket;
import java.util.Properties;

import javax.mail.AuthenticationFailedException;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class VendorTest {
    private GreenMail imap;
    private int port;

    @Before
    public void startServer() throws Exception {
        // Binding port 0 makes the OS pick a free port. The socket is closed at once so GreenMail
        // can bind the same number.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // Vendor's session reads the JVM system properties.
        System.setProperty("mail.imap.port", Integer.toString(port));
        imap = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_IMAP));
        imap.start();
        // The login name buyer, not the address, is what sendMail and the check below authenticate
        // with.
        imap.setUser("buyer@localhost", "buyer", "secret");
    }

    @After
    public void stopServer() {
        imap.stop();
        System.clearProperty("mail.imap.port");
    }

    @Test
    public void sendMailCreatesVendorsFolderAndAppends() throws Exception {
        new Vendor().sendMail("buyer", "secret", "127.0.0.1", "catering@example.com",
                "buyer@localhost", "Lunch for 20", "Please deliver at noon.");

        // A separate session with its own properties reads the mailbox back, so the check doesn't
        // rely on the system property set in setup.
        Properties p = new Properties();
        p.setProperty("mail.imap.port", Integer.toString(port));
        Store store = Session.getInstance(p).getStore("imap");
        store.connect("127.0.0.1", "buyer", "secret");
        try {
            Folder f = store.getFolder("vendors");
            assertTrue(f.exists());
            f.open(Folder.READ_ONLY);
            Message[] msgs = f.getMessages();
            assertEquals(1, msgs.length);
            assertEquals("Lunch for 20", msgs[0].getSubject());
            assertEquals("catering@example.com", msgs[0].getRecipients(Message.RecipientType.TO)[0].toString());
            // trim ignores any whitespace around the stored body text.
            assertEquals("Please deliver at noon.", msgs[0].getContent().toString().trim());
            f.close(false);
        } finally {
            store.close();
        }
    }

    @Test
    public void sendMailReportsAFailedLogin() {
        // This is the same call as the first test with a wrong password, and the failed login must
        // surface as AuthenticationFailedException.
        assertThrows(AuthenticationFailedException.class, () -> new Vendor().sendMail("buyer", "wrong", "127.0.0.1",
                "catering@example.com", "buyer@localhost", "Lunch for 20", "Please deliver at noon."));
    }
}
