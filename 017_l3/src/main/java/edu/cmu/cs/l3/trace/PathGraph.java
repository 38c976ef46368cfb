package edu.cmu.cs.l3.trace;

import edu.cmu.cs.l3.canon.Block;
import edu.cmu.cs.l3.canon.DominatorTree;
import edu.cmu.cs.l3.canon.Trace;
import edu.cmu.cs.l3.temp.Label;
import edu.cmu.cs.l3.tree.IRJump;
import edu.cmu.cs.l3.tree.IRLabel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.Vector;

/**
 * Path graph for a method.
 */
public class PathGraph implements Serializable {
    private Vector blocks;
    // the vertices of the graph here indexed by
    // the integers I use to name each block
    private PathGraphVertex vertices[];
    private DominatorTree domTree;

    // the set of edges
    private HashSet edges;
    private HashSet backEdges;
    private Vector edgesV, backEdgesV;



    /**
     * Builds the whole graph at once. Each back edge is replaced by an entry-to-header dummy and a
     * tail-to-exit dummy, so the exit-to-entry cycle edge is the only cycle. The three passes must
     * run in this order: the spanning tree picks the chords, and the values feed their increments.
     */
    public PathGraph(Vector blocks) {
        this.blocks = blocks;
        domTree = new DominatorTree(blocks);
        initializeGraph();

        // now that every edge has been assigned to a vertex, compute the
        // value of each edge
        computeEdgeValues();

        // find a spanning tree for the graph
        findSpanningTree();

        // compute the instrumentation required
        computeEdgeIncrements();
    }
    /**
     * With child true, only the loops and the first straight stretches are built. The rest is
     * added later through extendPath.
     */
    public PathGraph(Vector blocks, boolean child) {
        this.blocks = blocks;
        domTree = new DominatorTree(blocks);
	if(child)
            initializeIncrementalGraph();
	else
            initializeGraph();

        // now that every edge has been assigned to a vertex, compute the
        // value of each edge
        computeEdgeValues();

        // find a spanning tree for the graph
        findSpanningTree();

        // compute the instrumentation required
        computeEdgeIncrements();
    }

    protected void initializeGraph() {
        /*
         * Create the graph
         * vertices and edges have most parameters set
         * add edges to head and tail of vertices according to program flow
         */
        vertices = new PathGraphVertex[domTree.getBlockCount()+1];
        edges = new HashSet();
        backEdges = new HashSet();

        // generate return block
        Block returnBlock = new Block(new IRLabel(new Label("return")));

        vertices[blocks.size()] = new PathGraphVertex(this, returnBlock);

        // initialize each vertex
        initializeVertex(0);

        //create fake cycle edge from exit->enter
        PathGraphEdge fake = createDummyEdge(getExitVertex(), getEntryVertex());
        // Cycle edge: computeEdgeValues skips it so the value pass sees a DAG, but the spanning
        // tree still uses it.
        edges.add(fake);
    }


