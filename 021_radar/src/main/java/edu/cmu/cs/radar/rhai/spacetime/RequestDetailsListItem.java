/*
 * Builds one row of the request list: a name label with optional score icon and lock icon, plus,
 * when selected, a stack of detail regions (score, importance, comments, requestor, property
 * values, preference charts) drawn below it. Regions are built lazily by createRegions, which
 * setSelected calls directly and update calls whenever the list has been emptied; drawDetails then
 * lays them out top to bottom. The listener registered in the constructor keeps the
 * Scheduled/Unscheduled category in step with node changes and refreshes the details of the
 * selected item. The item reads the node through a SpaceTimeRequestNode wrapper built once in the
 * constructor.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import SpaceTime.DataModel.NodeChangeSummary;

import edu.cmu.cs.radar.stp.cachingdatamodel.LinearFunctionData;
import edu.cmu.cs.radar.stp.cachingdatamodel.NodeChangeListener;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeEdge;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeNode;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeProperty;
import edu.cmu.cs.radar.stp.cachingdatamodel.UncertaintyDistributionData;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * List item for the request details list model.  
 */
public class RequestDetailsListItem extends ItemDetailsList.Item implements GenericRequestDragComponent.DrawListener {
	
    /**
     * Row icons shared by all items, loaded once from the classpath by the static block below.
     */
    private static ImageIcon LOCK_ICON;
    private static ImageIcon ALERT_ICON;
    private static ImageIcon PENDING_ICON;
    
	static {
		ClassLoader loader = RequestDetailsListItem.class.getClassLoader();
		LOCK_ICON = new ImageIcon(loader.getResource("edu/cmu/cs/radar/rhai/media/lock.png"));
		ALERT_ICON = new ImageIcon(loader.getResource("edu/cmu/cs/radar/rhai/media/alert.png"));
		PENDING_ICON = new ImageIcon(loader.getResource("edu/cmu/cs/radar/rhai/media/pending.png"));
	}

    /**
     * Either CATEGORY_SCHEDULED or CATEGORY_UNSCHEDULED; set in the constructor, in createRegions
     * and in ListNodeListener.
     */
    private String _category;
    private SpaceTimeItemList _owner;
    private SpaceTimeNode _node;
    private SpaceTimeRequestNode _requestNode;
    /**
     * Detail regions in drawing order; emptying it is how setDebug and showGraphs force a rebuild
     * on the next update call.
     */
    private List<DetailsRegion> _regions; 
    private ListNodeListener _listener;
    /**
     * Total pixel height of the detail regions, computed only in createRegions.
     */
    private int _detailsHeight;
    private boolean _showScores;
    private boolean _showGraphs;
    private boolean _debug;
    /**
     * Region added or removed by showScores, so it can be taken out of _regions again by identity.
     */
    private DetailsRegion _scoreRegion;
    
    /**
     * When true, nodeSelected does not select this item.
     */
    private boolean _suppressSelfSelection;

    private static final String CATEGORY_UNSCHEDULED = "Unscheduled";
	private static final String CATEGORY_SCHEDULED = "Scheduled";
	
    /**
     * Height of the name row and of each region's title band.
     */
    private static final int LABEL_HEIGHT = 18;
    private static final int REGION_SPACER = 4;
    private static final int REGION_INDENT = 10;

    private static final int ICON_OFFSET = 15;
    private static final int SCORE_OFFSET = 10;


    /**
     * Registers a change listener on the node; dispose must be called to remove it. The category
     * starts as Unscheduled and becomes Scheduled only if the request is assigned and not
     * rejected.
     */
    public RequestDetailsListItem(SpaceTimeItemList owner, SpaceTimeNode node) {
        super(GetDisplayName(node));
        _owner = owner;
        _regions = new ArrayList<DetailsRegion>();
        _node = node;
        _requestNode = new SpaceTimeRequestNode(node);
        _category = CATEGORY_UNSCHEDULED;
        _suppressSelfSelection = false;
        _showScores = false;
        _showGraphs = false;
        _debug = false;

        _listener = new ListNodeListener(this);

        _node.addChangeListener(_listener);
        if (_requestNode.isAssigned() && !_requestNode.isRejected()) {
            _category = CATEGORY_SCHEDULED;
        } else if (_requestNode.isRejected()) {
        	_category = CATEGORY_UNSCHEDULED;
        }
    }
    
