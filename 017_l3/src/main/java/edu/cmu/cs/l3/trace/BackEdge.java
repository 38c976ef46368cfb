/*
 * Records a loop back edge from an origin to a target vertex of a PathGraph, together with a dummy
 * edge into the graph and an optional dummy edge out of it. Both dummies are linked back to this
 * object. Serialization stores graph indices rather than objects. After reading, setPathGraph must
 * be called to turn those indices back into vertices and edges and to restore the links, before
 * any getter returns them.
 */
package edu.cmu.cs.l3.trace;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Represents a Back Edge for loops in
 * the path graphs.  Has two dummy edges, one
 * going into the graph and the other one
 * getting out.
 */

public class BackEdge implements Serializable {

    private PathGraph graph;
    private PathGraphVertex origin;
    private PathGraphVertex target;
    private PathGraphEdge dummyIn;
    private PathGraphEdge dummyOut;

    /**
     * Hold the indices read by readObject, and are used only by setPathGraph to resolve
     * references.
     */
    int origin_ind, target_ind;
    int dummyIn_ind, dummyOut_ind;

    public BackEdge(PathGraph graph, 
                    PathGraphVertex origin,
                    PathGraphVertex target,
                    PathGraphEdge dummyIn,
                    PathGraphEdge dummyOut) {
        // set up fields
        this.graph    = graph;
        this.origin   = origin;
        this.target   = target;
        this.dummyIn  = dummyIn;
        this.dummyOut = dummyOut;

        // link the dummy edges back to this edge
        if (dummyIn != null)
            dummyIn.setBackEdge(this);
        if (dummyOut != null)
            dummyOut.setBackEdge(this);

    }

    public PathGraphEdge getDummyIn() {
        return dummyIn;
    }

    public PathGraphEdge getDummyOut() {
        return dummyOut;
    }

    protected void setDummyOut(PathGraphEdge dummy) {
        // Unlinks the old dummy so it no longer points here, but is skipped when the same edge is
        // set again.
        if (dummyOut != null && dummyOut != dummy) {
            dummyOut.setBackEdge(null);
        }
        dummyOut = dummy;
        if (dummyOut != null)
            dummyOut.setBackEdge(this);
    }

    public PathGraph getGraph() {
        return graph;
    }

    public PathGraphVertex getOrigin() {
        return origin;
    }

    public PathGraphVertex getTarget() {
        return target;
    }

    /**
     * Writes only four Integer indices and no default fields, so the graph itself is not stored
     * and the reader must supply it.
     */
    private void writeObject(ObjectOutputStream out)
        throws IOException
    {
        out.writeObject(new Integer(graph.getIndex(origin)));
        out.writeObject(new Integer(graph.getIndex(target)));
        out.writeObject(new Integer(graph.getIndex(dummyIn)));
        out.writeObject(new Integer(graph.getIndex(dummyOut)));
    }

    private void readObject(ObjectInputStream in)
        throws IOException, ClassNotFoundException
    {
        // read in the data
        origin_ind   = ((Integer)in.readObject()).intValue();
        target_ind   = ((Integer)in.readObject()).intValue();
        dummyIn_ind  = ((Integer)in.readObject()).intValue();
        dummyOut_ind = ((Integer)in.readObject()).intValue();
    }

    /**
     * Until this runs on a deserialized object, origin, target and the dummies are still null.
     */
    protected void setPathGraph(PathGraph g) {
        graph = g;

        // set the fields
        origin  = graph.getVertex(origin_ind);
        target  = graph.getVertex(target_ind);
        dummyIn = graph.getEdge(dummyIn_ind);
        dummyIn.setBackEdge(this);
        // A negative stored index stands for no outgoing dummy edge.
        if (dummyOut_ind >= 0) {
            dummyOut = graph.getEdge(dummyOut_ind);
            dummyOut.setBackEdge(this);
        } else
            dummyOut = null;
    }
}