    /**
     * Initializes the vertex representing block i, recursively initializing
     * its succesors.  Returns the existing vertex if already initialized.
     */
    private PathGraphVertex initializeVertex(int i) {
        // The vertex is stored before its successors are visited, so a cycle in the flow ends here
        // instead of recursing forever.
        if(vertices[i] != null)
            return vertices[i];                 // initialize each clump only once

        // get block and create a vertex for it
        Block b = domTree.getBlock(i);
        PathGraphVertex thisVertex = new PathGraphVertex(this, b);
        vertices[i] = thisVertex;

        // initialize its successors
        Iterator it = domTree.getSuccs(b).iterator();
        while(it.hasNext()) {
            int succIndex = ((Integer) it.next()).intValue();

            // check if the edge to succIndex is a backedge
            if(domTree.dominates(succIndex, i)){
	      // A self-loop adds no edge of any kind.
	      if(succIndex == i){
		System.out.println("Self-loop ignored!");
                continue;          // ignore the backedge
	      }

                PathGraphVertex succ = initializeVertex(succIndex);

                // create edge from topof hierarchy to succesor vertex
                PathGraphEdge fake1 = createDummyEdge(initializeVertex(0), succ);
                edges.add(fake1);

                // create edge from this vertex to end of hierarchy
                PathGraphEdge fake2 = createDummyEdge(thisVertex, getExitVertex());
                edges.add(fake2);

                // add backedge infomation to set of backedges
                BackEdge backEdge = new BackEdge(this, thisVertex, succ, fake1, fake2);
                backEdges.add(backEdge);
            } else {
                // a program edge from this vertex to the successor
                PathGraphVertex succ = initializeVertex(succIndex);
                PathGraphEdge programEdge = createProgramEdge(thisVertex, succ);
                edges.add(programEdge);
            }
        }

        // check if this vertex is a leaf of the graph
        // i.e. this block has a jump and the target block isn't in the hierarchy
        if (b.getJump() instanceof IRJump ){
            // A jump whose target label is not a block of this method (index below zero) leaves
            // the method, so the block gets a program edge to the exit.
            int targetIndex = domTree.getBlockIndex(((IRJump) b.getJump()).getTarget().toString());

            if( targetIndex < 0) {
                //at leaf
                PathGraphEdge exitEdge = createExitEdge(thisVertex);
                edges.add(exitEdge);
            }
        }

        return thisVertex;
    }


    /**
     * Depth first search the graph and assign each edge its appropriate value
     */
    protected void computeEdgeValues()
    {
        // mark every vertex as not yet visited
        for (int vIndex = 0; vIndex < vertices.length; vIndex++) {
            // -1 marks a vertex not yet counted. Counts from an earlier pass are cleared so that
            // extendPath can recount.
            if (vertices[vIndex] != null)
		vertices[vIndex].setNumPaths(-1);
	}
        computeEdgeValues(getEntryVertex());
    }

    /**
     * Returns the number of paths from vertex to the exit. Each outgoing edge gets the count of
     * paths through the edges before it. For example, targets with 2 and 3 paths give edge values
     * 0 and 2 and a count of 5: numbers 0-1 leave by the first edge and 2-4 by the second.
     */
    private long computeEdgeValues(PathGraphVertex vertex) {
        long numPaths;

        // See if we've been visited already
        if(vertex.getNumPaths() >= 0) {
            return vertex.getNumPaths();
        } else if(vertex.isLeaf()) {
            numPaths = 1;
            vertex.setNumPaths(numPaths);
        } else {
            numPaths = 0;

            // calculate number of paths through vertex
            Iterator outgoing = vertex.getOutgoingEdges().iterator();
            while(outgoing.hasNext()) {
                PathGraphEdge out = (PathGraphEdge) outgoing.next();

                // ignore return edge ensuring dag
                if(!out.isCycleEdge()) {
                    out.setValue(numPaths);  // set edge value
                    numPaths += computeEdgeValues(out.getTarget());
                    // The running count is a long and is bounded here, but edge values are stored
                    // as int.
                    if (numPaths > Integer.MAX_VALUE)
                        throw new RuntimeException("Too many paths.");
                }
            }

            // mark vertex with number of paths through it
            vertex.setNumPaths(numPaths);
        }
        return vertex.getNumPaths();
    }


