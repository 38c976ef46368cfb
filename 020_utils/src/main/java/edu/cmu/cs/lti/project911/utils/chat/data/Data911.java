package edu.cmu.cs.lti.project911.utils.chat.data;

import java.io.Serializable;

/**
 * This is the base class for all data going through the 911 dispatcher framework.
 * 
 */
abstract public class Data911 implements Serializable
{
  /**
   * Returns the string representation of the data
   */
  public abstract String getString();

  /**
   * Returns the type of the data object
   */
  public abstract String getType();
}
