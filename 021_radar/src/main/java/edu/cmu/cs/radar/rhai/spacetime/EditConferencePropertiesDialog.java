package edu.cmu.cs.radar.rhai.spacetime;

import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeNode;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Custom implementation of EditNodePropertiesDialog for editing Conference properties. This custom implementation allows
 * us to overwrite the property display order within some categories
 * 
 * 
 */
public class EditConferencePropertiesDialog extends EditNodePropertiesDialog {

    private static final long serialVersionUID = 1L;

    public EditConferencePropertiesDialog(String title, SpaceTimeNode node) {
        super(title, node, true, null);
    }

    @Override
    protected List<SpaceTimeProperty> sortCategory(String category, List<SpaceTimeProperty> properties) {
        // The base order is applied first; the listed types are then moved to the front in the
        // given order, and the rest keep the base order.
        properties = super.sortCategory(category, properties);

        // Category names are matched regardless of case.
        if (category.equalsIgnoreCase("Budget")) {
            String[] order = { "totalInitialCost", "crisisBudget", "totalBudget" };
            properties = this.sortPropertyList(properties, order);
        } else if (category.equalsIgnoreCase("Current cost")) {
            String[] order = { "currentRoomsCost", "currentVendorsCost", "totalCurrentCost" };
            properties = this.sortPropertyList(properties, order);
        }

        return properties;
    }

    /**
     * Removes the matched properties from the passed list and returns a new one. Types that are
     * absent are skipped. For example, [a, totalBudget, crisisBudget] with the Budget order gives
     * [crisisBudget, totalBudget, a].
     */
    protected List<SpaceTimeProperty> sortPropertyList(List<SpaceTimeProperty> properties, String[] order) {
        List<SpaceTimeProperty> sorted = new ArrayList<SpaceTimeProperty>();

        for (String propertyType : order) {
            SpaceTimeProperty p = this.findAndRemoveProperty(properties, propertyType);
            if (p != null) {
                sorted.add(p);
            }
        }

        // add any remaining properties at the end of the list
        sorted.addAll(properties);

        return sorted;
    }

    /**
     * Only the first match is removed, so a duplicate type stays behind and ends up in the tail.
     * Returns null when nothing matches.
     */
    protected SpaceTimeProperty findAndRemoveProperty(List<SpaceTimeProperty> properties, String propertyType) {
        Iterator<SpaceTimeProperty> it = properties.iterator();
        while (it.hasNext()) {
            SpaceTimeProperty prop = it.next();
            if (prop.getPropertyType().equals(propertyType)) {
                // this property matches the search, return it
                it.remove();
                return prop;
            }
        }

        // no property found matching the search.
        return null;
    }
}
