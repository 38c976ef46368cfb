package edu.cmu.cs.radar.rhai.spacetime;

/**
 * Contains a meta-data description for a space time node id property association.
 * 
 */
public class SpaceTimeNodeAssociation {
    
    /** The property name */
    private String _property;
    
    /** The 'weight' parameter */
    private String _requestWeight;
    
    /** The 'pref' parameter */
    private String _requestPref;
    
    /** The association type */
    private String _assocType;
    
    /**
     * Values are stored as given, with no validation. Any of them may be null.
     */
    public SpaceTimeNodeAssociation(String property, String requestWeight, String requestPref, String assocType) {
        _property = property;
        _requestWeight = requestWeight;
        _requestPref = requestPref;
        _assocType = assocType;
    }
    
    /**
     * Gets the property name 
     * @return  the property name
     */
    public String getProperty() {
        return _property;
    }
    
    /**
     * Gets the request property wieght.
     * 
     */
    public String getRequestWeight() {
        // The weight is kept as a string, and nothing here parses it.
        return _requestWeight;
    }
    
    /**
     * Gets the 'pref' parameter.
     * @return the 'pref' parameter
     */
    public String getRequestPref() {
        return _requestPref;
    }
    
    /**
     * Gets the association type.
     */
    public String getAssocType() {
        return _assocType;
    }
}
