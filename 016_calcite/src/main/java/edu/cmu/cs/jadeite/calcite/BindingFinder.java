/*
 * Searches a parsed compilation unit for the first simple or qualified name, in visit order, whose
 * fully qualified text equals a queried name and whose resolved binding yields a non-empty type
 * string. The queried text comes from the node given to the constructor, and findSimilarNode runs
 * the traversal and returns the match. The two visit methods share the flag isStillFindingBinding:
 * the first match clears it, which blocks any later match and makes every later visit return
 * false. Type strings come from the computeInvokedType overloads, which read type bindings,
 * variable bindings through their types, and Java elements through their signatures.
 */
package edu.cmu.cs.jadeite.calcite;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.ILocalVariable;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.IBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.IVariableBinding;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.QualifiedName;
import org.eclipse.jdt.core.dom.SimpleName;

public class BindingFinder extends ASTVisitor {

    /**
     * the name that need to find similar node
     */
    protected String queriedName;

    protected Name matchedName;

    /**
     * indicate if name successfully resolved to a proper binding
     */
    protected boolean isQueriedNameResolved;

    /**
     * indicates if this finder is still finding the similar one.
     */
    protected boolean isStillFindingBinding;

    /**
     * Leaves queriedName null and isQueriedNameResolved false, so findSimilarNode on this finder
     * returns null.
     */
    public BindingFinder() {
        this(null);
    }

    public BindingFinder(ASTNode queriedNode) {
        if (queriedNode instanceof Name) {
            this.queriedName = ((Name) queriedNode).getFullyQualifiedName();
            // This flag only records that the node was a Name; no binding has been resolved yet.
            this.isQueriedNameResolved = true;
        } else {
            this.isQueriedNameResolved = false;
        }
        isStillFindingBinding = true;
    }

    /**
     * Sets none of the search fields, so both flags stay false and findSimilarNode returns null.
     */
    public BindingFinder(boolean visitJavadocTags) {
        super(visitJavadocTags);
    }

    /**
     * Returns null when no branch applies, for example a variable binding with no type and no Java
     * element.
     */
    protected String computeInvokedType(IBinding b) {
        if (b == null) {
            return null;
        }
        String invokedType = "";

        if(b.getKind() == IBinding.TYPE) {
            ITypeBinding tb = (ITypeBinding)b;
            // Binary names use '$' for nested types, as in "java.util.Map$Entry"; the primitive
            // int arrives as "I" and becomes "int".
            invokedType = convertBindingtoSkeleton(tb.getBinaryName());
            return invokedType;
        }

        if(b.getKind() == IBinding.VARIABLE) {
            IVariableBinding vb = (IVariableBinding)b;
            if (vb.getType() != null) {
                // Recurses into the type binding, so a variable of type String gives
                // "java.lang.String".
                invokedType = computeInvokedType(vb.getType());
                return invokedType;
            }
        }

        if (b.getJavaElement()!=null) {
            IJavaElement element = b.getJavaElement();
            invokedType = computeInvokedType(element);
            return invokedType;
        }
        return null;
    }

    protected String computeInvokedType(IJavaElement e) {
        if (e == null) {
            return null;
        }
        String invokedType = "";
        if (e.getElementType() == IJavaElement.LOCAL_VARIABLE) {
            ILocalVariable variable = (ILocalVariable) e;
            invokedType = convertElementToSkeleton(variable.getTypeSignature());
            return invokedType;
        } else if (e.getElementType() == IJavaElement.FIELD) {
            IField field = (IField) e;
            try{
                invokedType = convertElementToSkeleton(field.getTypeSignature());
                return invokedType;
            }
            catch(JavaModelException exce){
                exce.printStackTrace();
                // On failure, builds a type handle from the field's own name with occurrence count
                // 1 and returns its dotted qualified name.
                invokedType = field.getType(field.getElementName(), 1).getFullyQualifiedName('.');
            }
            return invokedType;

        } else if (e.getElementType() == IJavaElement.TYPE) {
            IType type = (IType) e;
            invokedType = type.getFullyQualifiedName('.');
            return invokedType;
        }
        return null;
    }

    protected String convertBindingtoSkeleton(String bindingName) {
        if (bindingName == null) {
            return null;
        }
        if (bindingName.equals("I")) {
            return "int";
        }
        return bindingName;
    }

    protected String convertElementToSkeleton(String elementName) {
        if (elementName == null) {
            return null;
        }
        // Only resolved signatures containing '/' or '.' are trimmed; a signature such as "I" or
        // "QString;" is returned unchanged.
        if (elementName.contains("/") || elementName.contains(".")) {
            String name = elementName.replace('/', '.');
            // Drops the first character and the last, e.g. "Ljava.util.List;" gives "java.util.List".
            name = name.substring(1, name.length() - 1);
            return name;
        }
        return elementName;
    }

    public Name findSimilarNode(CompilationUnit root) {
        root.accept(this);
        this.visit(root);
        // Returns a name only when the queried node was a Name and a match ended the search.
        if(isQueriedNameResolved && (!isStillFindingBinding)){
            return matchedName;
        }
        return null;
    }

    protected boolean internalFindSimilarNode(ASTNode current) {
        // Returning true lets the visitor descend into children only while a match is still being
        // sought.
        if(isQueriedNameResolved && (isStillFindingBinding)){
            return true;
        }
        return false;
    }

    @Override
    public boolean visit(QualifiedName qualifiedO) {
        if (isStillFindingBinding && qualifiedO != null && qualifiedO.getFullyQualifiedName().equals(queriedName)) {
            try{
                IBinding binding = qualifiedO.resolveBinding();
                // If computeInvokedType returns null, the equals call throws; the catch below
                // absorbs this, so null and "" both count as no match.
                if ((binding != null) && (!(computeInvokedType(binding).equals("") || computeInvokedType(binding) == null))) {
                    this.matchedName = qualifiedO;
                    this.isStillFindingBinding = false;
                }
                else {
                    // The exception only carries control into the catch, leaving the flag set so
                    // the next equal name is tried.
                    throw new NullPointerException();
                }
            }catch(Throwable npe){
                //continue finding the matched name.
            }
        }
        return internalFindSimilarNode(qualifiedO);
    }

    @Override
    public boolean visit(SimpleName simpleO) {
        // Uses the same match rule as the qualified-name visit, so the first equal name in visit
        // order with a typed binding wins.
        if (isStillFindingBinding && simpleO != null && simpleO.getFullyQualifiedName().equals(queriedName)) {
            try{
                IBinding binding = simpleO.resolveBinding();
                if ((binding != null) && (!(computeInvokedType(binding).equals("") || computeInvokedType(binding) == null))) {
                    this.matchedName = simpleO;
                    this.isStillFindingBinding = false;
                }
                else {
                    throw new NullPointerException();
                }
            }catch (Throwable npe){
                //continue finding the matched name.
            }
        }
        return internalFindSimilarNode(simpleO);
    }

}
