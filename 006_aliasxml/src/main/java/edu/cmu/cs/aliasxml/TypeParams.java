/*
 * Parses text that names a type with parameters into a type name and an array of parameter names,
 * all interned.
 */
package edu.cmu.cs.aliasxml;

import java.util.ArrayList;
import java.util.List;

public class TypeParams {
	private String type;
	private String[] params = new String[0];
	
	public TypeParams(String type, String[] params) {
		this.type = type;
		this.params = params;
	}
	
	public String[] getParams() {
		return params;
	}
	public String getType() {
		return type;
	}
	
	/**
	 * Brace form: "Foo{a, b}" splits into "Foo", "a", "b", "", which gives type Foo and parameters
	 * a and b.
	 */
	public static TypeParams createXML(String value) {
		TypeParams typeParams = null;
		String[] splits = value.trim().split("[{,}]\\s*", -1);
		if(splits.length > 0) {
			typeParams = 
				new TypeParams(splits[0].trim().intern(),
						removeFirst(splits).toArray(new String[0]));

		}
		return typeParams;
	}
	
	/**
	 * Angle-bracket form: "Map<K, V>" gives type Map and parameters K and V; text with no brackets
	 * gives a type and no parameters.
	 */
	public static TypeParams create(String value) {
		TypeParams typeParams = null;
		String[] splits = value.trim().split("[<,>]\\s*", -1);
		if(splits.length > 0) {
			typeParams = 
				new TypeParams(splits[0].trim().intern(),
						removeFirst(splits).toArray(new String[0]));

		}
		return typeParams;
	}
	
	/**
	 * Drops the first piece and any blank ones.
	 */
	protected static List<String> removeFirst(String[] arr) {
		ArrayList<String> list = new ArrayList<String>();
		for (int ii = 1; ii < arr.length; ii++) {
			String trim = arr[ii].trim();
			if(trim.length() > 0)
			  list.add(trim.intern());
		}
		return list;
	}
}
