/*
 * Starts the application: it sets the system look and feel, reads -debug= and -stmPath= arguments,
 * configures logging, opens a SpaceTimeSession and shows the main window. With a path, the session
 * comes from starting a backend there; otherwise it is created from the connection properties. A
 * JVM shutdown hook shuts the session down, and the static _frame lets vendorEmailArrived reach
 * the session once start has run.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeSession;

import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import org.apache.log4j.Logger;
import org.apache.log4j.varia.NullAppender;

public class Entry {
    public static SpaceTimeWindowFrame _frame;
    
    public static void main(String[] args) {
        start(args);
    }
    
    public static void start(String[] args) {
        try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); }
        catch (Exception e) { /* keep the default look and feel */ }
        String stmPath = null;
        // Debug logging is on unless an argument turns it off.
        boolean debugModeOn = true;
        if (args != null) {
            for (final String arg : args) {
                if (arg.startsWith("-debug=")) {
                    // Boolean.valueOf yields true only for "true", ignoring case, so "-debug=yes"
                    // turns debugging off.
                    debugModeOn = Boolean.valueOf(arg.substring(arg.indexOf('=') + 1)).booleanValue();
                }
                if (arg.startsWith("-stmPath=")) {
                    // Everything after the first '=' is kept, so "-stmPath=a=b" gives "a=b".
                    stmPath = arg.substring(arg.indexOf('=') + 1);
                }
            }
        }
        Services.initLogger(debugModeOn);
        if (!debugModeOn) {
            // Discarding all appenders and adding a null appender silences log4j output.
            Logger.getRootLogger().removeAllAppenders();
            Logger.getRootLogger().addAppender(new NullAppender());
        }
        final Properties radarProperties = new Properties(); {
            radarProperties.put("radar.stp.iiop.hostname", "localhost");
            radarProperties.put("radar.stp.iiop.port", "8087");
        }
        final SpaceTimeSession stmSession;
        if (stmPath != null) {
            radarProperties.put("radar.stp.st-module.path", stmPath);
            stmSession = STMBackendController.startSTMBackend(
                    radarProperties,
                    Services.logger,
                    true);
        } else {
            stmSession = SpaceTimeSession.createInstance(radarProperties);
        }
        // Without a session or data adapter, the user is told and the process exits with status 0.
        if (stmSession == null || stmSession.getDataAdapter() == null) {
            JOptionPane.showMessageDialog(
                    null,
                    "Unable to connect to STM backend",
                    "Fatal error",
                    JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }
        // On JVM exit, the hook shuts down the session.
        Runtime.getRuntime().addShutdownHook(new ShutdownThread(stmSession));
        
        _frame = new SpaceTimeWindowFrame(stmSession, null);
        _frame.setVisible(true);
    }
    
    private static class ShutdownThread extends Thread {
        private final SpaceTimeSession _session;
        
        ShutdownThread(SpaceTimeSession session) {
            _session = session;
        }
        
        public void run() {
            System.out.println("Shutting down STM Backend");
            _session.shutdown();
            System.out.println("STM Backend shut down");
        }
    }
    
    /**
     * Passes a vendor e-mail extraction to the STM session for processing.
     * 
     * @param extraction the extraction document to process
     */
    public static void vendorEmailArrived(String extraction) {
    	// Calls arriving before start has created the frame are ignored.
    	if (_frame != null) {
    		_frame.getStmSession().processVOP(extraction);
        }

    }
}
