/*
 * Plain record of one command-line option's names, description and flags.
 */
package edu.cmu.cs.l3.main;

class Option {
  public String m_longname;
  public String m_shortname;
  public String m_description;
  public boolean m_data;
  public boolean m_required;
}
