/*
 * Callback through which a Logger passes level-filtered messages to its owner.
 */
package edu.cmu.cs.lti.project911.utils.log;

public interface LogUser
{
  public void receiveLoggerMessage(String message);
}
