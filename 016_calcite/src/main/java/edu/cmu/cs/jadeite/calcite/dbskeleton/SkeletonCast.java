/*
 * Describes a cast by its qualified and simple type names; toString gives the text placed before a
 * call, and equals and hashCode both use the two names.
 */
package edu.cmu.cs.jadeite.calcite.dbskeleton;

/**
 * The cast put before a recorded call, e.g. "(String) ".
 */
public class SkeletonCast {
	protected String qualifiedType; // e.g., java.lang.String
	protected String type; // "String"

	public SkeletonCast(String qualifiedType, String type) {
		this.qualifiedType = qualifiedType;
		this.type = type;
	}

	public String getQualifiedType() {
		return qualifiedType;
	}

	public String getType() {
		return type;
	}

	@Override
	public String toString() {
		// Only the simple name is printed, so casts to same-named types from different packages
		// print alike while equals still tells them apart.
		return "(" + type + ") ";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((qualifiedType == null) ? 0 : qualifiedType.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		SkeletonCast other = (SkeletonCast) obj;
		// same counts two null names as equal.
		return SkeletonArg.same(qualifiedType, other.qualifiedType) && SkeletonArg.same(type, other.type);
	}
}
