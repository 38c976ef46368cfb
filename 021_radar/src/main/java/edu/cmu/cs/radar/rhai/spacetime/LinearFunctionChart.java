package edu.cmu.cs.radar.rhai.spacetime;

import edu.cmu.cs.radar.stp.cachingdatamodel.LinearFunctionData;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.text.Format;

import javax.swing.JComponent;

/**
 * LinearFunctionChart draws a chart of a LinearFunctionData.
 */
public class LinearFunctionChart extends JComponent {

  private static final long serialVersionUID = 0;
  public static final int UNIT_INT = 0;
  public static final int UNIT_TIME = 1;
  public static final int UNIT_DURATION = 2;

  private LinearFunctionData _data;
  private int _unit;

  private double _minX; // figure dimens
  private double _minY;
  private double _maxX;
  private double _maxY;
  private double _dataMinX; // data dimens
  private double _dataMaxX;
  private double _dataMinY;
  private double _dataMaxY;
  private double _currentValue;
  private boolean _enableCurrentValue;

  private static float Y_FLOOR = -5; // below the floor, we consider data to be
                                     // invalid

  public LinearFunctionChart(LinearFunctionData data) {
    _data = data;
    _currentValue = 0;
    _enableCurrentValue = false;
    this.setSize(200, 80);
    _unit = UNIT_INT;

    // Find min, max, etc
    int dataPoints = _data.size();
    if (_data == null || _data.size() == 0)
      return;
    _dataMinX = _dataMaxX = _data.getX(0);

    // find the first valid y and init min and max to that
    for (int i = 0; i < dataPoints; i++) {
      if (_data.getY(i) >= Y_FLOOR) {
        _dataMinY = _dataMaxY = _data.getY(i);
        break;
      } else if (i == dataPoints - 1) // If there were no valid vals, return 0
                                      // as the only Y val
      {
        _dataMaxY = _dataMinY = 0;
      }
    }

    _dataMaxY = 1;
    for (int i = 0; i < _data.size(); i++) {
      double x = _data.getX(i);
      double y = _data.getY(i);
      _dataMinX = Math.min(_dataMinX, x);
      _dataMaxX = Math.max(_dataMaxX, x);
      if (y >= Y_FLOOR) {
        _dataMinY = Math.min(_dataMinY, y);
        _dataMaxY = Math.max(_dataMaxY, y);
      }
    }

    autoScale();
  }

  /**
   * autoScales the figure dimensions to the data range
   */
  private void autoScale() {
    if (_data == null || _data.size() == 0)
      return;

    _minX = _dataMinX;
    _minY = _dataMinY;
    _maxX = _dataMaxX;
    _maxY = _dataMaxY;

    // if current value's out of range
    if (_enableCurrentValue) {
      _minX = Math.min(_minX, _currentValue);
      _maxX = Math.max(_maxX, _currentValue);
    }

    // Catch single-point case
    if (_minX == _maxX)
      _minX = 0;
    if (_minY == _maxY) {
      _minY = -1;
      _maxY = 1;
    }

    // Add some breathing space
    double xPadding = (_maxX - _minX) * 0.10f;
    double yPadding = (_maxY - _minY) * 0.10f;

    _minX -= xPadding;
    _maxX += xPadding;
    _minY -= yPadding;
    _maxY += yPadding;

  }

  public void setUnit(int unit) {
    _unit = unit;
  }

  public void setCurrentValue(float value) {
    _currentValue = value;
    _enableCurrentValue = true;
    autoScale();
  }

