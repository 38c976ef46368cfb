package edu.cmu.cs.radar.integ;

import edu.cmu.cs.radar.deli.Document;

/**
 * The Forms bundle offers this to the blackboard
 */
public interface IFormsProvides extends IAnythingProvides
{
    /**
     * Extracts tasks from the document in the named corpus, given the active task name.
     */
    public String[] extractTasks(final String corpus, final Document doc, final String activeTaskName);
}
