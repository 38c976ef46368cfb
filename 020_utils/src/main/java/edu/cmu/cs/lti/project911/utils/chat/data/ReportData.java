package edu.cmu.cs.lti.project911.utils.chat.data;

import java.io.Serializable;
import java.util.Map;

/**
 * This class is used to wrap a report from the user for the DF.
 * 
 */
public class ReportData extends Data911 implements Serializable
{
  public static String TYPE = "REPORT_DATA";

  private String reportType;

  /**
   * Maps slot names to values. May be null, and getString then writes an empty report element.
   */
  Map<String, String> reportInfo;

  public ReportData(String type, Map<String, String> info)
  {
    reportType = type;
    reportInfo = info;
  }

  /**
   * Return the type of this report
   * 
   * @return
   */
  public String getReportType()
  {
    return reportType;
  }

  /**
   * Return the related slot information
   * 
   * @return
   */
  public Map<String, String> getReportInfo()
  {
    // Returns the stored map itself, so changes made through it show up in later getString output.
    return reportInfo;
  }
  
  @Override
  public String getType()
  {
    return TYPE;
  }

  @Override
  public String getString()
  {
    String ret = "<report type=\"" + reportType + "\">";
    
    if (reportInfo != null) {
      // Entries come out in the map's own key iteration order.
      String[] infos = reportInfo.keySet().toArray(new String[0]);
      for (int i = 0; i < infos.length; i++) {
        ret += "<info slot=\"" + infos[i] + "\">" + reportInfo.get(infos[i]) + "</info>";
      }
    }
    
    ret += "</report>";

    return ret;
  }
}