    /**
     * Find a spanning tree of the graph
     */
    protected void findSpanningTree()
    {
        // Marks from an earlier pass are cleared because extendPath rebuilds the tree on a changed
        // edge set.
        Iterator it = edges.iterator();
        while(it.hasNext()) {
            ((PathGraphEdge) it.next()).setSpanning(false);
        }

        // breadth first search graph branching outwards from exit.
        // Every edge that reaches an unvisited vertex is added to the tree
        HashSet visitedSet = new HashSet();

        // set up queue
        LinkedList queue = new LinkedList();

        // initialize queue
        PathGraphVertex exit = getExitVertex();
        visitedSet.add(exit);
        queue.addLast(exit);

        // work queue
        while(!queue.isEmpty())
        {
            PathGraphVertex vertex = (PathGraphVertex) queue.removeFirst();

            // visit all outgoing neighbors
            Iterator outgoing = vertex.getOutgoingEdges().iterator();
            while (outgoing.hasNext())
            {
                PathGraphEdge edge = (PathGraphEdge) outgoing.next();
                PathGraphVertex next = edge.getTarget();
                if(!visitedSet.contains(next)) {
                    edge.setSpanning(true);
                    visitedSet.add(next);
                    queue.addLast(next);
                }
            }

            // visit all incoming neighbors
            Iterator incoming = vertex.getIncomingEdges().iterator();
            while (incoming.hasNext())
            {
                PathGraphEdge edge = (PathGraphEdge) incoming.next();
                PathGraphVertex next = edge.getOrigin();
                if( !visitedSet.contains(next)) {
                    edge.setSpanning(true);
                    visitedSet.add(next);
                    queue.addLast(next);
                }
            }
        }
    }

    /**
     * A chord's increment is its own value plus the signed sum of values on the tree path from its
     * target back to its origin. That path closes the cycle the chord makes with the tree. Tree
     * edges get 0.
     */
    protected void computeEdgeIncrements() {
        // for each chord follow spanning paths
        Iterator it = edges.iterator();
        while(it.hasNext()){
            PathGraphEdge e = (PathGraphEdge) it.next();

            if (e.isSpanning()){
                // spanning edges get no increment
                e.setIncrement(0);
                continue;
            }

            //find path through spanning tree then add chord value to it
            Integer pathVal = spanningPath(e.getTarget(), e.getOrigin(), null);

            // With no tree path, the chord gets increment 0 and adds nothing to a path sum.
            if (pathVal == null) {
                System.out.println("Couldn't find path through spanning tree around " + e);
                e.setIncrement(0);
                continue;
            }

            e.setIncrement(e.getValue() + pathVal.intValue());
        }
    }

    /**
     * Sum of edge values along the spanning tree path from vStart to vEnd
     * (edges walked backwards count negatively), or null if there is none.
     */
    private Integer spanningPath(PathGraphVertex vStart, PathGraphVertex vEnd,
            PathGraphEdge prevEdge) {

        // Depth-first search over spanning edges only. Because those edges form a tree, refusing
        // to go straight back over prevEdge is enough to end the search. Example: forward over a
        // value-3 edge, then backward over a value-1 edge to vEnd, gives 3 - 1 = 2.
        if(vStart.equals(vEnd))
	    return new Integer(0);

        // going forward
        Iterator outEdges = vStart.getOutgoingEdges().iterator();
        while(outEdges.hasNext()){
	    PathGraphEdge nextEdge = (PathGraphEdge) outEdges.next();

	    //don't go back up on same edge
	    if (!nextEdge.isSpanning() || nextEdge.equals(prevEdge))
		continue;

	    Integer val = spanningPath(nextEdge.getTarget(), vEnd, nextEdge);

	    if(val != null)
		return new Integer(nextEdge.getValue() + val.intValue());
        }

        // going backward
        Iterator inEdges = vStart.getIncomingEdges().iterator();
        while(inEdges.hasNext()){
	    PathGraphEdge nextEdge = (PathGraphEdge) inEdges.next();

	    //don't go back up on same edge
	    if (!nextEdge.isSpanning() || nextEdge.equals(prevEdge))
		continue;

	    Integer val = spanningPath(nextEdge.getOrigin(), vEnd, nextEdge);

	    if(val != null)
		return new Integer(val.intValue() - nextEdge.getValue());
        }

        return null; //no new direction found
    }

    protected PathGraphEdge createProgramEdge(PathGraphVertex origin,
            PathGraphVertex target){
        return (new PathGraphEdge(this, origin, target, true));
    }

    protected PathGraphEdge createDummyEdge(PathGraphVertex origin,
            PathGraphVertex target){
        return (new PathGraphEdge(this, origin, target, false));
    }

