package edu.cmu.cs.l3.trace;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * An edge in a path graph.  An edge may be for program flow, a back edge, or a
 * dummy edge added by the path profiler.  Each edge has its path weight as well.
 */
public class PathGraphEdge implements Serializable
{
    /**
     * True if this edge is part of the spanning tree.
     */
    private boolean spanning;

    /**
     * Non-null only for edges tied to a loop. It decides isLoopEdge and, with programEdge and the
     * cycle check, isSkipEdge.
     */
    private BackEdge backEdge;

    private PathGraph graph;

    /**
     * The vertex where the edge starts
     */
    private PathGraphVertex origin;

    /**
     * The vertex where the edge ends
     */
    private PathGraphVertex target;

    /**
     * True iff the edge is a program flow edge (as opposed to dummy or back
     * edge).
     */
    private boolean programEdge;

    /**
     * The value associated with this edge
     */
    private int value;

    /**
     * The degree of instrumentation associated with this edge (dervied from
     * value)
     */
    private int increment;


    /**
     * Creates a new path edge between the specified vertices.
     * @param origin the source vertex.  The edge is added to the
     *   vertex's list of outgoing edges.
     * @param target the target vertex.   The edge is added to the
     *   vertex's list of incoming edges.
     * @param programEdge true iff the edge represents program flow.
     */
    public PathGraphEdge(PathGraph graph, PathGraphVertex origin, PathGraphVertex target, boolean programEdge)
    {
        // The edge adds itself to origin's outgoing and target's incoming edges. The caller must
        // still add it to the graph's edge set, and removing it means undoing all three.
        this.graph = graph;
        this.origin = origin;
        this.target = target;
        this.backEdge = null;
        this.programEdge = programEdge;
        origin.addOutgoing(this);
        target.addIncoming(this);
    }

    public PathGraphEdge(PathGraph graph, PathGraphVertex origin, PathGraphVertex target, BackEdge backEdge)
    {
        this.graph = graph;
        this.origin = origin;
        this.target = target;
        this.backEdge = backEdge;
        this.programEdge = false; //backedges dont create program edges
	origin.addOutgoing(this);
        target.addIncoming(this);
    }


    /**
     * Return the vertex for the edge's source
     */
    public PathGraphVertex getOrigin()
    {
        return origin;
    }


    /**
     * Return the vertex for the edge's destination
     */
    public PathGraphVertex getTarget()
    {
        return target;
    }


    /**
     * Return the backEdge pointed to or null if this is not a backEdge
     */
    public BackEdge getBackEdge() {
        return backEdge;
    }

    protected void setBackEdge(BackEdge be) {
        this.backEdge = be;
    }

    /**
     * Return true iff this edge represents program execution (as opposed
     * to a dummy branch to exit or entry which is added by the profiler
     * or a back edge).
     */
    public boolean isProgramEdge()
    {
        return programEdge;
    }



    /**
     * Return true iff this edge is a back edge
     */
    public boolean isLoopEdge() {
        return backEdge != null;
    }

    /**
     * Return true iff this edge is the edge from the exit back to the entry
     * of the whole graph
     */
    public boolean isCycleEdge() {
        // Needs graph set, since it compares against the graph's current entry and exit vertices.
        return (origin == graph.getExitVertex() && target == graph.getEntryVertex());
    }

    /**
     * Return true iff this edge is a skip edge
     */
    public boolean isSkipEdge() {
      // Any edge that is not a program, cycle or loop edge counts as a skip edge. extendOneBranch
      // removes such edges when it extends past them.
      return ( (!programEdge) && !isCycleEdge() && (backEdge == null) );
    }

    /**
     * Return the solution of this edge
     */
    public int getIncrement()
    {
        return increment;
    }


    /**
     * Set the solution for this edge
     */
    public void setIncrement(int increment)
    {
        this.increment = increment;
    }


    /**
     * Get the value assigned to this edge.  Paths including this edge have
     * this value added to their path weights.
     */
    public int getValue()
    {
        return value;
    }


    /**
    * Set the value for this edge.
    */
    public void setValue(long val)
    {
        // The narrowing cast keeps only the low 32 bits of larger counts.
        value = (int) val;
    }


    /**
     * Return the spanning tree marker for this edge.
     */
    public boolean isSpanning()
    {
        return spanning;
    }


    /**
     * Set the spanning tree boolean for this edge.
     */
    public void setSpanning(boolean spanning)
    {
        this.spanning = spanning;
    }

    private int origin_ind;
    private int target_ind;

    /**
     * Return an informative string for this edge
     */
    public String toString() {
        String edgeType = "";
        // Later tests overwrite earlier ones, so the skip or loop label wins over prog or cycl.
        if(isProgramEdge()) edgeType = " prog";
        if(isCycleEdge()) edgeType = " cycl";
        if(isLoopEdge()) edgeType = " loop";
        if(isSkipEdge()) edgeType = " skip";

        return "(" + origin + "," + target + ")" + edgeType;
    }


    /**
     * backEdge and graph are not written. origin and target go out as indexes into the graph's
     * vertex array.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(new Boolean(programEdge));
        out.writeObject(new Integer(value));
        out.writeObject(new Integer(increment));
        out.writeObject(new Boolean(spanning));

        //for reconnecting
        out.writeObject(new Integer(graph.getIndex(origin)));
        out.writeObject(new Integer(graph.getIndex(target)));
    }

    private void readObject(ObjectInputStream in)  throws IOException, ClassNotFoundException{
        programEdge = ((Boolean) in.readObject()).booleanValue();
        value = ((Integer) in.readObject()).intValue();
        increment = ((Integer) in.readObject()).intValue();
        spanning = ((Boolean) in.readObject()).booleanValue();

        // Until setPathGraph resolves these indexes, origin, target and backEdge stay null.
        origin_ind = ((Integer) in.readObject()).intValue();
        target_ind = ((Integer) in.readObject()).intValue();

    }


    /**
     * Call only once the graph's vertex array has been read in full.
     */
    protected void setPathGraph(PathGraph graph) {
        this.graph = graph;

        origin = this.graph.getVertex(origin_ind);
        target = this.graph.getVertex(target_ind);
    }
}
