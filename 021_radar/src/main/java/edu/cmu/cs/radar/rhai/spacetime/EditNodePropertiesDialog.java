/*
 * Builds a modal dialog that lists the editable properties of one space-time node, grouped by
 * category, with one labelled editor per property, and writes changed values back to the
 * properties when Save is pressed. The constructor runs buildPropertyEditors once, which fills
 * _propertyAndTextFieldList with property/editor pairs that SaveAction later walks in the same
 * order. Properties with allowed values get a combo box; all others get a formatted text field
 * whose formatter depends on the property's data type. An unset value is written back as
 * _nullValueString, and number fields show a gray placeholder for it through
 * PropertyNumberFormatter. Cancel and the window's close button only hide the dialog, so callers
 * dispose it after setVisible returns.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeNode;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeProperty;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.NumberFormatter;

/**
 * Implements FocusListener so that each text field it registers on scrolls itself into view when
 * it gains focus.
 */
public class EditNodePropertiesDialog extends JDialog implements FocusListener {
    private static final long serialVersionUID = 1L;
    
    /**
     * Node whose properties are listed; read only while the editors are built.
     */
    private SpaceTimeNode _node;
    /**
     * When true, only properties whose type is among the node's local property types are shown.
     */
    private boolean _localPropertiesOnly;
    /**
     * Marker string stored in a property to mean that no value has been specified; when null,
     * clearing a field records nothing.
     */
    private String _nullValueString;
    /**
     * Each entry is a two-element array holding the SpaceTimeProperty and then its editor
     * component, in display order.
     */
    private List<Object[]> _propertyAndTextFieldList;
    /**
     * Kept so focusGained can convert a field's bounds into this panel's coordinates and scroll to
     * it.
     */
    private JPanel _propertyEditors;
    