    protected PathGraphEdge createExitEdge(PathGraphVertex thisVertex) {
        return createProgramEdge(thisVertex, getExitVertex());
    }


    /**
     * Get the trace of blocks for a path.  The path number is specified by
     * the numbering of the path graph edges.
     */
    public Trace getPath(int path) {
        // Decodes a path number greedily. At each vertex it takes the outgoing edge with the
        // largest value not above the remainder and subtracts that value. For example, path 4 at a
        // vertex with edge values 0 and 2 takes the second edge and carries 2 on. If no edge fits,
        // it returns the blocks gathered so far.
        PathGraphVertex vertex = getEntryVertex();
        Trace traceGraph = new Trace();

        while (vertex != getExitVertex()) {
            PathGraphEdge currEdge = null;

            // pick the outgoing edge with the largest value not above path
            int nextWeight = -1;
            Iterator nextE = vertex.getOutgoingEdges().iterator();
            while (nextE.hasNext()) {
                PathGraphEdge nextEdge = (PathGraphEdge) nextE.next();

                // The comparison is strict, so among equal values the edge met first is kept.
                if(nextEdge.getValue() <= path && nextWeight < nextEdge.getValue()) {
                    currEdge = nextEdge;
                    nextWeight = nextEdge.getValue();
                }
            }

            if(nextWeight < 0)
                return traceGraph;

            PathGraphVertex block = vertex; //next going down
            // The entry block is left out when the path starts with a dummy edge into a loop
            // header, since such a path begins at the header.
            if(block != getEntryVertex() || currEdge.isProgramEdge()) //dont mark entry edges
                traceGraph.addBlock(block.getBlock());

            vertex = currEdge.getTarget();
            path -= nextWeight;
        }

        return traceGraph;
    }

    /**
     * Return true if path is complete (ends in the exit node)
     */
    public boolean isComplete(int path) {
        ArrayList vsOnPath = getVerticesOnPath(path);
        // A path ending on a skip edge stops at its branch vertex, so its last vertex is not the
        // exit.
        return (vsOnPath.get(vsOnPath.size()-1) == getExitVertex());
    }

    protected void initializeIncrementalGraph() {

       /*
        * Create extension graph -- one vertex per block plus the return
        * vertex; the edges are added incrementally
        */
        vertices = new PathGraphVertex[domTree.getBlockCount()+1];
        edges = new HashSet();
        backEdges = new HashSet();

	//add vertex for each block
        for(int i=0; i<domTree.getBlockCount(); i++)
            vertices[i] = new PathGraphVertex(this, domTree.getBlock(i));

	// generate return block
        Block returnBlock = new Block(new IRLabel(new Label("return")));
        vertices[blocks.size()] = new PathGraphVertex(this, returnBlock);

	// cycle edge from exit to entry
        PathGraphEdge fake = createDummyEdge(getExitVertex(), getEntryVertex());
        edges.add(fake);

	// initialize loops so we can find which blocks are included
	initializeLoops();

	if(backEdges.isEmpty()) {
	    System.out.println("No loops.");
	    //extend a single branch from the root
	    extendOneBranch(0);
        } else {
	    System.out.println("Loops.");
	    //just update all up to the next branches
	    extendToNextBranch(0, true);
	}
    }

    /**
     * For every back edge in the control flow, adds an edge from the entry
     * to the loop header, records the back edge and extends from the header
     * to its next branch.
     **/
    private void initializeLoops(){
	// Unlike initializeGraph, self-loops count here. Only the entry-side dummy is made now; the
	// exit-side dummy is attached later by addDummyOutToBackEdge when the loop's tail is reached.
	for (int index = 0; index < blocks.size(); index++){
	    PathGraphVertex curVertex = getVertex(index);
	    Block b = curVertex.getBlock();
	    //loop over all successors of the block
	    Iterator it = domTree.getSuccs(b).iterator();
	    while(it.hasNext()) {
		int succIndex = ((Integer) it.next()).intValue();

		if(succIndex == index || domTree.dominates(succIndex, index)) {

		    PathGraphVertex succ =  getVertex(succIndex);

		    // create edge from root to the succesor
		    PathGraphEdge fake = createDummyEdge(getEntryVertex(), succ);
		    edges.add(fake);

		    // add backedge infomation to set of backedges
		    BackEdge backEdge = new BackEdge(this, curVertex, succ, fake, null); //no exit
		    backEdges.add(backEdge);

		    // now init the succ vertex up to its next branch
		    extendToNextBranch(succIndex, true);
		}
	    }
	}
    }


