/*
 * Computes, for each flow-graph vertex, which temps are live on entry and on exit, using iterative
 * backward dataflow. analyze rebuilds both per-vertex bit-set arrays, indexed by vertex ID, and
 * recomputes each vertex from its successors until a full pass leaves every set unchanged.
 * getInSet and getOutSet only return the stored sets, so they are meaningful only after analyze
 * has run on the same graph.
 */
package edu.cmu.cs.l3.analysis;

import edu.cmu.cs.l3.flowgraph.FlowGraph;
import edu.cmu.cs.l3.flowgraph.FlowVertex;
import edu.cmu.cs.l3.graph.GraphException;
import edu.cmu.cs.l3.graph.Vertex;
import edu.cmu.cs.l3.temp.Temp;

import java.util.BitSet;
import java.util.List;

public class Liveness {

    public void analyze(FlowGraph graph) throws GraphException {
        boolean convergence = false;
        int i, j;
        int before = 0;
        int after = 0;
        int numNodes = graph.getNumVertices();
        List l;
        m_insets = new BitSet[numNodes];
        m_outsets = new BitSet[numNodes];
        FlowVertex n;
        FlowVertex c;

        // The visiting order comes from a DFS trace started at the exit node, and only vertices in
        // that trace are updated; any others keep empty sets.
        l = graph.getDFSTrace(graph.getExitNode(), false);
        // Vertex IDs must lie in [0, numNodes), since they index these arrays directly.
        for (i = 0; i < numNodes; i++) {
            m_insets[i] = new BitSet(Temp.count());
            m_outsets[i] = new BitSet(Temp.count());
        }
        while (!convergence) {
            /* for all nodes n in reverse DFS order do */
            convergence = true;
            before = 0;
            for (i = 0; i < l.size(); i++) {
                n = (FlowVertex)l.get(i);
                BitSet in = m_insets[n.getID()];
                BitSet out = m_outsets[n.getID()];
                BitSet newin;
                BitSet newout;
                
                // old in
                newin = (BitSet)in.clone();
                // old out
                newout = (BitSet)out.clone();
                
                List children = graph.getChildren(n);

                /* out[n] <- U_(s in succ[n]) in[s] */
                BitSet tmpout = new BitSet(Temp.count());

                for (j = 0; j < children.size(); j++) {
                    c = (FlowVertex)children.get(j);
                    tmpout.or(m_insets[c.getID()]);
                }


                // The stored set is overwritten in place, so vertices visited later in the same
                // pass already see this value.
                out.clear();
                out.or(tmpout);

                in.clear();
                // The uses set is cloned so that the or() below does not alter the vertex's own
                // uses.
                BitSet uses = (BitSet)(n.getUses().clone());
                BitSet defs = n.getDefines();

                // Example: uses={a}, defs={b}, out={b,c} gives out-defs={c}, so in={a,c}.
                BitSet t2 = (BitSet)out.clone();
                // out - defs
                t2.andNot(defs); 
                uses.or(t2);
                in.or(uses);

                // Any change anywhere forces one more full pass.
                if (!in.equals(newin) || !out.equals(newout)) {
                    ++before;
                    convergence = false;
                }
            }
        }

    }

    public BitSet getInSet(Vertex vertex) {
        return m_insets[vertex.getID()];
    }

    public BitSet getOutSet(Vertex vertex) {
        return m_outsets[vertex.getID()];
    }

    private BitSet[] m_insets;

    private BitSet[] m_outsets;

}