    /**
     * Each selection change discards and rebuilds the regions, so their content reflects the node
     * at selection time.
     */
    protected synchronized void setSelected(boolean selected, boolean autoScroll) {
        super.setSelected(selected, autoScroll);
        _regions.clear();
        createRegions();
    }

    /**
     * Any exception while reading the name yields an empty label instead of failing construction.
     */
    private static String GetDisplayName(SpaceTimeNode node) {
        try {
            return node.getDisplayName();
        } catch (Exception e) {
            return "";
        }
    }
    
    public void dispose() {
    	_node.removeChangeListener(_listener);
    }

    public Object getObject() {
        return _node;
    }

    public String getObjectId() {
        return _node.getName();
    }

    public SpaceTimeNode getNode() {
        return _node;
    }    

    public SpaceTimeRequestNode getRequestNode() {
        return _requestNode;
    }    

    /**
     * Only empties the regions; they are rebuilt with the new debug setting on the next update
     * call.
     */
    public synchronized void setDebug(boolean debug) {
    	_debug = debug;
    	_regions.clear();
    }
    
    /**
     * Toggles the score region in place, inserting it first or removing it, without rebuilding the
     * other regions.
     */
    public synchronized void showScores(boolean show) {
    	if (_showScores == show) {
    		return;
    	}
    	if (_showScores) {
    		_regions.remove(_scoreRegion);
    		_scoreRegion = null;
    	} else {
    		_scoreRegion = new ScoreListRegion(_node);
    		_regions.add(0, _scoreRegion);
    	}
    	_showScores = show;
    }

    /**
     * Clears the regions so the next update rebuilds them with or without function charts.
     */
    public synchronized void showGraphs(boolean show) {
    	if (_showGraphs == show) {
    		return;
    	}
    	_showGraphs = show;
    	_regions.clear();
    }

    public String getCategory() {
        return _category;
    }
    
    public int getHeight() {
        return LABEL_HEIGHT;
    }

    public int getDetailsHeight() {
        return _detailsHeight;
    }

    /**
     * The drag component calls back into draw(Graphics, Dimension) through the DrawListener set
     * here.
     */
    protected Component getDragComponent(int width) {
    	GenericRequestDragComponent dragComponent = new GenericRequestDragComponent(_requestNode, getOwner());
    	dragComponent.setDrawListener(this);
        return dragComponent;
    }

    /**
     * Drag rendering reuses the selected, highlighted style.
     */
    public void draw(Graphics g, Dimension size) {
    	drawSelected(g, size.width, false);
    }
    
    /**
     * Draws an icon only for scores at or below -6.0: exactly -6.0 gives the alert icon, -7.5
     * gives the pending icon, and -5.0 draws nothing.
     */
    private void drawIcon(Graphics g) {
    	double currentScore = _node.getScore();
    	if (currentScore <= -6.0) {
            ImageIcon icon = (currentScore == -6.0) ? ALERT_ICON : PENDING_ICON;
            g.drawImage(icon.getImage(), 9, 5, null);
    	}
    }
    
    /**
     * The text starts at x=15, or x=25 when scores are shown, leaving room for the icon; with a 40
     * px name the lock is drawn at 15+40+4 = 59.
     */
    protected void draw(Graphics g, int width) {
        Graphics2D g2 = (Graphics2D) g;
        int offset = ICON_OFFSET;
    	if (_showScores) {
    		drawIcon(g);
    		offset += SCORE_OFFSET;
    	}
        g.setColor(Color.black);
        g.drawString(getName(), offset, 15);
        int nameWidth = g2.getFontMetrics().stringWidth(getName());
        offset += (nameWidth + REGION_SPACER);
        if (_requestNode.isLockedToRoom()) {
        	g2.drawImage(LOCK_ICON.getImage(), offset, 5, null);
        }
    }

