/*
 * Assigns each temporary a machine register by graph coloring with optional move coalescing, then
 * drops moves whose two ends received the same register. allocate calls regalloc, which builds a
 * flow graph and an interference graph and sorts vertices into the simplify, freeze and spill
 * worklists. It then runs simplify, coalesce, freeze or selectspill until every worklist is
 * drained. color pops the select stack to choose registers and fills m_tempmap, and any vertices
 * left without a color are passed to the subclass's rewrite before allocation restarts on the new
 * code. The worklists, alias table and move lists are instance state shared by all of these steps
 * and are reset by build and buildWorklists at the start of each round.
 */
package edu.cmu.cs.l3.regalloc;

import edu.cmu.cs.l3.assem.Instruction;
import edu.cmu.cs.l3.assem.MoveInstruction;
import edu.cmu.cs.l3.flowgraph.FGConstructor;
import edu.cmu.cs.l3.flowgraph.FlowGraph;
import edu.cmu.cs.l3.frame.Frame;
import edu.cmu.cs.l3.graph.Graph;
import edu.cmu.cs.l3.graph.GraphException;
import edu.cmu.cs.l3.graph.Vertex;
import edu.cmu.cs.l3.temp.Temp;
import edu.cmu.cs.l3.temp.TempMap;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;
import java.util.Stack;

/**
 * A Register Allocator.
 */
public abstract class RegisterAllocator implements TempMap
{
    /**
     * Counters that accumulate across allocations; m_spills and m_iterations add up over every
     * round, while m_cnodes is overwritten at the end of each allocate call.
     */
    public class Stats
    {
        public int m_spills = 0;
        public int m_delete = 0;
        public int m_iterations = 0;
        public int m_cnodes = 0;
    }
    static public Stats m_stats = null;

    /**
     * Create a register allocator.
     */
    public RegisterAllocator(IGConstructor igcons, FGConstructor fgcons, RegisterAllocatorOptions options)
    {
        m_igcons = igcons;
        m_options = options;
        m_fgcons = fgcons;
        // Only the first allocator creates the counters because the field is static, so later
        // instances keep adding to the same object.
        if (m_stats == null)
        {
            m_stats = new Stats();
        }
    }

    /**
     * Rewrite the code for spilled temporaries.
     */
    protected abstract boolean rewrite(Frame frame, List accum, List instrs, List spills);

    /**
     * Allocate registers.
     */
    public List allocate(Frame frame, List instrs, List temps) throws GraphException
    {
        // regalloc may recurse through several spill rounds and returns the final instruction
        // list, which the loop below edits in place.
        List nl = regalloc(frame, instrs, temps);

        // Remove redundant moves.
        for (int i = 0; i < nl.size(); i++)
        {
            Instruction instr = (Instruction)nl.get(i);
            if (instr instanceof MoveInstruction)
            {
                MoveInstruction move = (MoveInstruction)instr;
                if (!(move.isMemRelated()))
                {
                    if (move.sourceTemps().size() > 0 && move.destTemps().size() > 0)
                    {
                        Temp source = (Temp)move.sourceTemps().get(0);
                        Temp dest = (Temp)move.destTemps().get(0);
                        // Moves involving spilled or global temps, or temps that carry a value,
                        // are kept whatever registers were chosen for them.
                        if (source.isSpilled() || source.isGlobal() ||
                            dest.isSpilled() || dest.isGlobal() ||
                            source.hasValue() || dest.hasValue())
                        {
                            continue;
                        }
                        // A move whose source and destination map to the same register name does
                        // nothing, so it is removed and m_delete grows by one.
                        if (((String)m_tempmap.get(source)).equals(m_tempmap.get(dest)))
                        {
                            nl.remove(instr);
                            // Stepping i back keeps the loop from skipping the instruction that
                            // shifts into the removed slot.
                            i--;
                            m_stats.m_delete++;
                        }
                    }
                }
            }
        }
        m_stats.m_cnodes = m_coalescedNodes.size();
        return (nl);
    }

