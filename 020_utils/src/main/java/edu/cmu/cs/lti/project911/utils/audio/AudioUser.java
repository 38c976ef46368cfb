/*
 * Receives the log messages AudioThings sends: source, level and text.
 */
package edu.cmu.cs.lti.project911.utils.audio;

public interface AudioUser {
	public void log(String source, String level, String message);
}
