/*
 * Wraps a hosted data-model property, caching each attribute and value on first read and
 * formatting label and value text for display. Numeric caches use NO_VALUE (-100) as the unset
 * marker and object caches use null. Function and uncertainty data keep separate flags that record
 * the hosted property had none. Setters store the new value locally first. They then write to the
 * hosted property when no owner node is set or the owner's name matches the hosted owner's;
 * otherwise they have the owner's adapter create a property of the same type on the owner node and
 * write there. On a failed write, the local value returns to its unset marker, so the next read
 * refetches it.
 */
package edu.cmu.cs.radar.stp.cachingdatamodel;

import Ch.Elca.Iiop.GenericUserException;

import SpaceTime.DataModel.CertainPlf;

import edu.cmu.cs.radar.rhai.spacetime.Services;

import java.text.NumberFormat;
import java.util.Comparator;

public class SpaceTimeProperty
{
    /**
     * Unset marker for the int, double and data-type caches; a hosted value equal to -100 looks
     * unset and is fetched again on each call.
     */
    private static final int NO_VALUE = -100;
    /**
     * Marks allowed values as not yet fetched; getAllowedValues tests identity, so an empty array
     * returned by the hosted property still counts as fetched.
     */
    private static final String[] NULL_STRING_ARRAY = new String[0];

    /**
     * May be null or differ from the hosted property's own owner; the setters compare the two
     * names to decide where a write goes.
     */
    private SpaceTimeNode                   _ownerNode;

    private SpaceTime.DataModel.SpaceTimeProperty   _property;

    private String                                  _propertyType;
    private String                                  _label;
    private int                                     _dataType;
    private int                                     _storedDataType;
    private String                                  _category;
    private String                                  _stringValue;
    private int                                     _intValue;
    private double                                  _moneyValue;
    private Boolean                                 _isHidden;
    private Boolean                                 _isEditable;
    /**
     * Set once GetCertainPlf returns null, so later calls return null without asking again; a
     * thrown exception does not set it.
     */
    private boolean                                 _nullFunctionData;
    private LinearFunctionData                      _functionData;
    private boolean                                 _nullUncertaintyData;
    private UncertaintyDistributionData             _uncertaintyData;
    private String[]                                _allowedValues;

    // used only for display purposes
    private String                                  _ownerAndType;

    public SpaceTimeProperty(SpaceTime.DataModel.SpaceTimeProperty hostedProperty)
    {
        this(hostedProperty, null);
    }

    /**
     * The owner may be null, as with edge properties built through the one-argument constructor,
     * and the setters then always write to the hosted property.
     */
    public SpaceTimeProperty(SpaceTime.DataModel.SpaceTimeProperty hostedProperty, SpaceTimeNode ownerNode)
    {
        setOwnerNode(ownerNode);
        _property = hostedProperty;
        _intValue = NO_VALUE;
        _moneyValue = NO_VALUE;
        _dataType = NO_VALUE;
        _storedDataType = NO_VALUE;
        _nullFunctionData = false;
        _nullUncertaintyData = false;
        _allowedValues = NULL_STRING_ARRAY;
    }

    public void setOwnerNode(SpaceTimeNode node)
    {
        _ownerNode = node;
    }

    public SpaceTime.DataModel.SpaceTimeProperty getHostedProperty()
    {
        return _property;
    }

    public String getPropertyType()
    {
        if (_propertyType == null)
        {
            Services.logger.trace("API: SpaceTimeProperty.PropertyType(): " + getOwnerAndType());
            _propertyType = _property.PropertyType();
        }

        return _propertyType;
    }

    public void setPropertyType(String propertyType)
    {
        _propertyType = propertyType;
        _property.PropertyType(propertyType);
    }

    public int getDataType()
    {
        if (_dataType == NO_VALUE)
        {
            Services.logger.trace("API: SpaceTimeProperty.DataType(): " + getOwnerAndType());
            _dataType = _property.DataType();
        }

        return _dataType;
    }

    public int getStoredDataType()
    {
        if (_storedDataType == NO_VALUE)
        {
            Services.logger.trace("API: SpaceTimeProperty.StoredDataType(): " + getOwnerAndType());
            _storedDataType = _property.StoredDataType();
        }

        return _storedDataType;
    }

