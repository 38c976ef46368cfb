package edu.cmu.cs.cs214.hw2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <code>GraphMap</code> is a hash table-like graph data structure. It uses
 * open addressing, hence the capacity sets an upper bound on the total number
 * of vertices.
 *
 * @param <V> the vertex type
 * @param <E> the edge type
 */
public class GraphMap<V, E> {
    /**
     * Open-addressed table. A slot is null until a vertex is put there and is never cleared, so a
     * probe can stop at the first null slot.
     */
    private final Entry<V, E>[] entries;
    private final int capacity;
    
    /**
     * Returned by getPosition for an absent vertex and by the iterator when it is exhausted. It is
     * never a valid index.
     */
    public static final int NONE = -1; // invalid position value
    
    private static final int DEFAULT_CAPACITY = 53;

    /**
     * Initialize map with given #cells
     *
     * Order of BigO: O(capacity)
     *
     * @param capacity The size of the map i.e. # cells
     */
    public GraphMap(int capacity) {
        // Java cannot create a generic array, so this is a raw array filled only with Entry<V, E>
        // values. Capacity must be positive or hash() divides by zero.
        entries = new Entry[capacity];
        this.capacity = capacity;
    }

    /**
     * Initalize map with default no of entries
     *
     * Order of BigO: O(DEFAULT_CAPACITY)
     */
    public GraphMap() {
        this(DEFAULT_CAPACITY);
    }

    /**
     * Inserts a vertex into the graph. If it already exists then it is not
     * added again.
     *
     * Order of BigO: O(n / capacity)
     *
     * @param n the vertex to be inserted
     * @return the position of the vertex found/inserted
     */
    public int insertVertex(V n) {
        // The probe starts at the hashed slot, so getPosition will later find this vertex by the
        // same walk.
        return insertVertex(n, hash(n));
    }

    /**
     * Inserts a vertex at the position provided. If it already exists then it
     * is not added again.
     *
     * Order of BigO: O(n / capacity)
     *
     * @param n the vertex to be inserted
     * @param pos the position/hint at which to insert the value
     * @return the position of the vertex found/inserted
     */
    public int insertVertex(V n, int pos) {
        // Linear probing. pos must be in [0, capacity). Equal vertices are merged, so a repeated
        // vertex keeps one slot and its edge list keeps growing.
        while (entries[pos] != null) {
            if (n.equals(entries[pos].vertex)) {
                // already exists in graph
                return pos;
            }

            // increase index until we find an empty space
            pos++;
            // Wrap around to slot 0 so the probe covers the whole table, not just the slots after
            // the hash.
            if (pos == capacity) {
                pos = 0;
            }
        }
        entries[pos] = new Entry<V, E>(n);
        return pos;
    }

    /**
     * Inserts an edge into the graph. If either vertex is not in the graph,
     * then it is inserted.
     * 
     * NOTE: Because the graph is directed, an edge is not automatically added
     * in the reverse direction.
     *
     * Order of BigO: O(src / cap + dest / capacity)
     *
     * @param src the source vertex
     * @param dest the destination vertex
     * @param e the edge
     */
    public void insertEdge(V src, V dest, E e) {
        // Both endpoints are inserted or found first, so the edge always refers to existing slots.
        insertEdgeByPosition(insertVertex(src), insertVertex(dest), e);
    }

    /**
     * Inserts an edge into the graph using the positions of the vertices.
     * 
     * NOTE: Because the graph is directed, an edge is not automatically added
     * in the reverse direction.
     *
     * Order of BigO: O(1)
     *
     * @param src the source vertex
     * @param dest the destination vertex
     * @param e the edge
     */
    public void insertEdgeByPosition(int src, int dest, E e) {
        // src must be an occupied slot or this throws NullPointerException. Duplicate edges are
        // kept; the list is not deduplicated.
        entries[src].edges.add(new EdgeContainer<E>(dest, e));
    }

