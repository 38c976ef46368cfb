package edu.cmu.cs.l3.main;

import java.util.ArrayList;
import java.util.List;

/**
 * Command-line parser: options are registered first, then procCommandLine reads the arguments.
 * An option is written as -short or --long; one that takes data is followed by it
 * (-o out.s, --output out.s or --output=out.s).
 */
class GetOpt {

  private List m_options = new ArrayList();
  private List m_given = new ArrayList();
  private List m_data = new ArrayList();
  private List m_nonoptions = new ArrayList();

  /**
   * Registers an option and returns the index used with getOption and getOptionData.
   */
  public int regOption(String longname, String shortname, String description,
                       boolean hasData, boolean required) {
    Option o = new Option();
    o.m_longname = longname;
    o.m_shortname = shortname;
    o.m_description = description;
    o.m_data = hasData;
    o.m_required = required;
    m_options.add(o);
    m_given.add(Boolean.FALSE);
    m_data.add(null);
    return m_options.size() - 1;
  }

  /**
   * Reads the arguments. Throws an exception for an unknown option, an option missing its data, a
   * missing required option, or a number of non-option arguments other than nonoptions.
   */
  public void procCommandLine(String argv[], int nonoptions) throws Exception {
    for (int i = 0; i < argv.length; i++) {
      String arg = argv[i];
      if (!arg.startsWith("-") || arg.length() < 2) {
        m_nonoptions.add(arg);
        continue;
      }
      String name = arg.startsWith("--") ? arg.substring(2) : arg.substring(1);
      String data = null;
      int eq = name.indexOf('=');
      if (arg.startsWith("--") && eq >= 0) {
        data = name.substring(eq + 1);
        name = name.substring(0, eq);
      }
      int index = find(name, arg.startsWith("--"));
      if (index < 0) {
        throw new Exception("unknown option: " + arg);
      }
      Option o = (Option) m_options.get(index);
      if (o.m_data && data == null) {
        if (i + 1 >= argv.length) {
          throw new Exception("option needs a value: " + arg);
        }
        data = argv[++i];
      } else if (!o.m_data && data != null) {
        throw new Exception("option takes no value: " + arg);
      }
      m_given.set(index, Boolean.TRUE);
      m_data.set(index, data);
    }
    for (int i = 0; i < m_options.size(); i++) {
      if (((Option) m_options.get(i)).m_required && !getOption(i)) {
        throw new Exception("missing option: " + ((Option) m_options.get(i)).m_longname);
      }
    }
    if (m_nonoptions.size() != nonoptions) {
      throw new Exception("wrong number of arguments");
    }
  }

  private int find(String name, boolean islong) {
    for (int i = 0; i < m_options.size(); i++) {
      Option o = (Option) m_options.get(i);
      if (name.equals(islong ? o.m_longname : o.m_shortname)) {
        return i;
      }
    }
    return -1;
  }

  /** true if the option was given */
  public boolean getOption(int index) {
    return ((Boolean) m_given.get(index)).booleanValue();
  }

  /** the data given with the option, or null */
  public String getOptionData(int index) {
    return (String) m_data.get(index);
  }

  /** the non-option arguments, separated by blanks */
  public String getNonOptionArguments() {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < m_nonoptions.size(); i++) {
      if (i > 0) {
        sb.append(' ');
      }
      sb.append((String) m_nonoptions.get(i));
    }
    return sb.toString();
  }

  /** one line per option */
  public String getUsageHelp() {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < m_options.size(); i++) {
      Option o = (Option) m_options.get(i);
      String names = "  -" + o.m_shortname + ", --" + o.m_longname + (o.m_data ? " <value>" : "");
      sb.append(names);
      for (int j = names.length(); j < 30; j++) {
        sb.append(' ');
      }
      sb.append(' ').append(o.m_description);
      if (o.m_required) {
        sb.append(" (required)");
      }
      sb.append('\n');
    }
    return sb.toString();
  }
}