    public EditNodePropertiesDialog(String title, SpaceTimeNode node, boolean localPropertiesOnly,
            String nullValueString) {
        // Modal, so setVisible(true) blocks the caller until the dialog is hidden.
        super(SpaceTimeWindowFrame.s_singleton, title, true);
        
        _node = node;
        _localPropertiesOnly = localPropertiesOnly;
        _nullValueString = nullValueString;
        
        _propertyAndTextFieldList = new ArrayList<Object[]>();
        
        // Closing via the [X] button is handled by the window listener below,
        // which cancels the dialog.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        
        setResizable(false);
        
        
        // The panel that holds all of the property editors.
        _propertyEditors = buildPropertyEditors();
        
        
        // A scroll pane to hold the property editors.
        final JScrollPane propertyEditorsScroll = new JScrollPane(_propertyEditors); {
            // The vertical scroll bar is forced on during pack so the packed width leaves room for
            // it; the policy is relaxed to as-needed right after pack.
            propertyEditorsScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            propertyEditorsScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            // Each arrow click or wheel step scrolls 40 pixels.
            propertyEditorsScroll.getVerticalScrollBar().setUnitIncrement(40);
            propertyEditorsScroll.setBorder(null);
        }
        
        
        // A panel to hold the buttons.
        final JPanel buttonPanel = new JPanel(); {
            buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
            buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
            buttonPanel.add(Box.createHorizontalGlue());
            buttonPanel.add(new JButton(new CancelAction()));
            buttonPanel.add(Box.createHorizontalStrut(5));
            final JButton saveButton = new JButton(new SaveAction()); {
                buttonPanel.add(saveButton);
                // Pressing Enter in the dialog triggers Save.
                getRootPane().setDefaultButton(saveButton);
            }
        }
        
        
        // The content panel is what contains the property editors panel and the button panel.
        JPanel contentPanel = new JPanel(); {
            contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.PAGE_AXIS));
            contentPanel.add(propertyEditorsScroll);
            contentPanel.add(Box.createVerticalStrut(5));
            contentPanel.add(buttonPanel);
        }
        setContentPane(contentPanel);
        
        
        // pack sizes the dialog from getPreferredSize below, which is clamped to the owner's size.
        pack();
        setLocationRelativeTo(getOwner());
        // Once the size is fixed, the scroll bar appears only when the editors are taller than the
        // visible area.
        propertyEditorsScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                new CancelAction().actionPerformed(null);
            }
        });
    }
    
    /**
     * Caps the dialog at the size of its parent window.
     */
    @Override
    public Dimension getMaximumSize() {
        return getParent().getSize();
    }
    
    /**
     * Clamps each dimension to the parent separately; for example, a parent of 800x600 and content
     * wanting 500x900 give 500x600, and the scroll pane then scrolls vertically.
     */
    @Override
    public Dimension getPreferredSize() {
        Dimension parentSize = getParent().getSize();
        Dimension preferredSize = super.getPreferredSize();
        int width = Math.min(parentSize.width, preferredSize.width);
        int height = Math.min(parentSize.height, preferredSize.height);
        return new Dimension(width, height);
    }
    
    /**
     * Builds one titled SpringLayout group per non-empty category, in alphabetical category order,
     * and records every property/editor pair it creates. Each group's "rows" client property
     * stores its row count, and all labels are widened to a common width before each group is laid
     * out as a two-column grid.
     */
    private JPanel buildPropertyEditors() {
        final JPanel editors = new JPanel();
        editors.setLayout(new BoxLayout(editors, BoxLayout.PAGE_AXIS));
        final Map<String, List<SpaceTimeProperty>> categories = DetailsPanel.collectCategories(_node, false);
        final Set<String> localPropertyTypes = _node.getLocalPropertyTypes();
        List<String> categoryLabels = new ArrayList<String>(categories.keySet());
        Collections.sort(categoryLabels);
        final List<JLabel> labels = new ArrayList<JLabel>();
        
        for (final String categoryLabel : categoryLabels) {
            List<SpaceTimeProperty> propertyGroup = categories.get(categoryLabel);
            // Filtering happens before sorting, so sortCategory only ever sees properties that
            // will be shown.
            propertyGroup = filterPropertyList(propertyGroup, localPropertyTypes);
            propertyGroup = sortCategory(categoryLabel, propertyGroup);
            // Categories left empty by the filter get no panel, so every component added to the
            // editors panel is a group carrying a "rows" count.
            if (propertyGroup.size() > 0) {
                final JPanel group = new JPanel(new SpringLayout()); {
                    group.setBorder(BorderFactory.createTitledBorder(categoryLabel));
                    for (SpaceTimeProperty property : propertyGroup) {
                        JComponent editor = null;
                        Object value;
                        
                        String[] allowedValues = property.getAllowedValues();
                        if (allowedValues == null) {
                            Object displayWhenValueNull = null;
                            DefaultFormatter formatter = null;
                            
                            // Data types: 0 = integer, 2 = string, 6 = currency.
                            switch (property.getDataType()) {
                            case 2:
                                formatter = new DefaultFormatter();
                                break;
                            case 0:
                                    final NumberFormatter nonNegativeIntegerFormatter =
                                        new PropertyNumberFormatter(NumberFormat.getIntegerInstance()); {
                                    nonNegativeIntegerFormatter.setValueClass(Integer.class);
                                    // With invalid edits disallowed, keystrokes that would give a
                                    // negative or non-integer value are rejected.
                                    nonNegativeIntegerFormatter.setMinimum(new Integer(0));
                                    nonNegativeIntegerFormatter.setMaximum(Integer.MAX_VALUE);
                                    formatter = nonNegativeIntegerFormatter;
                                }
                                break;
                            case 6:
                                final NumberFormatter nonNegativeCurrencyFormatter =
                                    new PropertyNumberFormatter(NumberFormat.getCurrencyInstance(java.util.Locale.US), true); {
                                    nonNegativeCurrencyFormatter.setValueClass(Double.class);
                                    nonNegativeCurrencyFormatter.setMinimum(new Double(0));
                                    // Upper bound is 2^24 - 1, that is 16,777,215.0.
                                    nonNegativeCurrencyFormatter.setMaximum((1<<24) - 1.0);
                                    formatter = nonNegativeCurrencyFormatter;
                                }
                                break;
                            }
                            // Stored data types: 0 = integer, 7 = money, 2 = string, 4 = no value specified.
                            switch (property.getStoredDataType()) {
                            case 0:
                                value = new Integer(property.getIntValue());
                                break;
                            case 7:
                                value = new Double(property.getMoneyValue());
                                break;
                            case 2:
                                value = property.getStringValue();
                                // A string equal to the null marker is treated as unset, with the
                                // marker itself as the placeholder text.
                                if (_nullValueString != null && _nullValueString.equals(value)) {
                                    displayWhenValueNull = _nullValueString;
                                    value = null;
                                }
                                break;
                            case 4:
                                // Use the display value string to indicate the value isn't set.
                                value = null;
                                displayWhenValueNull = property.getDisplayValueString();
                                break;
                            default:
                                value = null;
                            }
                            // Every edit must parse under the formatter, and typing inserts rather
                            // than overwrites.
                            formatter.setAllowsInvalid(false);
                            formatter.setOverwriteMode(false);
                            JFormattedTextField ftf = new JFormattedTextField(formatter);
                            // Read by PropertyNumberFormatter.valueToString to choose what an
                            // empty number field shows.
                            ftf.putClientProperty("display-when-value-null", displayWhenValueNull);
                            ftf.putClientProperty("label", property.getDisplayLabel());
                            ftf.setColumns(10);
                            ftf.setEditable(property.isEditable());
                            // Read-only fields are also unfocusable, so tabbing skips them and
                            // focusGained never fires for them.
                            ftf.setFocusable(property.isEditable());
                            // Set last so the formatter and client properties are already in place
                            // when the value is first rendered.
                            ftf.setValue(value);
                            ftf.addFocusListener(this);
                            editor = ftf;
                        } else { // allowedValues != null
                            JComboBox cbox = new JComboBox(allowedValues);
                            // The blank entry at index 0 stands for no value; SaveAction maps an
                            // empty selection back to null.
                            cbox.insertItemAt("", 0);
                            cbox.setEditable(false);
                            value = property.getStringValue();
                            // A stored null marker selects the blank entry instead of looking for
                            // the marker among the allowed values.
                            if (_nullValueString != null && _nullValueString.equals(value)) {
                                cbox.setSelectedIndex(0);
                            } else {
                                cbox.setSelectedItem(value);
                            }
                            editor = cbox;
                        }
                        final JLabel label = new JLabel(property.getDisplayLabel() + ":", SwingConstants.TRAILING);
                        group.add(label);
                        label.setLabelFor(editor);
                        group.add(editor);
                        editor.setFont(label.getFont());
                        // Order within the array matters: SaveAction casts element 0 to the
                        // property and element 1 to the editor.
                        _propertyAndTextFieldList.add(new Object[] { property, editor });
                        labels.add(label);
                    }
                    // Row count used below by makeCompactGrid, once all labels have their final
                    // width.
                    group.putClientProperty("rows", new Integer(propertyGroup.size()));
                }
                editors.add(group);
            }
        }
        
        // Giving every label the widest label's width aligns the label column across all groups;
        // for example, widths 60 and 95 both become 95.
        int maxLabelWidth = 0;
        for (final JLabel label : labels) maxLabelWidth = Math.max(maxLabelWidth, label.getPreferredSize().width);
        for (final JLabel label : labels) {
            final Dimension preferredSize = label.getPreferredSize();
            preferredSize.width = maxLabelWidth;
            label.setPreferredSize(preferredSize);
        }
        for (final Component element : editors.getComponents()) {
            final JComponent group = (JComponent) element;
            final Integer rows = (Integer) group.getClientProperty("rows");
            // Lays out each group as its stored number of rows by two columns, label then editor.
            SpringUtilities.makeCompactGrid(group, rows, 2, 5, 5, 5, 5);
        }
        return(editors);
    }
    
    /**
     * Returns a new list, leaving the category map's list untouched, that drops non-local
     * properties when _localPropertiesOnly is set and any property whose data type is not string,
     * integer or currency.
     */
    private List<SpaceTimeProperty> filterPropertyList(List<SpaceTimeProperty> propertyGroup,
            Set<String> localPropertyTypes) {
        List<SpaceTimeProperty> filteredPropertyList = new ArrayList<SpaceTimeProperty>();
        for (final SpaceTimeProperty property : propertyGroup) {
            if (_localPropertiesOnly && !localPropertyTypes.contains(property.getPropertyType())) {
                continue;
            }
            // Only string, integer and currency properties can be edited.
            final int dataType = property.getDataType();
            if (dataType != 2
                    && dataType != 0
                    && dataType != 6) {
                continue;
            }
            filteredPropertyList.add(property);
        }
        return(filteredPropertyList);
    }
    
    /**
     * Sorts the given list in place with the label-and-display-string comparator and returns that
     * same list; the category label is not used here, and a subclass can override this to order a
     * category differently.
     */
    protected List<SpaceTimeProperty> sortCategory(String categoryLabel, List<SpaceTimeProperty> properties) {
        Collections.sort(properties, SpaceTimeProperty.sLabelAndDisplayStringComparator);
        return properties;
    }
    
    
    /**
     * Inner class so it can read the dialog's _nullValueString; number fields use it for null
     * handling and currency input.
     */
    private class PropertyNumberFormatter extends NumberFormatter {
        private static final long serialVersionUID = 381360960661771996L;
        
        boolean _enableCurrencyTweaks;
        
        public PropertyNumberFormatter(NumberFormat format) {
            this(format, false);
        }
        
        public PropertyNumberFormatter(NumberFormat format, boolean enableCurrencyTweaks) {
            super(format);
            _enableCurrencyTweaks = enableCurrencyTweaks;
        }
        
        @Override
        public Object stringToValue(String text) throws ParseException {
            // Empty text becomes a null value only when a null marker exists; otherwise the empty
            // text goes to the number format and fails to parse.
            if (text == null || text.length() == 0) {
                if (_nullValueString != null) {
                    return null;
                }
            } else if (_enableCurrencyTweaks) {
                // The currency format needs a leading "$": "$" alone becomes "$0", and "12.50"
                // becomes "$12.50" before parsing to a Double.
                if (text.equals("$")) text = "$0";
                if (!text.startsWith("$")) {
                    text = "$" + text;
                }
            }
            return super.stringToValue(text);
        }
        
        @Override
        public String valueToString(Object value) throws ParseException {
            JFormattedTextField tft = getFormattedTextField();
            // The color is reset on every render so a gray placeholder does not stay gray once a
            // real value is shown.
            tft.setForeground(Color.black);
            if (value == null) {
                Object displayWhenValueNull = tft.getClientProperty("display-when-value-null");
                // Because focus is checked, the placeholder gives way to an empty field while the
                // user edits.
                if (tft.hasFocus() || displayWhenValueNull == null) {
                    // Show an empty field while editing or when there is no display value.
                    return "";
                } else {
                    // Use the display value string to indicate the value isn't set.
                    if (tft.isEditable()) {
                        // The placeholder is gray only in editable fields; read-only fields keep
                        // the normal color.
                        tft.setForeground(Color.gray);
                    }
                    return displayWhenValueNull.toString();
                }
            }
            return super.valueToString(value);
        }
    }
    
    /**
     * Hides the dialog without writing anything, since values reach the properties only in
     * SaveAction.
     */
    private class CancelAction extends AbstractAction {
        private static final long serialVersionUID = 1L;
        
        public CancelAction() {
            super("Cancel");
            putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_C));
        }
        
        public void actionPerformed(ActionEvent e) {
            setVisible(false);
        }
    }
    
    /**
     * Writes back each editable property whose edited value differs from what is stored, then
     * hides the dialog.
     */
    private class SaveAction extends AbstractAction {
        private static final long serialVersionUID = 1L;
        
        public SaveAction() {
            super("Save");
            putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_S));
        }
        
        public void actionPerformed(ActionEvent e) {
            for (final Object[] objs : _propertyAndTextFieldList) {
                SpaceTimeProperty property = (SpaceTimeProperty) objs[0];
                if (!property.isEditable()) {
                    continue;
                }
                
                JComponent editor = (JComponent) objs[1];
                Object value = null;
                if (editor instanceof JFormattedTextField) {
                    JFormattedTextField textField = (JFormattedTextField) editor;
                    // The field's committed value, already checked against the formatter's type
                    // and range.
                    value = textField.getValue();
                } else if (editor instanceof JComboBox) {
                    JComboBox comboBox = (JComboBox) editor;
                    String selectedItem = (String) comboBox.getSelectedItem();
                    // The blank first entry means no value.
                    value = selectedItem.length() > 0 ? selectedItem : null;
                }
                if (value != null) {
                    // Each case calls the setter only when the stored type or value differs; for
                    // example, an integer field holding 5 over a stored integer 5 is skipped,
                    // while the same field over stored type 4 calls setIntValue(5).
                    switch (property.getDataType()) {
                    case 2:
                        {
                            final String newStringValue = (String) value;
                            if (property.getStoredDataType() != 2
                                    || !property.getStringValue().equals(newStringValue)) {
                                property.setStringValue(newStringValue);
                            }
                        }
                        break;
                    case 0:
                        {
                            final int newIntValue = ((Integer) value).intValue();
                            if (property.getStoredDataType() != 0
                                    || property.getIntValue() != newIntValue) {
                                property.setIntValue(newIntValue);
                            }
                        }
                        break;
                    case 6:
                        {
                            final double newMoneyValue = ((Double) value).doubleValue();
                            // Currency properties are stored with stored type 7, so that is the
                            // type compared here.
                            if (property.getStoredDataType() != 7
                                    || property.getMoneyValue() != newMoneyValue) {
                                property.setMoneyValue(newMoneyValue);
                            }
                        }
                        break;
                    }
                } else {
                    // A property already marked as having no value is left alone.
                    if (property.getStoredDataType() != 4) {
                        // Explicitly store a value indicating that no value has been specified.
                        if (_nullValueString != null && (property.getStoredDataType() != 2
                                || !property.getStringValue().equals(_nullValueString))) {
                            // An unset value is stored as the null marker string, unless the
                            // marker is already stored; with no marker, nothing is written.
                            property.setStringValue(_nullValueString);
                        }
                    }
                }
            }
            setVisible(false);
        }
    }
    
    public void focusGained(FocusEvent e) {
        // Field bounds are relative to its group panel, so they are converted into the editors
        // panel's coordinates before scrolling.
        final Rectangle rect = SwingUtilities.convertRectangle(
                e.getComponent().getParent(),
                e.getComponent().getBounds(), _propertyEditors);
        _propertyEditors.scrollRectToVisible(rect);
    }
    
    /**
     * Nothing to do when focus leaves; the interface requires the method.
     */
    public void focusLost(FocusEvent e) {}
}