    public String getLabel()
    {
        if (_label == null)
        {
            Services.logger.trace("API: SpaceTimeProperty.Label(): " + getOwnerAndType());
            _label = _property.Label();
        }
        return _label;
    }

    public boolean isHidden()
    {
        // A Boolean object is used so that null can mean not yet fetched, separately from false.
        if (_isHidden == null)
        {
            Services.logger.trace("API: SpaceTimeProperty.IsHidden(): " + getOwnerAndType());
            _isHidden = new Boolean(_property.IsHidden());
        }
        return _isHidden.booleanValue();
    }

    public boolean isEditable()
    {
        if (_isEditable == null)
        {
            Services.logger.trace("API: SpaceTimeProperty.IsEditable(): " + getOwnerAndType());
            _isEditable = new Boolean(_property.IsEditable());
        }
        return _isEditable.booleanValue();
    }

    /** Returns true iff the property's stringValue is "absent" (case-insensitive) */
    public boolean isAbsent()
    {
        // Uses the cached string value, so it fetches from the hosted property at most once until
        // a failed write resets the cache.
        String val = getStringValue();
        if (val != null && val.equalsIgnoreCase("absent"))
        {
            return true;
        }
        return false;
    }

    /** Returns true iff the property is not absent and is not hidden. */
    public boolean isDisplayed()
    {
        // Reads IsHidden straight from the hosted property on each call rather than the cached
        // isHidden value.
        if (!_property.IsHidden() && !isAbsent())
        {
            return true;
        }
        return false;
    }

    public String getCategory()
    {
        if (_category == null)
        {
            Services.logger.trace("SpaceTimeProperty.Category(): " + getOwnerAndType());
            _category = _property.Category();
        }
        return _category;
    }

    public String getStringValue()
    {
        if (_stringValue == null)
        {
            Services.logger.trace("API: SpaceTimeProperty.StringValue(): " + getOwnerAndType());
            _stringValue = _property.StringValue();
        }
        return _stringValue;
    }

    public void setStringValue(String stringValue)
    {
        // save the String value locally....
        _stringValue = stringValue;

        // set the value in the property on the server...
        try
        {
            // Example: an owner named "pump" while the hosted property's owner is "system" takes
            // the else branch, which creates a new property of the same type on pump's hosted node
            // and writes there.
            if ((_ownerNode == null) || ((_ownerNode != null) && _ownerNode.getName().equals(_property.OwnerNode().Name())))
            {
                // existing property
                _property.SetStringValue(stringValue);
            }
            else
            {
                // adding a new property to another node.
                SpaceTime.DataModel.SpaceTimeProperty newProperty = _ownerNode.getAdapter().addPropertyToNode(getPropertyType(),
                                                                                     _ownerNode.getHostedNode());
                // This wrapper still refers to the original hosted property while the value is
                // written to the new one; _stringValue keeps the new value.
                newProperty.SetStringValue(stringValue);
            }
        }
        catch (GenericUserException e)
        {
            // Resetting to null makes the next getStringValue read the hosted value again instead
            // of the unsaved one.
            _stringValue = null;
            Services.logger.error("SetStringValue failed: " + getOwnerAndType(), e);
        }
    }

    /**
     * The cached int is compared against NO_VALUE; setIntValue replaces it, and a failed write
     * resets it to NO_VALUE.
     */
    public int getIntValue()
    {
        if (_intValue == NO_VALUE)
        {
            Services.logger.trace("API: SpaceTimeProperty.IntValue(): " + getOwnerAndType());
            _intValue = _property.IntValue();
        }
        return _intValue;
    }

    public void setIntValue(int intValue)
    {
        // save the int value locally....
        _intValue = intValue;

        // set the value in the property on the server...
        try
        {
            if ((_ownerNode == null) || ((_ownerNode != null) && _ownerNode.getName().equals(_property.OwnerNode().Name())))
            {
                // existing property
                _property.SetIntValue(intValue);
            }
            else
            {
                // adding a new property to another node.
                SpaceTime.DataModel.SpaceTimeProperty newProperty = _ownerNode.getAdapter().addPropertyToNode(getPropertyType(),
                                                                                     _ownerNode.getHostedNode());
                newProperty.SetIntValue(intValue);
            }
        }
        catch (GenericUserException e)
        {
            _intValue = NO_VALUE;
            Services.logger.error("SetIntValue failed: " + getOwnerAndType(), e);
        }
    }

