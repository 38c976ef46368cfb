/*
 * An immutable pair of domain names, from and to, that stands for a link between two domains;
 * either side may be null.
 */
package edu.cmu.cs.aliasxml;

public class DomainLink {
	private String fromDomain = null;
	private String toDomain = null;
	public DomainLink(String from, String to) {
		// Interning both names lets equals compare them with == rather than String.equals.
		this.fromDomain = (from != null) ? from.intern() : null;
		this.toDomain = (to != null) ? to.intern() : null;
	}
	public String getFromDomain() {
		return fromDomain;
	}
	public String getToDomain() {
		return toDomain;
	}
	public String toString() {
		return fromDomain + "->" + toDomain;
	}
	
	public boolean equals(Object obj) {
		if ( obj == this )
			return true;
		if (!(obj instanceof DomainLink) )
			return false;
		DomainLink key = (DomainLink) obj;
		if ( key.fromDomain != fromDomain || 
				key.toDomain != toDomain)
			return false;
		return true;
	}	
	
	public int hashCode() {
	    int result = 17;
	    // Equal interned names have equal hash codes, so hashCode agrees with the identity test in
	    // equals.
	    result = 37*result + (toDomain == null ? 0 : toDomain.hashCode());
	    result = 37*result + (fromDomain == null ? 0 : fromDomain.hashCode());
	    return result;
	}
		
}
