import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * CurvePlot plots given curves on graphical surface (panel)
 *
 */
public class CurvePlot extends JPanel {

  private int maxCurves;      // max number of curves
  private int curves;         // number of curves
  private double scaleX;      // numerical scale X axis
  private double scaleY;      // numerical scale Y axis
  private double minX;        // x value at the origin
  private double minY;        // y value at the origin
  private String[] label;     // text label
  private Color[] color;      // color
  private Curve[] curve;      // curves to plot
  private Color back;         // background color
  private boolean equalized;  // true if each curve is scaled to its own range
  private boolean reverse;    // true if x and y are swapped in the plot


  /**
   * At most maxCurves (5) curves can be added.
   */
  public CurvePlot() {
    maxCurves = 5;
    curves = 0;
    label = new String[maxCurves];
    color = new Color[maxCurves];
    curve = new Curve[maxCurves];
    equalized = false;
    reverse = false;
    back = UIManager.getColor("TextArea.background"); 
  }

  /**
   * If the plot is equalized, each curve is scaled to fit its own range;
   * otherwise all curves are scaled to fit the last curve added.
   * @param is true if the plot is to be equalized
   */
   public void setEqualized(boolean is ) {
       equalized = is;
   }

  /**
   * If the plot is reversed, x and y coordinates are swapped.
   * @param is true if the plot is to be reversed
   */
   public void setReverse(boolean is ) {
       reverse = is;
   }


  /**
   *@param c color for background
    */
  public void setBackground(Color  c) {
    // Only stored for paint, without passing it on to JPanel.
    back = c;
  }


  public void paint(Graphics graphics) {

    final int xoff = 10;
    final int yoff = 10;
    final int BORW = 1;
    // Plot area inside the margins and the one-pixel border.
    int height = getHeight() -  2*yoff - 2*BORW;
    int width =  getWidth() -  2*xoff - 2*BORW;
    final int FONSIZE = 10;

    // clear background
    graphics.setColor(back);
    graphics.fillRect(0,0,getWidth(),getHeight());

    // draw border for plot
    graphics.setColor(Color.black);
    graphics.drawRect(BORW, BORW, width + 2*xoff, height + 2*yoff);

    // draw axes
    graphics.setColor(Color.gray);
    graphics.drawLine(BORW+xoff,BORW+yoff+height,BORW+xoff+width,BORW+yoff+height);
    graphics.drawLine(BORW+xoff,BORW+yoff,BORW+xoff,BORW+yoff+height);

    graphics.setFont(new Font("Courier", Font.BOLD, FONSIZE));

    // determine scale factors for data
    double yran;
    double xran;
    int lwan = height;
    // The smaller side is used for both axes so that the plot fits in a square.
    if ( height > width ) {
      lwan = width;  // limiting width or height
    }

    for (int i = 0; i < curves; i++) {
      // Curves with fewer than two points draw no segment and get no label.
      if (curve[i].size() > 1) {

        yran = 0;
	xran = 0;
        Curve scaleCurve;

        // determine scale from the range of this curve
        if (equalized) {
	    scaleCurve = curve[i];
        }
        // determine scale for last curve only
        else {
	    // Without equalizing, every curve shares the range of the last curve added.
	    scaleCurve = curve[curves-1];
        }

        if ( yran == 0 ) {
            yran = (scaleCurve.getMaxY()-scaleCurve.getMinY());
        }
        if ( xran == 0 ) {
            xran = (scaleCurve.getMaxX()-scaleCurve.getMinX());
        }
        // plotCurve puts y values on the horizontal axis and x values on the vertical axis, so the
        // horizontal scale comes from the y range.
        scaleX = lwan/yran;
        scaleY = lwan/xran;
        minX = scaleCurve.getMinX();
        minY = scaleCurve.getMinY();

        graphics.setColor(color[i]);
	// Labels are stacked one font height apart, starting two lines down.
	graphics.drawString(label[i],xoff+BORW+width/3,
			    BORW+FONSIZE*(i+2) );
	plotCurve(graphics, curve[i], BORW+xoff, BORW+yoff+height);

      } // end data to plot
    } // end for
  } // end paint


  /**
   * adds a curve to the set of curves to plot
   * @param name text label
   * @param c color
   * @param crv curve to be drawn
   */
  public void addCurve(String name,  Color c, Curve crv) {
    // A sixth curve overflows the fixed arrays and throws ArrayIndexOutOfBoundsException.
    label[curves] = name;
    curve[curves] = crv;
    color[curves] = c;
    curves++;
  }


  /**
   * sets a curve previously added to new curve
   * @param index of curve
   * @param crv new curve
   */
  public void setCurve(int index, Curve crv) {
    curve[index] = crv;
  }



  /** 
   * plots a curve in graphical surface
   * @param graphics swing graphical object
   * @param curve curve object
   * @param xor origin corrdinate on X axis
   * @param yor origin coordinate on Y axis
   */
  public void plotCurve(Graphics graphics, Curve curve, int xor, int yor) {
    
    int x1,x2;  // x coordinate of prev,next point
    int y1,y2;  // y coordinate of prev,next pount
    int temp;

    // Uses the scale and origin fields last set by paint, so calling this before paint has set
    // them draws with zero scale.
    for( int j = 0; j < curve.size()-1; j++) {

      // get current point
      x1 = (int)((curve.getValYatIndex(j)-minY)*scaleX);
      y1 = (int)((curve.getValXatIndex(j)-minX)*scaleY);

      // get next point
      x2 = (int)((curve.getValYatIndex(j+1)-minY)*scaleX);
      y2 = (int)((curve.getValXatIndex(j+1)-minX)*scaleY);

      // reverse points
      if (reverse) {
        temp = x1;
        x1 = y1;
        y1 = temp;
        temp = x2;
        x2 = y2;
        y2 = temp;
      }

      // draw line for the two points
      graphics.drawLine(xor + x1,yor - y1,
                        xor + x2,yor - y2);
    } // end for
  } // end plot

} // end CurvePlot
