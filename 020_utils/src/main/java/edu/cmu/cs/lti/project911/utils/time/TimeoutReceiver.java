/*
 * Callback interface for reporting a timeout message and for logging a message passed between two
 * named endpoints.
 */
package edu.cmu.cs.lti.project911.utils.time;

public interface TimeoutReceiver {
    void timedOut(String message);
    void log(String from, String to, String msg);
}
