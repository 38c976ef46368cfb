/*
 * Describes one field: its name, the binding strings of its type and of its declaring type, and a
 * binding key. Its domain annotation, parameters and array parameters live in one AnnotationInfo
 * that the getters and setters forward to, and TypeAnnotationInfo collects these records through
 * addField.
 */
package edu.cmu.cs.aliasxml;

import edu.cmu.cs.aliasjava.AnnotationInfo;
import edu.cmu.cs.aliasjava.parser.DomainParams;

import java.util.List;

public class FieldAnnotationInfo {
	private String variableBindingKey;
	private String fieldName;
	private String fieldTypeBinding;
	private String declaringTypeBinding;
	/**
	 * Created with the object and never replaced, so getAnnotationInfo always returns the same
	 * instance the forwarding setters write into.
	 */
	private AnnotationInfo annotationInfo = new AnnotationInfo();

	public String getFieldName() {
		return fieldName;
	}
	
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	
	public String getFieldTypeBinding() {
		return fieldTypeBinding;
	}
	
	public String getDeclaringTypeBinding() {
		return declaringTypeBinding;
	}
	
	public void setFieldTypeBinding(String fieldTypeBinding) {
		this.fieldTypeBinding = fieldTypeBinding;
	}
	
	public void setDeclaringTypeBinding(String declaringTypeBinding) {
		this.declaringTypeBinding = declaringTypeBinding;
	}
	
	/**
	 * True only when the binding key is exactly "virtual"; a null key gives false.
	 */
	public boolean isVirtual() {
		if(variableBindingKey != null) {
			if(variableBindingKey.compareTo("virtual") == 0)
				return true;
			else return false;
		}
		return false;
	}
	
	public String getVariableBindingKey() {
		return variableBindingKey;
	}
	
	public void setVariableBindingKey(String variableBindingKey) {
		this.variableBindingKey = variableBindingKey;
	}
	
	public AnnotationInfo getAnnotationInfo() {
		return annotationInfo;
	}
	
	/**
	 * Each of these forwards to annotationInfo, so changes made through getAnnotationInfo are seen
	 * here too.
	 */
	public DomainParams getAnnotation() {
		return annotationInfo.getAnnotation();
	}
	
	public void setAnnotation(DomainParams annotation) {
		annotationInfo.setAnnotation(annotation);
	}
	
	public List<DomainParams> getArrayParameters() {
		return annotationInfo.getArrayParameters();
	}
	
	public void setArrayParameters(List<DomainParams> arrayParameters) {
		annotationInfo.setArrayParameters(arrayParameters);
	}
	
	public List<DomainParams> getParameters() {
		return annotationInfo.getParameters();
	}
	
	public void setParameters(List<DomainParams> parameters) {
		annotationInfo.setParameters(parameters);
	}
}
