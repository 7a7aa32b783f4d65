import java.util.Vector;

/**
 * Double vector, keeps track of maximum and minimum value
 *
 */


public class DoubleVector {

  /**
   * Every change clears gotmax and gotmin, so the cached extremes are recomputed on the next call.
   */
  private Vector values;   // vector of values    
  private boolean gotmax;  // true if the max value was computed and stored
  private double maxvalue; // value of max
  private int maxindex;    // index at max value
  private boolean gotmin;  // true if the min value was computed and stored
  private double minvalue; // value of min
  private int minindex;    // index at min value

  /**
   * sets new value at end of vector
   * @param value to be set
   */
  public void add(double value) {
    Double d = new Double(value);
    values.add(d);
    gotmax = false;
    gotmin = false;
  }


  /**
   * getter of value at index
   * @param index of value to be returned
   */
  public double get(int index) {
    double value;
    value = ((Double)values.elementAt(index)).doubleValue(); 
    return(value);
  }

  /**
   * getter of object at index
   * @param index of value to be returned
   */
  public Object getObject(int index) {
    Object object;
    object = values.elementAt(index);
    return(object);
  }


  /**
   * setter of value at index
   * @param index of value to be set
   * @param value to be set
   */
  public void set(int index, double value) {
    Double d = new Double(value);
    values.set(index,d);
    gotmax = false;
    gotmin = false;
 }

  /**
   * @return size of vector
   */
  public int size() {
    return(this.values.size());
  }

  /**
   * empties vector
   */
  public void clear() {
    values.clear();
    gotmax = false;
    gotmin = false;
  }

  /**
   * removes value at index 
   * @param index of value to be removed
   */
  public void remove(int index) {
    values.remove(index);
    gotmax = false;
    gotmin = false;
  }

  /**
   * @return maximum value of vector accelerated by storing previous result
   */
  public double getMax() {


    double max;

    if (gotmax) {  // max previously computed; shortcut

      return(this.maxvalue);
    }

    // An empty vector gives 0.0 and sets no cache.
    if (values.size() < 1) {
      return(0.0);
    }

    max = get(0);
    this.maxindex = 0;

    double value = 0;

    for (int i=1; i < values.size(); i++) {
      value = get(i);
      // A strict comparison keeps the first index when several values are equal to the maximum.
      if (max < value) {
	max=value;
	this.maxindex=i;
      }
    }
    gotmax = true;
    this.maxvalue = max;
    return(max);
  }
  
  /**
   * @return minimum value of vector accelerated by storing previous result
   */
  public double getMin() {

    double min;
    double value;

    if (gotmin) {  // min previously computed; shortcut
      return(this.minvalue);
    }

    if (values.size() < 1) {
      return(0.0);
    }

    min = get(0);
    this.minindex = 0;

    for (int i=1; i < values.size(); i++) {
      value = get(i);
      if (min > value) {
	min=value;
	this.minindex=i;
      }
    }
    gotmin = true;
    this.minvalue = min;
    return(min);
  }
  /**
   * @return index at maximum value of vector
   */
  public int getMaxIndex() {
    // Only meaningful after getMax has run since the last change. Otherwise this is a stale or
    // zero index.
    return(this.maxindex);
  }
  
  /**
   * @return index at minimum value of vector
   */
  public int getMinIndex() {
    return(this.minindex);
  }

  /**
   * @return a copy of the Doublevector for the purpose of changing and keeping the original
   */
  public DoubleVector getCopy() {
    double d;
    // Filled through add, so the copy starts with its own empty cache and separate storage.
    DoubleVector gotback = new DoubleVector();

    for (int i=0; i < values.size();i++) {
	d = ((Double)values.elementAt(i)).doubleValue(); 
	gotback.add(d);
    }
    return(gotback);
  }


  /**
   * constructor
   */
  public DoubleVector() {
    values = new Vector();
    gotmax = false;
    gotmin = false;
    maxindex = 0;
    minindex = 0;
  }
}
