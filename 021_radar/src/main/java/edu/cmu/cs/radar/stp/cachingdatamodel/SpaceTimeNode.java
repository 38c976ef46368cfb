/*
 * Caches reads of a hosted data-model node: name, display name, score, edge count, edges,
 * properties and property-name lists. Callers can invalidate these caches wholesale or from a
 * change summary. Getters fill the caches lazily, using NOVALUE (-100) as the unset marker for
 * numbers and null map entries to remember lookups that found nothing. getEdges relies on
 * cacheAllEdges, which in turn relies on getEdgeCount. The completeness flag is cleared whenever
 * edges are added, removed or reported changed, so the next enumeration goes back to the hosted
 * node. Listener registration and score-pending notices are passed on to the shared
 * SpaceTimeDataAdapter.
 */
package edu.cmu.cs.radar.stp.cachingdatamodel;

import Ch.Elca.Iiop.GenericUserException;

import SpaceTime.DataModel.Change;
import SpaceTime.DataModel.DMArrayList;
import SpaceTime.DataModel.NodeChangeSummary;

import edu.cmu.cs.radar.rhai.spacetime.Services;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SpaceTimeNode
{
    /**
     * Unset marker for _edgeCount and _score; a hosted value that equals -100 looks unset and is
     * fetched again on each call.
     */
    private static final int NOVALUE = -100;

    private SpaceTime.DataModel.SpaceTimeNode _node;
    private SpaceTimeDataAdapter              _dataAdapter;

    /**
     * Keyed by property type; a null value records that the hosted node returned no property of
     * that type.
     */
    private Map<String, SpaceTimeProperty>    _propertyCache;
    /**
     * Filled all at once by getPropertyNames; an empty set means not fetched, so a node with no
     * properties asks the hosted node on every call.
     */
    private Set<String>                       _propertyNames;
    private Set<String>                       _unassociatedPropertyNames;
    /**
     * Keyed by edge type, holding at most one edge per type; a null value records that the hosted
     * node reported no edge of that type.
     */
    private Map<String, SpaceTimeEdge>        _edgeCache;
    private String                            _name;
    private String                            _displayName;
    private int                               _edgeCount;
    /**
     * True once cacheAllEdges has loaded every edge under a known count; getEdges skips
     * re-enumeration while it holds.
     */
    private boolean                           _edgeCacheComplete;
    private double                            _score;

    /**
     * Constructor
     * 
     * @param hostedNode the node to host
     * @param adapter the node adapter to use
     */
    public SpaceTimeNode(SpaceTime.DataModel.SpaceTimeNode hostedNode, SpaceTimeDataAdapter adapter)
    {
        _node = hostedNode;

        _dataAdapter = adapter;
        _propertyCache = new HashMap<String, SpaceTimeProperty>();
        _propertyNames = new HashSet<String>();
        _unassociatedPropertyNames = new HashSet<String>();
        _edgeCache = new HashMap<String, SpaceTimeEdge>();
        _edgeCount = NOVALUE;
        _edgeCacheComplete = false;
        _score = NOVALUE;
    }

    public SpaceTime.DataModel.SpaceTimeNode getHostedNode()
    {
        return _node;
    }

    /**
     * Resets every cache except _name and _score, which keep their values across flushes.
     */
    public void flushCache()
    {
        Services.logger.trace("flushing node cache: no change summary: " + getDisplayName());

        _propertyCache.clear();
        _propertyNames.clear();
        _unassociatedPropertyNames.clear();
        _edgeCache.clear();
        _edgeCount = NOVALUE;
        _edgeCacheComplete = false;
        _displayName = null;
    }

    /**
     * Partial flush: only entries named in the summary are dropped. Each changed property loses
     * its cached wrapper, and the name sets are cleared only for additions and removals. Each
     * changed edge drops that edge's entry and clears the count and completeness, so the next
     * getEdges re-enumerates.
     */
    public void flushCache(NodeChangeSummary changes)
    {
        Services.logger.trace("flushing node cache: with change summary: " + getDisplayName());

        if (changes._propertiesChanged != null)
        {
            Services.logger.trace("  properties changed");

            for (Change chg : changes._propertiesChanged)
            {
                Services.logger.trace("    flushing property: " + chg._sourceId + " [" + changeTypeToString(chg._changeType)
                        + "]");
                _propertyCache.remove(chg._sourceId);

                // 0 = added, 1 = removed
                if (chg._changeType == 0 || chg._changeType == 1)
                {
                    // don't have an efficient way to flush just one property name, so kill the lot of em.
                    // The cost of this is that if someone asks for GetPropertyNames, we will re-fetch the complete
                    // list in getPropertyNames().
                    if (chg._changeType == 0 || _propertyNames.contains(chg._sourceId))
                    {
                        _propertyNames.clear();
                    }

                    // Unlike the set above, this one is cleared only when the changed name is
                    // already in it, for additions as well as removals.
                    if (_unassociatedPropertyNames.contains(chg._sourceId))
                    {
                        _unassociatedPropertyNames.clear();
                    }
                }
            }
        }

        if (changes._edgesChanged != null)
        {
            Services.logger.trace("  edges changed");

            for (Change chg : changes._edgesChanged)
            {
                Services.logger.trace("    flushing edge: " + chg._sourceId + " [" + changeTypeToString(chg._changeType) + "]");
                // The named edge entry is dropped, and _edgeCount and _edgeCacheComplete are reset.
                _edgeCount = NOVALUE;
                _edgeCacheComplete = false;
                flushEdge(chg._sourceId);
            }
        }
    }

    /**
     * Used only to label trace output; any code other than 0, 1 or 2 logs as "unknown".
     */
    private String changeTypeToString(int changeType)
    {
        switch (changeType)
        {
            case 0:
            {
                return "added";
            }
            case 2:
            {
                return "modified";
            }
            case 1:
            {
                return "removed";
            }
            default:
            {
                return "unknown";
            }
        }
    }

    private void flushEdge(String edgeName)
    {
        _edgeCache.remove(edgeName);
    }

    public SpaceTimeDataAdapter getAdapter()
    {
        return _dataAdapter;
    }

    public void addChangeListener(NodeChangeListener listener)
    {
        // Registers the listener with the adapter under this node's name; removal below passes
        // only the listener.
        _dataAdapter.addNodeChangeListener(listener, getName());
    }

    public void removeChangeListener(NodeChangeListener cl)
    {
        _dataAdapter.removeNodeChangeListener(cl);
    }

    public String getName()
    {
        if (_name == null)
        {
            _name = _node.Name();
        }
        return _name;
    }

    /**
     * The cached double is compared against NOVALUE, so the hosted score is read once and reused
     * until setScore or updateCachedScore replaces it.
     */
    public double getScore()
    {
        if (_score != NOVALUE)
        {
            return _score;
        }
        else
        {
            _score = _node.Score();
            return _score;
        }
    }

    public void setScore(double score)
    {
        // update both the cached version and the DM version
        _score = score;
        _node.Score(_score);

        // if the new saved score is "pending" (-101), notify the adapter that global (or foreground) score recalculation is needed.
        if (score == -101.0)
        {
            getAdapter().notifyGlobalScorePending();
        }
    }

    /**
     * Changes only the cached score; the hosted node is not written, and getScore returns this
     * value until it is replaced again.
     */
    public void updateCachedScore(double newScore)
    {
        _score = newScore;
    }

    /**
     * If GetDisplayName throws, the field stays null and the next call retries; toString returns
     * the field directly, so it is null until this method has succeeded.
     */
    public String getDisplayName()
    {
        if (_displayName == null)
        {
            try
            {
                _displayName = _node.GetDisplayName();
            }
            catch (GenericUserException e)
            {
                // use the cached value
            }
        }
        return _displayName;
    }

    /**
     * If the hosted call throws, NOVALUE (-100) is returned to the caller and the next call
     * retries.
     */
    public int getEdgeCount()
    {
        if (_edgeCount == NOVALUE)
        {
            try
            {
                _edgeCount = _node.GetEdgeCount();
            }
            catch (GenericUserException e)
            {
                // use the cached value
            }
        }
        return _edgeCount;
    }

    /**
     * Same pattern as getProperty: a cached wrapper is returned, a cached null returns null, and
     * otherwise the hosted node is asked. An exception caches nothing, so the lookup is retried.
     */
    public SpaceTimeEdge getEdge(String edgeType)
    {
        SpaceTimeEdge edge = _edgeCache.get(edgeType);

        if (edge == null && _edgeCache.containsKey(edgeType))
        {
            return null;
        }

        if (edge == null)
        {
            try
            {
                SpaceTime.DataModel.SpaceTimeEdge dmEdge = _node.GetEdge(edgeType);
                if (dmEdge != null)
                {
                    edge = new SpaceTimeEdge(dmEdge);
                }

                _edgeCache.put(edgeType, edge);
            }
            catch (GenericUserException e)
            {
                // pretend the edge doesn't exist
            }
        }
        return edge;
    }

    /**
     * Walks indexes 0 to getEdgeCount()-1 through GetEdgeAt. If the count cannot be fetched,
     * getEdgeCount returns -100 and the loop does not run. Entries already cached by getEdge are
     * kept, including null markers, which block a found edge of that type until addEdge or a flush
     * removes them.
     */
    private void cacheAllEdges()
    {
        if (_edgeCacheComplete)
        {
            return;
        }

        try
        {
            // getEdgeCount is called on each iteration, but after its first success it returns the
            // cached count without a remote call.
            for (int i = 0; i < getEdgeCount(); i++)
            {
                SpaceTime.DataModel.SpaceTimeEdge dmEdge = _node.GetEdgeAt(i);
                String edgeName = dmEdge.Type();
                if (!_edgeCache.containsKey(edgeName))
                {
                    // yes, some nodes contain multiple edges with the same name!
                    // so just pick the first one.
                    SpaceTimeEdge stpEdge = new SpaceTimeEdge(dmEdge);
                    _edgeCache.put(edgeName, stpEdge);
                }
            }
            // Set only after the loop finishes without an exception and with a known count.
            _edgeCacheComplete = _edgeCount != NOVALUE;
        }
        catch (GenericUserException e)
        {
            // pretend they all don't exist
        }
    }

    /**
     * Returns a fresh list of the non-null cached edges, skipping null markers left by getEdge
     * misses; the order follows HashMap iteration, not the hosted edge index.
     */
    public List<SpaceTimeEdge> getEdges()
    {
        cacheAllEdges();
        List<SpaceTimeEdge> theEdges = new ArrayList<SpaceTimeEdge>();
        for (SpaceTimeEdge e : _edgeCache.values())
        {
            if (e != null)
            {
                theEdges.add(e);
            }
        }
        return theEdges;
    }

    private SpaceTimeProperty getPropertyFromCache(String propertyType)
    {
        return _propertyCache.get(propertyType);
    }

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
                SpaceTime.DataModel.SpaceTimeProperty dmProp = _node.GetProperty(propertyType);

                if (dmProp != null)
                {
                    // Passes this node as owner, so value setters on the wrapper can write back
                    // through this node's adapter.
                    property = new SpaceTimeProperty(dmProp, this);
                }

                _propertyCache.put(propertyType, property);
            }
            catch (GenericUserException e)
            {
                // pretend the property doesn't exist
            }
        }
        return property;
    }

    /**
     * Returns a copy in HashSet order, so callers cannot change the cache. If the fetch throws
     * partway, the names read so far stay cached and are treated as the full list until a flush
     * clears them.
     */
    public List<String> getPropertyNames()
    {
        if (_propertyNames.size() == 0)
        {
            try
            {
                DMArrayList dmList = _node.GetPropertyNames();

                for (int i = 0; i < dmList.Count(); i++)
                {
                    // Each list element's extracted value is turned into a name with toString.
                    String name = dmList.GetAt(i).extract_Value().toString();
                    _propertyNames.add(name);
                }
            }
            catch (GenericUserException e)
            {
                // fall through
            }
        }
        return new ArrayList<String>(_propertyNames);
    }

    public List<String> getUnassociatedPropertyNames()
    {
        if (_unassociatedPropertyNames.size() == 0)
        {
            try
            {
                DMArrayList dmList = _node.GetUnassociatedPropertyNames();

                for (int i = 0; i < dmList.Count(); i++)
                {
                    String name = dmList.GetAt(i).extract_Value().toString();
                    _unassociatedPropertyNames.add(name);
                }
            }
            catch (GenericUserException e)
            {
                // fall through
            }
        }
        return new ArrayList<String>(_unassociatedPropertyNames);
    }

    /**
     * Sets the owner before the hosted add; the local caches are not touched here and change only
     * through a flush.
     */
    public void addProperty(SpaceTimeProperty property)
    {
        try
        {
            property.setOwnerNode(this);
            _node.AddProperty(property.getHostedProperty());
        }
        catch (GenericUserException e)
        {
            Services.logger.error("AddProperty failed: " + getDisplayName(), e);
        }
    }
    
    public void addEdge(SpaceTimeEdge edge)
    {
        try
        {
            // The count, edge set and missing-edge markers are reset before the hosted call, so the
            // next getEdges() re-enumerates even when the add throws.
            _edgeCount = NOVALUE;
            _edgeCacheComplete = false;
            // Drops only null markers, so an edge type earlier recorded as missing is looked up
            // again; cached non-null edges are kept.
            _edgeCache.values().removeAll(Collections.singleton(null));
            _node.AddEdge(edge.getHostedEdge());
        }
        catch (GenericUserException e)
        {
            Services.logger.error("AddEdge failed: " + getDisplayName(), e);
        }
    }
    
    public void removeEdge(String type)
    {
        try
        {
            // Count and completeness are reset before RemoveEdge, so they are reset even on
            // failure; the cached entry is dropped only after the call succeeds.
            _edgeCount = NOVALUE;
            _edgeCacheComplete = false;
            _node.RemoveEdge(type);
            flushEdge(type);
        }
        catch (GenericUserException e)
        {
            Services.logger.error("RemoveEdge failed: " + getDisplayName(), e);
        }
    }
    
    /**
     * Builds a fresh set on every call with no caching; on failure the error is printed and the
     * types read so far are returned.
     */
    public Set<String> getLocalPropertyTypes()
    {
    	Set<String> localProperties = new HashSet<String>();
        try
        {
        	int localCount = _node.GetLocalPropertyCount();
        	
        	for (int i = 0; i < localCount; i++)
        	{
        		SpaceTime.DataModel.SpaceTimeProperty stProp = _node.GetLocalProperty(i);
        		localProperties.add(stProp.PropertyType());
        	}
        }
        catch (GenericUserException ex)
        {
        	ex.printStackTrace();
        }
        
    	return localProperties;
    }
    
    @Override
    public String toString()
    {
        return _displayName;
    }
}
