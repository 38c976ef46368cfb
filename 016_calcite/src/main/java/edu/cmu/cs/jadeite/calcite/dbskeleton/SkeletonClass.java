/*
 * Holds one class entry of the API database: its names, its use frequency, its construction
 * examples and its placeholders. The constructor keeps the given lists and the getters return
 * those same list objects, so a list changed after construction shows up in the entry.
 */
package edu.cmu.cs.jadeite.calcite.dbskeleton;

import java.util.List;

/**
 * One API class of the database: its names, how often it is used, how it is constructed, and its
 * placeholder methods.
 */
public class SkeletonClass {
	protected String qualifiedName; // e.g., java.util.List
	protected String typeName; // "List"
	protected double frequency;
	protected List<SkeletonExample> constructionExamples;
	protected List<SkeletonPlaceholder> placeholders;

	public SkeletonClass(String qualifiedName, String typeName, double frequency,
			List<SkeletonExample> constructionExamples, List<SkeletonPlaceholder> placeholders) {
		this.qualifiedName = qualifiedName;
		this.typeName = typeName;
		this.frequency = frequency;
		this.constructionExamples = constructionExamples;
		this.placeholders = placeholders;
	}

	public String getQualifiedName() {
		return qualifiedName;
	}

	public String getTypeName() {
		return typeName;
	}

	public double getFrequency() {
		return frequency;
	}

	public List<SkeletonExample> getConstructionExamples() {
		return constructionExamples;
	}

	public List<SkeletonPlaceholder> getPlaceholders() {
		return placeholders;
	}

	/**
	 * Every field takes part, so two entries are equal only when their lists, frequency and both
	 * names all match.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((constructionExamples == null) ? 0 : constructionExamples.hashCode());
		long temp = Double.doubleToLongBits(frequency);
		// The 64 bits of the frequency are folded into an int by XOR of their upper and lower
		// halves.
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ((placeholders == null) ? 0 : placeholders.hashCode());
		result = prime * result + ((qualifiedName == null) ? 0 : qualifiedName.hashCode());
		result = prime * result + ((typeName == null) ? 0 : typeName.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		SkeletonClass other = (SkeletonClass) obj;
		// Comparing bit patterns instead of using == makes NaN equal to itself and 0.0 differ from
		// -0.0, which matches the bits hashCode uses; the lists are compared by List.equals,
		// element by element in order.
		return Double.doubleToLongBits(frequency) == Double.doubleToLongBits(other.frequency)
				&& SkeletonArg.same(constructionExamples, other.constructionExamples)
				&& SkeletonArg.same(placeholders, other.placeholders)
				&& SkeletonArg.same(qualifiedName, other.qualifiedName)
				&& SkeletonArg.same(typeName, other.typeName);
	}
}
