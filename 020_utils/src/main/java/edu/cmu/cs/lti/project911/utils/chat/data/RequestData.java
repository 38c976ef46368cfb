package edu.cmu.cs.lti.project911.utils.chat.data;

import java.io.Serializable;

/**
 * This class is used to wrap the request from the user for the DF.
 * 
 */
public class RequestData extends Data911 implements Serializable
{

  public static String TYPE = "REQUEST_DATA";

  private String requestType = null;

  private String requestString = null;

  /**
   * string is returned unchanged by getString, so it may hold plain text rather than markup.
   */
  public RequestData(String type, String string)
  {
    requestType = type;
    this.requestString = string;
  }

  /**
   * Return the type of the request
   * 
   * @return
   */
  public String getRequestType()
  {
    return requestType;
  }

  @Override
  public String getType()
  {
    return TYPE;
  }

  @Override
  public String getString()
  {
    // Unlike the other data types, this returns no wrapping markup and may be null.
    return requestString;
  }

}
