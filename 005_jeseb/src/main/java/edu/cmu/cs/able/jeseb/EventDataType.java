/*
 * An event is a record whose setters store string or time values under four reserved underscore
 * keys in the inherited map, and whose getters read them back. Writing and reading are inherited
 * from the record; only the type code differs.
 */
package edu.cmu.cs.able.jeseb;

import java.util.Date;

public class EventDataType extends RecordDataType {
	public static final String TYPE = "_type";
	public static final String LOCATION = "_location";
	public static final String START_TIME = "_start_time";
	public static final String END_TIME = "_end_time";
	
	@Override
	public DataTypeCode getTypeCode() {
		return DataTypeCode.EVENT;
	}
	
	public void setType(String type) {
		getRecord().put(TYPE, new StringDataType(type));
	}
	
	public String getType() {
		DataType dt = getRecord().get(TYPE);
		
		// Null is returned both when the key is absent and when another type sits under it, such
		// as an Int32DataType put straight into the map.
		if (dt != null && dt instanceof StringDataType) {
			StringDataType sdt = (StringDataType) dt;
			
			return sdt.getValue();
		}
		
		return null;
	}
	
	public void setLocation(String location) {
		getRecord().put(LOCATION, new StringDataType(location));
	}

	public String getLocation() {
		DataType dt = getRecord().get(LOCATION);
		
		if (dt != null && dt instanceof StringDataType) {
			StringDataType sdt = (StringDataType) dt;
			
			return sdt.getValue();
		}
		
		return null;
	}
	
	public void setStartTime(Date time) {
		// TimeDataType copies the Date, so later changes to time leave the stored value alone.
		getRecord().put(START_TIME, new TimeDataType(time));
	}
	
	public Date getStartTime() {
		DataType dt = getRecord().get(START_TIME);
		
		if (dt != null && dt instanceof TimeDataType) {
			TimeDataType tdt = (TimeDataType) dt;
			
			return tdt.getValue();
		}
		
		return null;
	}
	
	public void setEndTime(Date time) {
		getRecord().put(END_TIME, new TimeDataType(time));
	}
	
	public Date getEndTime() {
		DataType dt = getRecord().get(END_TIME);
		
		if (dt != null && dt instanceof TimeDataType) {
			TimeDataType tdt = (TimeDataType) dt;
			
			return tdt.getValue();
		}
		
		return null;
	}
}
