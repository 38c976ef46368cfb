/*
 * Turns JDT binding keys into type bindings. A lookup first checks a map fetched from Crystal and
 * cached in a static field; on a miss it asks the JDT parser to resolve the key in Crystal's Java
 * project and adds any type binding found to the map. reset drops the cached map, so the next
 * lookup fetches it again.
 */
package edu.cmu.cs.aliasxml;

import edu.cmu.cs.crystal2.Crystal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTRequestor;
import org.eclipse.jdt.core.dom.IBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;

public class TypeResolver {
	private static Map<String, ITypeBinding> mapKeyToTypeBinding = null;
	
	public static void reset() {
		if(mapKeyToTypeBinding != null) {
			mapKeyToTypeBinding.clear();
			mapKeyToTypeBinding = null;	
		}
	}

	public static ITypeBinding mapBindingKeyToTypeBinding(String key) {
		if (mapKeyToTypeBinding == null) {
			mapKeyToTypeBinding = Crystal.getInstance().getMapKeyToTypeBindings();
		}

		ITypeBinding binding = mapKeyToTypeBinding.get(key);
		// A key that does not resolve to a type binding returns null and is not stored, so it is
		// resolved again on each call.
		if (binding == null) {
			// try using the binding key
			IBinding b = createBindingFromKey(key, Crystal.getInstance()
					.getJavaProject());
			if (b instanceof ITypeBinding) {
				binding = (ITypeBinding) b;
				mapKeyToTypeBinding.put(key, binding);
			}
		}
		return binding;
	}
	public static IBinding createBindingFromKey(String bindingKey,
			IJavaProject javaProject) {
		final Map<String, IBinding> mapping = new HashMap<String, IBinding>();
		List<String> list = new ArrayList<String>();
		list.add(bindingKey);
		ASTParser parser = ASTParser.newParser(AST.JLS3);
		Hashtable options = JavaCore.getOptions();
		options.put("org.eclipse.jdt.core.compiler.doc.comment.support",
				"enabled");
		parser.setCompilerOptions(options);
		parser.setProject(javaProject);
		parser.setResolveBindings(true);
		// No compilation units are parsed; the requestor only collects the binding for the one
		// key, and the result is null if the parser reports none.
		parser.createASTs(new ICompilationUnit[0], list
				.toArray(new String[list.size()]), new ASTRequestor() {
			public void acceptBinding(String key, IBinding binding) {
				mapping.put(key, binding);
			}
		}, null);
		return mapping.get(bindingKey);
	}
}