    /**
     * Do iterative register allocation.
     */
    private List regalloc(Frame frame, List instrs, List temps) throws GraphException
    {
        List nl = new ArrayList();
        // Counts every round, including the recursive rounds that follow a spill.
        m_stats.m_iterations++;

        // A fresh map each round keeps assignments from an earlier, spilled round from surviving.
        m_tempmap = new Hashtable();
        // Construct flow graph
        FlowGraph flowgraph = m_fgcons.build(instrs);
        // The registers in temps plus the frame temp make up the precolored temps given to the
        // graph builder.
        build(flowgraph, temps, frame.getFrameTemp());

        // Create select stack
        m_select = new Stack();
        m_initial = new ArrayList();
        // m_initial receives every vertex; buildWorklists then distributes them and empties it.
        m_initial.addAll(m_ig.getVertices());

        // Build the worklists.
        buildWorklists(temps.size());

        // Runs until all worklists are empty; the freeze list and pending moves count only when
        // coalescing is enabled.
        while (m_simplify.size() > 0 ||
            m_spill.size() > 0 ||
            (m_options.m_coalesce && m_freeze.size() > 0) ||
            (m_options.m_coalesce && m_moves.size() > 0))
        {
            // Branch order sets the priority: simplify first, then coalesce a pending move, then
            // freeze, and choose a spill candidate only when nothing else remains.
            if (m_simplify.size() > 0)
            {
                simplify(temps.size());
            }
            else if (m_options.m_coalesce && m_moves.size() > 0)
            {
                coalesce(frame, temps.size());
            }
            else if (m_options.m_coalesce && m_freeze.size() > 0)
            {
                freeze(temps.size());
            }
            else if (m_spill.size() > 0)
            {
                selectspill(temps.size());
            }
        }

        // Assign colors and collect the vertices that must be spilled.
        List spilled = color(frame, temps);
        m_stats.m_spills += spilled.size();

        if (spilled.size() > 0)
        {
            // rewrite fills nl with the new code for the spilled vertices; when it returns false,
            // nl is returned with no further round.
            if (!rewrite(frame, nl, instrs, spilled))
            {
                return (nl);
            }
            // Another round on the rewritten code rebuilds the graphs and worklists from scratch
            // with the same register set.
            return (regalloc(frame, nl, temps));
        }
        // With no spills the input list comes back unchanged; the register choices live only in
        // m_tempmap.
        return (instrs);
    }

    /**
     * Select the colors for the vertices.
     */
    private List color(Frame frame, List regs) throws GraphException
    {
        List nl = new ArrayList();
        List spills = new ArrayList();
        List allvertices = m_ig.getVertices();
        for (int i = 0; i < allvertices.size(); i++)
        {
            InterferenceVertex v = (InterferenceVertex)allvertices.get(i);
            List a = v.getAdjacents();

            // Precolored vertices are never placed on a worklist by buildWorklists, so they are
            // mapped to their own register here.
            if (v.isPrecolored())
            {
                m_tempmap.put(v.getTemp(), frame.tempMap(v.getColor()));
            }
        }

        // Iterate through the stack and assign colors.
        while (!(m_select.empty()))
        {
            List available = new ArrayList();
            available.addAll(regs);
            // Vertices come off the stack in reverse order of removal, and reviveVertex puts each
            // one back in the graph so its neighbors can be seen again.
            InterferenceVertex n = (InterferenceVertex)m_select.pop();
            m_ig.reviveVertex(n);
            List adjacent = n.getAdjacents();
            for (int i = 0; i < adjacent.size(); i++)
            {
                // A neighbor that was coalesced is looked up through its alias, whose color stands
                // for it.
                InterferenceVertex alias = (InterferenceVertex)getalias((InterferenceVertex)adjacent.get(i));
                if (alias.isColored() || alias.isPrecolored())
                {
                    available.remove(alias.getColor());
                }
            }

            if (n.isPrecolored())
            {
                m_tempmap.put(n.getTemp(), frame.tempMap(n.getColor()));
            }
            else if (available.size() > 0)
            {
                // Assign a randomly chosen available register.
                Random rand = new Random();
                // The register is picked at random among those still free, so with three free
                // registers an index from 0 to 2 is drawn and results can differ between runs.
                int temp = rand.nextInt(available.size());
                n.setColor((Temp)available.get(temp));
                m_tempmap.put(n.getTemp(), frame.tempMap((Temp)available.get(temp)));
                available.remove(temp);
            }
            else
            {
                // Every register is taken by a neighbor, so this vertex is reported as spilled.
                spills.add(n);
            }
        }

        // Now, loop through coalesced nodes and give them colors.
        for (int i = 0; i < m_coalescedNodes.size(); i++)
        {
            InterferenceVertex n = (InterferenceVertex)m_coalescedNodes.get(i);
            // A coalesced vertex shares the color of its representative; if the representative got
            // none, the coalesced vertex is spilled as well.
            Temp t = ((InterferenceVertex)getalias(n)).getColor();
            if (t != null)
            {
                n.setColor(t);
                m_tempmap.put(n.getTemp(), frame.tempMap(t));
            }
            else
            {
                spills.add(n);
            }
        }
        return (spills);
    }

