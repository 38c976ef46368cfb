/*
 * Holds one process-wide CORBA connection to the space-time backend. createInstance builds it,
 * getInstance hands it out, and callers check isConnected before using it. The constructor sets up
 * the ORB, resolves the remote session and activates the root POA. Any failure leaves those fields
 * null and stores the exception in _connectException instead of throwing. getDataAdapter lazily
 * wraps the remote data adapter, the other methods forward single calls to the remote session and
 * log failures, and shutdown releases everything and clears the fields.
 */
package edu.cmu.cs.radar.stp.cachingdatamodel;

import SpaceTimeMain.STMSession;
import SpaceTimeMain.STMSessionHelper;

import edu.cmu.cs.radar.rhai.spacetime.Services;

import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

public class SpaceTimeSession {
    private static SpaceTimeSession s_singleton;
    
    /**
     * Each call builds a new connection and replaces the stored instance; the previous instance is
     * not shut down here.
     */
    public static SpaceTimeSession createInstance(Properties radarProperties) {
        s_singleton = new SpaceTimeSession(radarProperties);
        return s_singleton;
    }
    
    /**
     * Returns null until createInstance has run.
     */
    public static SpaceTimeSession getInstance() {
        return s_singleton;
    }
    
    /**
     * Corba orb, needed to run the client.
     */
    private ORB _orb;
    
    /**
     * Corba root POA.
     * needed to register corba components.
     */
    private POA _rootPOA;
    
    private STMSession _session;
    
    private SpaceTimeDataAdapter _dataAdapter;
    
    public Exception _connectException;
    

    
    /**
     * Falls back to localhost:8087 when the properties lack host or port. These are put into the
     * object returned by System.getProperties, which is the JVM's live system property set, so
     * they stay set for the whole process.
     */
    private SpaceTimeSession (Properties radarProperties)  {
            try {
                //extract the host and port with defaults
                String hostname = radarProperties.getProperty("radar.stp.iiop.hostname", "localhost");
                String port = radarProperties.getProperty("radar.stp.iiop.port", "8087");
                Services.logger.info("connecting to spacetime backend at '" + hostname + ":" + port + "'");
                
    	        //set up the properties for the orb
    	        Properties props = System.getProperties();
    	        
    	        //add where you need as the primary host
    	        props.put("org.omg.CORBA.ORBInitialHost", hostname);

    	        //with this port
    	        props.put("org.omg.CORBA.ORBInitialPort", port);
    	        
    	        
    	        //set up the orb
    	        
    	        _orb = org.omg.CORBA.ORB.init(new String[0], props);
    	
    	        
    	        //resolve the remote session object
    	        String sessionMoniker = "corbaloc::" + hostname + ":" + port +"/SpaceTimeSession";
    	        // With the defaults this is corbaloc::localhost:8087/SpaceTimeSession, which
    	        // addresses the backend object directly, so no naming service lookup is needed
    	        // before narrowing.
    	        org.omg.CORBA.Object sessionObj = _orb.string_to_object(sessionMoniker);
    			_session = STMSessionHelper.narrow(sessionObj);
    	        
    	        //start the root poa manager.
    			_rootPOA = POAHelper.narrow(_orb.resolve_initial_references("RootPOA"));
    	        // The POA manager must be active before servants registered on the root POA, such
    	        // as ones the data adapter may register, can receive calls.
    	        _rootPOA.the_POAManager().activate();
    			
            } catch (Exception ex) {
                //on error reset all fields to null
                _rootPOA = null;
                _session = null;
                if (_orb != null) {
                    // The ORB is destroyed only if init got that far before the failure.
                    _orb.destroy();
                    _orb = null;
                }
                
                // Kept so callers can see why isConnected returns false.
                _connectException = ex;
            }
    		
     }
    
    public boolean isConnected() {
        // Both the remote session and the POA must be present; an ORB alone does not count as
        // connected.
        if (_session == null || _rootPOA == null ) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * log out.
     */
    public void shutdown() {
        try {
            if (_dataAdapter != null) {
                _dataAdapter.dispose();
            }
            
            if (_rootPOA != null) {
                // With both arguments true, servants are etherealized and the call waits for
                // in-flight requests to finish.
                _rootPOA.the_POAManager().deactivate(true, true);
            }
            
            if(_session != null) {
                _session.signalExit();
            }
        } catch (Exception ex) {
            Services.logger.error("shutting down backend connection", ex);
        }
        
        // A separate try block means the ORB is still destroyed when disposing the adapter,
        // deactivating the POA or signalling exit threw above.
        try {
            if (_orb != null) {
                _orb.destroy();
            }
        } catch (Exception ex) {
            Services.logger.error("shutting down backend connection", ex);
        }
        // Clearing every field makes isConnected return false and getDataAdapter return null
        // afterwards.
        _orb = null;
        
        _dataAdapter = null;
        _rootPOA = null;
        _session = null;
    }
    
 

    /**
     * Return the shared session object between radar and the backend
     * for querying and stuff.
     */
    public SpaceTimeDataAdapter getDataAdapter() {
        if (_rootPOA != null && _session != null) {
            // Built once per connection and reused until shutdown disposes and clears it.
            if (_dataAdapter == null) {
                _dataAdapter = new SpaceTimeDataAdapter(_session.dAdaptr(), _rootPOA);
            }
            return _dataAdapter;
        } else {
            return null;
        }
    }
    
    public void runOptimizer() {
        // If the connection failed or was shut down, _session is null and the call throws
        // NullPointerException. That exception is caught and logged here, as in the forwarding
        // methods below, so the call does nothing.
        try {
            _session.runOptimizer(false);
        } catch (Exception ex) {
            Services.logger.error("SpaceTimeSession.runOptimzer", ex);
        }
    }
    
    public void commit() {
        try {
            _session.commitWorldstate();
        } catch (Exception ex) {
            Services.logger.error("SpaceTimeSession.commitWorldstate", ex);
        }
    }
    
    public void runElicitation() {
       try {
           _session.runElicitation();
       } catch (Exception ex) {
        Services.logger.error("SpaceTimeSession.runElicitation", ex);
    }
    }
    
    public int getBatchLearningTimeEstimate() {
        try {
            return _session.getBatchLearningTimeEstimate();
        } catch (Exception ex) {
            Services.logger.error("SpaceTimeSession.getBatchLearningTimeEstimate", ex);
            // -1 tells callers that no estimate could be obtained.
            return -1;
        }
    }
    
    
    public void startBatchLearning() {
        try {
            _session.startBatchLearning();
        } catch (Exception ex) {
            Services.logger.error("SpaceTimeSession.startBatchLearning", ex);
            
        }
    }
    
    public void interruptBatchLearning() {
        try {
            _session.interruptBatchLearning();
        } catch (Exception ex) {
            Services.logger.error("SpaceTimeSession.interruptBatchLearning", ex);
            
        }
    }
    
    public void runVendorOptimizer() {
        try {
            _session.runVendorOptimizer();
        } catch (Exception ex) {
            Services.logger.error("SpaceTimeSession.runVendorOptimizer", ex);
        }
    }

    public void runVendorElicitor() {
        try {
            _session.runVendorElicitor();
        } catch (Exception ex) {
            Services.logger.error("SpaceTimeSession.runVendorElicitor", ex);
        }
    }

    public void processVOP(String xmlString) {
        try {
            _session.processVOP(xmlString);
        } catch (Exception ex) {
            Services.logger.error("SpaceTimeSession.processVOP", ex);
        }
    }
}
