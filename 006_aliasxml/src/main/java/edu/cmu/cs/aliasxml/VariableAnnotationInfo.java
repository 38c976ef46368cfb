/*
 * Holds one variable's domain annotation, parameters and array parameters in an owned
 * AnnotationInfo. A static table maps variable binding keys to these records; setBinding fills it,
 * and getBinding and resolveAnnotation read it until reset clears it.
 */
package edu.cmu.cs.aliasxml;

import edu.cmu.cs.aliasjava.AnnotationInfo;
import edu.cmu.cs.aliasjava.parser.DomainParams;

import java.util.Hashtable;
import java.util.List;

import org.eclipse.jdt.core.dom.IVariableBinding;

public class VariableAnnotationInfo {
	private String variableBindingKey;
	private AnnotationInfo annotationInfo = new AnnotationInfo();
	
	private static Hashtable<String, VariableAnnotationInfo> hashKey = 
		new Hashtable<String, VariableAnnotationInfo>();
	
	public static void setBinding(String key, VariableAnnotationInfo vai) {
		// The first registration wins: a record offered under a key already in use is not stored
		// and keeps a null key.
		VariableAnnotationInfo existing = hashKey.get(key);
		if(existing == null) {
			vai.variableBindingKey = key;
			hashKey.put(key, vai);
		}
	}
	
	public static VariableAnnotationInfo getBinding(String key) {
		return hashKey.get(key);
	}
	
	public static VariableAnnotationInfo resolveAnnotation(IVariableBinding variableBinding) {
		// Uses the binding's own key, not its declaration's as MethodAnnotationInfo does, so the
		// lookup succeeds only when that exact key was used to store the record.
		return hashKey.get(variableBinding.getKey());
	}
	
	public static void reset() {
		hashKey.clear();
	}
	
	public String getVariableBindingKey() {
		return variableBindingKey;
	}
	
	public AnnotationInfo getAnnotationInfo() {
		return annotationInfo;
	}
	public DomainParams getAnnotation() {
		return annotationInfo.getAnnotation();
	}
	
	public List<DomainParams> getArrayParameters() {
		return annotationInfo.getArrayParameters();
	}
	
	public List<DomainParams> getParameters() {
		return annotationInfo.getParameters();
	}
	
	public void setAnnotation(DomainParams annotation) {
		annotationInfo.setAnnotation(annotation);
	}
	
	public void setArrayParameters(List<DomainParams> arrayParameters) {
		annotationInfo.setArrayParameters(arrayParameters);
	}
	
	public void setParameters(List<DomainParams> parameters) {
		annotationInfo.setParameters(parameters);
	}
}