    /**
     * Finds the position of a value in the map (-1 if it's not in the map)
     * 
     * Order of BigO: O(src / cap)
     * 
     * @param src The node we're looking for
     * @return the index its stored at
     */
    public int getPosition(V src) {
        // This follows the same probe order as insertVertex. Since slots are never emptied,
        // reaching a null slot proves the vertex is absent.
        int pos = hash(src);
        while (entries[pos] != null) {
            if (src.equals(entries[pos].vertex)) {
                return pos;
            }
            pos++;
            if (pos == capacity) {
                pos = 0;
            }
        }
        return NONE;
    }

    /**
     * Returns the value stored at a given position.
     * 
     * Order of BigO: O(1)
     * 
     * @param position the position to get data from
     * @return the value stored at the given position
     */
    public V getVertex(int position) {
        return entries[position].vertex;
    }

    /**
     * Order of BigO: 1
     *
     * @return The iterator over all the vertices
     */
    public Iterator<V> iterator() {
        // Walks slots in index order, not insertion order. next() may only be called while
        // hasNext() is true; at the end next is NONE and entries[NONE] throws.
        return new Iterator<V>() {
            // get intial next node
            int next = findNext(-1);
            
            /**
             * Gets the index of the next non-null entry
             * 
             * @param cur current position
             * @return the next non-null index
             */
            private int findNext(int cur) {
                do {
                    cur++;
                    if (cur >= capacity) {
                        return NONE;
                    }
                } while(entries[cur] == null);
                return cur;
            }
            
            @Override
            public boolean hasNext() {
                if (next != NONE) {
                    return true;
                }
                return false;
            }

            @Override
            public V next() {
                V rv = entries[next].vertex;
                next = findNext(next);
                return rv;
            }
            
            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * Gets the outgoing edges/containers for a vertex and the position
     * where it's stored
     *
     * Order of BigO: getPosition
     *
     * @param src the vertex to get the edges of
     * @return A list of all outgoing edges and their destination nodes
     */
    public List<EdgeContainer<E>> getEdges(V src) {
        // src must be in the graph; for an absent vertex getPosition returns NONE and the array
        // access throws.
        return getNeighborsByPosition(getPosition(src));
    }

    /**
     * Get the neighbors of the vertex at the given position.
     *
     * Order of BigO: O(1)
     *
     * @param src the position of the source vertex
     * @return the outgoing edges and their destination positions
     */
    public List<EdgeContainer<E>> getNeighborsByPosition(int src) {
        // Returns the live edge list, not a copy, so changes to it change the graph.
        return entries[src].edges;
    }

    /**
     * Hashes a value so that it can be used in a linear search without
     * modifications
     *
     * @param v the value to be hashed
     * @return the modded hash
     */
    private int hash(V v) {
        // In Java, % keeps the sign of the dividend, so a negative hashCode gives a negative
        // remainder. For example, -7 % 53 is -7, and adding 53 gives slot 46.
        int rv = v.hashCode() % capacity;
        if (rv < 0) {
            rv += capacity;
        }
        return rv;
    }

    /**
     * Container to store edges and the index of their destination nodes
     *
     * @param <E> the type of the object stored
     */
    public static class EdgeContainer<E> {
        /**
         * Destination is stored as a slot index, not a vertex, so following an edge needs no hash
         * lookup.
         */
        private final int position;
        private final E edge;

        public EdgeContainer(int position, E edge) {
            this.position = position;
            this.edge = edge;
        }

        public int getPosition() {
            return position;
        }

        public E getEdge() {
            return edge;
        }
    }

    /**
     * A <code>GraphMap</code> node entry.
     * 
     * @param <V> the vertex type
     * @param <E> the edge type
     */
    private static class Entry<V, E> {
        final V vertex;
        final List<EdgeContainer<E>> edges;

        public Entry(V v) {
            vertex = v;
            edges = new ArrayList<EdgeContainer<E>>();
        }
    }
}