  public void enableCurrentValue(boolean enable) {
    boolean oldValue = _enableCurrentValue;
    _enableCurrentValue = enable;

    if (oldValue != _enableCurrentValue)
      autoScale();
  }

  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g;
    g2.setFont(g2.getFont().deriveFont(Font.PLAIN, 8f));
    paintGrid(g2);
    paintChart(g2);
    g.setColor(Color.lightGray);
    g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
  }

  /**
   * Draws the grid and axis labels
   */
  private void paintGrid(Graphics2D g2) {
    int w = getWidth() - 1;
    int h = getHeight() - 1;

    // Draw background
    Color backColor = new Color(230, 230, 240);
    g2.setColor(backColor);
    g2.fillRect(0, 0, w, h - 1);

    // Find some basic coords
    Point origin = pointToScreen(0, 0);

    // Calculate intervals
    double tickIntervalX = 0;
    double tickIntervalY = 0;
    if (_unit == UNIT_TIME || _unit == UNIT_DURATION)
      tickIntervalX = findInterval(_minX, _maxX, 30);
    else
      tickIntervalX = findInterval(_minX, _maxX, 10);

    tickIntervalY = findInterval(_minY, _maxY, 10);

    // Special case: TIME mode needs to be half the regular interval (at the min
    // and max)
    if (_unit == UNIT_TIME)
      tickIntervalX /= 2;

    int tickMinX = (int) (_minX / tickIntervalX);
    int tickMaxX = (int) (_maxX / tickIntervalX);
    int tickMinY = (int) (_minY / tickIntervalY);
    int tickMaxY = (int) (_maxY / tickIntervalY);

    // Draw grid
    for (int i = tickMinX; i <= tickMaxX; i++) {
      g2.setColor(Color.white);
      Point p1 = pointToScreen((float) (i * tickIntervalX), 0);
      g2.drawLine(p1.x, 0, p1.x, h);
    }
    for (int i = tickMinY; i <= tickMaxY; i++) {
      g2.setColor(Color.white);
      Point p1 = pointToScreen(0, (float) (i * tickIntervalY));
      g2.drawLine(0, p1.y, w, p1.y);
    }

    // Draw axis
    g2.setColor(Color.gray);
    g2.drawLine(0, origin.y, w, origin.y);
    g2.drawLine(origin.x, 0, origin.x, h);

    // Draw labels
    Format decimalFormat = new DecimalFormat("#.#");

    for (int i = tickMinX; i <= tickMaxX; i++) {
      if (i == 0)
        continue;
      Point p1 = pointToScreen((float) (i * tickIntervalX), 0);

      g2.setColor(Color.darkGray);
      g2.drawLine(p1.x, origin.y - 3, p1.x, origin.y + 4);

      // Draw hours
      for (int x = 0; x < tickIntervalX; x += 3600) {
        Point p2 = pointToScreen((float) (i * tickIntervalX + x), 0);
        if (p2.x <= w)
          g2.drawLine(p2.x, origin.y - 2, p2.x, origin.y + 2);
      }

      String labelString = "";

      if (_unit == UNIT_TIME) {
        SpaceTimeDate date = new SpaceTimeDate((int) (i * tickIntervalX));
        labelString = date.toString("M/dd\nHH:mm");
      } else if (_unit == UNIT_DURATION) {
        SpaceTimeDuration duration = new SpaceTimeDuration((int) (i * tickIntervalX));
        labelString = duration.toString();
      } else {
        labelString = decimalFormat.format(new Float(i * tickIntervalX));
      }
      String[] labelStringLines = labelString.split("\n");

      // Center text
      for (int lineIndex = 0; lineIndex < labelStringLines.length; lineIndex++) {
        String line = labelStringLines[lineIndex];
        Rectangle2D stringBounds = g2.getFont().getStringBounds(line,
            g2.getFontRenderContext());
        // Draw under axis
        int labelYPos = Math.min(h - 2, origin.y - 4);
        // But keep text visible
        if (origin.y < stringBounds.getHeight() + 2) {
          labelYPos = (int) Math.max(stringBounds.getHeight() + 2, origin.y
              + stringBounds.getHeight() + 2);
        }
        g2.drawString(line, (int) (p1.x - stringBounds.getWidth() / 2),
            (int) (labelYPos + lineIndex
                * (stringBounds.getHeight() + 6)));
      }
    }

    for (int i = tickMinY; i <= tickMaxY; i++) {
      if (i == 0)
        continue;
      Point p1 = pointToScreen(0, (float) (i * tickIntervalY));

      g2.setColor(Color.darkGray);
      g2.drawLine(origin.x - 2, p1.y, origin.x + 2, p1.y);
      String labelString = decimalFormat.format(new Float(i * tickIntervalY));

      // right-justify
      Rectangle2D stringBounds = g2.getFont().getStringBounds(labelString,
          g2.getFontRenderContext());
      // Draw right of axis
      int labelXPos = (int) Math.min(w - stringBounds.getWidth(), origin.x + 4);
      // But keep text visible
      if (origin.x < 0) {
        labelXPos = Math.max(0, origin.x + 4);
      }
      g2.drawString(labelString, labelXPos, (int) (p1.y + stringBounds.getHeight() / 2) - 1);
    }
  }

  /**
   * Draws the actual data
   */
  private void paintChart(Graphics2D g2) {
    g2.setColor(Color.blue);

    int dataSize = _data.size();
    if (dataSize < 2)
      return;
    Point p1 = pointToScreen((float) _data.getX(0), (float) _data.getY(0));
    Point p2 = pointToScreen((float) _data.getX(dataSize - 1), (float) _data.getY(dataSize - 1));

    // if y < the floor, consider y to be invalid
    boolean pt1_valid = _data.getY(0) >= Y_FLOOR;
    boolean pt2_valid = pt1_valid;

    if (pt1_valid) // if it's valid, then render
      g2.drawLine(0, p1.y, p1.x, p1.y);
    else
      // otherwise draw "no validity" hash
      paintInvalidHatch(g2, new Rectangle(0, 0, p1.x, getHeight() - 1));

    for (int i = 1; i < dataSize; i++) {
      p1 = pointToScreen((float) _data.getX(i - 1), (float) _data.getY(i - 1));
      p2 = pointToScreen((float) _data.getX(i), (float) _data.getY(i));

      pt1_valid = pt2_valid;
      pt2_valid = _data.getY(i) >= Y_FLOOR;

      // draw only if the line endpoints are both valid
      if (pt2_valid && pt1_valid)
        g2.drawLine(p1.x, p1.y, p2.x, p2.y);
      // otherwise draw "no validity" hash
      else {
        paintInvalidHatch(g2, new Rectangle(p1.x, 0, p2.x - p1.x, getHeight() - 1));

        // draw a single point if that's all there is to draw
        if (i == 1 && dataSize == 3)
        {
          g2.fillRect(p2.x - 1, p2.y - 1, 3, 3);
        }
      }
    }

    // Draw "no validity" hash at end
    if (pt2_valid)
      g2.drawLine(p2.x, p2.y, this.getWidth() - 1, p2.y);
    else
      paintInvalidHatch(g2, new Rectangle(p2.x, 0, this.getWidth() - p2.x - 1,
          this.getHeight() - 1));

    // Draw current value
    if (_enableCurrentValue) {
      Point cp = pointToScreen(((float) _currentValue), (float) 0);
      g2.setColor(new Color(0, 0, 255, 70));
      g2.fillRect(cp.x - 2, 0, 5, getHeight() - 1);
      g2.setColor(new Color(0, 0, 255));
      g2.drawLine(cp.x, 0, cp.x, getHeight() - 1);
    }
  }

  private void paintInvalidHatch(Graphics2D g2, Rectangle rect) {
    Color oldColor = g2.getColor();
    g2.setColor(new Color(255, 0, 0, 30));
    g2.fillRect(rect.x, rect.y, rect.width, rect.height);
    g2.setColor(oldColor);
  }

  
  /**
   * Translates a data coord into a screen coordinate.
   */
  private Point pointToScreen(float x, float y) {
    if (_minX == _maxX || _minY == _maxY)
      return new Point(0, 0);

    
    return new Point((int) (((x - _minX) / (_maxX - _minX)) * getWidth()),
        getHeight() - (int) (((y - _minY) / (_maxY - _minY)) * getHeight()));
  }

  /**
   * Finds "nice" intervals for the grid.
   * 
   * @param order
   *          Either 10 or 30
   */
  private double findInterval(double min, double max, int order) {
    double span = max - min;
    // Find the magnitude of the span in the given base
    double magnitudeD = Math.log(span) / Math.log(order);
    int magnitude = (int) magnitudeD;

    if (order == 30) {
      if (magnitudeD > 4)
        return span / 3;

      if (magnitudeD > 3.7)
        return 3600f * 16f;
      if (magnitudeD > 3.4)
        return 3600f * 8f;
      if (magnitudeD > 3.2)
        return 3600f * 4f;
      if (magnitudeD > 3.0)
        return 3600f * 2f;
      if (magnitudeD > 2.8)
        return 3600f;
      if (magnitudeD > 2.65)
        return 1800f;

      return 900f;
    }

    // Scale down span by its magnitude
    double normalizedSpan = span * Math.pow(order, -magnitude);
    // Find interval based on normalized span
    int intervalBase = order / 2;
    if (normalizedSpan > 5)
      intervalBase = order;

    // Interval must fit in span!
    return intervalBase * Math.pow(order, magnitude - 1);
  }

}