    /**
     * Freeze the (first) move-related vertex in freeze worklist.
     */
    private void freeze(int k) throws GraphException
    {
        // Takes the first freeze candidate, gives up coalescing its moves, and lets it be
        // simplified like any low-degree vertex.
        Vertex n = (Vertex)m_freeze.get(0);
        m_freeze.remove(0);
        m_simplify.add(n);
        freezemoves(n, k);
    }

    /**
     * Freeze Moves.
     */
    private void freezemoves(Vertex n, int k) throws GraphException
    {
        // For each move of n, v becomes the move's other end, found by comparing aliases; for a
        // move y <- x frozen at y's representative, v is x's representative.
        List members = ((InterferenceVertex)n).getMoveList();
        for (int i = 0; i < members.size(); i++)
        {
            MoveInstruction m = (MoveInstruction)members.get(i);
            Temp x = (Temp)m.sourceTemps().get(0);
            Temp y = (Temp)m.destTemps().get(0);

            // Vertices are looked up by temp number.
            InterferenceVertex xi = m_ig.getIntVertex(x.num(), new ArrayList());
            InterferenceVertex yi = m_ig.getIntVertex(y.num(), new ArrayList());

            Vertex xa = getalias(xi);
            Vertex ya = getalias(yi);

            Vertex v;
            if (ya == getalias(n))
            {
                v = xa;
            }
            else
            {
                v = ya;
            }

            // The move is taken out of the active set, so isMoveRelated stops counting it for both
            // of its ends.
            m_activeMoves.remove(m);
            // The other end of the move goes from freeze straight to simplify once it has no moves
            // left and fewer than k neighbours.
            if (m_freeze.contains(v) && !isMoveRelated((InterferenceVertex)v) && v.getDegree(Graph.DEGREE) < k)
            {
                m_freeze.remove(v);
                m_simplify.add(v);
            }

        }
    }

    /**
     * Simplify the (first) non-move-related vertex in simplify worklist.
     */
    private void simplify(int k) throws GraphException
    {
        Vertex n = (Vertex)m_simplify.get(0);
        m_simplify.remove(0);
        // Vertices pushed early are popped late, so they are colored after the vertices removed
        // after them.
        m_select.push(n);
        // Neighbors are collected before suspension so the list is complete; suspending n lowers
        // their degrees, and testDegree then rechecks each one.
        List adjacents = m_ig.getAdjacentsWithSuspend(n);
        m_ig.suspendVertex(n);
        for (int i = 0; i < adjacents.size(); i++)
        {
            Vertex v = (Vertex)adjacents.get(i);
            testDegree((InterferenceVertex)v, k);
        }
    }

