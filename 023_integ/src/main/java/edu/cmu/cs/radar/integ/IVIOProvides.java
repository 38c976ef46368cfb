/*
 * Extracts task strings from a string and a MIME message for a task ID, and takes form-completion
 * notices by URL.
 */
package edu.cmu.cs.radar.integ;

import javax.mail.internet.MimeMessage;

public interface IVIOProvides extends IAnythingProvides {

	public String[] extractVIOTasks( String s, MimeMessage msg, String taskID);
	public void formCompleted(  String url);
}
