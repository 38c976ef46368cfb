/*
 * Extends the constructor signature with a method name, a return type and a static flag, and
 * renders calls as "Receiver.name(args)". A static method uses its declaring class's simple type
 * as the receiver. An instance method instead uses className, which is set only by the non-static
 * constructor. The four renderers mirror the parent's argument formatting and differ only in the
 * receiver-and-name prefix, and equality extends the parent's comparison with the added fields.
 */
package edu.cmu.cs.jadeite.calcite.dbskeleton;

import java.util.ArrayList;

public class SkeletonMethod extends SkeletonConstructor {
	protected String name;
	protected boolean isStatic;
	/**
	 * Receiver variable name for instance calls; the static constructor leaves it null.
	 */
	protected String className;
	protected SkeletonReturn retType;
	
	// Static
	public SkeletonMethod(String name, String classQualifiedType, String classType, 
			ArrayList<SkeletonArg> args, SkeletonReturn retType) {
		super(classQualifiedType, classType, args);
		this.name = name;
		this.retType = retType;		
		this.isStatic = true;
	}
	
	// Non-static
	public SkeletonMethod(String name, String className, String classQualifiedType, 
			String classType, ArrayList<SkeletonArg> args, SkeletonReturn retType) {
		super(classQualifiedType, classType, args);
		this.name = name;
		this.className = className;
		this.retType = retType;
		this.isStatic = false;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public boolean isStatic() {
		return isStatic;
	}

	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public SkeletonReturn getRetType() {
		return retType;
	}
	public void setRetType(SkeletonReturn retType) {
		this.retType = retType;
	}
	
	@Override
	public String toString() {
		// Unlike the parent, this renderer has no null guard on the type name, so a null receiver
		// renders as the text "null".
		String string = "";
		if (isStatic)
			string += classType;
		else
			string += className;
		string += "." + name + "(";
		for (SkeletonArg arg : args) {
			string += arg.getName() + ", ";
		}
		// Same trim as the parent: it drops the trailing ", " only when at least one argument was
		// appended.
		if (args.size() > 0)
			string = string.substring(0, string.length()-2);
		string += ");";
		return string;
	}
	
	@Override
	public String toLogString() {
		String string = "";
		if (isStatic)
			string += classType;
		else
			string += className;
		string += "." + name + "(";
		for (SkeletonArg arg : args) {
			string += arg.getQualifiedName() + " " + arg.getName() + ", ";
		}
		if (args.size() > 0)
			string = string.substring(0, string.length()-2);
		string += ")";
		return string;
	}
	
	@Override
	public String toDisplayString() {
		String string = "";
		if (isStatic)
			string += classType;
		else
			string += className;
		string += "." + name + "(";
		for (SkeletonArg arg : args) {
			string += arg.getTypeName() + " " + arg.getName() + ", ";
		}
		if (args.size() > 0)
			string = string.substring(0, string.length()-2);
		string += ")";
		return string;
	}
	
	@Override
	public String toHTMLString() {
		String string = "";
		if (isStatic)
			string += classType;
		else
			string += className;
		string += "." + name + "(";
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
		// Starts from the parent hash, so the inherited args and type names also count.
		int result = super.hashCode();
		result = prime * result
				+ ((className == null) ? 0 : className.hashCode());
		result = prime * result + (isStatic ? 1231 : 1237);
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result
				+ ((retType == null) ? 0 : retType.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// The parent check already returns false for null or a different runtime class, so the
		// cast below cannot fail.
		if (!super.equals(obj))
			return false;
		if (getClass() != obj.getClass())
			return false;
		SkeletonMethod other = (SkeletonMethod) obj;
		if (className == null) {
			if (other.className != null)
				return false;
		} else if (!className.equals(other.className))
			return false;
		if (isStatic != other.isStatic)
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (retType == null) {
			if (other.retType != null)
				return false;
		} else if (!retType.equals(other.retType))
			return false;
		return true;
	}
}