    /**
     * Combine two vertices.
     */
    private void combine(InterferenceVertex u, InterferenceVertex v, int k) throws GraphException
    {
        // v leaves whichever worklist holds it, because from now on it exists only as an alias of
        // u.
        if (m_freeze.contains(v))
        {
            m_freeze.remove(v);
        }
        else
        {
            m_spill.remove(v);
        }
        m_coalescedNodes.add(v);
        // The alias table is indexed by vertex ID; getalias follows these links to the
        // representative.
        m_alias[v.getID()] = u;
        // u takes over v's moves so they are still tried against the merged vertex.
        u.getMoveList().addAll(v.getMoveList());

        // Each of v's neighbors gets an edge to u, so u interferes with everything v did.
        List t = m_ig.getAdjacentsWithSuspend(v);
        m_ig.suspendVertex(v);
        for (int i = 0; i < t.size(); i++)
        {
            InterferenceVertex tr = (InterferenceVertex)t.get(i);
            m_ig.createIntEdge(tr, u);
            testDegree(tr, k);
        }

        // Merging can push u to k or more neighbors; a non-precolored u is then moved from freeze
        // to spill.
        if (!(u.isPrecolored())
            && u.getDegree(Graph.DEGREE) >= k && m_freeze.contains(u))
        {
            m_freeze.remove(u);
            m_spill.add(u);
        }
    }

    /**
     * Coalesce a vertex, if possible.
     */
    private void coalesce(Frame frame, int k) throws GraphException
    {
        // Takes the first pending move.
        MoveInstruction m = (MoveInstruction)m_moves.get(0);
        m_moves.remove(0);
        Temp x = (Temp)m.sourceTemps().get(0);
        Temp y = (Temp)m.destTemps().get(0);

        // Don't coalesce FP.
        if (x == frame.getFrameTemp() || y == frame.getFrameTemp())
        {
            return;
        }

        // Don't coalesce spilled temps or temps with values.
        if (x.isSpilled() || y.isSpilled() || x.hasValue() || y.hasValue())
        {
            return;
        }

        // Don't coalesce memory-related temps.
        if (m.isMemRelated())
        {
            return;
        }

        InterferenceVertex xi = m_ig.getIntVertex(x.num(), new ArrayList());
        InterferenceVertex yi = m_ig.getIntVertex(y.num(), new ArrayList());

        InterferenceVertex xa = (InterferenceVertex)getalias(xi);
        InterferenceVertex ya = (InterferenceVertex)getalias(yi);

        InterferenceVertex u;
        InterferenceVertex v;
        // A precolored end is kept as u, so a vertex tied to a register is never the one merged
        // away.
        if (ya.isPrecolored())
        {
            u = ya;
            v = xa;
        }
        else
        {
            u = xa;
            v = ya;
        }

        // Both ends already share a representative, so the move is done and u may become
        // simplifiable.
        if (u == v)
        {
            testForSimplifyAdd(u, k);
        }
        else if (v.isPrecolored() || u.isAdjacent(v))
        {
            // Both ends are precolored or they interfere, so this move can never be coalesced and
            // both ends are rechecked for simplify.
            testForSimplifyAdd(u, k);
            testForSimplifyAdd(v, k);
        }
        else if (u.isPrecolored())
        {
            // Merging into a precolored u is allowed only if every neighbor of v passes
            // precoloredTest.
            List t = m_ig.getAdjacentsWithSuspend(v);
            for (int i = 0; i < t.size(); i++)
            {
                if (!precoloredTest((Vertex)t.get(i), u, k))
                {
                    // A failed test parks the move in the active set, where enableMoves can return
                    // it to the pending list later.
                    m_activeMoves.add(m);
                    return;
                }
            }
            combine(u, v, k);
            testForSimplifyAdd(u, k);
        }
        else
        {
            // The neighbor lists of both ends are joined and handed to conservativeTest.
            List members = m_ig.getAdjacentsWithSuspend(u);
            members.addAll(m_ig.getAdjacentsWithSuspend(v));
            if (conservativeTest(members, k))
            {
                combine(u, v, k);
                testForSimplifyAdd(u, k);
            }
            else
            {
                m_activeMoves.add(m);
            }
        }
    }