    /**
     * Extends an incomplete path by one more branch, starting from the last
     * vertex on it, then recomputes edge values, spanning tree and
     * increments.
     **/
    public void extendPath(int path){
      ArrayList vsOnPath = getVerticesOnPath(path);

      if(vsOnPath.get(vsOnPath.size()-1) == getExitVertex()) {
	  System.out.println("Cannot extend path " + path + "--already complete.");
	  return;
      }

      //get last vertex
      PathGraphVertex last =  (PathGraphVertex) vsOnPath.get(vsOnPath.size()-1);
      extendOneBranch(getIndex(last));

      // Values are recomputed, so a path number taken before this call may now decode to a
      // different path.
      computeEdgeValues();     // now compute edge values
      findSpanningTree();      // now find spanning tree
      computeEdgeIncrements(); // now compute edge increments
    }

    protected void extendOneBranch(int pathEnd){
       // remove skip edges, they are replaced by the extension
	Iterator outNodes =  getVertex(pathEnd).getOutgoingEdges().iterator();
	// Skip edges at pathEnd are replaced by the extension. Each is unlinked from the edge set,
	// from its target's incoming edges and, through the iterator, from pathEnd's outgoing edges.
	// All three are needed because the edge registered itself with both vertices.
	while(outNodes.hasNext()){
	    PathGraphEdge out = (PathGraphEdge) outNodes.next();
	    if(out.isSkipEdge()){
		edges.remove(out);

		out.getTarget().getIncomingEdges().remove(out);
		outNodes.remove();
	    }
	}

	// With ancest false, no skip edge is put at the branch reached, since its successors are built
	// just below.
	int curIndex = extendToNextBranch(pathEnd, false);

	// -1 means the vertex was already built, so there is nothing to extend.
	if(curIndex < 0)
	    return;

	PathGraphVertex next =  getVertex(curIndex);
	Set succs = domTree.getSuccs(domTree.getBlock(curIndex));

	// give loose ends either exit edge if no succs or dummy (to exit) if
	// back edge or program edge
	if(succs.isEmpty()){
	    edges.add(createExitEdge(next));
	    return;
	}
	Iterator succIt = succs.iterator();
	while(succIt.hasNext()) {
	    int succIndex = ((Integer) succIt.next()).intValue();
	    // A dominating successor closes a loop. Its BackEdge already exists from initializeLoops
	    // and only gets its exit-side dummy here.
	    if(succIndex == curIndex || domTree.dominates(succIndex, curIndex)) {

		PathGraphVertex succ = getVertex(succIndex);

		// a dummy edge from this vertex to the exit
		PathGraphEdge dummy = createDummyEdge(next, getExitVertex());
		edges.add(dummy);

		BackEdge be = addDummyOutToBackEdge(next, succ, dummy);

		if(be == null)
		    System.out.println("Couldn't find back edge " + next + "->" + succ);
	    } else {
		// a program edge from this vertex to the successor
		PathGraphVertex succ = getVertex(succIndex);
		edges.add(createProgramEdge(next, succ));

		//extend to branch
		extendToNextBranch(succIndex, true);
	    }
	}
    }

    /**
     * Matches by vertex identity. Returns null when no BackEdge has that origin and target.
     */
    private BackEdge addDummyOutToBackEdge(PathGraphVertex origin, PathGraphVertex target,
	    PathGraphEdge dummy) {
	Iterator it = backEdges.iterator();
	while(it.hasNext()){
	    BackEdge be = (BackEdge) it.next();

	    if(be.getOrigin() == origin && be.getTarget() == target){
		be.setDummyOut(dummy);
		return be;
	    }
	}
	return null;
    }

