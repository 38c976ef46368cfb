package edu.cmu.cs.l3.tree;

import java.util.List;

/**
 * An IRJump represents an unconditional jump. The IRJump contains
 *  a label (to be jumped to) and a possible list of destination labels.
 *  A jump generally can jump to a given target, e.g. top of the while loop
 *  and/or other locations like break. This might create confusion to certain
 *  scheduling algorithms when the label list is useful.
 */
public class IRJump extends IRStatement
{
    /**
     * Constructs an unconditional jump to the given target.
     * Assumes the list of possible targets is not needed and sets it
     * to null.
     *
     * @see IRLabel
     * @param target an IRLabel for the unconditional jump's target
     */
    public IRJump(IRLabel target)
    {
        m_target = target;
        // Null, not an empty list, means no extra targets; callers of getPossibles must handle
        // null.
        m_possibles = null;
        m_classname = "IRJump";
    }

    /**
     * Constructs an unconditional jump to the given target.
     * Also keeps a list of all the other locations this jump may be
     * to satisfy any scheduling algorithms.
     *
     * @see IRLabel
     * @param target an IRLabel for the unconditional jump's target
     * @param possibles is a list of possible locations where this expression may jump
     */
    public IRJump(IRLabel target, List possibles)
    {
        m_target = target;
        m_possibles = possibles;
        m_classname = "IRJump";
    }

    /**
     * Returns the label where this jump will unconditionaly
     *  jump to.
     */
    public IRLabel getTarget()
    {
        return m_target;
    }

    /**
     * Sets the new target for the jump
     *
     * @param target The new IRLabel as the jump target
     */
    public void setTarget(IRLabel target)
    {
        m_target = target;
    }

    /**
     * Returns the list of possible jump labels. If this list is present,
     * then the algorithm must realize that any of these labels can be jumped
     * to by this IRJump statment.
     *
     * @return the list of possible labels to be jumped to
     */
    public List getPossibles()
    {
        // Returns the stored list itself, or null when built with the one-argument constructor.
        return m_possibles;
    }

    /**
     * An IRJump has no components.
     *
     * @return an empty IRExpressionList
     */
    public IRExpressionList getComponents()
    {
        return new IRExpressionList();
    }

    /**
     * Returns a new jump with the same target and possible labels.
     */
    public IRStatement build(IRExpressionList children)
    {
        // The target label and the possibles list are shared with the rebuilt jump.
        return new IRJump(m_target,m_possibles);
    }

    public String toString()
    {
        // Only the target is printed; the possible labels are not shown.
        return "IRJump (T: "+ m_target.toString() + ")";
    }

    private IRLabel m_target;
    private List m_possibles;
}
