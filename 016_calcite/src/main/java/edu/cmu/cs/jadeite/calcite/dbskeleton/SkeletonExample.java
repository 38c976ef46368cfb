/*
 * Wraps one usage example of either a constructor call or a method call, with an optional cast and
 * an id and count, and delegates its text forms to the wrapped SkeletonConstructor or
 * SkeletonMethod. The method field is typed as the base class, so the same field holds either
 * kind, and the isConstructor flag picks between the two rendering paths. The cast text is
 * prepended only on the method path. A few accessors reach into the wrapped call for its class
 * names and static flag, choosing the behaviour by the object's runtime class.
 */
package edu.cmu.cs.jadeite.calcite.dbskeleton;

public class SkeletonExample {
	protected SkeletonCast cast;
	protected int count;
	/**
	 * Holds a SkeletonConstructor for constructor examples or a SkeletonMethod for method
	 * examples; the renderers dispatch polymorphically on it.
	 */
	protected SkeletonConstructor method;
	protected boolean isConstructor;
	protected int id; // e.g., 1234
	
	// Constructors (i.e., no casts)
	public SkeletonExample(int count, SkeletonConstructor method, int id) {
		// The cast is forced to null because this constructor builds the constructor-example case,
		// which carries no cast.
		this.count = count;
		this.method = method;
		this.isConstructor = true;
		this.cast = null;
		this.id = id;
	}
	
	// Methods, optionally with a cast
	public SkeletonExample(int count, SkeletonCast cast,
			SkeletonMethod method, int id) {
		// Stores a SkeletonMethod in the base-typed field; isConstructor is false, so the
		// renderers take the cast-prefixing path.
		super();
		this.count = count;
		this.cast = cast;
		this.method = method;
		this.isConstructor = false;
		this.id = id;
	}

	public SkeletonCast getCast() {
		return cast;
	}

	public void setCast(SkeletonCast cast) {
		this.cast = cast;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public SkeletonConstructor getMethod() {
		return method;
	}

	public void setMethod(SkeletonConstructor method) {
		this.method = method;
	}

	public boolean isConstructor() {
		return isConstructor;
	}

	public void setConstructor(boolean isConstructor) {
		this.isConstructor = isConstructor;
	}

	public int getId() {
		return id;
	}


	public void setId(int id) {
		this.id = id;
	}

	@Override
	public String toString() {
		if (method == null) return "";
		// Constructor examples skip the cast entirely, even if setCast later stores one.
		if (isConstructor) return method.toString();
		String string = "";
		// The cast's own string form comes first, so the output reads as the cast followed by the
		// call text.
		if (cast != null) string += cast;
		string += method.toString();
		return string;
	}
	
	public String toLogString() {
		if (method == null) return "";
		if (isConstructor) return method.toLogString();
		String string = "";
		if (cast != null) string += cast;
		string += method.toLogString();
		return string;
	}
	
	public String toDisplayString() {
		if (method == null) return "";
		if (isConstructor) return method.toDisplayString();
		String string = "";
		if (cast != null) string += cast;
		string += method.toDisplayString();
		return string;
	}
	
	public String toHTMLString() {
		if (method == null) return "";
		if (isConstructor) return method.toHTMLString();
		String string = "";
		if (cast != null) string += cast;
		string += method.toHTMLString();
		return string;
	}
	
	/**
	 * Builds an HTML declaration line for the variable that receives the example's result. For a
	 * qualified type such as java.util.List, the API documentation path becomes
	 * java/util/List.html, the title reads "class in java.util", and the simple type is the link
	 * text, followed by the variable name and ";". A type with no dot is shown in italics instead
	 * of a link.
	 */
	public String FactoryToHTMLString() {
		if (getExampleClassQualifiedType().indexOf('.') >= 0) {
			String link = "http://java.sun.com/javase/6/docs/api/" + getExampleClassQualifiedType().replace('.', '/') + ".html";
			// Replaces the bare address with the full anchor element that wraps it.
			link = "<a href=\"" + link + "\" title=\"class in " + getExampleClassQualifiedType().substring(0, getExampleClassQualifiedType().lastIndexOf('.')) + "\">" + getExampleClassType() + "</a> ";
			link += getExampleClassName() + ";";
			return link;
		}
		else {
			return "<i>" + getExampleClassQualifiedType() + "</i> " + getExampleClassName() + ";";			
		}
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cast == null) ? 0 : cast.hashCode());
		result = prime * result + count;
		result = prime * result + id;
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (isConstructor ? 1231 : 1237);
		result = prime * result + ((method == null) ? 0 : method.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SkeletonExample other = (SkeletonExample) obj;
		if (cast == null) {
			if (other.cast != null)
				return false;
		} else if (!cast.equals(other.cast))
			return false;
		if (count != other.count)
			return false;
		if (id != other.id)
			return false;
		if (isConstructor != other.isConstructor)
			return false;
		if (method == null) {
			if (other.method != null)
				return false;
		} else if (!method.equals(other.method))
			return false;
		return true;
	}

	/**
	 * Both class-name accessors read straight from the wrapped call, so they need a non-null
	 * method.
	 */
	public String getExampleClassQualifiedType() {
		return method.getClassQualifiedType();
	}
	
	public String getExampleClassType() {
		return method.getClassType();
	}
	
	public boolean isStatic() {
		// Compares the exact runtime class: only a plain SkeletonConstructor is treated as
		// non-static, and any other object is cast to SkeletonMethod to ask its flag.
		if (method.getClass() == SkeletonConstructor.class)
			return false;	
		else
			return ((SkeletonMethod)method).isStatic();
	}
	
	public String getExampleClassName() {
		// Returns null for a plain constructor, since only SkeletonMethod carries a receiver
		// variable name.
		if (method.getClass() == SkeletonConstructor.class)
			return null;	
		else
			return ((SkeletonMethod)method).getClassName();
	}
}
