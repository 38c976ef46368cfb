/*
 * Records one method's annotations: the receiver domain, a return annotation and a list of
 * parameter domains. A static table maps binding keys to these records; setBinding fills it, and
 * getBinding and resolveAnnotation read it until reset clears it.
 */
package edu.cmu.cs.aliasxml;

import edu.cmu.cs.aliasjava.AnnotationInfo;
import edu.cmu.cs.aliasjava.parser.DomainParams;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.jdt.core.dom.IMethodBinding;

public class MethodAnnotationInfo  {
	private String methodBindingKey;
	private String receiverDomain = null;
	private AnnotationInfo methodReturn = new AnnotationInfo();
	protected List<DomainParams> methodParameters = new ArrayList<DomainParams>();
	private static Hashtable<String, MethodAnnotationInfo> hashKey = 
		new Hashtable<String, MethodAnnotationInfo>();

	public boolean hasMethodParameter(DomainParams annotation) {
		// Membership uses DomainParams.equals through List.contains.
		if(methodParameters != null && methodParameters.contains(annotation))
			 return true;
		return false;
	}

	public static MethodAnnotationInfo getBinding(String key) {
		return hashKey.get(key);
	}

	public static void setBinding(String key, MethodAnnotationInfo mai) {
		// The first record stored under a key stays; a later one is ignored, and its
		// methodBindingKey is left unset.
		MethodAnnotationInfo existing = hashKey.get(key);
		if(existing == null) {
			mai.methodBindingKey = key;
			hashKey.put(key, mai);
		}
	}
	
	public static MethodAnnotationInfo resolveAnnotation(IMethodBinding methodBinding) {
		// Looks up the key of the method's declaration, so a binding for a generic method used
		// with concrete types finds the record stored for its declaration.
		return hashKey.get(methodBinding.getMethodDeclaration().getKey());
	}

	public String getReceiverDomain() {
		return receiverDomain;
	}

	public static void reset() {
		hashKey.clear();
	}
	
	public void setReceiverDomain(String receiverDomain) {
		this.receiverDomain = receiverDomain;
	}

	public void setReturnAnnotation(AnnotationInfo methodReturn) {
		// Replaces the object, so later setReturnDomain and related calls write into the new one.
		this.methodReturn = methodReturn;
		
	}
	
	public AnnotationInfo getReturnAnnotation() {
		return methodReturn;
	}
	
	public void setReturnDomain(DomainParams domain) {
		this.methodReturn.setAnnotation(domain);
	}
	
	public void setReturnDomainParameters(List<DomainParams> acParameters) {
		methodReturn.setParameters(acParameters);
	}
	
	public void setReturnArrayParameters(List<DomainParams> acList) {
		methodReturn.setArrayParameters(acList);
		
	}
	
	public String getMethodBindingKey() {
		return methodBindingKey;
	}
}
