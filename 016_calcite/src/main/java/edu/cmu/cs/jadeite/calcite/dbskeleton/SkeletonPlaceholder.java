/*
 * Describes a suggested call (a constructor or method name, its arguments, return type and static
 * flag) together with an HTML-ish recommendation text. It renders the call in the same four text
 * forms as the constructor and method signatures, prefixing "new " for constructors. commentString
 * turns the recommendation text into a Java block comment by converting line-break tags into new "
 * * " lines and stripping code and pre tags. The renderers loop over args, so they need a non-null
 * list, because this constructor does not substitute an empty one as SkeletonConstructor does.
 */
package edu.cmu.cs.jadeite.calcite.dbskeleton;

import java.util.ArrayList;

public class SkeletonPlaceholder {
	protected String name;
	/**
	 * Recommendation text that may contain HTML line-break and code markup; commentString and
	 * parseLinesFromComment read it and need it non-null.
	 */
	protected String commentText;
	protected ArrayList<SkeletonArg> args;
	protected SkeletonReturn returnType;
	protected boolean isStatic;
	/**
	 * Compared in equals and hashed, so two placeholders with different ids are never equal.
	 */
	protected int id; // e.g., 1234
	protected boolean isConstructor;
	
	public SkeletonPlaceholder(String name, boolean isStatic, boolean isConstructor, String commentText, 
			ArrayList<SkeletonArg> args, SkeletonReturn returnType, int id) {
		
		this.name = name;
		this.isStatic = isStatic;
		this.isConstructor = isConstructor;
		this.commentText = commentText;
		this.args = args;
		this.returnType = returnType;
		this.id = id;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCommentText() {
		return commentText;
	}
	public void setCommentText(String commentText) {
		this.commentText = commentText;
	}
	
	public SkeletonReturn getReturnType() {
		return returnType;
	}

	public void setReturnType(SkeletonReturn returnType) {
		this.returnType = returnType;
	}

	public boolean isStatic() {
		return isStatic;
	}

	public void setStatic(boolean isStatic) {
		this.isStatic = isStatic;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public boolean isConstructor() {
		return isConstructor;
	}

	public void setConstructor(boolean isConstructor) {
		this.isConstructor = isConstructor;
	}

	@Override
	public String toString() {
		String string;
		// The constructor flag only adds the "new " prefix, so the name serves as both method name
		// and constructed type.
		if (isConstructor)
			string = "new " + name + "(";
		else
			string = name + "(";
		for (SkeletonArg arg : args) {
			string += arg.getName() + ", ";
		}
		if (args.size() > 0)
			string = string.substring(0, string.length()-2);
		// As with the other classes, only the plain form ends with ";".
		string += ");";
		return string;
	}
	
	public String toHTMLString() {
		String string;
		if (isConstructor)
			string = "new " + name + "(";
		else
			string = name + "(";
		for (SkeletonArg arg : args) {
			string += arg.toHTMLString() + ", ";
		}
		if (args.size() > 0)
			string = string.substring(0, string.length()-2);
		string += ")";
		return string;
	}
	
	/**
	 * Uses the qualified type name, like the method and constructor log strings.
	 */
	public String toLogString() {
		String string;
		if (isConstructor)
			string = "new " + name + "(";
		else
			string = name + "(";
		for (SkeletonArg arg : args) {
			string += arg.getQualifiedName() + " " + arg.getName() + ", ";
		}
		if (args.size() > 0)
			string = string.substring(0, string.length()-2);
		string += ")";
		return string;
	}
	
	public String toDisplayString() {
		String string;
		if (isConstructor)
			string = "new " + name + "(";
		else
			string = name + "(";
		for (SkeletonArg arg : args) {
			string += arg.getTypeName() + " " + arg.getName() + ", ";
		}
		if (args.size() > 0)
			string = string.substring(0, string.length()-2);
		string += ")";
		return string;
	}
	
	public String commentString() {
		return "/*\n * However, Calcite has the following recommendation\n * for achieving this result:\n" + 
				parseLinesFromComment() + "\n */\n";
	}

	private String parseLinesFromComment() {
		// Starts with " * " so the first line matches the prefix that each converted break
		// inserts: "Use X<br>then Y" becomes " * Use X\n * then Y".
		String comment = " * " + commentText.replace("<BR>", "\n * ");
		// Escaped and self-closing variants are handled too, in both cases, because each replace
		// matches one exact spelling.
		comment = comment.replace("&lt;br&gt;", "\n * ");
		comment = comment.replace("<br>", "\n * ");
		comment = comment.replace("&lt;BR&gt;", "\n * ");
		comment = comment.replace("<br />", "\n * ");
		comment = comment.replace("<BR />", "\n * ");
		// Code and pre tags are removed outright instead of becoming breaks, leaving their
		// enclosed text inline.
		comment = comment.replace("<code>", "");
		comment = comment.replace("</code>", "");
		comment = comment.replace("<pre>", "");
		comment = comment.replace("</pre>", "");
		return comment;
	}
	
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash omits args and isConstructor, matching equals, which also ignores them;
		// placeholders that differ only in those fields compare equal.
		result = prime * result
				+ ((commentText == null) ? 0 : commentText.hashCode());
		result = prime * result + id;
		result = prime * result + (isStatic ? 1231 : 1237);
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result
				+ ((returnType == null) ? 0 : returnType.hashCode());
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
		SkeletonPlaceholder other = (SkeletonPlaceholder) obj;
		if (commentText == null) {
			if (other.commentText != null)
				return false;
		} else if (!commentText.equals(other.commentText))
			return false;
		if (id != other.id)
			return false;
		if (isStatic != other.isStatic)
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (returnType == null) {
			if (other.returnType != null)
				return false;
		} else if (!returnType.equals(other.returnType))
			return false;
		return true;
	}
}
