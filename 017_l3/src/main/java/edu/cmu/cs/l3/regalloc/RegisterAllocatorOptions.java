package edu.cmu.cs.l3.regalloc;

/**
 * A class group that allocator options are set in.
 */
public class RegisterAllocatorOptions
{
    public boolean m_genspills = false;
    /**
     * Turns move coalescing and the freeze worklist on.
     */
    public boolean m_coalesce = true;

    public RegisterAllocatorOptions()
    {
    }
}
