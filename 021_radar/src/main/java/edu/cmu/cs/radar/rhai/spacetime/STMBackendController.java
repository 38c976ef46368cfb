/*
 * Launches the external st-module process named by the properties, then returns a SpaceTimeSession
 * connected to it, or null on failure. Two OutputLogger threads copy the process's stdout and
 * stderr into log4j and can also echo them to the console. The stdout reader feeds an
 * STMBackendReadyLineListener, so the calling thread blocks until the module prints its ready line
 * or stdout ends. Only then does it poll SpaceTimeSession.createInstance with growing pauses. When
 * the ready line never arrives or no session connects, the process is destroyed before null is
 * returned.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeSession;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class STMBackendController
{
	public static final String ST_MODULE_PATH_KEY = "radar.stp.st-module.path";
	public static final String IIOP_HOSTNAME_KEY = "radar.stp.iiop.hostname";
	public static final String IIOP_PORT_KEY = "radar.stp.iiop.port";

    public static final String VENDOR_DB_HOSTNAME = "radar.vendor.jdbc.host";
    public static final String VENDOR_DB_PORT = "radar.vendor.jdbc.port";
    public static final String VENDOR_DB_USERNAME = "radar.vendor.jdbc.username";
    public static final String VENDOR_DB_PASSWORD = "radar.vendor.jdbc.password";
    public static final String VENDOR_DB_DATABASE = "radar.vendor.jdbc.database";

	/**
	 * Same as the three-argument overload with teeOutput false, so the module's output goes only
	 * to the log.
	 */
	protected static SpaceTimeSession startSTMBackend (Properties radarProperties, Logger logger)
	{
		return startSTMBackend (radarProperties, logger, false);
	}
	
	/**
	 * When teeOutput is true, each output line is also printed to System.out or System.err,
	 * matching the stream it came from.
	 */
	protected static SpaceTimeSession startSTMBackend (Properties radarProperties, Logger logger, boolean teeOutput)
	{
		// get st-module path
		String stModulePath = radarProperties.getProperty (ST_MODULE_PATH_KEY);
		// Without a module path there is nothing to run, so the launch is abandoned before any
		// process exists.
		if (stModulePath == null)
		{
			logger.error ("property '" + ST_MODULE_PATH_KEY + "' is undefined");
			return null;
		}
		
		// The five database settings are passed only as a group: if any one is absent, passDBinfo
		// ends false and none of them is added to the command.
		boolean passDBinfo = true;
		String dbHostname = radarProperties.getProperty (VENDOR_DB_HOSTNAME);
		if (dbHostname == null)
			passDBinfo = false;
		String dbPort = radarProperties.getProperty (VENDOR_DB_PORT);
		if (dbPort == null)
			passDBinfo = false;
		String dbUsername = radarProperties.getProperty (VENDOR_DB_USERNAME);
		if (dbUsername == null)
			passDBinfo = false;
		String dbPassword = radarProperties.getProperty (VENDOR_DB_PASSWORD);
		if (dbPassword == null)
			passDBinfo = false;
		String dbDatabase = radarProperties.getProperty (VENDOR_DB_DATABASE);
		if (dbDatabase == null)
			passDBinfo = false;
		
		String stModuleCommand = null;
		// The command is one string of space-separated NAME=value arguments after the module path;
		// Runtime.exec(String) splits it on whitespace, so a value containing a space would become
		// two arguments.
		if (passDBinfo)
			stModuleCommand = stModulePath + " " +
						"IIOP_PORT=" + radarProperties.getProperty (IIOP_PORT_KEY) + " " + 
						"VENDOR_DB_HOSTNAME=" + dbHostname + " " + 
						"VENDOR_DB_PORT=" + dbPort + " " + 
						"VENDOR_DB_USERNAME=" + dbUsername + " " + 
						"VENDOR_DB_PASSWORD=" + dbPassword + " " + 
						"VENDOR_DB_DATABASE=" + dbDatabase;
		else
			stModuleCommand = stModulePath + " " +
						"IIOP_PORT=" + radarProperties.getProperty (IIOP_PORT_KEY);
		// the password is masked before the command is logged
		String loggedCommand = passDBinfo
				? stModuleCommand.replace ("VENDOR_DB_PASSWORD=" + dbPassword, "VENDOR_DB_PASSWORD=****")
				: stModuleCommand;
		try
		{
			// start the st-module
			logger.info ("stm backend starting: " + loggedCommand);
			// An IOException here, for example when no executable exists at the path, is caught
			// below, logged and turned into a null result.
			Process stModuleProcess = Runtime.getRuntime().exec (stModuleCommand);
			logger.info ("stm backend started");
			
			// log its output
			InputStream stdOut = stModuleProcess.getInputStream();
			InputStream stdErr = stModuleProcess.getErrorStream();
			Logger stmLogger = Logger.getLogger ("STM:ST-MODULE");
			
			// Only stdout is watched for the ready line; stderr lines are logged at ERROR but
			// never release the waiting thread.
			STMBackendReadyLineListener readyListener = new STMBackendReadyLineListener (logger);
			OutputLogger stdOutOutputLogger = new OutputLogger (stdOut, stmLogger, Level.INFO);
			// All listeners are added before the reader threads start, because each OutputLogger
			// iterates its plain ArrayList of listeners on its own thread.
			stdOutOutputLogger.addLineListener (readyListener);
			OutputLogger stdErrOutputLogger = new OutputLogger (stdErr, stmLogger, Level.ERROR);
			
			if (teeOutput)
			{
				stdOutOutputLogger.addLineListener (new PrintStreamLineListener (System.out));
				stdErrOutputLogger.addLineListener (new PrintStreamLineListener (System.err));
			}
			
			// Both streams are drained on separate threads, so the child process cannot stall on a
			// full output pipe while this thread waits.
			new Thread (stdOutOutputLogger).start();
			new Thread (stdErrOutputLogger).start();
			
			// wait until the st-module reports that it has started
			if (! readyListener.waitForSTMBackendToStart())
			{
				stModuleProcess.destroy();
				return null;
			}
			
			// connect to the st manager
			int cumulativeSleepDuration = 0;
			// Each attempt creates a fresh session from the same properties, and attempt n sleeps
			// n seconds after failing; ten failures therefore wait 1+2+...+10 = 55 seconds, the
			// figure the error message reports.
			Exception stmConnectException = null;
			for (int tri = 1; tri <= 10; tri++)
			{
				SpaceTimeSession stmSession = SpaceTimeSession.createInstance (radarProperties);
				if (stmSession.isConnected())
				{
					logger.info ("connected to stm backend");
					return stmSession;
				}
				// Only the last attempt's exception survives to be attached to the error log.
				stmConnectException = stmSession._connectException;
				
				int sleepDuration = tri * 1000;
				cumulativeSleepDuration += sleepDuration;
				sleep (sleepDuration);
			}
			logger.error ("unable to connect to stm backend after "
					+ cumulativeSleepDuration / 1000 + " second(s)", stmConnectException);
			// The module started but never accepted a connection, so it is killed rather than left
			// running without a session.
			stModuleProcess.destroy();
			return null;
		}
		catch (IOException ex)
		{
			logger.error ("unable to start stm backend: " + stModulePath, ex);
		}
		
		return null;
	}
	
	/**
	 * An interrupt is swallowed: it only ends the current pause early, and the retry loop carries
	 * on.
	 */
	private static void sleep (int millis)
	{
		try
		{
			Thread.sleep (millis);
		}
		catch (InterruptedException ex)
		{
		}
	}
	
	/**
	 * Callbacks from an OutputLogger: lineRead for each line in stream order, then eof once when
	 * run finishes, whether through end of stream or an error.
	 */
	private static interface LineListener
	{
		public void lineRead (String line);
		public void eof();
	}
	
    /**
     * Runnable that copies one process stream to a logger line by line and passes each line to its
     * listeners; it is meant to run on its own thread.
     */
    private static class OutputLogger implements Runnable
    {
        private BufferedReader _reader;
        private Logger _log;
        private Level _level;
        private List<LineListener> _lineListeners;

        public OutputLogger (InputStream in, Logger log, Level level)
        {
            _reader = new BufferedReader (new InputStreamReader (in));
            _log = log;
            _level = level;
            _lineListeners = new ArrayList<LineListener>();
        }

        public void run()
        {
            try
            {
                // readLine returns null only at end of stream, which comes when the process closes
                // the stream, normally on exit.
                for (String line; (line = _reader.readLine()) != null;)
                {
                    _log.log (_level, line);
                    fireLineRead (line);
                }
            }
            catch (Exception ex)
            {
                _log.error ("caught exception reading stm backend stream (" + _level.toString() + ")", ex);
            }
            // eof is fired even after a read error, so a thread blocked in
            // waitForSTMBackendToStart is released once stdout stops being read.
            fireEOF();
        }
        
        public void addLineListener (LineListener listener)
        {
        	_lineListeners.add (listener);
        }
        
        private void fireLineRead (String line)
        {
        	for (LineListener lineListener : _lineListeners)
        	{
        		lineListener.lineRead (line);
        	}
        }
        
        private void fireEOF()
        {
        	for (LineListener lineListener : _lineListeners)
        	{
        		lineListener.eof();
        	}
        }

    }
    
    /**
     * Echoes each line to a console stream; end of stream needs no action.
     */
    private static class PrintStreamLineListener implements LineListener
    {
    	private PrintStream _stream;
    	
    	public PrintStreamLineListener (PrintStream stream)
    	{
    		_stream = stream;
    	}
    	
    	public void lineRead (String line)
    	{
    		_stream.println (line);
    	}
    	
    	public void eof()
    	{
    	}
    }
    
    /**
     * Monitor that lets the launching thread wait until stdout shows the ready line or ends; both
     * flags are read and written only while holding this object's lock.
     */
    private static class STMBackendReadyLineListener implements LineListener
    {
    	private Logger _logger;
    	private boolean _stmBackendStarted = false;
    	private boolean _eof = false;
    	
    	public STMBackendReadyLineListener (Logger logger)
    	{
    		_logger = logger;
    	}
    	
    	public synchronized void lineRead (String line)
    	{
    		_logger.trace ("enter: lineRead(): " + line);
    		// The whole line must equal this text exactly; a line that merely contains it does not
    		// count.
    		if (line.equals ("STM Backend started"))
    		{
    			_stmBackendStarted = true;
    			_logger.trace ("received notification that the stm backend has started, releasing all waiting threads");
    			notifyAll();
    		}
    		_logger.trace ("leave: lineRead()");
    	}
    	
    	public synchronized void eof()
    	{
    		_logger.trace ("enter: eof()");
    		_eof = true;
    		notifyAll();
    		_logger.trace ("leave: eof()");
    	}
    	
    	/**
    	 * Returns true once the ready line was seen, false if stdout ended first. The loop
    	 * re-checks both flags after every wakeup, and an interrupt is logged and then waited
    	 * through, so the method returns only on one of those two events.
    	 */
    	public synchronized boolean waitForSTMBackendToStart()
    	{
    		_logger.trace ("enter: waitForSTMBackendToStart()");
    		while (! _stmBackendStarted && ! _eof)
    		{
    			try
    			{
    				wait();
    			}
    			catch (InterruptedException ex)
    			{
    				_logger.error ("waiting for STM Backend to start", ex);
    				ex.printStackTrace();
    			}
    		}
			_logger.trace ("leave: waitForSTMBackendToStart()");
    		return _stmBackendStarted;
    	}
    }
}
