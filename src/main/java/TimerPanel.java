/*
 * Pauses the calling thread for a set number of seconds. Before the wait it forces the Framework's
 * gui to repaint, so the screen is current while the thread sleeps.
 */
import java.awt.Graphics;

public class TimerPanel implements Actor {

// ----------------------------Instance variables---------------------------
   long millisecs;
   Framework Framework;
//---------------------------End of Instance variables---------------------------

//------------------------Constructors------------------------------
   public TimerPanel(String secs) {
     setDelay(secs);
   }
//------------------------End of Constructors--------------------------

//-------------------------Public interface-------------------------
   public void setDelay(String secs) {
     // Seconds may be fractional: "1.5" gives 1500. An unparsable value is printed and the old
     // delay is kept, which is zero if none was ever set.
     try {millisecs=(long) (1000*Double.parseDouble(secs));}
     catch (NumberFormatException e) {
       System.out.println(e.getMessage());
     }
   }

   public void colon() {
      colon("");
   }

   public void colon(String s) {
      // Does nothing while the Framework's suppressTimer flag is set.
      if(Framework.suppressTimer) return;
      // An empty argument uses the stored delay. A bad number throws before the repaint, so
      // nothing is drawn and no wait happens.
      try {long t=(s.equals(""))?millisecs:(long) (1000*Double.parseDouble(s));
           Framework.gui.repaint();
           Graphics g=Framework.gui.getGraphics();
           // repaint alone only schedules painting; update with a fresh Graphics draws now, before
           // the sleep.
           if (g!=null) {
             Framework.gui.update(g);
             g.dispose();
           }
           Thread.sleep(t);
          }
      catch (InterruptedException e) {}
      catch (NumberFormatException e) {};
   }

   // ---------------------- Actor interface methods ---------------------------

   public void receiveBroadcast(String[] target) {}

   public Object get(String s) {return s;}

   public void registerObject(String name,Object o) {}

   public void setFramework(Framework framework) {this.Framework=framework;}

}
