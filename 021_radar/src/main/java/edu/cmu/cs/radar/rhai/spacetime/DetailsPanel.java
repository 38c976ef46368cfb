package edu.cmu.cs.radar.rhai.spacetime;

import SpaceTime.DataModel.Change;
import SpaceTime.DataModel.NodeChangeSummary;

import edu.cmu.cs.radar.stp.cachingdatamodel.NodeChangeListener;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeDataAdapter;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeNode;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeProperty;

import java.awt.BorderLayout;
import java.awt.Color;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * The Node Details panel that shows a list of the current node's attributes. This panel also observes changes to its
 * currently displayed node and updates to match live changes in the datamodel.
 * 
 */
public abstract class DetailsPanel extends JPanel implements SelectionListener, NodeChangeListener {
    protected static Icon __minusIcon;
    protected static Icon __plusIcon;

    static {
        // The icons are loaded once for all panels through RoomDetailsPanel's class loader, so
        // both image files must be on that loader's class path.
        ClassLoader classLoader = RoomDetailsPanel.class.getClassLoader();
        URL url = null;

        url = classLoader.getResource("edu/cmu/cs/radar/rhai/media/minus.png");
        DetailsPanel.__minusIcon = new ImageIcon(url);

        url = classLoader.getResource("edu/cmu/cs/radar/rhai/media/plus.png");
        DetailsPanel.__plusIcon = new ImageIcon(url);
    }

    protected static final String CATEGORY_OTHER = "Other";

    public static abstract class EditNodeAction extends AbstractAction {
        protected SpaceTimeNode _node;

        public EditNodeAction(String title) {
            super(title);
        }

        public void setNode(SpaceTimeNode node) {
            _node = node;
            setEnabled(_node != null);

        }
    }

    protected SpaceTimeDataAdapter _dataAdapter;
    protected SpaceTimeNode _node;
    protected TitlePane _titlePane;
    protected JTree _detailsTree;
    protected DefaultTreeModel _treeModel;
    protected EditNodeAction _editAction;
    protected JButton _editButton;

    // maintain mapping from property IDs to tree nodes so that we can update the tree when the underlying property
    // changes
    protected Map<String, TreeNode> _propertyToTreeNodeMap;

    /**
     * Construct panel using the provided data adapter.
     * 
     * @param adapter
     */
    public DetailsPanel(SpaceTimeDataAdapter adapter, SelectionManager selectionManager, EditNodeAction action) {
        this.setLayout(new BorderLayout());
        this.setBackground(Color.white);

        _dataAdapter = adapter;
        _editAction = action;

        // create a scrollable list of properties
        _detailsTree = new JTree(new DefaultTreeModel(null));
        _detailsTree.setRootVisible(false);
        _detailsTree.setEditable(false);
        // A single click expands or collapses a category row.
        _detailsTree.setToggleClickCount(1);
        // A non-positive row height lets the renderer size each row, so labels of differing height
        // are not clipped.
        _detailsTree.setRowHeight(-1);
        // With no selection model installed, rows cannot be selected.
        _detailsTree.setSelectionModel(null);

        // create tree cellrenderer with custom icons and selection color and no borders
        DefaultTreeCellRenderer renderer = this.getTreeCellRenderer();
        renderer.setClosedIcon(__plusIcon);
        renderer.setOpenIcon(__minusIcon);
        renderer.setLeafIcon(null); // no icon for leaf nodes

        // fill with background color instead of faded blue
        renderer.setBackground(this.getBackground());

        // no selection border
        renderer.setBorderSelectionColor(null);

        // classic selection color
        renderer.setBackgroundSelectionColor(new Color(55, 104, 197));
        renderer.setTextSelectionColor(Color.white);

        _detailsTree.setCellRenderer(renderer);

        // install an initially empty tree model
        _treeModel = new DefaultTreeModel(new DefaultMutableTreeNode());
        // This one model instance is kept; buildTree only swaps its root. A null node installs a
        // separate empty model instead.
        _detailsTree.setModel(_treeModel);

        JScrollPane scroller = new JScrollPane();
        scroller.setViewport(new NoHorizontalScrollViewport());
        scroller.setViewportView(_detailsTree);
        scroller.setBorder(null);
        scroller.setBackground(this.getBackground());

        scroller.setViewportBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        // disable horizontal scroller
        scroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        this.add(scroller, BorderLayout.CENTER);

        _editButton = new JButton(action);
        _editButton.setHorizontalAlignment(JButton.LEFT);
        this.add(_editButton, BorderLayout.SOUTH);

        _propertyToTreeNodeMap = new HashMap<String, TreeNode>();

        // The panel registers itself, but setViewState ignores every call, so selection does not
        // drive this panel.
        selectionManager.addListener(this);
    }

