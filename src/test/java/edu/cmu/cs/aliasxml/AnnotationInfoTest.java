/*
 * Checks the AliasXML annotation classes without a workspace. It covers parsing of type
 * parameters, domains, links and call comments, and the lookup of stored annotations from JDT
 * bindings of a unit parsed in memory. The annotation tables are static, so entries added by one
 * test are cleared after it.
 */
package edu.cmu.cs.aliasxml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import edu.cmu.cs.aliasjava.parser.DomainParams;

import java.util.Arrays;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.ParameterizedType;
import org.junit.After;
import org.junit.Test;

/** The annotation tables' rules, on bindings of a unit parsed outside any workspace. */
public class AnnotationInfoTest {

	@After
	public void reset() {
		MethodAnnotationInfo.reset();
		TypeAnnotationInfo.reset();
		CallAnnotationInfo.reset();
	}

	@Test
	public void typeParamsFromBothNotations() {
		// create reads angle brackets and createXML reads braces; both give the type name and its
		// parameters, and a bare type gives an empty array.
		TypeParams angle = TypeParams.create("List<owner, T>");
		assertEquals("List", angle.getType());
		assertArrayEquals(new String[] { "owner", "T" }, angle.getParams());
		TypeParams braces = TypeParams.createXML("List{owner, T}");
		assertEquals("List", braces.getType());
		assertArrayEquals(new String[] { "owner", "T" }, braces.getParams());
		assertEquals(0, TypeParams.create("Object").getParams().length);
	}

	@Test
	public void domainsParametersAndLinks() {
		TypeAnnotationInfo info = new TypeAnnotationInfo();
		info.setDomains(Arrays.asList("OWNED"));
		info.setParameters(Arrays.asList("T"));
		assertTrue(info.hasDomain(DomainParams.create("OWNED")));
		// a parameter counts as a domain of the type
		assertTrue(info.hasDomain(DomainParams.create("T")));
		assertFalse(info.hasDomain(DomainParams.create("OTHER")));
		// Links are written with ->, and a missing side becomes null, so "-> T" is null->T and
		// "OWNED", which has no arrow, is null->null.
		info.setDomainLinks(Arrays.asList(DomainParams.create("OWNED -> T"), DomainParams.create("-> T"),
				DomainParams.create("OWNED")));
		assertEquals("[OWNED->T, null->T, null->null]", info.getDomainLinks().toString());
	}

	@Test
	public void callAnnotationFromComment() {
		MethodInvocation call = AST.newAST(AST.getJLSLatest(), false).newMethodInvocation();
		// The comment delimiters are stripped and nested parameters are flattened in order, so <a,
		// b<c>> yields a, b, c; after text without delimiters or without an angle list, the call
		// has no annotation.
		CallAnnotationInfo.createAnnotation(call, "/*<a, b<c>>*/");
		assertEquals(Arrays.asList(DomainParams.create("a"), DomainParams.create("b"), DomainParams.create("c")),
				CallAnnotationInfo.getAnnotation(call).getParameters());
		MethodInvocation plain = AST.newAST(AST.getJLSLatest(), false).newMethodInvocation();
		CallAnnotationInfo.createAnnotation(plain, "<a, b>");
		CallAnnotationInfo.createAnnotation(plain, "a * b");
		assertNull(CallAnnotationInfo.getAnnotation(plain));
	}

	@Test
	public void lookupsByDeclarationAndErasure() {
		ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
		parser.setSource(("class G { <T> T id(T t) { return t; }"
				+ " java.util.List<String> f() { return id(null); } }").toCharArray());
		parser.setUnitName("G.java");
		// The last argument adds the running JVM's boot classpath, so java.util.List resolves
		// without a project.
		parser.setEnvironment(null, null, null, true);
		parser.setResolveBindings(true);
		CompilationUnit unit = (CompilationUnit) parser.createAST(null);
		final MethodInvocation[] call = new MethodInvocation[1];
		final ITypeBinding[] list = new ITypeBinding[1];
		// The unit holds one method call and one parameterized type, so each array ends up holding
		// that single node or binding.
		unit.accept(new ASTVisitor() {
			public boolean visit(MethodInvocation node) { call[0] = node; return true; }
			public boolean visit(ParameterizedType node) { list[0] = node.resolveBinding(); return true; }
		});
		MethodAnnotationInfo method = new MethodAnnotationInfo();
		// The annotation is stored under the generic declaration's key, yet it is still found from
		// the call's binding, the method id instantiated for this call; assertSame shows the very
		// same object comes back.
		MethodAnnotationInfo.setBinding(call[0].resolveMethodBinding().getMethodDeclaration().getKey(), method);
		assertSame(method, MethodAnnotationInfo.resolveAnnotation(call[0].resolveMethodBinding()));

		TypeAnnotationInfo type = new TypeAnnotationInfo();
		// In the same way, a type annotation stored under the erasure of List<String> is found
		// from the parameterized binding.
		TypeAnnotationInfo.setBinding(list[0].getErasure().getKey(), type);
		assertTrue(list[0].isParameterizedType());
		assertSame(type, TypeAnnotationInfo.resolveAnnotation(list[0]));
	}
}