    public double getMoneyValue()
    {
        // The hosted value is in cents and is divided by 100, so 250 becomes 2.5 dollars; the
        // cached dollar amount is compared with -100.0 to tell whether it is set.
        if (_moneyValue == (double) NO_VALUE)
        {
            Services.logger.trace("API: SpaceTimeProperty.MoneyValue(): " + getOwnerAndType());
            _moneyValue = _property.MoneyValue() / 100.0;
        }
        return _moneyValue;
    }

    public void setMoneyValue(double moneyValue)
    {
        // save the money value locally....
        _moneyValue = moneyValue;
        
        // set the value in the property on the server...
        try
        {
            // Converts dollars to whole cents, rounding half up: 2.5 gives 250 and 0.125 gives
            // 12.5, which rounds to 13.
            int centsValue = (int)Math.round(_moneyValue * 100);
            
            if ((_ownerNode == null) || ((_ownerNode != null) && _ownerNode.getName().equals(_property.OwnerNode().Name())))
            {
                // existing property
                _property.SetMoneyValue(centsValue);
            }
            else
            {
                // adding a new property to another node.
                SpaceTime.DataModel.SpaceTimeProperty newProperty = _ownerNode.getAdapter().addPropertyToNode(getPropertyType(),
                                                                                     _ownerNode.getHostedNode());
                newProperty.SetMoneyValue(centsValue);
            }
        }
        catch (GenericUserException e)
        {
            _moneyValue = NO_VALUE;
            Services.logger.error("SetMoneyValue failed: " + getOwnerAndType(), e);
        }
    }

    /**
     * There are three states: a recorded null returns null at once, a cached wrapper is reused,
     * and otherwise GetCertainPlf is called. An exception leaves both fields unset, so the next
     * call retries.
     */
    public LinearFunctionData getFunctionData()
    {
        if (_nullFunctionData)
        {
            return null;
        }
        
        if (_functionData == null)
        {
            try
            {
                Services.logger.trace("API: SpaceTimeProperty.GetCertainPlf(): " + getOwnerAndType());
                CertainPlf dmData = _property.GetCertainPlf();
                if (dmData == null)
                {
                    _nullFunctionData = true;
                    return null;
                }
                _functionData = new LinearFunctionData(dmData);
            }
            catch (GenericUserException ex)
            {
            // swallow
            }
        }
        return _functionData;
    }

    /**
     * Same three-state caching as getFunctionData, using the uncertainty flag and field.
     */
    public UncertaintyDistributionData getUncertaintyData()
    {
        if (_nullUncertaintyData)
        {
            return null;
        }
        
        if (_uncertaintyData == null)
        {
            try
            {
                Services.logger.trace("API: SpaceTimeProperty.GetUncertaintyData(): " + getOwnerAndType());
                SpaceTime.DataModel.UncertaintyDistributionData dmData = _property.GetUncertaintyData();
                if (dmData == null)
                {
                    _nullUncertaintyData = true;
                    return null;
                }
                _uncertaintyData = new UncertaintyDistributionData(dmData);
            }
            catch (GenericUserException ex)
            {
            // swallow
            }
        }
        return _uncertaintyData;
    }

    /**
     * If the hosted call throws, the marker stays and the next call retries. If it returns null,
     * the field becomes null, which no longer matches the marker, so null is returned from then on
     * without asking again.
     */
    public String[] getAllowedValues()
    {
        if (_allowedValues == NULL_STRING_ARRAY)
        {
            try
            {
                _allowedValues = _property.GetAllowedValues();
            }
            catch (GenericUserException ex)
            {
            // swallow
            }
        }
        return _allowedValues;
    }

