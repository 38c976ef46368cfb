/*
 * Connects the SpaceTime component to the host's services. initialize stores the services, starts
 * the backend session, and sets training mode from the radar.mode property. It then registers a
 * listener that hands room requests to findRoom on a new thread, and builds the window on the
 * Swing event thread. The other methods act on the frame or session that initialize creates and
 * skip that work when the one they need is null. They therefore do nothing if initialize failed or
 * was never called.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import SpaceTime.DataModel.RoomRequest;
import SpaceTime.DataModel.RoomRequestImpl;
import SpaceTime.DataModel.TimeSlot;
import SpaceTime.DataModel.TimeSlotImpl;

import edu.cmu.cs.radar.integ.ICMRadarRequires;
import edu.cmu.cs.radar.integ.IRadarServices;
import edu.cmu.cs.radar.integ.ISTMProvides;
import edu.cmu.cs.radar.stp.cachingdatamodel.EventAdapter;
import edu.cmu.cs.radar.stp.cachingdatamodel.EventListener;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeDataAdapter;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeSession;

import java.lang.reflect.InvocationTargetException;

import javax.mail.internet.MimeMessage;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.log4j.Logger;

public class ArchitectureEntry implements ISTMProvides
{
	private SpaceTimeWindowFrame _frame = null;
	private IRadarServices _radarServices = null;
	private SpaceTimeSession _stmSession = null;
	private Logger _logger = Logger.getLogger("STM:SHIM");
	
	public ArchitectureEntry()
	{
		// The look and feel is set before any frame is built; if that fails, the default stays.
		try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); }
		catch (Exception e) {}		
	}

	public boolean initialize(IRadarServices radarServices)
	{
		_radarServices = radarServices;
		// The static Services.radar is set first because the class-name check below and initLogger
		// read it.
		Services.radar = radarServices;
		boolean configureLog4j = false;
		// log4j is configured here only when the services class name ends with RadarServicesLight.
		if(Services.radar.getClass().getName().endsWith("RadarServicesLight"))
			configureLog4j = true;
		Services.initLogger(configureLog4j);
				
		_stmSession = STMBackendController.startSTMBackend(_radarServices.getProps(), _logger);
		// Returning false leaves _frame null, so show, hide, toFront and initializeUI then do
		// nothing or report false.
		if (_stmSession == null)
		{
			_logger.warn("initialize() returning false; was unable to connect to st backend");
			return false;
		}
		

		SpaceTimeDataAdapter dataAdapter = _stmSession.getDataAdapter();
		if(dataAdapter == null)
		{
			_logger.warn("initialize() returning false; was unable to connect to st backend");
			return false;
		}

		// The default is "test", and only "training" in any letter case turns training mode on:
		// "Training" gives true, "live" gives false.
		String mode = _radarServices.getProps().getProperty("radar.mode","test");
		boolean isTrainingMode = mode.equalsIgnoreCase("training");
		dataAdapter.getParameters().trainingMode(isTrainingMode);

		
		EventListener roomRequestListener = new EventAdapter(){
			public void roomsRequested(final RoomRequest[] roomRequests)
			{
				Runnable runFindRoom = new Runnable()
				{
					public void run()
					{
						for (RoomRequest element : roomRequests)
						{
							RoomRequestImpl roomRequestImpl = (RoomRequestImpl)element;
							_logger.info("calling findRoom()");
							_radarServices.findRoom(roomRequestImpl.toCMRadarFormat());
						}
					}
				};
				// Each event gets its own thread, so the adapter's callback returns at once, while
				// the requests of one event are sent in order on that thread.
				new Thread(runFindRoom).start();
			}
		};
		dataAdapter.addEventListener(roomRequestListener);		

		
		try
		{
			// invokeAndWait blocks until the frame exists, so _frame is set before true is
			// returned; it throws an Error if initialize is itself called on the event dispatch
			// thread.
			SwingUtilities.invokeAndWait(new Runnable()
			{
				public void run()
				{
					_frame = new SpaceTimeWindowFrame(_stmSession, _radarServices);
				}
			});
		}
		catch (InterruptedException ex)
		{
			_logger.error("opening SpaceTime GUI", ex);
			return false;
		}
		catch (InvocationTargetException ex)
		{
			_logger.error("opening SpaceTime GUI", ex);
			return false;
		}

		return true;
	}

	public boolean shutdown()
	{
		if(_stmSession != null)
			_stmSession.shutdown();
		if(_frame != null)
			_frame.dispose();
		return true;
	}

	public void show()
	{
		if (_frame == null) return;
		_frame.setVisible(true);
		_radarServices.deiconify(_frame);
	}

	public void hide()
	{
		if (_frame == null) return;
		_frame.setVisible(false);
		_radarServices.iconify(_frame);
	}

	//ISTMProvides methods -----------------------------------------------------------
	public boolean initializeUI()
	{
		// initialize() builds the window; this reports whether it is there.
		return _frame != null;
	}

	public void toFront()
	{
		if (_frame != null)
			_frame.toFront();
	}

	public void foundARoom(ICMRadarRequires.Reservation reservation)
	{
		if(_stmSession != null)
			_stmSession.getDataAdapter().submitRoomReservation(reservation);
	}

	public void vendorEmailArrived(MimeMessage msg)
	{
		if(_stmSession != null)
			_stmSession.getDataAdapter().vendorEmailArrived(msg);
	}

	public void updateRoomStatistics(ICMRadarRequires.RoomStat[] stats){
		// Every RoomStat is converted even when there is no session, and a null array throws here.
		TimeSlot[] slots = new TimeSlot[stats.length];
		for(int i=0;i<slots.length;i++)
			slots[i] = new TimeSlotImpl(stats[i]);
		if(_stmSession != null)
			_stmSession.getDataAdapter().updateTimeSlots(slots);
	}
}
