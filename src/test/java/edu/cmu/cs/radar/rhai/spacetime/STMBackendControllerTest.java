/*
 * Checks which vendor database settings startSTMBackend puts on the backend command line, by
 * reading that line back from the log. startAndLog captures every message sent to a test logger.
 * It points the module path at a location that doesn't exist, so the start returns null, and then
 * hands back the captured lines. With all five vendor keys set, the settings follow the IIOP port
 * with the password masked. With the port missing, none of them are added.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

public class STMBackendControllerTest
{
	private static List<String> startAndLog(Properties props)
	{
		final List<String> lines = new ArrayList<String>();
		Logger logger = Logger.getLogger("STMBackendControllerTest");
		// The anonymous appender only records rendered messages. It needs no layout and has
		// nothing to release on close.
		logger.addAppender(new AppenderSkeleton() {
			protected void append(LoggingEvent event)
			{
				lines.add(event.getRenderedMessage());
			}

			public void close()
			{
			}

			public boolean requiresLayout()
			{
				return false;
			}
		});
		props.setProperty(STMBackendController.ST_MODULE_PATH_KEY, "/nonexistent/st-module");
		props.setProperty(STMBackendController.IIOP_PORT_KEY, "8087");
		// the module can't be started, so no session comes back
		assertNull(STMBackendController.startSTMBackend(props, logger));
		// Loggers are shared by name, so without this removal a later test would also record into
		// an earlier test's list.
		logger.removeAllAppenders();
		return lines;
	}

	private static Properties vendorDatabase()
	{
		Properties props = new Properties();
		props.setProperty(STMBackendController.VENDOR_DB_HOSTNAME, "dbhost");
		props.setProperty(STMBackendController.VENDOR_DB_USERNAME, "buyer");
		props.setProperty(STMBackendController.VENDOR_DB_PASSWORD, "secret");
		props.setProperty(STMBackendController.VENDOR_DB_DATABASE, "vendors");
		return props;
	}

	@org.junit.Test
	public void vendorDatabaseSettingsArePassedOn()
	{
		Properties props = vendorDatabase();
		props.setProperty(STMBackendController.VENDOR_DB_PORT, "3306");
		// Only the first logged line is checked. Its ending is the full argument list in the order
		// hostname, port, username, password, database.
		String started = startAndLog(props).get(0);
		assertTrue(started, started.endsWith("/nonexistent/st-module IIOP_PORT=8087 VENDOR_DB_HOSTNAME=dbhost "
				+ "VENDOR_DB_PORT=3306 VENDOR_DB_USERNAME=buyer VENDOR_DB_PASSWORD=**** VENDOR_DB_DATABASE=vendors"));
	}

	@org.junit.Test
	public void withoutTheWholeVendorDatabaseOnlyThePortIsPassed()
	{
		// no port
		Properties props = vendorDatabase();
		// Four of the five keys are set, so the command must end right after the IIOP port.
		String started = startAndLog(props).get(0);
		assertTrue(started, started.endsWith("/nonexistent/st-module IIOP_PORT=8087"));
	}
}