    /**
     * A null label falls back to the property type.
     */
    public String getDisplayLabel()
    {
        // use the property's "Label" or, if not available, its PropertyType instead.
        String propLabel = getLabel();
        if (propLabel == null)
        {
            propLabel = getPropertyType();
        }

        return propLabel;
    }

    /**
     * Starts from the string value and replaces it for stored data type 4 (uncertainty range text)
     * and 7 (money, as US currency); other types return the string value unchanged.
     */
    public String getDisplayValueString()
    {
        // build a value string. Perform any special processing required for particular data types
        // (e.g. call getUncertaintyData().getRangeString() for uncertainty property values)
        String propValue = getStringValue();

        switch (getStoredDataType())
        {
            // uncertainty data
            case 4:
            {
                UncertaintyDistributionData uncertaintyData = getUncertaintyData();
                if (uncertaintyData != null)
                {
                    // some clients may want to know the range, expected value, or a triangle
                    // diagram, or the actual distribution, etc.
                    // For now, we'll just assume that they want the range.
                    propValue = uncertaintyData.getRangeString().replaceAll(" - ", "–"); // en dash, which looks
                                                                                          // nicer than a short
                                                                                          // hyphen

                    // if the range type is a money-type, reformat the money values to look nice.
                    if (getDataType() == 6)
                    {
                        try
                        {
                            // The range ends are in cents: "150–2500" is shown as "$1.50–$25.00",
                            // in US dollars whatever the machine's locale. Text that does not
                            // split into exactly two parts is kept as is, and a non-integer end
                            // is logged with the text kept.
                            String[] parts = propValue.split("–");
                            if (parts.length == 2)
                            {
                                int leftCents = Integer.parseInt(parts[0]);
                                int rightCents = Integer.parseInt(parts[1]);
                                String leftStr = java.text.NumberFormat.getCurrencyInstance(java.util.Locale.US).format(leftCents / 100.00);
                                String rightStr = java.text.NumberFormat.getCurrencyInstance(java.util.Locale.US).format(rightCents / 100.00);
                                propValue = leftStr + "–" + rightStr;
                            }
                        }
                        catch (NumberFormatException e)
                        {
                            Services.logger.error("invalid money pud", e);
                        }
                    }
                }
                break;
            }

            // money data
            case 7:
            {
                // getMoneyValue is already in dollars, so a cached 2.5 is shown as "$2.50".
                propValue = java.text.NumberFormat.getCurrencyInstance(java.util.Locale.US).format(getMoneyValue());
                break;
            }
        }

        return propValue;
    }

    public String getDisplayLabelAndValueString()
    {
        // Joins label and value with ": ", for example "Cost: $2.50".
        return getDisplayLabel() + ": " + getDisplayValueString();
    }

    @Override
    public String toString()
    {
        return getDisplayLabelAndValueString();
    }

    /**
     * Synchronized so concurrent trace calls build the cached text once. It calls the hosted
     * PropertyType directly, because getPropertyType itself calls this method for its trace line
     * and would recurse while its own cache is empty.
     */
    public synchronized String getOwnerAndType()
    {
        // This is useful for debugging only - so we can see in the log which call is causing
        // a DM API call.
        if (_ownerAndType == null)
        {
            SpaceTime.DataModel.SpaceTimeNode ownerNode = _property.OwnerNode();
            String ownerName = (ownerNode != null) ? ownerNode.Name() : "<no owner>";
            _ownerAndType = ownerName + ":" + _property.PropertyType();
        }
        return _ownerAndType;
    }

    /**
     * Orders properties case-insensitively by the full "label: value" text; the first comparison
     * of a property may trigger hosted calls to fill its caches.
     */
    public static Comparator<SpaceTimeProperty> sLabelAndDisplayStringComparator = new Comparator<SpaceTimeProperty>()
                                                                              {
                                                                                  @Override
                                                                                  public int compare(SpaceTimeProperty stpProp1,
                                                                                                     SpaceTimeProperty stpProp2)
                                                                                  {
                                                                                      return stpProp1.getDisplayLabelAndValueString()
                                                                                              .compareToIgnoreCase(stpProp2.getDisplayLabelAndValueString());
                                                                                  }
                                                                              };
}
