/*
 * Merges IRadar's keys and predicates with the requires side of several bundles and the test-rig
 * provides side into one service type. It adds property and user access, frame iconify calls, a
 * call to bring STM forward, and keyed status values with change listeners.
 */
package edu.cmu.cs.radar.integ;

import java.awt.Frame;
import java.util.Date;
import java.util.Properties;

/**
 * The common super-interface for RADAR services
 */
public interface IRadarServices extends IRadar, IAMRequires, 
                                                IBARequires, ICMRadarRequires, IConsoleRequires, IDummyRequires, IFormsRequires,
													ISTMRequires, ITestRigProvides
{ 
    public Properties getProps();
    public String getUser();
    public String getRoot(); // Get RADAR root
    
    // Client-specific
    public void iconify( final Frame f );
    public void deiconify( final Frame f );

    @Override
    public Date translateToTestTime( Date st );
    
    // To manage Swing issues
    public void bringSTMToFront();
    
    // Status values by key, with listeners for changes
    public String setStatus( String key, String s );
    public String getStatus( String key );
    public String addStatusListener( String key, StatusListener listener );
    public void removeStatusListener( String key, StatusListener listener );
    
    /**
     * Listeners receive the client name plus old and new status strings for a key passed to
     * addStatusListener.
     */
    static public interface StatusListener
    {
        public void changed( final String client, final String oldStatus, final String newStatus );
    }
    
}
