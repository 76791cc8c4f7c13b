import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.JComponent;

//  @(#)quad.java
//
//!  A Component that holds the quad shape and it's label
//!  used for various objects on the canvas (non-resizable)
class quad extends JComponent {
		protected Polygon active;

		/**
		 * The preferred size matches the 50x50 square built in setBounds.
		 */
		public quad() {
			setPreferredSize(new Dimension(50,50));
			setMaximumSize(new Dimension(51,51));
		}

		public void setBounds(int x, int y, int w, int h) {
			super.setBounds(x, y, w, h);
			
			int[] xpoints = new int[4];
			int[] ypoints = new int[4];

			w =2;
			h =2;
			
			xpoints[0] = 0; ypoints[0] = 0;
			xpoints[1] = 50; ypoints[1] = 0;
			xpoints[2] = 50; ypoints[2] = 50;
			xpoints[3] = 0; ypoints[3] = 50;
			
			// The square is fixed at 0..50 whatever bounds were passed, so it does not follow
			// resizing.
			active = new Polygon(xpoints, ypoints, 4);
		}
		
		public void paintComponent(Graphics g) {
			g.setColor(getForeground());
			
			// Draws "AB" above a bar with " C * D " below it.
			g.drawString("AB", 20, 30);
			g.drawLine(10,35, 45,35);
			g.drawString(" C * D ", 10, 50);
		}
}
