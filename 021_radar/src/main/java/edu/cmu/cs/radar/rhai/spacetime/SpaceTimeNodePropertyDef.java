package edu.cmu.cs.radar.rhai.spacetime;

/**
 * Contains a meta-data description for a space time node id property.
 * 
 */
public class SpaceTimeNodePropertyDef {

    /** The property id */
    private String _id;
    
    /** The property type */
    private String _type;
    
    /** The label for the property */
    private String _label;
    
    /**
     * A plain holder whose fields are set once, with no validation. Any of them may be null.
     */
    public SpaceTimeNodePropertyDef(String id, String type, String label) {
        _id = id;
        _type = type;
        _label = label;
    }
    
    /**
     * Gets the id of the property. 
     * 
     */
    public String getId() {
        return _id;
    }
    
    /**
     * Gets the type of the property.
     */
    public String getType() {
        return _type;
    }
    
    /**
     * Gets the label for the property.
     */
    public String getLabel() {
        return _label;
    }
}