    /**extends from start along blocks with a single successor until a
       block with zero or several successors, whose index is returned;
       returns -1 if start is already initialized.
       If ancest is set, that block gets an exit or skip edge.
    **/
    private int extendToNextBranch(int start, boolean ancest){
	PathGraphVertex startVertex = getVertex(start);

	// Stops at any vertex that already has edges, which also ends the walk when it comes back to a
	// built loop header.
	if(isInitialized(startVertex))
	    return -1;

	//specific to CFG
	Block startBlock = (Block)blocks.get(start);
    	// check that there is exactly one succesor
	Set succs = domTree.getSuccs(startBlock);
	if(succs.size() == 1) {
	    int succIndex = ((Integer) succs.iterator().next()).intValue();

	    if(succIndex == start || domTree.dominates(succIndex, start)) {
		PathGraphVertex succ = getVertex(succIndex);

		// a dummy edge from this vertex to the exit
		PathGraphEdge dummy = createDummyEdge(startVertex, getExitVertex());
		edges.add(dummy);

		BackEdge be = addDummyOutToBackEdge(startVertex, succ, dummy);

		if(be == null)
		    System.out.println("Couldn't find back edge " + startVertex + "->" + succ);

		// Continues into the header; if the header is already built, this returns -1.
		return extendToNextBranch(succIndex, ancest);

	    } else {
		// a program edge from this vertex to the successor
		PathGraphVertex succ = getVertex(succIndex);

		edges.add(createProgramEdge(startVertex, succ));

		//extend to branch
		return extendToNextBranch(succIndex, ancest);
	    }
	} else {
	    // branch reached: close it with an exit edge if it has no
	    // successors, otherwise with a skip edge
	    if(ancest) {
		if(succs.isEmpty())
		    edges.add(createExitEdge(startVertex));
		else
		    edges.add(createSkipEdge(startVertex));
	    }
	    return start;
	}
    }


    protected PathGraphEdge createSkipEdge(PathGraphVertex vertex){
	return (new PathGraphEdge(this, vertex, getExitVertex(), false));
    }


    private boolean isInitialized(PathGraphVertex startVertex){
	// initialized if it is exit vertex  or
	// if it has outgoing edges and is not the entry
	// the entry is initialized once it has an edge that is not a loop edge
	if(startVertex == getExitVertex())
	    return true;
	else if(startVertex.getOutgoingEdges().isEmpty())
	    return false;
	else if(startVertex == getEntryVertex()){

	    //look for an edge other than a loop edge
	    Iterator outE = startVertex.getOutgoingEdges().iterator();
	    while(outE.hasNext()) {
		PathGraphEdge e = (PathGraphEdge) outE.next();
		// Loop edges into headers are added before the entry is extended, so they alone must not
		// mark the entry as built.
		if(!e.isLoopEdge())
		    return true;  //non-loop edge found
	    }

	    return false; // only loop edges
	}
	else
	    //has outgoing edges and isn't entry node
	    return true;

    }

    /**
     * Same decoding as getPath. A skip edge leads to the exit but adds no vertex, so an incomplete
     * path ends at its branch vertex, which extendPath then extends from.
     */
    private ArrayList getVerticesOnPath(int path){
        PathGraphVertex vertex = getEntryVertex();

        ArrayList vertices = new ArrayList();
        vertices.add(vertex);

        while (vertex != getExitVertex()) {
            PathGraphEdge currEdge = null;

            // pick the outgoing edge with the largest value not above path
            PathGraphEdge nextEdge = null;
            int nextWeight = -1;
            Iterator nextE = vertex.getOutgoingEdges().iterator();
            while (nextE.hasNext()) {
                nextEdge = (PathGraphEdge) nextE.next();

                if(nextEdge.getValue() <= path && nextWeight < nextEdge.getValue()) {
                    currEdge = nextEdge;
                    nextWeight = nextEdge.getValue();
                }
            }

            if(nextWeight < 0)
                return vertices;

            vertex = currEdge.getTarget();
            path -= nextWeight;

            if(!currEdge.isSkipEdge())  //skip edges add no vertex
                vertices.add(vertex);
        }
        return vertices;
    }