    /**
     * Test to see if a precolored node can coalesce.
     */
    private boolean precoloredTest(Vertex u, Vertex v, int k) throws GraphException
    {
        // True when u has fewer than k neighbors, is precolored, or already interferes with v.
        return (u.getDegree(Graph.DEGREE) < k) ||
               (((InterferenceVertex)u).isPrecolored()) ||
               (u.isAdjacent(v));
    }

    /**
     * See if u & v can be combined.
     */
    private boolean conservativeTest(List nodes, int k) throws GraphException
    {
        // Counts neighbors of degree k or more; with k = 4, three such neighbors still allow the
        // merge, four do not.
        int kc = 0;
        for (int i = 0; i < nodes.size(); i++)
        {
            Vertex n = (Vertex)nodes.get(i);
            if (n.getDegree(Graph.DEGREE) >= k)
            {
                kc++;
            }
        }
        return (kc < k);
    }

    /**
     * Add vertex to simplify worklist, if necessary.
     */
    private void testForSimplifyAdd(Vertex n, int k) throws GraphException
    {
        // Only non-precolored, no longer move-related vertices with fewer than k neighbors move
        // from freeze to simplify, and only when coalescing is on.
        if (!(((InterferenceVertex)n).isPrecolored()) &&
            m_options.m_coalesce &&
            !(isMoveRelated((InterferenceVertex)n)) &&
            (n.getDegree(Graph.DEGREE) < k))
        {

            m_freeze.remove(n);
            m_simplify.add(n);
        }
    }

    /**
     * Get the aliased vertex.
     */
    private Vertex getalias(Vertex n)
    {
        // Follows alias links until reaching a vertex that has not been coalesced.
        if (m_coalescedNodes.contains(n))
        {
            return (getalias(m_alias[n.getID()]));
        }
        return (n);
    }

    /**
     * Chooses vertex with lowest priority.
     */
    private void selectspill(int k) throws GraphException
    {
        // Picks the candidate with the lowest uses-plus-defs per neighbor: 2 references over 8
        // neighbors gives 0.25, which beats 6 over 4 at 1.5.
        int low = -1;
        double priority = 0;
        for (int i = 0; i < m_spill.size(); i++)
        {
            InterferenceVertex n = (InterferenceVertex)m_spill.get(i);
            // Memory helper temps are not considered as spill candidates here.
            if (n.getTemp().isMemHelper())
            {
                continue;
            }
            double degree = n.getDegree(Graph.DEGREE);
            double cost = (double)n.getTemp().getNumDefs() +
                          n.getTemp().getNumUses();
            if (low < 0)
            {
                priority = cost / degree;
                low = i;
            }
            else
            {
                if (cost / degree < priority)
                {
                    priority = cost / degree;
                    low = i;
                }
            }
        }
        // No candidate besides memory helpers; take the first one anyway.
        if (low < 0)
        {
            // Falls back to the first entry so a vertex always leaves the spill list.
            low = 0;
        }

        Vertex n = (Vertex)m_spill.get(low);
        // The candidate is simplified optimistically; it becomes an actual spill only if color
        // finds no free register for it.
        m_simplify.add(n);
        m_spill.remove(low);
        if (m_options.m_coalesce)
        {
            // Its moves are frozen so coalescing no longer waits on it.
            freezemoves(n, k);
        }
    }

    /**
     * Test the degree of a node.
     */
    private void testDegree(InterferenceVertex tr, int k) throws GraphException
    {
        // Acts only when a non-precolored vertex's degree equals k exactly.
        if (tr.getDegree(Graph.DEGREE) == k && !tr.isPrecolored())
        {
            if (m_options.m_coalesce)
            {
                // Moves of the vertex and its neighbors return to the pending list so coalescing
                // can retry them.
                List members = m_ig.getAdjacentsWithSuspend(tr);
                members.add(tr);
                enableMoves(members);
            }
            // The vertex leaves spill and goes to freeze while it still has moves, otherwise to
            // simplify.
            m_spill.remove(tr);
            if (m_options.m_coalesce && isMoveRelated(tr))
            {
                m_freeze.add(tr);
            }
            else
            {
                m_simplify.add(tr);
            }
        }
    }

