package edu.cmu.cs.radar.core;

import com.sun.mail.imap.IMAPFolder;

import java.util.Date;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class Vendor
{
    private static void OUT (String s) {
	System.out.println (s);
    }

    /**
     * One session shared by every call, built from the JVM system properties when the class loads.
     */
    private static Session s_s = Session.getInstance (System.getProperties());

    public void sendMail (String user, String pass,
			  String host, // server holding vendors folder
			  String to,   // to vendor
			  String from,
			  String subject, // of email
			  String body) // text
	throws MessagingException
    {
	Store s = null;
	try {
	    MimeMessage mm = new MimeMessage (s_s);
	    mm.setRecipients (Message.RecipientType.TO, to);
	    mm.setFrom (new InternetAddress (from));
	    mm.setSubject (subject);
	    mm.setText (body + "\n");
	    mm.setSentDate (new Date());
	    // Nothing goes out over SMTP; the message is appended to the "vendors" folder on the given
	    // IMAP host.
	    s = s_s.getStore ("imap");
	    s.connect (host, user, pass);
	    Folder f = s.getFolder ("vendors");
	    if (false == f.exists ()) {
		OUT ("No vendor mailbox, creating ...");
		// A failed create only prints a line; the code still goes on to open the folder.
		if (false == f.create (Folder.HOLDS_MESSAGES)) {
		    OUT ("oops");
		}
	    }
	    // The cast holds because the store was obtained for the imap protocol.
	    IMAPFolder fold = (IMAPFolder)f;
	    fold.open (Folder.READ_WRITE);
	    fold.appendMessages (new Message[] { mm });
	    // false keeps messages marked deleted instead of expunging them.
	    fold.close (false);
	} catch (Exception e) {
	    // Failures are logged and passed on, so the caller learns that the append did not happen.
	    // The password is masked in the log.
	    OUT ("sendMail(user=" + user + ", pass=***" +
		 ", host=" + host + ", to=" + to + ", from=" + from +
		 ", subject=" + subject + ", body=" + body + "): " + e);
	    e.printStackTrace ();
	    throw e;
	} finally {
	    // Closing the store also closes any folder still open on it.
	    if (s != null) {
		try {
		    s.close ();
		} catch (Exception e) {
		    e.printStackTrace ();
		}
	    }
	}
    }
}
