package edu.cmu.cs.lti.project911.utils.chat.data;

import java.io.Serializable;
import java.util.Map;

/**
 * This class is used to wrap the value slot data from the User for the DF
 * 
 */
public class ValueSlotData extends Data911 implements Serializable
{
  public static String TYPE = "VALUE_SLOT_DATA";

  // slot, value
  Map<String, String> valueSlots = null;

  // which forms this data belongs to
  String[] forms = null;

  /**
   * Neither argument may be null when getString is called. Both are kept as given, not copied.
   */
  public ValueSlotData(Map<String, String> slots, String[] forms)
  {
    this.valueSlots = slots;
    this.forms = forms;
  }

  /**
   * Return the value slots
   * 
   * @return
   */
  public Map<String, String> getValueSlots()
  {
    return valueSlots;
  }

  /**
   * return forms of this data belongs to
   * 
   * @return
   */
  public String[] getForms()
  {
    return forms;
  }

  @Override
  public String getType()
  {
    return TYPE;
  }

  @Override
  public String getString()
  {
    String ret = "";

    // write forms
    ret += "<forms>";
    // Forms are joined with commas, so {"a","b"} gives <forms>a,b</forms>.
    for (int i = 0; i < forms.length; i++) {
      if (i != 0)
        ret += ",";
      ret += forms[i];
    }
    ret += "</forms>";

    // write slot values
    String[] slots = valueSlots.keySet().toArray(new String[0]);
    // Slots are written in the map's key iteration order, one self-closing element each.
    for (int i = 0; i < slots.length; i++) {
      ret += "<slot name=\"" + slots[i] + "\" value=\"" + valueSlots.get(slots[i]) + "\"" + "/>";
    }
    return ret;
  }
}