    /**
     * Enable moves for coalescing.
     */
    private void enableMoves(List members) throws GraphException
    {
        for (int i = 0; i < members.size(); i++)
        {
            InterferenceVertex n = (InterferenceVertex)members.get(i);
            List nodeMoves = getVertexMoves(n);
            for (int j = 0; j < nodeMoves.size(); j++)
            {
                Instruction m = (Instruction)nodeMoves.get(j);
                // Only moves parked in the active set are moved back to the pending list.
                if (m_activeMoves.contains(m))
                {
                    m_activeMoves.remove(m);
                    m_moves.add(m);
                }
            }
        }
    }

    /**
     * Return the moves associated with vertex.
     */
    private List getVertexMoves(InterferenceVertex vertex) throws GraphException
    {
        List bl = new ArrayList();
        List con = new ArrayList();
        List members = vertex.getMoveList();

        // Only moves still active or pending count, so coalesced, frozen or constrained moves drop
        // out of a vertex's list.
        con.addAll(m_activeMoves);
        con.addAll(m_moves);

        for (int i = 0; i < members.size(); i++)
        {
            MoveInstruction move = (MoveInstruction)members.get(i);
            if (con.contains(move))
            {
                bl.add(move);
            }
        }
        return bl;
    }

    /**
     * Checks if a vertex is move related.
     */
    private boolean isMoveRelated(InterferenceVertex vertex) throws GraphException
    {
        return (getVertexMoves(vertex).size() != 0);
    }

    /**
     * Make the simplify, spill, and freeze worklists.
     */
    private void buildWorklists(int k) throws GraphException
    {
        for (int i = 0; i < m_initial.size(); i++)
        {
            InterferenceVertex n = (InterferenceVertex)m_initial.get(i);
            // Precolored vertices go on no worklist; color maps them directly.
            if (!(n.isPrecolored()))
            {
                if (n.getDegree(Graph.DEGREE) >= k)
                {
                    m_spill.add(n);
                }
                else if (m_options.m_coalesce && isMoveRelated(n))
                {
                    m_freeze.add(n);
                }
                else
                {
                    m_simplify.add(n);
                }
            }
        }
        // m_initial is emptied once every vertex has been sorted.
        m_initial.clear();
    }

    /**
     * Build the interference graph.
     */
    private void build(FlowGraph fg, List available, Temp fp) throws GraphException
    {
        List alltemps = new ArrayList();

        // Add the precolored temps.
        alltemps.addAll(available);
        // The frame temp joins the register list among the precolored temps.
        alltemps.add(fp);

        // m_moves is handed to the interference graph builder together with the flow graph and the
        // temps.
        m_ig = m_igcons.build(fg, alltemps, m_moves);
        // The alias table has one slot per vertex, so vertex IDs index it directly.
        m_alias = new InterferenceVertex[m_ig.getNumVertices()];
        m_coalescedNodes = new ArrayList();
        m_activeMoves = new ArrayList();
    }

    /**
     * Maps each Temp to the register name returned by the frame's tempMap.
     */
    protected Dictionary m_tempmap = new Hashtable();
    protected RegisterAllocatorOptions m_options;
    private IGConstructor m_igcons;
    private FGConstructor m_fgcons;
    private InterferenceGraph m_ig;
    private Stack m_select = new Stack();
    /**
     * Representative of each coalesced vertex, indexed by vertex ID.
     */
    private Vertex[] m_alias;
    private List m_simplify = new ArrayList();
    private List m_spill = new ArrayList();
    private List m_initial = new ArrayList();
    /**
     * Moves waiting to be tried by coalesce.
     */
    private List m_moves = new ArrayList();
    private List m_freeze = new ArrayList();
    /**
     * Moves deferred by coalesce until enableMoves or freezemoves handles them.
     */
    private List m_activeMoves = new ArrayList();
    /**
     * Vertices merged into another; membership here makes getalias follow m_alias.
     */
    private List m_coalescedNodes = new ArrayList();

    private int m_its = 0;
}
