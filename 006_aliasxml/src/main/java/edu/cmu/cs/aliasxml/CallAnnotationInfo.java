/*
 * Keeps a static table from method invocation nodes to the domain parameters written in a call's
 * annotation text; createAnnotation fills it, getAnnotation reads it, and reset clears it.
 */
package edu.cmu.cs.aliasxml;

import edu.cmu.cs.aliasjava.AnnotationInfo;
import edu.cmu.cs.aliasjava.parser.DomainParams;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.jdt.core.dom.MethodInvocation;

public class CallAnnotationInfo extends AnnotationInfo {
	private static Hashtable<MethodInvocation, CallAnnotationInfo> hash = 
		new Hashtable<MethodInvocation, CallAnnotationInfo>();

    /**
     * A null node, or one never annotated, gives null.
     */
    public static CallAnnotationInfo getAnnotation(MethodInvocation node) {
        CallAnnotationInfo callAnnotationInfo = null;
        if (node != null)
            callAnnotationInfo = hash.get(node);
        return callAnnotationInfo;
    }
    
    public static void putAnnotation(MethodInvocation node, CallAnnotationInfo info) {
        hash.put(node, info);
    }
    
    public static void reset() {
    	hash.clear();
    }
    
    private static void parseMethodParamAnnotation(AnnotationInfo info, String annotation) {
		// Splitting on '<', ',' and '>' with a limit of -1 keeps empty pieces: "<a, b>" gives "",
		// "a", "b", "", so the loop from index 1 keeps a and b and drops the blank ends along with
		// any text before the first '<'.
		String []splits = annotation.trim().split("[<,>]\\s*", -1);
		if(splits.length > 0) {
			List<DomainParams> list = new ArrayList<DomainParams>();
			for(int ii = 1; ii < splits.length; ii++) {
				String trim = splits[ii].trim();
				if(trim.length() > 0) {
					DomainParams args = DomainParams.create(trim);
					list.add(args);
				}
			}
			// Split always returns at least one piece, so parameters are always set, as an empty
			// list when the text holds none.
			info.setParameters(list);
		}
	}
    
    public static void createAnnotation(MethodInvocation methodInvocation, String value) {
    	// Only the text between the first and the last '*' is parsed. A value with fewer than two
    	// '*' records nothing.
    	int start = value.indexOf("*");
	    int end = value.lastIndexOf("*");
	    if(start != -1 && end > start) {
	    	value = value.substring(start+1, end);
	    	CallAnnotationInfo callInfo = new CallAnnotationInfo();
	    	parseMethodParamAnnotation(callInfo, value);
	    	putAnnotation(methodInvocation, callInfo);
	    }
	}

}
