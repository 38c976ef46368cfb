package edu.cmu.cs.jadeite.calcite.dbskeleton;

/**
 * One argument of a recorded call: its variable name and its qualified and simple type names.
 */
public class SkeletonArg {
	protected String name; // e.g., "list"
	protected String qualifiedName; // e.g., java.util.List
	protected String typeName; // "List"
	
	public SkeletonArg(String name, String qualifiedName, String typeName) {
		this.name = name;
		this.qualifiedName = qualifiedName;
		this.typeName = typeName;
	}

	public String getName() {
		return name;
	}

	public String getQualifiedName() {
		return qualifiedName;
	}

	public String getTypeName() {
		return typeName;
	}

	/**
	 * The type links to its API page when it is qualified, as in
	 * SkeletonExample.FactoryToHTMLString; otherwise it is shown in italics.
	 */
	public String toHTMLString() {
		if (qualifiedName.indexOf('.') >= 0) {
			String link = "http://java.sun.com/javase/6/docs/api/" + qualifiedName.replace('.', '/') + ".html";
			return "<a href=\"" + link + "\" title=\"class in " + qualifiedName.substring(0, qualifiedName.lastIndexOf('.')) + "\">" + typeName + "</a> " + name;
		}
		return "<i>" + typeName + "</i> " + name;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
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
		SkeletonArg other = (SkeletonArg) obj;
		return same(name, other.name) && same(qualifiedName, other.qualifiedName)
				&& same(typeName, other.typeName);
	}

	static boolean same(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}
}
