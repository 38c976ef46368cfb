package edu.cmu.cs.radar.rhai.spacetime;

import SpaceTime.DataModel.NodeChangeSummary;

import edu.cmu.cs.radar.stp.cachingdatamodel.LinearFunctionData;
import edu.cmu.cs.radar.stp.cachingdatamodel.NodeChangeListener;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeEdge;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeNode;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeProperty;
import edu.cmu.cs.radar.stp.cachingdatamodel.UncertaintyDistributionData;

/**
 * A SpaceTimeRequestNode is a SpaceTimeNode that has been marked as a request.
 * Request nodes have edges to resource nodes named "assignTo" and edges to
 * person nodes named "requestOf".  "assignTo" edges include properties
 * "assignedStart" and "assignedDuration."  "fixTo" edges include properties
 * "fixedStart" and "fixedDuration."
 */
public class SpaceTimeRequestNode implements NodeChangeListener
{
    // XML attribute value for assigned edges
  private static final String XMLATTRVAL_ASSIGNTO = "assignTo";

    // XML attribute value for fixed edges
  private static final String XMLATTRVAL_FIXTO = "fixTo";

    // XML attribute name for start date
    private static final String ATTR_ASSIGNEDSTART = "assignedStart";
    private static final String ATTR_ASSIGNEDDURATION = "assignedDuration";
    private static final String ATTR_FIXEDSTART = "fixedStart";
    private static final String ATTR_FIXEDDURATION = "fixedDuration";
    private static final String ATTR_REQUESTOF = "requestOf";
    private static final String ATTR_PERSONWEIGHT = "personWeight";
    private static final String ATTR_REQUESTWEIGHT = "requestWeight";

    private SpaceTimeNode _node;
    private SpaceTimeProperty _startProperty;
    private SpaceTimeProperty _durationProperty;
    private boolean _isAssigned;
    private boolean _isLocked;
    private Allocation _allocation;


    /**
     * Constructs a SpaceTimeRequestNode based on the specified SpaceTimeNode.
     */
  public SpaceTimeRequestNode(SpaceTimeNode node)
  {
    // The listener is registered before the first refresh, so changes to the node from then on
    // keep the cached fields current until dispose() removes it.
    _node = node;
    _node.addChangeListener(this);

    refreshAssignment();
  }

  /**
   * Method required by the NodeChangeListener interface that will be
   * called any time the SpaceTimeNode associated with this SpaceTimeRequestNode
   * changes.  Refreshes the cached assignment properties and locks.
   *
   * @param nodeId the unique id of the node being changed
   * @param changes a summary of the changes to the node
   */
  public void nodeChanged(String nodeId, NodeChangeSummary changes)
  {
    refreshAssignment();
  }

  public void nodeSelected(boolean selected)
  {
  }

  //---------------------------------------------------------------------------
    /**
   * Update cached edge and allocation property, determine locks
   */
  private synchronized void refreshAssignment()
  {
    // Runs on construction, on every node change and from getStart when no start is cached. It
    // rebuilds the two cached properties and both flags from the node.
    SpaceTimeEdge edge;
        SpaceTimeProperty property;

    // Get edge
        edge = _node.getEdge(XMLATTRVAL_ASSIGNTO);
        // An assignTo edge is preferred, and a fixTo edge is used only when none exists.
        if(edge == null)
          edge = _node.getEdge(XMLATTRVAL_FIXTO);

        
        // Set/Reset Start and Duration Properties
        _startProperty = null;
        // Both caches are cleared first, so a node that has lost its edge or properties keeps no
        // stale references.
        _durationProperty = null;

    // Get Property from assignment
        if(edge != null) 
        {
          // Assigned properties are read first and fixed ones after, so when one edge carries both
          // kinds, the fixed property wins.
          property = edge.getProperty(ATTR_ASSIGNEDSTART);
          if(null != property)
            _startProperty  = property;

          property = edge.getProperty(ATTR_ASSIGNEDDURATION);
          if(null != property)
            _durationProperty = property;

          property = edge.getProperty(ATTR_FIXEDSTART);
          if(null != property)
            _startProperty = property;

          property = edge.getProperty(ATTR_FIXEDDURATION);
          if(null != property)
            _durationProperty = property;
        }

        // determine if assigned based on edge and properties
        _isAssigned = false;

        // Only an assignTo edge can mark the request assigned here. A fixTo edge counts through
        // the lock check below instead.
        edge = _node.getEdge(XMLATTRVAL_ASSIGNTO);

        if(edge != null)
        {
          // not a simple rejection and meets criteria for a schedule
          // slot
          if(!edge.getTarget().equals("grass") && _startProperty != null  && _durationProperty != null)
          {
            _isAssigned = true;
          }
        }

        // determine if properties are locked to override assignment determination
        _isLocked = false;
        // This must run after the properties are cached, because the start and duration lock
        // checks read _startProperty and _durationProperty. Any lock forces the request to count
        // as assigned.
        if(isLockedInternal())
        {
          _isAssigned = true;
          _isLocked = true;
        }
  }

