/*
 * Wraps a hosted data-model edge and caches its type, target and properties locally, so repeated
 * reads avoid calls on the hosted edge. Getters fill each cache on first use. Setters write both
 * the cached field and the hosted edge, which keeps the two in step for changes made through this
 * wrapper. Property lookups record misses as null entries, and no method here ever clears the
 * caches.
 */
package edu.cmu.cs.radar.stp.cachingdatamodel;

import Ch.Elca.Iiop.GenericUserException;

import edu.cmu.cs.radar.rhai.spacetime.Services;

import java.util.HashMap;
import java.util.Map;

public class SpaceTimeEdge
{
    protected SpaceTime.DataModel.SpaceTimeEdge _edge;
    
    /**
     * Keyed by property type; a key mapped to null records that the hosted edge returned no
     * property, so that type is not asked for again.
     */
    private Map<String, SpaceTimeProperty>      _propertyCache;
    private String                              _type;
    private String                              _target;

    /**
     * Constructor
     * 
     * @param hostedEdge the edge to host
     */
    public SpaceTimeEdge(SpaceTime.DataModel.SpaceTimeEdge hostedEdge)
    {
        _edge = hostedEdge;
        _propertyCache = new HashMap<String, SpaceTimeProperty>();
    }

    public SpaceTime.DataModel.SpaceTimeEdge getHostedEdge()
    {
        return _edge;
    }

    /**
     * @return the edge type
     */
    public String getType()
    {
        // A null field means not yet fetched; if the hosted edge itself returns null, it is asked
        // again on the next call.
        if (_type == null)
        {
            _type = _edge.Type();
        }
        
        return _type;
    }

    /**
     * Set the edge type
     * @param newType the new edge type
     */
    public void setEdgeType(String newType)
    {
        _type = newType;
        _edge.Type(newType);
    }

    /**
     * @return the target string for the edge
     */
    public String getTarget()
    {
        if (_target == null)
        {
            _target = _edge.Target();
        }
        
        return _target;
    }

    /**
     * Set the target string for the edge
     * @param newTarget the target to set
     */
    public void setTarget(String newTarget)
    {
        _edge.Target(newTarget);
        _target = newTarget;
    }

    private SpaceTimeProperty getPropertyFromCache(String propertyType)
    {
        return _propertyCache.get(propertyType);
    }
    
    /**
     * There are three outcomes: a cached wrapper is returned as is, a cached null key returns null
     * without a remote call, and otherwise the hosted edge is asked. If GetProperty throws,
     * nothing is cached, so the next call retries.
     */
    public SpaceTimeProperty getProperty(String propertyType)
    {
        SpaceTimeProperty property = getPropertyFromCache(propertyType);
        
        if (property == null)
        {
            if (_propertyCache.containsKey(propertyType))
            {
                return null;
            }
            
            try
            {
                SpaceTime.DataModel.SpaceTimeProperty dmProp = _edge.GetProperty(propertyType);
    
                if (dmProp != null)
                {
                    property = new SpaceTimeProperty(dmProp);
                }
                
                // Stores null when the property is missing, so the containsKey check above
                // short-circuits later lookups of the same type.
                _propertyCache.put(propertyType, property);
            }
            catch (GenericUserException e)
            {
                // pretend the property doesn't exist
            }
        }
        return property;
    }
    
    public void addProperty(SpaceTimeProperty property)
    {
        try
        {
            // The cache is updated only after the hosted add succeeds; on failure the error is
            // logged and the cache is left unchanged.
            _edge.AddProperty(property.getHostedProperty());
            _propertyCache.put(property.getPropertyType(), property);
        }
        catch (GenericUserException e)
        {
            Services.logger.error("AddProperty failed: " + property.getOwnerAndType(), e);
        }
    }
    
    public boolean equals(SpaceTimeEdge otherEdge)
    {
        // Compares the hosted edges rather than the wrappers, so equality follows the hosted
        // edge's own equals.
        return _edge.equals(otherEdge._edge);
    }

}