    /**
     * With background false the name gets a filled blue highlight with white text; with background
     * true it gets black text inside a dashed dark-gray outline. A lock adds 14 px to the measured
     * width and is placed at offset+nameWidth-10, so a 40 px name becomes 54 px with the lock at
     * offset+44.
     */
    protected void drawSelected(Graphics g, int width, boolean background) {
        Graphics2D g2 = (Graphics2D) g;
        int offset = ICON_OFFSET;
    	if (_showScores) {
    		drawIcon(g);
    		offset += SCORE_OFFSET;
    	}
        
        int nameWidth = g2.getFontMetrics().stringWidth(getName());                         
        if (_requestNode.isLockedToRoom()) {
        	nameWidth += 14;
        }

        if (!background) {
            g2.setColor(new Color(55, 104, 197));
            g2.fillRect(offset - 2, 4, nameWidth + 4, 14);
            g2.setColor(Color.white);
            g2.drawString(getName(), offset, 15);
            if (_requestNode.isLockedToRoom()) {
            	g2.drawImage(LOCK_ICON.getImage(), offset + nameWidth - 10, 5, null);
            }
        } else {
            g2.setColor(Color.black);
            g2.drawString(getName(), offset, 15);            
            if (_requestNode.isLockedToRoom()) {
            	g2.drawImage(LOCK_ICON.getImage(), offset + nameWidth - 10, 5, null);
            }
            g2.setColor(Color.darkGray);
            Rectangle2D rect = new Rectangle2D.Double(offset - 2, 4, nameWidth + 4, 13);
            // A 2-pixel dash pattern gives the dotted outline of the unhighlighted style.
            Stroke stroke = new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 0, new float[] {2.0f}, 0);
            g2.setStroke(stroke);
            g2.draw(rect);
        }
    }
    
    /**
     * Maps raw importance onto five labels by lower bounds: 150 or more is Very high, 80 is High,
     * 10 is Medium, 5 is Low, and 4 or anything lower is Very low.
     */
    private static String getImportanceString(SpaceTimeRequestNode requestNode) {
    	int importance = requestNode.getImportance();
    	if (importance >= 150) {
    		return "Very high";
    	}
    	if (importance >= 75) {
    		return "High";
    	}
    	if (importance >= 10) {
    		return "Medium";
    	}
    	if (importance >= 5) {
    		return "Low";
    	}
    	return "Very low";
    }

    /**
     * Each region gets a 12 px gradient band with its title baseline at offset+18; its content
     * starts 22 px below the band's top offset, and the next region starts after its height plus
     * REGION_SPACER. Two 15 px regions therefore start at 0 and 22+15+4 = 41.
     */
    protected synchronized void drawDetails(Graphics g, int width) {
    	Graphics2D g2 = (Graphics2D) g;
        g2.setFont(g2.getFont().deriveFont(Font.PLAIN, 11f));
    	int offset = 0;
        for (DetailsRegion region : _regions) {
            g2.setPaint(new GradientPaint(0,0, new Color(220,220,230), width, 0, new Color(255,255,255)));
            g2.fillRect(4, offset + LABEL_HEIGHT - 10, width - 8, 12);    		
            g2.setColor(Color.black);
            g2.drawString(region.getTitle(), 6, offset + LABEL_HEIGHT);
            offset += 22;
            // The region draws into a clipped child context starting REGION_INDENT px in, so its
            // own coordinates begin at 0,0.
            Graphics subGraphics = g.create(REGION_INDENT, offset, width - REGION_INDENT, region.getHeight());
            region.draw(subGraphics, width - 2 * REGION_INDENT);
            subGraphics.dispose();
            offset += region.getHeight() + REGION_SPACER;
        }
    }
    
    protected void addComponents() {
    }
    
    /**
     * Rebuilds the regions only when the list is empty, then lets each region refresh its live
     * values.
     */
    public synchronized void update() {
    	if (_regions.size() == 0) {
    		createRegions();
    	}
        for (DetailsRegion region : _regions) {
            region.update();
        }
    }

    /**
     * Only selection is forwarded; a deselect notification is ignored here.
     */
    public void nodeSelected(boolean selected) {
        if (selected && !_suppressSelfSelection) {
            setSelected(selected, true);
        }
    }
    
    /**
     * Appends to _regions, so callers empty the list first (setSelected clears it, update calls
     * this only when it is empty). Each added region adds its height plus LABEL_HEIGHT plus two
     * spacers, and a final spacer is added; two 15 px regions give (15+18+8)*2+4 = 86.
     */
    private synchronized void createRegions() {
        int currentHeight = 0;

        // The category is re-evaluated here as well, because a rebuild can follow node changes.
        if (_requestNode.isAssigned() && !_requestNode.isRejected()) {
        	_category = CATEGORY_SCHEDULED;
        } else if (_requestNode.isRejected()) {
        	_category = CATEGORY_UNSCHEDULED;
        }
        
    	// The score, importance, comments and requestor regions are built only in debug mode.
    	if (_debug) {
            _scoreRegion = new ScoreListRegion(_node);
            if (_showScores) {
            	_regions.add(_scoreRegion);
            }
        	currentHeight += _scoreRegion.getHeight() + LABEL_HEIGHT + 2 * REGION_SPACER;

            DetailsRegion importanceRegion = new ImportanceListRegion(_requestNode);
        	_regions.add(importanceRegion);
        	currentHeight += importanceRegion.getHeight() + LABEL_HEIGHT + 2 * REGION_SPACER;
        	
        	String comments = _requestNode.getDescription();
        	// A comments region appears only for a non-empty description.
        	if (comments.length() > 0) {
            	DetailsRegion commentsRegion = new CommentsListRegion(_requestNode);
            	_regions.add(commentsRegion);
            	currentHeight += commentsRegion.getHeight() + LABEL_HEIGHT + 2 * REGION_SPACER;
        	}

        	DetailsRegion requestorRegion = new RequestorListRegion(_requestNode);
        	_regions.add(requestorRegion);
        	currentHeight += requestorRegion.getHeight() + LABEL_HEIGHT + 2 * REGION_SPACER;
    	}

        try {
            // Skips properties marked not displayed and associated properties whose weight is 0.
            // Properties with function data become charts, but only when graphs are enabled; all
            // others become plain value regions.
            for (String propertyName : _node.getPropertyNames()) {
                SpaceTimeProperty property = _node.getProperty(propertyName);
                if (!property.isDisplayed()) {
                    continue;
                }
                float weight = _requestNode.getWeight(propertyName);
                if ((_requestNode.isAssociated(propertyName) && (weight == 0.0f))) {
                    continue;
                }
                LinearFunctionData functionData = property.getFunctionData();
                if (functionData != null) {
                	if (!_showGraphs) {
                		continue;
                	}
                    LinearFunctionChart chartControl = new LinearFunctionChart(functionData);
                    // Data type 4 gives the chart time units and type 5 duration units; any other
                    // type keeps the chart's default unit.
                    switch (property.getDataType()) {
                    case 4:
                    	chartControl.setUnit(LinearFunctionChart.UNIT_TIME);
                    	break;
                    case 5:
                    	chartControl.setUnit(LinearFunctionChart.UNIT_DURATION);
                    	break;
                    }
                    FunctionListRegion region = new FunctionListRegion(_requestNode, property, chartControl);
                    _regions.add(region);
                    currentHeight += region.getHeight() + LABEL_HEIGHT + 2 * REGION_SPACER;
                } else {
                    NumericListRegion region = new NumericListRegion(property);
                    _regions.add(region);
                    currentHeight += region.getHeight() + LABEL_HEIGHT + 2 * REGION_SPACER;
                }
            }

            // Each edge needs both an edgeWeight and an edgePref property to be shown. The weight
            // text is the integer value, or a min-max range when uncertainty data is present (for
            // example min 2 and max 5 gives "2-5").
            for (SpaceTimeEdge edge : _node.getEdges()) {
                SpaceTimeProperty weightProperty = edge.getProperty("edgeWeight");
                SpaceTimeProperty prefProperty = edge.getProperty("edgePref");
                if (prefProperty == null || weightProperty == null) {
                    continue;
                }
                String weight = "" + weightProperty.getIntValue();
                if (weightProperty.getUncertaintyData() != null) {
                    weight = weightProperty.getUncertaintyData().getMin() + "-" + weightProperty.getUncertaintyData().getMax(); 
                }
                LinearFunctionData functionData = prefProperty.getFunctionData();
                // Edges whose preference has no function data, or any edge while graphs are off,
                // add no region.
                if ((functionData == null) || !_showGraphs) {
                    continue;
                }
                LinearFunctionChart chartControl = new LinearFunctionChart(functionData);
                switch (prefProperty.getDataType()) {
                case 4:
                	chartControl.setUnit(LinearFunctionChart.UNIT_TIME);
                	break;
                case 5:
                	chartControl.setUnit(LinearFunctionChart.UNIT_DURATION);
                	break;
                }
                String title = "Preference to " + edge.getTarget() + " (type " + edge.getType() + ", weight " + weight + ")";
                FunctionListRegion region = new FunctionListRegion(_requestNode, prefProperty, chartControl, title);
                _regions.add(region);
                currentHeight += region.getHeight() + LABEL_HEIGHT + 2 * REGION_SPACER;
            }
       } catch (Exception e) {
       }
       _detailsHeight = currentHeight + REGION_SPACER;
    }

    /**
     * Static nested listener holding an explicit reference to the item, so it can be removed in
     * dispose.
     */
    private static class ListNodeListener implements NodeChangeListener {
        private RequestDetailsListItem _listItem;

        public ListNodeListener(RequestDetailsListItem listItem) {
            _listItem = listItem;
        }

        public void nodeChanged(String nodeId, NodeChangeSummary changes) {
            String changedCategory = null;
            // On each change the request counts as Scheduled when it is assigned and its room is
            // not "grass"; otherwise it counts as Unscheduled.
            if (_listItem._requestNode.isAssigned() && !"grass".equals(_listItem._requestNode.getRoom())) {
            	if (!CATEGORY_SCHEDULED.equals(_listItem._category)) {
            		changedCategory = _listItem._category;
            	}
                _listItem._category = CATEGORY_SCHEDULED;
            } else {
            	if (!CATEGORY_UNSCHEDULED.equals(_listItem._category)) {
            		changedCategory = _listItem._category;
            	}
                _listItem._category = CATEGORY_UNSCHEDULED;
            }
            // A category move is reported with the previous category; otherwise a plain change
            // notification is sent.
            if (changedCategory != null) {
        		_listItem.notifyCategoryChange(changedCategory);
        	} else {
                _listItem.notifyChange();
        	}
            // Only the currently selected item refreshes its regions and asks the owning list to
            // redraw it.
            if (_listItem._owner.getSelectedItem() == _listItem) {
                _listItem.update(); 
                _listItem._owner.updateItem(_listItem);
            }
        }
    }

    /**
     * Base region with a 15 px default height, an empty title and a no-op update; subclasses
     * override these as needed.
     */
    private  static abstract class DetailsRegion {
        public DetailsRegion() {
        }

        public void update() {
        }

        public int getHeight() {
        	return 15;
        }
        
        public String getTitle() {
        	return "";
        }
        
        public abstract void draw(Graphics g, int width);
    }

    private static class CommentsListRegion extends DetailsRegion {
        private SpaceTimeRequestNode _requestNode;

        public CommentsListRegion(SpaceTimeRequestNode requestNode) {
            _requestNode = requestNode;
        }
        
        @Override
        public String getTitle() {
        	return "Comments";
        }

        public void draw(Graphics g, int width) {
        	g.drawString(_requestNode.getDescription(), 0, 12);
        }
    }
    
    /**
     * With no requestor it draws "None" at x=20; otherwise it draws the requestor's name and
     * weight at x=0.
     */
    private static class RequestorListRegion extends DetailsRegion {
        private SpaceTimeRequestNode _requestNode;

        public RequestorListRegion(SpaceTimeRequestNode requestNode) {
            _requestNode = requestNode;
        }
        
        @Override
        public String getTitle() {
        	return "Requestor";
        }

        public void draw(Graphics g, int width) {
    		SpaceTimeNode requestorNode = _requestNode.getRequestor();
    		if (requestorNode == null) {
            	g.drawString("None", 20, 12);
    		} else {
    			String weightString = _requestNode.getRequestorWeightString();
            	g.drawString(requestorNode.getDisplayName() + " (weight " + weightString + ")", 0, 12);
    		}
        }
    }
    
    /**
     * Takes its height from the score chart and resizes the chart to the given width before
     * painting it into the clipped graphics.
     */
    private static class ScoreListRegion extends DetailsRegion {
        private SpaceTimeNode _node;
        private ScoreChart _scoreChart;

        public ScoreListRegion(SpaceTimeNode node) {
            _node = node;
            _scoreChart = new ScoreChart(_node);
        }
        
        @Override
        public String getTitle() {
        	return "Score";
        }

        @Override
        public int getHeight() {
        	return _scoreChart.getHeight();
        }

        public void draw(Graphics g, int width) {
        	_scoreChart.setSize(width, _scoreChart.getHeight());
        	_scoreChart.paint(g);
        }
    }

    private static class ImportanceListRegion extends DetailsRegion {
        private SpaceTimeRequestNode _requestNode;

        public ImportanceListRegion(SpaceTimeRequestNode requestNode) {
            _requestNode = requestNode;
        }
        
        @Override
        public String getTitle() {
        	return "Importance";
        }

        /**
         * Shows the bucket label from getImportanceString alongside the node's own importance
         * text.
         */
        public void draw(Graphics g, int width) {
        	// draw the importance level followed by its raw value
        	g.drawString(getImportanceString(_requestNode) + " (" + _requestNode.getImportanceString() + ")", 0, 12);
        }
    }

    /**
     * The title is the property label, or the property type when there is no label. The value is
     * the uncertainty range when present, otherwise the plain string value.
     */
    private static class NumericListRegion extends DetailsRegion {
        private SpaceTimeProperty _property;

        public NumericListRegion(SpaceTimeProperty property) {
            _property = property;
        }
        
        @Override
        public String getTitle() {
        	return _property.getLabel() != null ? _property.getLabel() : _property.getPropertyType();
        }

        public void draw(Graphics g, int width) {
            UncertaintyDistributionData uncertaintyData = _property.getUncertaintyData();
            String valueString = "";
            if (uncertaintyData != null) {
                valueString = uncertaintyData.getRangeString();
            } else {
                valueString = _property.getStringValue();
            }
            g.drawString(valueString, 0, 12);
        }
    }

    private static class FunctionListRegion extends DetailsRegion {
        private SpaceTimeRequestNode _requestNode;
        private LinearFunctionChart _chart;
        private SpaceTimeProperty _property;
        private String _title;

        /**
         * Builds a title of the form "label (weight w)", taking w from the request's weight for
         * the property type.
         */
        public FunctionListRegion(SpaceTimeRequestNode requestNode, SpaceTimeProperty property, LinearFunctionChart chart) {
            _property = property;
            _requestNode = requestNode;
            _chart = chart;
            String weight = _requestNode.getWeightString(_property.getPropertyType());
            String propertyLabel = _property.getLabel();
            _title = (propertyLabel != null ? propertyLabel : _property.getPropertyType()) + " (weight " + weight + ")";
        }

        /**
         * Used for edge preferences, where the caller supplies the full title.
         */
        public FunctionListRegion(SpaceTimeRequestNode requestNode, SpaceTimeProperty property, LinearFunctionChart chart, String title) {
        	_property = property;
        	_requestNode = requestNode;
        	_chart = chart;
        	_title = title;
        }
        
        /**
         * Moves the chart's current-value marker. For time data (type 4) it uses the optimal start
         * date, or turns the marker off when there is no start. For duration data (type 5) it uses
         * the optimal duration, or 0 when there is none. Otherwise it follows the request's
         * allocation to the room's associated property, using its uncertainty average when
         * present; any missing link in that chain leaves the chart unchanged.
         */
        public void update() {
        	switch (_property.getDataType()) {
            case 4:
            	SpaceTimeDate startTime = _requestNode.getStart();
            	if (startTime == null) {
            		_chart.enableCurrentValue(false);
            		break;
            	}
            	_chart.setCurrentValue(startTime.getOptDate());
            	break;
            case 5:
            	SpaceTimeDuration duration = _requestNode.getDuration();
            	long optDuration = (duration != null) ? duration.getOptDuration() : 0;
            	_chart.setCurrentValue(optDuration);
            	break;
            default:
                // find the matching property on the assigned room
            	String assocPropertyName = _requestNode.getNode().getAdapter().getAssociatedPropertyName(_property.getPropertyType());
                if (assocPropertyName == null) {
                	break;
                }
                Allocation allocation = _requestNode.getAllocation();
                if (allocation == null) {
                	break;
                }
                String roomName = allocation.getRoom();
                if (roomName == null) {
                	break;
                }
                SpaceTimeNode roomNode = _requestNode.getNode().getAdapter().getNodeById(roomName);
                if (roomNode == null) {
                	break;
                }
                SpaceTimeProperty assocProperty = roomNode.getProperty(assocPropertyName);
                if (assocProperty == null) {
                	break;
                }
                UncertaintyDistributionData uncertaintyData = assocProperty.getUncertaintyData();
                if (uncertaintyData != null) {
                	_chart.setCurrentValue(uncertaintyData.getAverage());
                	break;
                } 
                _chart.setCurrentValue(assocProperty.getIntValue());
                break;        		
        	}
        }
        
        @Override
        public int getHeight() {
        	return _chart.getHeight();
        }
        
        @Override
        public String getTitle() {
        	return _title;
        }
        
        /**
         * Sizes the chart to the width before painting, since the chart is drawn directly and is
         * not laid out by a container.
         */
        public void draw(Graphics g, int width) {
        	_chart.setSize(width, _chart.getHeight());
        	_chart.paint(g);
        }
    }
}