    protected DefaultTreeCellRenderer getTreeCellRenderer() {
        return new DefaultTreeCellRenderer();
    }

    protected abstract void augmentDetailsTree(DefaultMutableTreeNode rootNode);

    public void setTitlePane(TitlePane pane) {
        _titlePane = pane;
        // update() does nothing until a title pane exists, so a node set earlier is shown only
        // once this is called.
        update();
    }

    /**
     * Sets the node whose details are displayed. Can be set to <code>null</code> in which case the details list is
     * empty and its title is "Details"
     * 
     * @param node SpaceTime node whose details are displayed
     */
    public void setNode(SpaceTimeNode node) {
        // Detach from the previous node before switching, so its later changes no longer reach
        // nodeChanged.
        if (_node != null) {
            _node.removeChangeListener(this);
        }

        _node = node;

        if (_node != null) {
            _node.addChangeListener(this);
        }

        update();
    }

    @Override
    public void setViewState(Object sender, Object selection, boolean show) {

    }

    /**
     * Update the panel with the current node's details list, if any.
     */
    private void update() {
        // Without a title pane, the tree and the edit button keep whatever state they had.
        if (_titlePane == null) {
            return;
        }

        if (_node == null) {
            _titlePane.setTitle("Details");
            _detailsTree.setModel(new DefaultTreeModel(null));
            _editAction.setNode(null);
            _editButton.setVisible(false);
        } else {
            _titlePane.setTitle("Details for " + _node.getDisplayName());
            buildTree();
            _editAction.setNode(_node);
            _editButton.setVisible(true);
        }
    }

    /**
     * Groups properties by category. Properties that come back null are logged and skipped, and a
     * null category maps to "Other". With displayedOnly, only displayed properties are kept;
     * otherwise only hidden ones are dropped. Lists keep getPropertyNames order, and a node with
     * no properties yields an empty map.
     */
    public static Map<String, List<SpaceTimeProperty>> collectCategories(SpaceTimeNode node, boolean displayedOnly) {
        // collect all properties of the current node, categorize them according to
        // their 'category' property
        Map<String, List<SpaceTimeProperty>> categories = new HashMap<String, List<SpaceTimeProperty>>();

        for (String propID : node.getPropertyNames()) {
            // obtain the respective property
            SpaceTimeProperty prop = node.getProperty(propID);
            if (prop == null) {
                Services.logger.warn("null property: node='" + node.getName() + "', property='" + propID + "'");
                continue;
            }
            if (displayedOnly) {
                if (!prop.isDisplayed()) {
                    continue;
                }
            } else if (prop.isHidden()) {
                continue;
            }
            // obtain the property's category
            String category = prop.getCategory();
            if (category == null) {
                // property has no category assigned. Create a category called "Other"
                category = CATEGORY_OTHER;
            }

            // check if that category list already exists in the map
            if (!categories.containsKey(category)) {
                categories.put(category, new ArrayList<SpaceTimeProperty>());
            }

            // add the property to the category
            List<SpaceTimeProperty> properties = categories.get(category);
            properties.add(prop);
        }

        return categories;
    }

