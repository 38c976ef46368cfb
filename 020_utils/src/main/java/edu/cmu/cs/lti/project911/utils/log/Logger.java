/*
 * Writes one-line XML entries to a log file, echoes them to the console and forwards some of them
 * to a LogUser callback. Each constructor loads log.properties, builds the file name from the
 * directory, prefix and current time, creates the directory and opens the file for appending. log
 * writes and flushes each entry only while logging is switched on and the logReady flag is set.
 * getLogHistory closes the writer, rereads the file and reopens it, and close ends writing; these
 * share the synchronized lock with log. The level flags only decide which messages reach the
 * callback.
 */
package edu.cmu.cs.lti.project911.utils.log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Properties;
import java.util.Vector;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class Logger
{
  // Log properties

  boolean             log_working   = true;

  String              log_directory = "logs";

  String              log_prefix    = "app911-";

  /**
   * Must be non-null whenever a message passes the level filter, because log calls it directly.
   */
  LogUser             myUser        = null;

  // Logging levels
  public static String LOG_FATAL     = "FATAL";

  public static String LOG_ERROR     = "ERROR";

  public static String LOG_WARNING   = "WARNING";

  public static String LOG_NORMAL    = "NORMAL";

  /**
   * The low level's string is "INFO", so callers pass "INFO" to select it.
   */
  public static String LOG_LOW       = "INFO";

  /**
   * Logging levels don't affect what actually gets written in the log, only what gets passed to the
   * GUI
   */
  boolean             loggingFatal     = true;

  boolean             loggingError     = true;

  boolean             loggingWarning   = true;

  boolean             loggingNormal    = true;

  boolean             loggingLow       = true;

  boolean             loggingTimestamp = true;

  boolean             loggingUser      = true;

  // Filenames

  String              logFileName      = "";

  BufferedWriter               logFile;

  /**
   * True only while logFile is open; log and getLogHistory return early when it is false.
   */
  boolean              logReady         = false;

  public Logger(LogUser user)
  {
    myUser = user;

    // Properties are read before the file name is built, so log.directory and log.prefix from the
    // file take effect.
    loadProperties("log.properties");

    // Replacing '#' and ':' with '-' gives, with the defaults, a name like
    // logs/app911-yyyy-MM-dd-HH-mm-ss-log.xml, with no colons in it.
    logFileName = log_directory + File.separator + log_prefix
            + getTimeStamp().replace('#', '-').replace(":", "-") + "-log.xml";

    File logdir = new File(log_directory);
    // The directory must exist before openLogFile, since FileWriter cannot create missing parent
    // directories.
    if (!logdir.exists())
      logdir.mkdirs();

    openLogFile();
  }

  public Logger(LogUser user, String name)
  {
    myUser = user;

    loadProperties("log.properties");

    // The name is appended to the prefix after properties load, so a prefix from the file is
    // extended too; name "df" turns "app911-" into "app911-df_".
    log_prefix += name + "_";

    logFileName = log_directory + File.separator + log_prefix
            + getTimeStamp().replace('#', '-').replace(":", "-") + "-log.xml";

    File logdir = new File(log_directory);
    if (!logdir.exists())
      logdir.mkdirs();

    openLogFile();
  }

  private void openLogFile()
  {
    try
    {
      // Append mode lets the reopen in getLogHistory continue the same file instead of truncating
      // it.
      logFile = new BufferedWriter(new FileWriter(logFileName, true));
      logReady = true;
    } catch (IOException e)
    {

      // Failure is only printed; with logReady false, every later log call does nothing.
      System.out.println("Logging Error: Cannot open log file " + logFileName);
      logReady = false;
    }
  }

  private void loadProperties(String propertyFile)
  {
    Properties ps = new Properties();
    try
    {
      FileInputStream in = new FileInputStream(propertyFile);
      try
      {
        ps.load(in);
      } finally
      {
        in.close();
      }
      // Each key falls back to the current field value; parseBoolean turns any value other than
      // "true", in any case, into false and so switches logging off.
      log_working = Boolean.parseBoolean(ps.getProperty("log.working", String.valueOf(log_working)));
      log_directory = ps.getProperty("log.directory", log_directory);
      log_prefix = ps.getProperty("log.prefix", log_prefix);
    } catch (IOException ex)
    {
      // A missing or unreadable property file leaves the defaults in place.
      ex.printStackTrace();
    }
  }

  public String getLogDirectory()
  {
    return log_directory;
  }

  /**
   * Format of timestamp:
   * yyyy-MM-dd#HH:mm:ss
   * 
   */
  public static String getTimeStamp()
  {
    // One Calendar instance feeds both formats, so the date and time parts describe the same
    // moment.
    Calendar c = Calendar.getInstance();

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    String dateString = dateFormat.format(c.getTime());
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    String timeString = timeFormat.format(c.getTime());
    return dateString + "#" + timeString;
  }

  public synchronized void log(String from, String level, String msg)
  {
    if (!log_working)
      return;

    if (!logReady)
      return;

    // Should it be passed to the GUI - user class - or not?
    boolean logThis = true;
    // A level matching none of the five constants leaves logThis true, so it always reaches the
    // callback.
    if (level.equalsIgnoreCase(LOG_FATAL))
      logThis = loggingFatal;
    else if (level.equalsIgnoreCase(LOG_ERROR))
      logThis = loggingError;
    else if (level.equalsIgnoreCase(LOG_WARNING))
      logThis = loggingWarning;
    else if (level.equalsIgnoreCase(LOG_NORMAL))
      logThis = loggingNormal;
    else if (level.equalsIgnoreCase(LOG_LOW))
      logThis = loggingLow;

      
    // from and msg are inserted as given, without escaping.
    String entry =  "<entry timestamp=\""+getTimeStamp()+"\" "+ "user=\""+from+"\" "+"level=\""+level+"\">"+msg+"</entry>";
    try
    {
      logFile.write(entry);
      logFile.newLine();
      // Flushing after each entry puts it on disk at once rather than leaving it in the buffer.
      logFile.flush();

    } catch (IOException e)
    {
      System.out.println("Logging Error: Cannot open log file " + logFileName);
    }

    // The console echo ignores the flags: FATAL, ERROR and WARNING go to stderr, NORMAL and INFO
    // to stdout, and other levels are not echoed.
    if (level.equalsIgnoreCase(LOG_FATAL))
        System.err.println(entry);
    else if (level.equalsIgnoreCase(LOG_ERROR))
    		System.err.println(entry);
    else if (level.equalsIgnoreCase(LOG_WARNING))
    		System.err.println(entry);
    else if (level.equalsIgnoreCase(LOG_NORMAL))
    		System.out.println(entry);
    else if (level.equalsIgnoreCase(LOG_LOW))
    		System.out.println(entry);

    if (logThis)
    {
      myUser.receiveLoggerMessage(level + ": " + msg);
    }

  }

 /**
  * Returns the last count lines of the file, oldest first; count 0 means all lines.
  */
 public synchronized String[] getLogHistory(int count)
  {

    if (!logReady)
      return null;

    try
    {
      // If reading fails after this point, the catch returns without reopening, so logReady stays
      // false and later log calls do nothing.
      logReady = false;
      logFile.close();
      BufferedReader r = new BufferedReader(new FileReader(logFileName));
      Vector<String> lines = new Vector<String>();
      String line = "";
      while ((line = r.readLine()) != null)
        lines.add(line);

      // A negative count is not handled here: new String[count] throws, and the catch returns
      // null.
      if (count == 0)
        count = lines.size();

      if (count > lines.size())
        count = lines.size();

      String[] ret = new String[count];

      // Copies backwards from the end; with 5 lines and count 2, ret[1] gets line index 4 and
      // ret[0] index 3.
      int j = lines.size() - 1;
      for (int i = count - 1; i >= 0; i--)
      {
        ret[i] = lines.elementAt(j);
        j--;
      }

      r.close();
      // Reopens in append mode and sets logReady again.
      openLogFile();
      return ret;

    } catch (Exception e)
    {
      System.out.println("Error while retrieving log history");
      e.printStackTrace();
      return null;
    }

  }

  /**
   * Changes only which levels reach the callback; the file still receives every entry.
   */
  public void setConfiguration(boolean fatal, boolean error, boolean warning, boolean normal,
          boolean low, boolean timestamp)
  {
    loggingFatal = fatal;
    loggingError = error;
    loggingWarning = warning;
    loggingNormal = normal;
    loggingLow = low;
    loggingTimestamp = timestamp;
  }

  /**
   * Besides the five levels, accepts "TIMESTAMP"; any other name gives false.
   */
  public boolean getConfig(String property)
  {
    if (property.equalsIgnoreCase(LOG_FATAL))
      return loggingFatal;
    else if (property.equalsIgnoreCase(LOG_ERROR))
      return loggingError;
    else if (property.equalsIgnoreCase(LOG_WARNING))
      return loggingWarning;
    else if (property.equalsIgnoreCase(LOG_NORMAL))
      return loggingNormal;
    else if (property.equalsIgnoreCase(LOG_LOW))
      return loggingLow;
    else if (property.equalsIgnoreCase("TIMESTAMP"))
      return loggingTimestamp;
    return false;
  }

  /**
   * After this, log and getLogHistory return early, since both require logReady.
   */
  public synchronized void close()
  {
    try
    {
      logReady = false;
      logFile.close();
    } catch (IOException e)
    {
      System.out.println("Logging Error: Cannot close log file");
      logReady = false;
    }
  }

    /**
     * Parses xml into a DOM and serializes it back with indentation, without the XML declaration;
     * on any failure prints the input and one stack frame and returns null.
     */
    public static String toPrettyXML(String xml) {
        try {
            //parse and transform
            DOMParser parser = new DOMParser();
            // do not resolve external entities or DTDs
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            parser.parse(new InputSource(new StringReader(xml)));
            Document doc = parser.getDocument();

            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // "indent" is the standard output property asking the transformer to add line breaks
            // and indentation.
            transformer.setOutputProperty("indent", "yes");
            StreamResult result = new StreamResult(new StringWriter());
            DOMSource source = new DOMSource(doc);
            transformer.transform(source, result);
            String xmlString = result.getWriter().toString();
            // Drops the XML declaration the transformer writes first.
            if (xmlString.startsWith("<?xml"))
              xmlString=xmlString.substring(xmlString.indexOf("?>") + 2).trim();
            return xmlString;
        } catch (Exception ex)
                    {
            System.out.println(xml);
            StackTraceElement[] trace = ex.getStackTrace();
            int i;
            // skip frames from the logger and the parser
            for(i=0;i<trace.length && (trace[i].toString().contains("log") || trace[i].toString().contains("xerces"));i++);
            // If every frame mentions the logger or the parser, i equals trace.length and an empty
            // trace is printed.
            System.out.println("Error in PrettyPrint Conversion: "+"<trace>"+(i < trace.length ? trace[i].toString() : "")+"</trace>");
             return null;
        }

  }

}