    /**
     * Return the number of paths in this graph
     */
    public int getPathCount() {
        return getEntryVertex().getNumPaths();
    }


    /**
     * Return the exit vertex for this graph
     */
    protected PathGraphVertex getExitVertex() {
        return vertices[vertices.length-1];
    }


    /**
     * Return a reference to the vertex for the entry block
     */
    protected PathGraphVertex getEntryVertex() {
        return vertices[0];
    }


    /**
     * Lists every edge with its value and either its spanning mark or its
     * increment
     */
    public String toString() {
        StringBuffer graphstr = new StringBuffer();

        Iterator it = edges.iterator();
        while(it.hasNext()){
            PathGraphEdge curr = (PathGraphEdge) it.next();
            graphstr.append(curr.toString());
            graphstr.append(" val=" + curr.getValue());

            if(curr.isSpanning()){
                graphstr.append(" spans");
            } else {
                graphstr.append(" chord inc=" + curr.getIncrement());
            }
            graphstr.append('\n');

        }
        return graphstr.toString();
    }


    /**
     * Return the edges for this path graph
     */
    public Set getEdges()
    {
        return edges;
    }

    public HashSet getBackEdges()
    {
        return backEdges;
    }


    private void writeObject(ObjectOutputStream out) throws IOException {
        // Edges and back edges are written as Vectors. blocks and domTree are not written;
        // setBlocks rebuilds them.
        edgesV = new Vector(edges);
        backEdgesV = new Vector(backEdges);

        out.writeObject(vertices);
        out.writeObject(edgesV);
        out.writeObject(backEdgesV);
    }

    private void readObject(ObjectInputStream in)  throws IOException, ClassNotFoundException{
        vertices = (PathGraphVertex[]) in.readObject();
        edgesV = (Vector) in.readObject();
        backEdgesV = (Vector) in.readObject();

        edges = new HashSet(edgesV);
        backEdges = new HashSet(backEdgesV);


        // Reconnecting must come after vertices is read, because edges look up their ends by index
        // in this array.
        for(int i = 0; i < vertices.length; i++){
            vertices[i].setPathGraph(this);
        }

        Iterator it = edges.iterator();

        while(it.hasNext()){
            ((PathGraphEdge) it.next()).setPathGraph(this);
        }

        Iterator bit = backEdges.iterator();
        while(bit.hasNext()){
            ((BackEdge) bit.next()).setPathGraph(this);
        }
    }

    protected int getIndex(PathGraphVertex v)
    {
        // Identity search. Returns -1, with a message, when v is not in this graph.
        for(int i = 0; i < vertices.length; i++)
            if(vertices[i] == v)
                return i; //found

        System.err.println("can't find vertex!! baad.");
        return -1;
    }

    protected int getIndex(PathGraphEdge e)
    {
      // Edge indexes refer to the snapshot in edgesV, taken on first use or at serialization.
      // Edges added later are not in it and give -1.
      if(edgesV == null)
	  edgesV = new Vector(edges);

      return edgesV.indexOf(e);
    }

    protected PathGraphVertex getVertex(int ind)
    {
        return vertices[ind];
    }


    protected PathGraphEdge getEdge(int ind)
    {
        return (PathGraphEdge) edgesV.get(ind);
    }


    protected Vector getBlocks()
    {
        return blocks;
    }

    public void setBlocks(Vector blocks)
    {
        this.blocks = blocks;

        // blocks and domTree are not serialized; this rebuilds the tree and lets each vertex
        // refresh its block.
        this.domTree = new DominatorTree(blocks);

        for(int i = 0; i < vertices.length; i++)
            vertices[i].setBlock();
    }

}
