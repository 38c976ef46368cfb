/*
 * Holds a constructor call signature (declared class as qualified and simple type names, plus an
 * ordered argument list) and renders it as text in four forms: plain call code, a log form with
 * qualified argument types, a display form with short type names, and an HTML form built from each
 * argument's own HTML text. The constructor and setArgs together keep the argument list non-null,
 * so every renderer can loop over it without a check. SkeletonMethod extends this class and
 * overrides the four renderers, reusing the shared fields and equality logic.
 */
package edu.cmu.cs.jadeite.calcite.dbskeleton;

import java.util.ArrayList;
import java.util.List;

public class SkeletonConstructor {
	protected String classQualifiedType; // qualified e.g., java.lang.Object
	protected String classType; // "Object"
	/**
	 * Ordered call arguments; each renderer joins them with ", ".
	 */
	protected List<SkeletonArg> args;
	
	/**
	 * A null args list is replaced with an empty ArrayList, so a no-argument constructor renders
	 * as "new Foo();" rather than failing.
	 */
	public SkeletonConstructor(String classQualifiedType, String classType, List<SkeletonArg> args) {
		this.classQualifiedType = classQualifiedType;
		this.classType = classType;
		this.args = args;
		if (args == null) {
			this.args = new ArrayList<SkeletonArg>();
		}
	}
	
	public String getClassQualifiedType() {
		return classQualifiedType;
	}

	public void setClassQualifiedType(String classQualifiedType) {
		this.classQualifiedType = classQualifiedType;
	}

	public String getClassType() {
		return classType;
	}

	public void setClassType(String classType) {
		this.classType = classType;
	}

	public List<SkeletonArg> getArgs() {
		return args;
	}

	/**
	 * Null is ignored instead of stored, which keeps the non-null invariant the renderers rely on.
	 */
	public void setArgs(List<SkeletonArg> args) {
		if (args != null) {
			this.args = args;
		}
	}

	@Override
	public String toString() {
		// A missing simple type yields an empty string instead of text like "new null(".
		if (classType == null) return "";
		String string = "new " + classType + "(";
		for (SkeletonArg arg : args) {
			string += arg.getName() + ", ";
		}
		// Removes the trailing ", " left by the loop: args a and b give "new Foo(a, b, ", which
		// trims to "new Foo(a, b". The check skips the cut when there are no arguments, since only
		// "(" would be removed.
		if (args.size() > 0)
			string = string.substring(0, string.length()-2);
		// Only this plain form ends with a semicolon, so it reads as a complete statement; the
		// other three forms end at ")".
		string += ");";
		return string;
	}
	
	public String toLogString() {
		if (classType == null) return "";
		String string = "new " + classType + "(";
		for (SkeletonArg arg : args) {
			string += arg.getQualifiedName() + " " + arg.getName() + ", ";
		}
		if (args.size() > 0)
			string = string.substring(0, string.length()-2);
		string += ")";
		return string;
	}
	
	public String toDisplayString() {
		if (classType == null) return "";
		String string = "new " + classType + "(";
		for (SkeletonArg arg : args) {
			string += arg.getTypeName() + " " + arg.getName() + ", ";
		}
		if (args.size() > 0)
			string = string.substring(0, string.length()-2);
		string += ")";
		return string;
	}
	
	public String toHTMLString() {
		if (classType == null) return "";
		String string = "new " + classType + "(";
		for (SkeletonArg arg : args) {
			string += arg.toHTMLString() + ", ";
		}
		if (args.size() > 0)
			string = string.substring(0, string.length()-2);
		string += ")";
		return string;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((args == null) ? 0 : args.hashCode());
		// All three fields feed the hash, matching the fields that equals compares, so equal
		// objects hash alike.
		result = prime
				* result
				+ ((classQualifiedType == null) ? 0 : classQualifiedType
						.hashCode());
		result = prime * result
				+ ((classType == null) ? 0 : classType.hashCode());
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
		SkeletonConstructor other = (SkeletonConstructor) obj;
		if (args == null) {
			if (other.args != null)
				return false;
		} else if (!args.equals(other.args))
			return false;
		if (classQualifiedType == null) {
			if (other.classQualifiedType != null)
				return false;
		} else if (!classQualifiedType.equals(other.classQualifiedType))
			return false;
		if (classType == null) {
			if (other.classType != null)
				return false;
		} else if (!classType.equals(other.classType))
			return false;
		return true;
	}
	
	

}
