/*
 * An icon of 2 by 2 pixels that paints nothing and only takes space.
 */
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class BlankIcon implements Icon {

   public void paintIcon(Component c, Graphics g, int x, int y) {}

   public int getIconHeight() {
      return 2;
   }

   public int getIconWidth() {
      return 2;
   }
}
