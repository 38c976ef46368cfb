package edu.cmu.cs.radar.integ;

/**
 * Offered by TaskShedder
 */
public interface ITaskShedderProvides extends IAnythingProvides
{
}
