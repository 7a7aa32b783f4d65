/**
 * contains information on an overflow
 *
 */
public class OverflowError  extends Exception  {      

      /**
       * Checked exception for overflows; this form leaves the message null.
       */
      public OverflowError() {
            super();
      }
      public OverflowError(String s) {
            super(s);
      }
} // end class