  /**
   * Gets the name of this request node
   * @return the name of this SpaceTimeRequestNode
   */
  public String getRequestName() {
    return _node.getName();
  }

  /**
   * Gets the description of this request
   * @return the description of this request
   */
  public String getDescription() {
    SpaceTimeProperty descriptionProperty = _node.getProperty("description");
    if (descriptionProperty == null) return "";
    String description = descriptionProperty.getStringValue();
    if (description == null) return "";
    return description;
  }

  /**
   * Determines whether this request node is assigned to a room
   * @return true if this request node is assigned to a room.  False otherwise
   */
  public boolean isAssigned() {
    // True when either flag is set, so a locked request always reports as assigned.
    if(!_isLocked && !_isAssigned)
      return false;
    else
      return true;
  }

  /**
   * Determines whether this request node's start time or room is locked
   * @return true if this request node is locked; false otherwise
   */
  public boolean isLocked() {
    return _isLocked;
  }

  /**
   * Determines whether this request node's assignment is a rejection
   * @return true if this request node is rejected, false if accepted
   */
  public synchronized boolean isRejected() {
    // getRoom falls back to a fixTo edge, so a fixTo edge targeting "grass" also counts as a
    // rejection when there is no assignTo edge.
    String room = getRoom();
    // if not assigned there it can't be rejected
    if(room == null)
      return false;
    // rejected requests are assigned to "grass"
    else if("grass".equals(room))
      return true;
    // if it has an assignment and it is not rejection
    else
      return false;
  }

  /**
   * Does nothing unless the request is assigned or locked and both start and duration are cached.
   * Only the start property's type changes; the edge type and the duration are left as they are.
   */
  public synchronized void setLockedToStartTime(boolean lock) {
    // Can only lock already assigned start time
    if(!_isAssigned && !_isLocked)
      return;

    if (_startProperty == null || _durationProperty == null) return;

    if(lock)
    {
      // The lock is stored as the property type, which isLockedToStartTime reads back.
      _startProperty.setPropertyType(ATTR_FIXEDSTART);
      _isAssigned = true;
      _isLocked = true;
    } 
    else
    {
      _startProperty.setPropertyType(ATTR_ASSIGNEDSTART);
      _isAssigned = true;
      // still locked when the room or the duration stays fixed
      _isLocked = isLockedInternal();
    }
  }

  /**
   * Is the assignment fixed (locked) to this room.
   *
   * @return true if this request node is locked to a room; false if not locked to a room
   */
  public synchronized boolean isLockedToRoom()
  {
    // Any fixTo edge counts as a room lock, whatever its target.
    SpaceTimeEdge fixEdge = _node.getEdge(XMLATTRVAL_FIXTO);
    if(fixEdge != null)
      return true;
    else
      return false;
  }