    /**
     * Builds the details tree. This method constructs a tree and fills it with categories and properties.
     */
    private void buildTree() {
        // Clearing first keeps entries from a previous node from matching changes to the current
        // one.
        _propertyToTreeNodeMap.clear();
        Map<String, List<SpaceTimeProperty>> categories = collectCategories(_node, true);

        // assemble a tree

        // create tree root item
        DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(_node.getDisplayName());

        // iterate through all categories
        // keys are sorted so that categories maintain some order
        List<String> keys = new ArrayList<String>(categories.keySet());
        // Natural String order is case-sensitive, so "Zone" sorts before "audio".
        Collections.sort(keys);
        for (String category : keys) {
            List<SpaceTimeProperty> properties = categories.get(category);

            if (properties.size() > 0) {
                // sort properties within category by (label, display string)
                Collections.sort(properties, SpaceTimeProperty.sLabelAndDisplayStringComparator);

                // create a tree node to represent the category
                DefaultMutableTreeNode categoryTreeNode = new DefaultMutableTreeNode(category);

                // iterate through properties and create a tree node for each of them, and
                // register it with the respective property
                for (SpaceTimeProperty prop : properties) {
                    // create tree node to represent the given property
                    DefaultMutableTreeNode propertyTreeNode;
                    // Passing false makes the node a leaf that cannot take children.
                    propertyTreeNode = new DefaultMutableTreeNode(prop.getDisplayLabelAndValueString(), false);

                    // add the property node to the category node
                    categoryTreeNode.add(propertyTreeNode);

                    // store a mapping from property to tree node, which allows us to update the tree when the
                    // underlying property values change
                    _propertyToTreeNodeMap.put(prop.getPropertyType(), propertyTreeNode);
                }

                // add the category node to the tree node
                treeNode.add(categoryTreeNode);
            }
        }

        // allow augmentation
        this.augmentDetailsTree(treeNode);

        // set root item of tree
        _treeModel.setRoot(treeNode);
        // Reinstalls the shared model, because update() may have installed an empty one for a null
        // node.
        _detailsTree.setModel(_treeModel);

        // expand all the categories
        for (int i = 0; i < treeNode.getChildCount(); i++) {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode) treeNode.getChildAt(i);
            TreePath path = new TreePath(child.getPath());
            _detailsTree.expandPath(path);
        }
    }

    @Override
    public void nodeChanged(String nodeName, NodeChangeSummary changes) {
        // The listener is attached only to _node, but the name check still drops reports for any
        // other node.
        if (_node == null || !_node.getName().equals(nodeName)) {
            return;
        }

        if (changes == null || changes._propertiesChanged == null) {
            return;
        }

        for (Change c : changes._propertiesChanged) {
            // if any property changed, we set the property's value in the tree
            // if any property changed between displayed and hidden, we have to rebuild the tree

            String propertyID = c._sourceId;

            SpaceTimeProperty prop = _node.getProperty(propertyID);

            if (prop == null) {
                // property is unknown
                continue;
            }

            DefaultMutableTreeNode propertyNode = (DefaultMutableTreeNode)_propertyToTreeNodeMap.get(propertyID);

            boolean inDetailsTree = (propertyNode != null);
            // A mismatch between display state and map membership means rows would have to be
            // added or removed.
            boolean shouldBeInDetailsTree = prop.isDisplayed();

            if (shouldBeInDetailsTree != inDetailsTree) {
                // property transitioned from displayed to hidden or vice versa
                // rebuild the details tree
                this.buildTree();
                // The rebuild reads every current value, so the remaining changes in this summary
                // need no separate handling.
                return;
            }
            else if (propertyNode != null) {
                // update property tree node's value string
                propertyNode.setUserObject(prop.getDisplayLabelAndValueString());
                // Notifies the tree so the row is repainted and resized to the new text.
                _treeModel.nodeChanged(propertyNode);
            }
        }
    }
}
