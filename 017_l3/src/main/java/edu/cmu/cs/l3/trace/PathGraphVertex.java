/*
 * A vertex of the path graph that wraps one basic block, keeps its incoming and outgoing edges in
 * two lists, and stores a path count. Serialization does not write edges or the block directly:
 * edges become indices into the owning graph and the block becomes its position in the graph's
 * block list. After reading, setPathGraph must be called before setBlock, since it restores the
 * graph that setBlock reads from and rebuilds the edge lists from the stored indices.
 */
package edu.cmu.cs.l3.trace;

import edu.cmu.cs.l3.canon.Block;
import edu.cmu.cs.l3.temp.Label;
import edu.cmu.cs.l3.tree.IRLabel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PathGraphVertex implements Serializable{
	
	private PathGraph graph;
	private ArrayList outgoingEdges = new ArrayList();
	private ArrayList incomingEdges = new ArrayList();
	private Block block;
	/**
	 * Held as an int, so setNumPaths narrows its long argument and counts above Integer.MAX_VALUE
	 * wrap.
	 */
	private int numPaths;
	
	/**
	 * Index snapshots filled by writeObject and readObject and consumed by setPathGraph and
	 * setBlock; they mean nothing between those calls.
	 */
	int[] outgoing_inds;
	int[] incoming_inds;
	int blockInd;
	
	public PathGraphVertex(PathGraph graph, Block block) {
		this.graph = graph;
		this.block = block;
	}

	public int getNumPaths() {
		return numPaths;
	}

	public void setNumPaths(long i) {
		this.numPaths = (int)i;
	}

	public Block getBlock() {
		return block;
	}

	/**
	 * A leaf has no outgoing edges or exactly one, and that one must be a cycle edge; two or more
	 * outgoing edges always make it a non-leaf.
	 */
	public boolean isLeaf() {
		if (outgoingEdges.isEmpty()) return true;
		if (outgoingEdges.size() > 1) return false;
		return ((PathGraphEdge)outgoingEdges.get(0)).isCycleEdge();
	}

	protected void addIncoming(PathGraphEdge edge) {
		incomingEdges.add(edge);
	}
	
	protected void addOutgoing(PathGraphEdge edge) {
		outgoingEdges.add(edge);
	}
	
	protected List getIncomingEdges() {
		return incomingEdges;
	}
	
	protected List getOutgoingEdges() {
		return outgoingEdges;
	}
	
	public String toString() {
		return getBlock().getLabel().toString();
	}
	
	/**
	 * The write order here (numPaths boxed as Integer, outgoing indices, incoming indices, block
	 * index) must match readObject exactly. indexOf yields -1 when the block is not in the graph's
	 * block list.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
	outgoing_inds = new int[outgoingEdges.size()];
	incoming_inds = new int[incomingEdges.size()];
	for (int i = 0; i < outgoing_inds.length; i++)
		outgoing_inds[i] = graph.getIndex((PathGraphEdge)(outgoingEdges.get(i)));
	for (int i = 0; i < incoming_inds.length; i++)
		incoming_inds[i] = graph.getIndex((PathGraphEdge)(incomingEdges.get(i)));
	out.writeObject( new Integer(numPaths) );
	out.writeObject(outgoing_inds);
	out.writeObject(incoming_inds);
	out.writeInt( graph.getBlocks().indexOf(block) );
  }
  
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
	numPaths = ((Integer)(in.readObject())).intValue();
	outgoing_inds = (int[])(in.readObject());
	incoming_inds = (int[])(in.readObject());
	blockInd = in.readInt();
  }
  
  /**
   * Rebuilds both edge lists from scratch, so any edges added before this call are dropped.
   */
  protected void setPathGraph(PathGraph g){
  	  graph = g;
  	  outgoingEdges = new ArrayList();
  	  incomingEdges = new ArrayList();
  	  for (int i=0; i <outgoing_inds.length; i++)
  	  	outgoingEdges.add(graph.getEdge(outgoing_inds[i]));
  	  for (int i=0; i < incoming_inds.length; i++)
	  	incomingEdges.add(graph.getEdge(incoming_inds[i]));
  }
  
  /**
   * Must follow setPathGraph, because graph is only restored there.
   */
  protected void setBlock(){
		// blockInd >= 0 unless the block is the exit block
		if (blockInd >= 0) block = (Block) graph.getBlocks().get(blockInd);
		else block = new Block( new IRLabel(new Label("return")) );
  }

} // PathGraphVertex
