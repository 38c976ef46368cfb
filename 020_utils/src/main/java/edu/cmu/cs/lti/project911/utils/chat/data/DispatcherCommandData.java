package edu.cmu.cs.lti.project911.utils.chat.data;

import java.io.Serializable;

/**
 * This class is used to wrap a dispatcher-specific command for the DF and User.
 * 
 */
public class DispatcherCommandData extends Data911 implements Serializable
{
  /**
   * Tag returned by getType so receivers can tell this wrapper apart from the other Data911
   * subclasses.
   */
  public static String TYPE = "DISPATCHER_COMMAND_DATA";

  /**
   * Different types of the this command request
   */
  public static String IQAACT_COMMAND = "IQAACT_COMMAND";

  public static String METAACT_COMMAND = "METAACT_COMMAND";

  public static String CONFIRMSLOT_COMMAND = "CONFIRMSLOT_COMMAND";

  private String commandType;

  private String commandParam1;

  private String commandParam2;

  private String commandParam3;

  /**
   * The meaning of the three parameters depends on type. For CONFIRMSLOT_COMMAND they are slot
   * name, slot value and turn id. For the other commands param1 is the act name.
   */
  public DispatcherCommandData(String type, String param1, String param2, String param3)
  {
    // The getters below call equalsIgnoreCase on this field, so type must not be null.
    commandType = type;
    commandParam1 = param1;
    commandParam2 = param2;
    commandParam3 = param3;
  }

  /**
   * Return the type of the command
   * 
   * @return
   */
  public String getCommandType()
  {
    return commandType;
  }

  /**
   * Return the actName if the command is not ConfirmSlot or else null
   * 
   * @return
   */
  public String getActName()
  {
    // check necessary especially when request type is confirmslot
    if (commandType.equalsIgnoreCase(CONFIRMSLOT_COMMAND))
      return null;
    else
      return commandParam1;
  }

  /**
   * Return the slot name if the command is ConfirmSlot or else null
   * 
   * @return
   */
  public String getSlotName()
  {
    // check necessary especially when request type is confirmslot
    if (commandType.equalsIgnoreCase(CONFIRMSLOT_COMMAND))
      return commandParam1;
    else
      return null;
  }

  /**
   * Return the slot value if the command is ConfirmSlot or else null
   * 
   * @return
   */
  public String getSlotValue()
  {
    // check necessary especially when request type is confirmslot
    if (commandType.equalsIgnoreCase(CONFIRMSLOT_COMMAND))
      return commandParam2;
    else
      return null;
  }

  /**
   * Return the turn id if the command is ConfirmSlot or else null
   * 
   * @return
   */
  public String getTurnId()
  {
    // check necessary especially when request type is confirmslot
    if (commandType.equalsIgnoreCase(CONFIRMSLOT_COMMAND))
      return commandParam3;
    else
      return null;
  }

  @Override
  public String getType()
  {
    return TYPE;
  }

  @Override
  public String getString()
  {
    // Example: type IQAACT_COMMAND and param1 "greet" give <dispatchercommand type="IQAACT_COMMAND"
    // param1="greet" param2="null" param3="null"/>.
    return "<dispatchercommand type=\"" + commandType + "\" param1=\"" + commandParam1 + "\" param2=\""
            + commandParam2 + "\" param3=\"" + commandParam3 + "\"/>";
  }

}
