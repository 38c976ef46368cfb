package edu.cmu.cs.l3.trace;

/**
 * Represents the instrumentation to be
 * inserted into the final graphs
 */

public class Instrumentation {

    // is the path register initialized?
    private boolean initPathRegister;

    // is the path register incremented?
    private boolean incPathRegister;

    // how much is the path register increment
    // or set by?
    private int pathRegisterIncrement;

    // is the counter recorded to?
    private boolean incCounter;

    public boolean isIncCounter() {
        return incCounter;
    }

    public void setIncCounter(boolean incCounter) {
        this.incCounter = incCounter;
    }

    public boolean isInitPathRegister() {
        return initPathRegister;
    }

    public void setInitPathRegister(boolean initPathRegister) {
        this.initPathRegister = initPathRegister;
    }

    /**
     * Assigned to the path register when initPathRegister is set, added to it when incPathRegister
     * is set.
     */
    public int getPathRegisterIncrement() {
        return pathRegisterIncrement;
    }

    public void setPathRegisterIncrement(int pathRegisterIncrement) {
        this.pathRegisterIncrement = pathRegisterIncrement;
    }

    public boolean isIncPathRegister() {
        return incPathRegister;
    }

    public void setIncPathRegister(boolean incPathRegister) {
        this.incPathRegister = incPathRegister;
    }


    /**
     * Init wins over increment when both are set. With init, the value indexes the counter
     * directly: increment 3 with counting gives "count[3]++".
     */
    public String toString() {
        if (initPathRegister && incCounter)
            return "count[" + pathRegisterIncrement + "]++";
        else if (initPathRegister && !incCounter)
            return "r = " + pathRegisterIncrement;
        else if (incPathRegister && incCounter)
            return "count[r + " + pathRegisterIncrement + "]++";
        else if (incPathRegister && !incCounter)
            return "r += " + pathRegisterIncrement;
        else if (incCounter)
            return "count[r]++";
        else
            return "unknown instrumentation!!!";

    }

}
