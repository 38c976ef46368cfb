package edu.cmu.cs.radar.rhai.spacetime;

import edu.cmu.cs.radar.integ.IRadarServices;

import java.net.URL;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Static shared services. The logger stays null until initLogger has run.
 */
public class Services 
{  	
	/** The name of the logger. */
	protected static final String LOGGER_NAME = "STM:GUI";
	
	/** The logger. */
	public static Logger logger;	
	
	/** The work journal */
	public static WorkJournal journal = new WorkJournal();
	
	/** The radar services */
	public static IRadarServices radar = null;

	/** 
	 * A helper method to initialize the logging subsystem 
	 * @param initLogger If true, log4j is configured from st-gui-log4j.properties
	 */
	public static void initLogger( boolean initLogger )
	{   	
		// When initLogger is false or the properties file is missing, the logger is fetched
		// without reconfiguring log4j.
		if (initLogger) {
			URL log4jProperties = Services.class.getClassLoader().getResource("st-gui-log4j.properties");
			if (log4jProperties == null) {
				System.err.println("st-gui-log4j.properties not found");
			}
			else {
				
				// remove all other appenders
				Logger.getRootLogger().removeAllAppenders();
				// The root appenders were removed first, so appenders set up earlier do not also
				// receive output.
				PropertyConfigurator.configure(log4jProperties);			
			}
		}
		
		logger = Logger.getLogger(LOGGER_NAME); 		
	}
}