  /**
   * Does the assignment have a locked start time.
   *
   * @return true if the request node's start time is locked; false otherwise
   */
  public synchronized boolean isLockedToStartTime()
  {
    if (_startProperty != null && _startProperty.getPropertyType().equals(ATTR_FIXEDSTART)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Does the request node have a locked duration.
   *
   * @return true if the request node has a fixed duration; false otherwise
   */
  public synchronized boolean isLockedToDuration() {
    if (_durationProperty != null && _durationProperty.getPropertyType().equals(ATTR_FIXEDDURATION)) {
      return true;
    } else {
      return false;
    }
  }

  private synchronized boolean isLockedInternal() {
    if(isLockedToRoom() || isLockedToStartTime() || isLockedToDuration())
      return true;
    return false;
  }

  /**
   * Returns the name of the room that have been assigned.
   *
   * @return the name of the assigned room, or null if the room hasn't been assigned
   */
  public synchronized String getRoom()
  {
    SpaceTimeEdge edge;

    edge = _node.getEdge(XMLATTRVAL_ASSIGNTO);
        if(edge == null)
          edge = _node.getEdge(XMLATTRVAL_FIXTO);

    if(edge != null)
      return edge.getTarget();
    else
      return null;
  }

  /**
   * Returns the requester for this request node.
   */
  public synchronized SpaceTimeNode getRequestor() {
    SpaceTimeEdge edge = _node.getEdge(ATTR_REQUESTOF);
    if (edge == null) return null;
    // The requestOf edge target is a node id and is resolved through the adapter.
    return _node.getAdapter().getNodeById(edge.getTarget());
  }

  /**
   * Returns the display name of the room that has been assigned.
   *
   * @return the display name of the assigned room, its id if the room node is unknown,
   * or null if the room hasn't been assigned
   */
  public synchronized String getRoomDisplayName() {
    String roomId = getRoom();
    if (roomId == null) return roomId;
    SpaceTimeNode node = _node.getAdapter().getNodeById(roomId);
    // Falls back to the raw room id when the adapter has no node for it.
    if (node == null) return roomId;
    return node.getDisplayName();
  }

  /**
   * Returns the name of the building that the room is in.
   *
   * @return the building of the assigned room, or unknown if it can't be determined
   */
  public synchronized String getBuildingDisplayName() {
    String roomId = getRoom();
    if (roomId == null) return "unknown";
    SpaceTimeNode node = _node.getAdapter().getNodeById(roomId);
    if (node == null) return "unknown";

    SpaceTimeProperty buildingProperty = node.getProperty("building");
    if (buildingProperty != null) {
      return buildingProperty.getStringValue();
    } else {
      return "unknown";
    }
  }

  /**
   * Assigns this request node to a room <b>without modifying the current start time and duration.</b>
   */
  public synchronized void setRoom(String roomId) {
    // An existing fixTo edge is preferred and keeps its type, so a room lock survives a room
    // change. Only a newly created edge is of type assignTo.
    SpaceTimeEdge edge = _node.getEdge(XMLATTRVAL_FIXTO);
    if (edge == null)
      edge = _node.getEdge(XMLATTRVAL_ASSIGNTO);

    if (edge == null) {
        edge = _node.getAdapter().createEdge(roomId,"assignTo");
        edge.setEdgeType(XMLATTRVAL_ASSIGNTO);
        _node.addEdge(edge);
    }

    edge.setTarget(roomId);
  }

  /**
   * Set parameters while preserving locks
   */
  public synchronized void setParametersPreservingLocks(String roomId, SpaceTimeDate start, SpaceTimeDuration duration) {
    // Neither the edge type nor the property types are changed, so existing fixTo, fixedStart and
    // fixedDuration locks are preserved. Only newly created properties get the assigned types.
    SpaceTimeEdge edge = _node.getEdge(XMLATTRVAL_ASSIGNTO);

    // Create assignTo edge if necessary
    boolean isEdgeNew = false;
    if (edge == null)
      edge = _node.getEdge(XMLATTRVAL_FIXTO);
    // A new edge is added to the node only after its properties are attached.
    if (edge == null) {
        edge = _node.getAdapter().createEdge(roomId,XMLATTRVAL_ASSIGNTO);
        isEdgeNew = true;
    } else {
      edge.setTarget(roomId);      
    }

    // Set start and duration
    if (_startProperty == null) {
      _startProperty = _node.getAdapter().createProperty(ATTR_ASSIGNEDSTART);
      edge.addProperty(_startProperty);
    }
    // The (int) cast keeps only the low 32 bits, so a value outside int range wraps.
    _startProperty.setIntValue((int)start.getOptDate());
    if (_durationProperty == null) {
      _durationProperty = _node.getAdapter().createProperty(ATTR_ASSIGNEDDURATION);
      edge.addProperty(_durationProperty);
    }
    _durationProperty.setIntValue((int)duration.getOptDuration());

    // Associate the edge if it is new
    if (isEdgeNew) _node.addEdge(edge);
  }

  /**
   * Assigns this request node to be assigned to the room whose name is provided
   * at the specified time and with the specified duration.
   *
   * NOTE: Does not keep track of whether assignment has
   * changed, no undo information stored
   *
   * @param roomId the id of the room to which to assign this request node
   * @param start the assigned start time
   * @param duration the assigned duration
   */
  public synchronized void assign(String roomId, SpaceTimeDate start, SpaceTimeDuration duration) {
    // Nulls are rejected before any flag or edge is touched.
    if(roomId == null)
      throw new NullPointerException("roomId is null");
    if(start == null)
      throw new NullPointerException("start is null");
    if(duration == null)
      throw new NullPointerException("duration");

    _isAssigned = true;
    _isLocked = false;

    SpaceTimeEdge edge = _node.getEdge(XMLATTRVAL_ASSIGNTO);
    if (edge == null)
      edge = _node.getEdge(XMLATTRVAL_FIXTO);

    if (edge == null) {
        edge = _node.getAdapter().createEdge(roomId,XMLATTRVAL_ASSIGNTO);
        _node.addEdge(edge);
    }

    edge.setTarget(roomId);
    // An existing fixTo edge is retyped to assignTo, which clears the room lock.
    edge.setEdgeType(XMLATTRVAL_ASSIGNTO);

    if (_startProperty == null) {
      _startProperty = _node.getAdapter().createProperty(ATTR_ASSIGNEDSTART);
      edge.addProperty(_startProperty);
    }
    _startProperty.setIntValue((int)start.getOptDate());
    // Retyping the properties clears any start or duration lock. Cached properties stay on
    // whichever edge they were first attached to.
    _startProperty.setPropertyType(ATTR_ASSIGNEDSTART);

    if (_durationProperty == null) {
      _durationProperty = _node.getAdapter().createProperty(ATTR_ASSIGNEDDURATION);
      edge.addProperty(_durationProperty);
    }
    _durationProperty.setIntValue((int)duration.getOptDuration());
    _durationProperty.setPropertyType(ATTR_ASSIGNEDDURATION);
  }

  /**
   * Fixes this request node to the given room, start time and duration,
   * creating a fixTo edge if no assignment edge exists.
   * Errors while setting the start time and duration are ignored.
   *
   * @param roomId the id of the room to fix to this request
   * @param start the start time to fix to this request
   * @param duration the duration to fix to this request
   */
  public synchronized void lock(String roomId, SpaceTimeDate start, SpaceTimeDuration duration) {
    // The flags are set before the edge work, so they stay set even if the property updates below
    // fail.
    _isAssigned = true;
    _isLocked = true;

    // Mirrors assign() with the preference reversed: a fixTo edge is preferred, and the chosen
    // edge is retyped to fixTo.
    SpaceTimeEdge edge = _node.getEdge(XMLATTRVAL_FIXTO);
    if (edge == null)
      edge = _node.getEdge(XMLATTRVAL_ASSIGNTO);

    if (edge == null) {
        edge = _node.getAdapter().createEdge(roomId,XMLATTRVAL_FIXTO);
        _node.addEdge(edge);
    }

    edge.setTarget(roomId);
    edge.setEdgeType(XMLATTRVAL_FIXTO);

    // A null start or duration throws inside this block and is ignored. The edge is already
    // retyped to fixTo by then, but the times are left unchanged.
    try{
    if (_startProperty == null) {
      _startProperty = _node.getAdapter().createProperty(ATTR_FIXEDSTART);
      edge.addProperty(_startProperty);
    }
    _startProperty.setIntValue((int)start.getOptDate());
    _startProperty.setPropertyType(ATTR_FIXEDSTART);

    if (_durationProperty == null) {
      _durationProperty = _node.getAdapter().createProperty(ATTR_FIXEDDURATION);
      edge.addProperty(_durationProperty);
    }
    _durationProperty.setIntValue((int)duration.getOptDuration());
    _durationProperty.setPropertyType(ATTR_FIXEDDURATION);
    } catch (Exception e) {

    }
    
  }

  /**
   * Get the assigned start time.
   *
   * @return the assigned start time, or null if the start time hasn't been assigned
   */
  public synchronized SpaceTimeDate getStart()
  {
    // Retries the refresh once, in case the properties were added after the last refresh.
    if (_startProperty == null) refreshAssignment();

    if(_startProperty != null)
      return new SpaceTimeDate(_startProperty.getIntValue());
    else
      return null;
  }

  /**
   * Set the assigned start time.
   *
   * NOTE: Does not keep track of whether assignment has
   * changed, no undo information stored
   *
   * @param time the new start time.
   */
  public synchronized void setStart(SpaceTimeDate time)
  {
    // With neither edge present, the call does nothing. A new property gets the assigned type, so
    // it carries no lock.
    if(_startProperty == null) {
      SpaceTimeEdge edge = _node.getEdge(XMLATTRVAL_FIXTO);
        if(edge == null)
          edge = _node.getEdge(XMLATTRVAL_ASSIGNTO);

        if(edge != null) {
            _startProperty = _node.getAdapter().createProperty(ATTR_ASSIGNEDSTART);
            _startProperty.setPropertyType(ATTR_ASSIGNEDSTART);
            edge.addProperty(_startProperty);
        }
        else {
          return;
        }
    } 

    _startProperty.setIntValue((int)time.getOptDate());
  }

  /**
   * Get the assigned duration.
   *
   * @return the assigned duration, or null if the duration hasn't been assigned
   */
  public synchronized SpaceTimeDuration getDuration()
  {
    if(_durationProperty != null)
      return new SpaceTimeDuration(_durationProperty.getIntValue());
    else
      return null;
  }

  /**
   * Set the assigned duration.
   *
   * NOTE: Does not keep track of whether assignment has
   * changed, no undo information stored
   *
   * @param duration the new duration.
   */
  public synchronized void setDuration(SpaceTimeDuration duration)
  {
    if(_durationProperty == null) {
      SpaceTimeEdge edge = _node.getEdge(XMLATTRVAL_FIXTO);
        if(edge == null)
          edge = _node.getEdge(XMLATTRVAL_ASSIGNTO);

        if(edge != null) {
            _durationProperty = _node.getAdapter().createProperty(ATTR_ASSIGNEDDURATION);
            _durationProperty.setPropertyType(ATTR_ASSIGNEDDURATION);
            edge.addProperty(_durationProperty);
        }
        else {
          return;
        }
    } 

    _durationProperty.setIntValue((int)duration.getOptDuration());
  }

  /**
   * Get the assigned stop time.
   *
   * @return the assigned stop time, or null if the stop time hasn't been assigned
   */
  public synchronized SpaceTimeDate getStop()
  {
    // Adds the two raw ints before converting, e.g. start 36000 + duration 5400 gives a stop of
    // 41400.
    if(_startProperty != null && _durationProperty != null)
      return new SpaceTimeDate(_startProperty.getIntValue() + _durationProperty.getIntValue());
    else
      return null;
  }

  /**
   * Gets the allocation object associated with ths request node.
   * @return the allocation object associated with ths request node,
   * or null if this request node has not been allocated.
   */
  public synchronized Allocation getAllocation()
  {
    // If there isn't currently an allocation object, make one
    if (_allocation == null)
    {
      // If it hasn't been allocated, just return null
      if (!_isAssigned && !_isLocked)
      {
        // The assigned and locked check only gates the first creation. After that, the same object
        // is returned on every call.
        return null;
      }

      _allocation = new Allocation(this);
    }

    // Return the current allocation object representing this request
    return _allocation;
  }

  /**
   * The request weight is scaled by the requester weight, which defaults to 1. A missing request
   * weight gives 0.
   */
  public synchronized int getImportance() {
    int personWeight = getRequestorWeight();

    SpaceTimeProperty weightProperty = _node.getProperty(ATTR_REQUESTWEIGHT);
    if (weightProperty == null) return 0;

    UncertaintyDistributionData uncertaintyData = weightProperty.getUncertaintyData();
    if (uncertaintyData != null) {
      // The average is truncated after multiplying, e.g. person weight 2 × average 2.7 = 5.4,
      // which gives 5.
      return (int)(personWeight*uncertaintyData.getAverage());
    } else {
      return personWeight*weightProperty.getIntValue();
    }
  }

  /**
   * Ranges multiply min by min and max by max, e.g. person 1–3 and request 2–4 give 2 to 12. Here
   * the person weight is the plain int value, not the average used by getRequestorWeight.
   */
  public synchronized String getImportanceString() {
    SpaceTimeProperty weightProperty = _node.getProperty(ATTR_REQUESTWEIGHT);
    if (weightProperty == null) return "0";

    UncertaintyDistributionData weightUncertainty = weightProperty.getUncertaintyData();
    UncertaintyDistributionData personUncertainty = null;

    int personWeight = 1;
    SpaceTimeEdge requestorEdge = _node.getEdge(ATTR_REQUESTOF);
    if (requestorEdge != null) {
      SpaceTimeNode requestorNode = _node.getAdapter().getNodeById(requestorEdge.getTarget());
      if (requestorNode != null) {
        SpaceTimeProperty personWeightProperty = requestorNode.getProperty(ATTR_PERSONWEIGHT);
        if (personWeightProperty != null) {
          personUncertainty = personWeightProperty.getUncertaintyData();
          personWeight = personWeightProperty.getIntValue();
        }
      }
    }

    if (personUncertainty != null && weightUncertainty != null) {
      return ""+(personUncertainty.getMin()*weightUncertainty.getMin())+" - "+(personUncertainty.getMax()*weightUncertainty.getMax());
    } else if (personUncertainty != null && weightUncertainty == null) {
      return ""+(personUncertainty.getMin()*weightProperty.getIntValue())+" - "+(personUncertainty.getMax()*weightProperty.getIntValue());
    } else if (personUncertainty == null && weightUncertainty != null) {
      return ""+(personWeight*(weightUncertainty.getMin()))+" - "+(personWeight*weightUncertainty.getMax());
    } else {
      return Integer.toString(personWeight*weightProperty.getIntValue());
    }
  }

  /**
   * Defaults to 1 when the edge, the node or the property is missing, so the request weight passes
   * through unchanged.
   */
  public synchronized int getRequestorWeight() {
    SpaceTimeEdge requestorEdge = _node.getEdge(ATTR_REQUESTOF);
    if (requestorEdge == null) return 1;
    SpaceTimeNode requestorNode = _node.getAdapter().getNodeById(requestorEdge.getTarget());
    if (requestorNode == null) return 1;
    SpaceTimeProperty personWeightProperty = requestorNode.getProperty(ATTR_PERSONWEIGHT);
    if (personWeightProperty == null) return 1;
	UncertaintyDistributionData personUncertainty = personWeightProperty.getUncertaintyData();
    int personWeight = personWeightProperty.getIntValue();
    if (personUncertainty != null) {
      // An uncertain weight replaces the int value with its truncated average.
      personWeight = (int)personUncertainty.getAverage();
    }
    return personWeight;
  }

  public synchronized String getRequestorWeightString() {
    SpaceTimeEdge requestorEdge = _node.getEdge(ATTR_REQUESTOF);
    // Reports "0" when the weight is missing, while getRequestorWeight uses 1 in the same case.
    if (requestorEdge == null) return "0";
    SpaceTimeNode requestorNode = _node.getAdapter().getNodeById(requestorEdge.getTarget());
    if (requestorNode == null) return "0";
    SpaceTimeProperty personWeightProperty = requestorNode.getProperty(ATTR_PERSONWEIGHT);
    if (personWeightProperty == null) return "0";
	UncertaintyDistributionData personUncertainty = personWeightProperty.getUncertaintyData();
    int personWeight = personWeightProperty.getIntValue();
    if (personUncertainty != null) {
      return ""+personUncertainty.getMin()+" - "+personUncertainty.getMax();
    }
    return Integer.toString(personWeight);
  }

  public synchronized boolean isAssociated(String preference) {
    return _node.getAdapter().isPropertyAssociated(preference);
  }

  public synchronized float getWeight(String preference) {
    String weightName = _node.getAdapter().getAssociatedWeightName(preference);
    // Returns 0 when the preference has no associated weight name or the request lacks that
    // property.
    if (weightName == null) return 0;
    SpaceTimeProperty requestWeightProperty = _node.getProperty(weightName);
    if (requestWeightProperty == null) return 0;
    UncertaintyDistributionData uncertaintyData = requestWeightProperty.getUncertaintyData();
    if (uncertaintyData != null) {
      return uncertaintyData.getAverage();
    } else {
      return (float)requestWeightProperty.getIntValue();
    }
  }

  public synchronized String getWeightString(String preference) {
    String weightName = _node.getAdapter().getAssociatedWeightName(preference);
    if (weightName == null) return "0";
    SpaceTimeProperty requestWeightProperty = _node.getProperty(weightName);
    if (requestWeightProperty == null) return "0";
    UncertaintyDistributionData uncertaintyData = requestWeightProperty.getUncertaintyData();
    if (uncertaintyData != null) {
      return uncertaintyData.getMin() +" - "+ uncertaintyData.getMax();
    } else {
      return requestWeightProperty.getIntValue()+"";
    }
  }

  /**
   * Removes the allocation associated with this SpaceTimeRequestNode by
   * assigning it to "grass".
   */
  public synchronized void removeAllocation()
  {
    // Both edge kinds are removed and replaced with an assignTo edge to "grass", so isRejected
    // reports true afterwards.
    _node.removeEdge(XMLATTRVAL_FIXTO);
    _node.removeEdge(XMLATTRVAL_ASSIGNTO);

        SpaceTimeEdge edge = _node.getAdapter().createEdge("grass",XMLATTRVAL_ASSIGNTO);
        _node.addEdge(edge);
        _startProperty = null;
        _durationProperty = null;
        _isAssigned = false;
        _isLocked = false;
  }

  /**
   * Calculate the optimal length for this event.
   */
  public synchronized SpaceTimeDuration calculateOptimalDuration() {
    // The default is 3600 seconds, one hour.
    long defaultDuration = 3600L;
    SpaceTimeProperty durationPreference = _node.getProperty("durationPref");
    if (durationPreference == null) return new SpaceTimeDuration(defaultDuration);
    LinearFunctionData data = durationPreference.getFunctionData();
    if (data == null) return new SpaceTimeDuration(defaultDuration);

    int durationStep = 15*60; // 15 minutes in seconds

    double maxPref = 0, maxDuration = 0;
    // Only positive durations on a 15-minute grid count, and their preference must be above 0.
    // Because the comparison is strict, the earliest point wins a tie. For example, (1800,0.5),
    // (2000,0.9) and (3600,0.5) give 1800, since 2000 is off the grid and 3600 only ties.
    for (int i = 0; i < data.size(); i++) {
      double x = data.getX(i);
      if (x <= 0) continue;
      if (x % durationStep != 0) continue;
      if (data.getY(i) > maxPref) {
        maxPref = data.getY(i);
        maxDuration = data.getX(i);
      }
    }
    if (maxDuration == 0) maxDuration = 3600;
    return new SpaceTimeDuration((int)maxDuration);
  }

  /**
   * Calculate the optimal start time for this event.
   */
  public synchronized SpaceTimeDate calculateOptimalStartTime() {
    SpaceTimeProperty startPreference = _node.getProperty("startPref");
    if (startPreference == null) return null;
    LinearFunctionData data = startPreference.getFunctionData();
    if (data == null) return null;
    double maxPref = 0, maxStart = 0;
    for (int i = 0; i < data.size(); i++) {
      if (data.getY(i) > maxPref) {
        maxPref = data.getY(i);
        maxStart = data.getX(i);
      }
    }
    // Returns null when no point has a positive preference, or when the best start is at 0.
    if (maxStart == 0) return null;
    return new SpaceTimeDate((int)maxStart);
  }

  /**
   * @return the SpaceTimeNode for this SpaceTimeRequestNode
   */
  public synchronized SpaceTimeNode getNode() {
    return _node;
  }

  public void dispose() {
    _node.removeChangeListener(this);
  }

  public String toString() {
    return _node.toString();
  }
}
