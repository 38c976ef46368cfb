/*
 * Holds the domain annotations of one type: its own domains, its parameters, the parameters it
 * passes to supertypes, link and assume declarations as DomainLink pairs, and its fields. A static
 * table maps binding keys to these records. Link texts of the form from->to become DomainLink
 * pairs when they are set. When outer is set, getDomains, getLinkDeclarations and getInheritParams
 * append the outer record's entries after this type's own, walking the whole chain; the Raw
 * getters and getFields look at this type alone.
 */
package edu.cmu.cs.aliasxml;

import edu.cmu.cs.aliasjava.parser.DomainParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import org.eclipse.jdt.core.dom.ITypeBinding;

public class TypeAnnotationInfo {
	private String typeBindingKey;
	private List<String> domains = new ArrayList<String>();
	protected List<String> parameters = new ArrayList<String>();
	private List<TypeParams> inheritParams = new ArrayList<TypeParams>();
	private List<DomainLink> assumes = new ArrayList<DomainLink>();
	private List<DomainLink> links = new ArrayList<DomainLink>();
	private List<FieldAnnotationInfo> fields = new ArrayList<FieldAnnotationInfo>();
	private static Hashtable<String, TypeAnnotationInfo> hashKey =
		new Hashtable<String, TypeAnnotationInfo>();
	private TypeAnnotationInfo outer = null;
	
	public List<String> getParameters() {
		return Collections.unmodifiableList(parameters);
	}
	
	/**
	 * Copies into the internal list; passing null throws NullPointerException after the old
	 * entries have already been cleared.
	 */
	public void setParameters(List<String> parameters) {
		this.parameters.clear();
		this.parameters.addAll(parameters);
	}
	
	/**
	 * Each "a -> b" becomes from a, to b, and an empty side becomes null, so "->b" gives from
	 * null, to b; text without exactly one arrow still adds a link with both sides null.
	 */
	private static List<DomainLink> getDomainLinks(List<DomainParams> annotationValues) {
		List<DomainLink> list = new ArrayList<DomainLink>();
		for(DomainParams annotation: annotationValues) {
			String[] splits = annotation.getDomain().trim().split("->", -1);
			String fromVal = null;
			String toVal = null;
			if(splits.length == 2) {
				fromVal = splits[0].trim();
				if(fromVal != null && fromVal.length() == 0) fromVal = null;
				toVal = splits[1].trim();
				if(toVal != null && toVal.length() == 0) toVal = null;
			} 
			DomainLink link = new DomainLink(fromVal, toVal);
			list.add(link);
		}
		return list;
	}
	
	/**
	 * On a miss, a parameterized type such as List<String> is retried once with its erasure List;
	 * the erasure is not parameterized, so the recursion stops there.
	 */
	public static TypeAnnotationInfo resolveAnnotation(ITypeBinding typeBinding) {
		TypeAnnotationInfo info = null;
		info = hashKey.get(typeBinding.getKey());
		ITypeBinding erasure = null;
		if(info == null) {
			if(typeBinding.isParameterizedType())
				erasure = typeBinding.getErasure();
			if(erasure != null) {
				info = resolveAnnotation(erasure);
			}
		}
		return info;
	}
	
	/**
	 * With no outer, the internal list itself is returned; otherwise a new list holds both.
	 */
	public List<String> getDomains() {
		List<String> fullDomains = domains;
		if (outer != null) {
			fullDomains = new ArrayList<String>(fullDomains);
			fullDomains.addAll(outer.getDomains());
		}
		return fullDomains;
	}

	public List<DomainLink> getAssumes() {
		return assumes;
	}
	
	public List<DomainLink> getDomainLinks() {
		return links;
	}
	
	/**
	 * Builds a new list on each call, with links first and assumes after them.
	 */
	public List<DomainLink> getRawLinkDeclarations() {
		List<DomainLink> all = new ArrayList<DomainLink>();
		all.addAll(links);
		all.addAll(assumes);
		return all;
	}
	
