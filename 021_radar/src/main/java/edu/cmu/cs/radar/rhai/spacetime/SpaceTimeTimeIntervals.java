/*
 * Turns a node's "resourceLimit" function into a list of available time intervals and reshapes
 * that list. The constructor scans the function's points in order, opening an interval at a point
 * with positive y and closing it at the next point whose y is zero or less, then clips the result
 * to the scenario's start and stop through intersect. Both intersect and complement replace the
 * list in place, so callers that need the old list should work on a copy made by the copy
 * constructor or clone.
 */
package edu.cmu.cs.radar.rhai.spacetime;

import edu.cmu.cs.radar.stp.cachingdatamodel.LinearFunctionData;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeNode;
import edu.cmu.cs.radar.stp.cachingdatamodel.SpaceTimeProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class SpaceTimeTimeIntervals implements Cloneable, Iterable<SpaceTimeTimeIntervals.Interval> {
  private List<Interval> _intervalList = new ArrayList<Interval>();

  /**
   * Builds the intervals in which the node's resourceLimit is positive,
   * clipped to the scenario's start and stop.
   */
  public SpaceTimeTimeIntervals(SpaceTimeNode node) {
    SpaceTimeProperty availabilityProperty = node.getProperty("resourceLimit");
    if (availabilityProperty == null) return;
    LinearFunctionData data = availabilityProperty.getFunctionData();
    if (data == null) return;
    int dataSize = data.size();
    boolean available = false;
    double startTime = 0;
    for (int i = 0; i < dataSize; i++) {
      double x = data.getX(i);
      double y = data.getY(i);
      // A positive point opens an interval only if none is open, so later positive points keep the
      // first start; for example, y values 0, 5, 5, 0 at x 10, 20, 30, 40 give one interval from
      // 20 to 40.
      if (y > 0) {
        if (!available) {
          available = true;
          startTime = x;
        }
      } else {
        if (available) {
          available = false;
          _intervalList.add(new Interval(new SpaceTimeDate((long)startTime),new SpaceTimeDate((long)x)));
        }
      }
    }
    // An interval still open after the last point runs to the scenario stop.
    if (available) {
      _intervalList.add(new Interval(new SpaceTimeDate((long)startTime),new SpaceTimeDate(node.getAdapter().getScenarioStop())));
    }

    intersect(new SpaceTimeDate(node.getAdapter().getScenarioStart()), new SpaceTimeDate(node.getAdapter().getScenarioStop()));
  }


  public void debug_Print() {
    for (Interval interval: _intervalList) {
      System.out.println("Start: "+interval._start.toString()+" Stop: "+interval._stop.toString());
    }
  }


  /**
   * New Interval objects are made so that clipping the copy does not move the original's bounds,
   * though both share the same Date objects.
   */
  public SpaceTimeTimeIntervals(SpaceTimeTimeIntervals intervals) {
    for (Interval interval: intervals._intervalList) {
      _intervalList.add(new Interval(interval._start, interval._stop));
    }
  }

  public Object clone() {
    return new SpaceTimeTimeIntervals(this);
  }

  /**
   * Keeps only the intervals overlapping the given range, clipped to it.
   */
  public void intersect(Date start, Date stop) {
    List<Interval> intersectionList = new ArrayList<Interval>();

    // Surviving intervals are clipped by changing their own fields and then reused; an interval
    // whose stop equals the range start is kept, because before and after are strict.
    for (Interval interval: _intervalList) {
      // 1. Our interval ends before intersection starts
      if (interval._stop.before(start)) continue;
      // 2. Our interval starts after intersection stops
      if (interval._start.after(stop)) continue;


      // 3. We start before intersection starts
      // 4. Our interval completely contained within intersection, keep as is
      // 5. We clip our stop time to be within the intersection

      if ((interval._start.before(start)) && (interval._stop.after(start))) {
        // interval starts before the intersection
        interval._start = start;
      }
      // This test sees any start that was already clipped by the step above.
      if ((interval._start.before(stop)) && (interval._stop.after(stop))) {
        // interval stops after the intersection
        interval._stop = stop;
      } // else entirely contained within the range, no adjustment necessary

      intersectionList.add(interval);

    }
    _intervalList = intersectionList;
  }

  /**
   * Reads the list as ordered, taking the first and last entries as the outer edges when it adds
   * leading and trailing gaps.
   */
  public void complement(Date start, Date stop) {
    List<Interval> complementlist = new ArrayList<Interval>();

    // An empty list becomes the whole range.
    if (_intervalList.size() == 0) {
      _intervalList.add(new Interval(start, stop));
      return;
    }

    Interval firstInterval = _intervalList.get(0);
    Interval lastInterval = _intervalList.get(_intervalList.size() - 1);

    if (firstInterval._start.after(start))
        complementlist.add(new Interval(start,firstInterval._start));

    for (int i = 0; i < _intervalList.size() - 1; i++) {
        Interval interval = _intervalList.get(i);
        Interval nextInterval = _intervalList.get(i+1);

        // Each gap runs from one interval's stop to the next one's start, so intervals 1–2 and 4–5
        // in range 0–6 give 0–1, 2–4 and 5–6.
        complementlist.add(new Interval(interval._stop, nextInterval._start));
    }

    if (lastInterval._stop.before(stop))
        complementlist.add(new Interval(lastInterval._stop,stop));

    _intervalList = complementlist;
  }

  public int size() {
    return _intervalList.size();
  }

  public Interval get(int index) {
    return _intervalList.get(index);
  }

  public static class Interval {
    public Date _start, _stop;

    public Interval(Date start, Date stop) {
      _start = start;
      _stop = stop;
    }

    public String toString() {
      return _start+"\u2013"+_stop;
    }
  }

  public Iterator<Interval> iterator() {
    return _intervalList.iterator();
  }
}
