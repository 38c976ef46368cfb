/*
 * Combines the radar constants with the callbacks that several components require, so that one
 * implementer answers all of them.
 */
package edu.cmu.cs.radar.integ;

import java.awt.Frame;
import java.util.Properties;

/**
 * Both ISTMRequires and IVIORequires declare invokeWbE, so the one-argument and two-argument forms
 * are both inherited here as overloads.
 */
public interface IRadarServices extends IRadar, IAMRequires, IBARequires, ICMRadarRequires, IConsoleRequires, IFormsRequires, IVIORequires, ISTMRequires {
	public Properties getProps();
	public String getUser();
	public String getRoot();
	public void iconify( Frame f);
	public void deiconify( Frame f);
}