	public List<DomainLink> getLinkDeclarations() {
		List<DomainLink> fullLinks = getRawLinkDeclarations();
		if (outer != null) {
			fullLinks.addAll(outer.getLinkDeclarations());
		}
		return fullLinks;
	
	}
	public List<TypeParams> getRawInheritParams() {
		return Collections.unmodifiableList(inheritParams);
	}
	
	public List<TypeParams> getInheritParams() {
		List<TypeParams> fullParameters = inheritParams;
		if (outer != null) {
			fullParameters = new ArrayList<TypeParams>( fullParameters );
			fullParameters.addAll(outer.getInheritParams());
		}
		return fullParameters;
	}
	
	/**
	 * Matches the simple name of the erasure, such as ArrayList for ArrayList<String>, against
	 * this type's own inheritParams only; no match gives an empty list.
	 */
	public List<DomainParams> getInheritParams(ITypeBinding typeBinding) {
		String[] params;
		if(typeBinding.isParameterizedType())
			typeBinding = typeBinding.getErasure();
		String ann = typeBinding.getName();
		params = getParams(ann, inheritParams);
		List<String> asList = Arrays.asList(params);
		List<DomainParams> list = new ArrayList<DomainParams>();
		for(String str: asList) {
			DomainParams args = DomainParams.create(str);
			list.add(args);
		}
		return list;
	}

	/**
	 * Returns the parameters of the first entry whose type equals ann, or an empty array.
	 */
	private String[] getParams(String ann, List<TypeParams> arr) {
		String [] params = new String[0];
		for(int ii = 0; ii < arr.size(); ii++) {
			TypeParams paramAnn = arr.get(ii);
			if(paramAnn.getType().compareTo(ann) == 0) {
				params = paramAnn.getParams();
				break;
			}
		}
		return params;
	}
	
	/**
	 * Compares by equals against both domains and parameters.
	 */
	public boolean hasDomain(DomainParams annotation) {
		return (getDomains().contains(annotation.getDomain()) ||
				getParameters().contains(annotation.getDomain()));
	}
	
	public static void reset() {
		hashKey.clear();
	}
	
	public void setDomains(List<String> domains) {
		this.domains.clear();
		this.domains.addAll(domains);
	}

	public void setDomainLinks(List<DomainParams> annotationValues) {
		links.clear();
		links.addAll(getDomainLinks(annotationValues));
	}

	public void setAssumes(List<DomainParams> annotationValues) {
		assumes.clear();
		assumes.addAll(getDomainLinks(annotationValues));
	}

	public void addInheritParam(TypeParams typeParams) {
		inheritParams.add(typeParams);
	}

	public String getTypeBindingKey() {
		return typeBindingKey;
	}
	
	/**
	 * The key is set on aai even when another record already holds it; that earlier record stays
	 * in the table.
	 */
	public static void setBinding(String key, TypeAnnotationInfo aai) {
		aai.typeBindingKey = key;
		TypeAnnotationInfo existing = hashKey.get(key);
		if(existing == null) 
			hashKey.put(key, aai);
	}

	public static TypeAnnotationInfo getBinding(String key) {
		return hashKey.get(key);
	}
	
	/**
	 * Uses ==, so a match needs the very same String instance, as with two interned copies of the
	 * same text.
	 */
	public boolean hasDomain(String domain) {
		for(String inherent : getDomains())
			if ( inherent == domain ) return true;
		return false;
	}

	/**
	 * Uses the same identity test, but owned, owner and any never count as public.
	 */
	public boolean hasPublicDomain(String domain) {
		for(String inherent : getDomains())
			if ( inherent == domain && 
					!(domain.equals("owned") || domain.equals("owner") || domain.equals("any")) )
				return true;
		return false;
	}
	
	public boolean hasParameters() {
		if(getParameters().size() > 0)
			return true;
		return false;
	}
	

	public List<FieldAnnotationInfo> getFields() {
		return Collections.unmodifiableList(fields);
	}
	
	public void addField(FieldAnnotationInfo field) {
		fields.add(field);
	}


}
