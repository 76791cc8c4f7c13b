/*
 * Shows a growing HTML page in a read-only text pane and keeps earlier pages in a history that the
 * arrow keys browse. The content calls (colon, doubleColon, hyphen, bang and the highlight
 * methods) only edit the contents string. paint pushes that string into the pane and highlights
 * what was added since the previous paint, skipping the number of characters the latest append
 * stored in offset. Every page begins with the header built from the colours and any font, so
 * setColors and setFont come before text is added. Mouse selections and link clicks become
 * messages sent through the Framework, which setFramework must supply before any of these events
 * arrive.
 */
import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.StyledDocument;

public class TextPanel extends JPanel
      implements Actor,KeyListener,MouseListener,HyperlinkListener {

   private JTextPane textArea;
   private String contents,selectedText,color,bgcolor,hiColor,header;
   private int headerlength;
   /**
    * Earlier pages' HTML in the order they were left. histIndex is the page being shown, where
    * history.size() means the current contents.
    */
   private Vector history;
   private int histIndex=0;
   private StyledDocument doc;
   /**
    * Painter that paint lays over freshly added text.
    */
   private DefaultHighlighter.DefaultHighlightPainter HLP=new DefaultHighlighter.DefaultHighlightPainter(MyColor.transparentColor("red"));
   /**
    * False until the first paint, so that first paint adds no highlight.
    */
   private boolean paintedyet=false;
   /**
    * Number of characters at the start of the newest addition to leave unhighlighted, one for each
    * leading line break.
    */
   private int offset=0;
   private Framework Framework;
   
   public TextPanel(String x,String y,String w,String h) {
      init(x,y,w,h,"black","white","red");
   }

   public TextPanel(String x,String y,String w,String h,
                    String fc,String bgc,String hic) {
      init(x,y,w,h,fc,bgc,hic);
   }

   private void init(String x,String y,String w,String h,
                     String c,String bgc,String hi) {
      setBounds(Integer.parseInt(x.trim()),Integer.parseInt(y.trim()),
                Integer.parseInt(w.trim()),Integer.parseInt(h.trim()));
      setLayout(new BorderLayout());
      doc=new DefaultStyledDocument();
      textArea=new JTextPane(doc);
      textArea.setContentType("text/html");
      textArea.setEnabled(true);
      textArea.setEditable(false);
      textArea.addKeyListener(this);
      textArea.addMouseListener(this);
      textArea.addHyperlinkListener(this);
      contents="";
      selectedText="";
      history=new Vector();
      setColors(c,bgc,hi);
      JScrollPane scroll  = new JScrollPane (textArea); 
      add(scroll,BorderLayout.CENTER);
   }

   public void setColors(String c,String bgc,String hi) {
      color=c;
      bgcolor=bgc;
      hiColor=hi;
      // Replacing contents with the new header discards the current page's text without saving it
      // to history.
      header=new String("<body color=" + color + " bgcolor=" + bgcolor + " >");
      headerlength=header.length();
      contents=header;
   }

   public void setFont(String fontname,String size) {
      // The font tag goes into the header, so later pages also open with it, and into the current
      // contents.
      header+="<font size=" + size + " face=" + fontname + ">";
      headerlength=header.length();
      contents+="<font size=" + size + " face=" + fontname + ">";
   }

   public void newPage(String s) {
      // A page holding only the header is not stored, so repeated bangs add no blank pages to
      // history.
      if (!contents.equals(header)) history.add(contents);
      contents=header;
      // Clearing the pane makes paint's starting length zero, so the whole new page is highlighted
      // on the next paint.
      textArea.setText("");
      offset=0;
      // Returns the history view to the current page.
      histIndex=history.size();
      append(s,0);
   }

   public void addImage(String image) {
   	  contents+="<img src=" + Framework.path + image + ">";
   }
   
   public void u() {}

   /**
    * The pane's length before setText is what the previous paint showed, so the span from that
    * length plus offset to the new length is the added text. Example: with 40 characters shown,
    * colon("hello") adds a break and five letters. The length becomes 46, and 41 to 46 is
    * highlighted, which skips the break.
    */
   public void paint(Graphics g) {
      int initiallength=textArea.getDocument().getLength();
      textArea.setText(contents);
      if (paintedyet) {
         try {
            int finallength=textArea.getDocument().getLength();
            textArea.getHighlighter().addHighlight
                     (initiallength+offset,finallength,HLP);
         }
         catch (Exception ex) {System.out.println(ex);}
      }
      else paintedyet=true;
      // Drawing after setText shows the refreshed text and its highlight.
      super.paint(g);
   }

   /**
    * Only contents and offset change here; the pane itself is updated at the next paint.
    */
   public void append(String s,int offset) {
      this.offset=offset;
      contents+=s;
   }

   public void colon(String s) {
      // An offset of 1 skips the single line break so only s is highlighted; doubleColon passes 2
      // for its two breaks.
      append("<br>" + s,1);
   }
   
   public void colon() {
      append("<br>",1);
   }

   public void doubleColon(String s) {
      append("<br><br>" + s,2);
   }

   public void doubleColon() {
      append("<br><br>",2);
   }

   public void hyphen(String s) {
      append(s,0);
   }
   
   public void hyphen() {
      append(" ",0);
   }

   public void bang(String s) {
      newPage(s);
   }
   
   public void bang() {
      newPage("");
   }

   public void hyperlinkUpdate(HyperlinkEvent e) {
      if (e.getEventType()==HyperlinkEvent.EventType.ACTIVATED) {
          // Drops the first five characters of the link's URL and passes the rest to the
          // Framework.
          Framework.refer(e.getURL().toString().trim().substring(5));
      }
   }

   // --- MouseListener methods -----------------------------------------
   public void mouseClicked(MouseEvent m) {
      selectedText="";
   }

   public void mousePressed(MouseEvent m) {
      // Before clearing, tells other actors that the previous selection is no longer active.
      if (!selectedText.equals("") && selectedText!=null) {
         String[] message={"deActivate",selectedText};
         Framework.broadcast(message,this);
      }
      selectedText="";
   }

   public void mouseReleased(MouseEvent m) {
      if (textArea.getSelectedText()!=null) {
         // The trimmed text is what gets broadcast, so a selection of only whitespace sends
         // nothing.
         selectedText=textArea.getSelectedText().trim();
         Debug.write(1,"Selected Text= " + selectedText);
         if (!selectedText.equals("")) {
             String[] message={"activate",selectedText};
             Framework.broadcast(message,this);
         }
      }
   }

   public void mouseEntered(MouseEvent m) { }
   public void mouseExited(MouseEvent m) { }
   // --- End of MouseListener methods ----------------------------------
   
   // --- KeyListener methods -------------------------------------------
   public void keyPressed(KeyEvent keyEvent) { }
   public void keyTyped(KeyEvent keyEvent) { }

   public void keyReleased(KeyEvent keyEvent) {
      int code=keyEvent.getKeyCode();
      // LEFT steps back one stored page and stops at the oldest.
      if (code==KeyEvent.VK_LEFT) {
         if (histIndex<=0) histIndex=0;
         else {
            textArea.setText((String) history.get(--histIndex));
         }
      } 
      else if (code==KeyEvent.VK_UP) {
         // UP jumps to the oldest stored page.
         if (history.size()>0) {
            textArea.setText((String) history.get(0));
            histIndex=0;
         }
      } 
      else if (code==KeyEvent.VK_RIGHT) {
         // RIGHT steps forward. Leaving the newest stored page shows contents again, and at the
         // current page nothing happens. Example: with three stored pages and histIndex 1, RIGHT
         // shows page 2; from 2 it shows contents and sets histIndex to 3.
         if (histIndex>=history.size()) histIndex=history.size();
         else if (histIndex==history.size()-1) {
            histIndex=history.size();
            textArea.setText(contents);
         }
         else {
            textArea.setText((String) history.get(++histIndex));
         }
      }
      else if (code==KeyEvent.VK_DOWN) {
         // DOWN jumps straight back to the current page.
         if (histIndex<history.size()) {
            textArea.setText(contents);
            histIndex=history.size();
         }
      }
   }
   // --- End of KeyListener methods ------------------------------------

   public void HF(String s,String col) {
      // Highlights by text colour; H below uses a background colour instead.
      Hmany(s,"<font color=" + col + ">");
   }

   public void H(String s,String col) {
      Hmany(s,"<font bgcolor=" + MyColor.getTransparentColor(col) + ">");
   }

   /**
    * For each comma-separated tag name, in order, finds <tag> starting where the last match ended,
    * then the next </tag>, and wraps the text between them in col and </font>. Example: contents
    * "<a>x</a><b>y</b>" with tags "a,b" becomes "<a>col x</font></a><b>col y</font></b>". Each
    * search starts after the previous end, so the tags must occur in the given order.
    */
   public void Hmany(String tags,String col) {
      String newcontent="";
      StringTokenizer st=new StringTokenizer(tags,",",false);
      int scanstart=0;
      int end=0;
      while (st.hasMoreTokens()) {
         String token1=st.nextToken().trim();
         String target="<" + token1 + ">";
         int mark=contents.indexOf(target,scanstart);
         String endtar="</" + token1 + ">";
         if (mark==-1) end=-2;
         else end=contents.indexOf(endtar,mark);
         // A missing tag shows an error and is skipped. scanstart stays where it was, so any text
         // that tag would have covered is copied unchanged.
         if (mark==-1) {
            Notifier.showError("Highlighting Error",
                                     "Start highlight tag " + target
                                     + " not found.  Tags must be present"
                                     + " in the text in the order " + tags); 
            continue;            
         }
         else if (end==-1) {
            Notifier.showError("Highlighting Error",
                                     "End highlight tag " + endtar
                                     + " not found.  Tags must be present"
                                     + " in" + contents.substring(mark)
                                     + " in the order " + tags);
            	continue;                                 
         }
         newcontent+=contents.substring(scanstart,mark+target.length())
                    + col + contents.substring(mark+target.length(),end)
                    + "</font>";
         // The next search starts at the closing tag just matched.
         scanstart=end;
      }     
      // Everything after the last match is kept as it is.
      newcontent+=contents.substring(scanstart);
      contents=newcontent;
   }

   /**
    * Undoes a highlight. For each tag whose opening is directly followed by a font tag, it copies
    * text up to the opening tag, drops that font tag and the </font> before the closing tag, and
    * continues after that </font>. Tags with no such font tag are skipped.
    */
   public void U(String tags) {
      String newcontent="";
      StringTokenizer st=new StringTokenizer(tags,",",false);
      int scanstart=0;
      while (st.hasMoreTokens()) {
         String token1=st.nextToken().trim();
         String tag="<" + token1 + ">";
         String target=tag + "<font ";
         String endtar="</font></" + token1 + ">";
         int mark=contents.indexOf(target,scanstart);
         if (mark>-1) {
            int ifonttagstart=mark+tag.length();
            int ifonttagend=contents.indexOf(">",ifonttagstart)+1;
            int ffonttagstart=contents.indexOf(endtar,ifonttagend);
            int ffonttagend=ffonttagstart+"</font>".length();
            newcontent+=contents.substring(scanstart,ifonttagstart)
                        + contents.substring(ifonttagend,ffonttagstart);
            scanstart=ffonttagend;
         }
      }
      newcontent+=contents.substring(scanstart);
      contents=newcontent;
      // The next highlight skips no leading characters.
      offset=0;
   }

// ---------------------- Actor interface methods ---------------------------

   public void receiveBroadcast(String[] target) {}

   /**
    * Returns the requested name itself.
    */
   public Object get(String s) {return s;}

   public void registerObject(String name,Object o) {}

   public void setFramework(Framework framework) {this.Framework=framework;}

   /**
    * Visibility is handled by the Framework, which must already be set.
    */
   public void hide() {Framework.hide(this);}

   public void show() {Framework.show(this);}

   public void displayMessage(String title,String message) {
      Notifier.showMessage(title,message);
   }

   public void displayInformation(String title,String message) {
      Notifier.showInformation(title,message);
   }  

   /**
    * Opening the output stream first creates or empties name.html, so the appendFile that follows
    * leaves one copy of the pages rather than adding to an older file. Any I/O failure is printed
    * and not rethrown.
    */
   public void createHTMLDoc(String name) {
       OutputStream out = null;
       try {
           File file = new File (name+".html");           // create file
           out = new BufferedOutputStream (
                   new FileOutputStream (file));
           appendFile(name+".html");                      // write contents into file

       } catch (IOException ie) {
           ie.printStackTrace ();
       } finally {
           try {
               if (out != null)
                   out.close ();
           } catch (Throwable t) {}
       } 
   }


   public void appendFile(String filename)throws IOException {



       // Opened in append mode, so calling this on its own adds another complete html block after
       // any existing text in the file.
       FileWriter out   = new FileWriter(filename, true);

       String head = new String("<html><body>");
       String end = new String("</body></html>");

       out.write(head);

       // Stored pages are separated by a rule, and the current page comes last.
       if (history.size() > 0)
           for (int i = 0; i < history.size(); i++) {
               String s = (String) history.get(i);
               out.write(s);
               out.write("<br><hr><br>");
           }

       out.write(contents);
       out.write(end);

       out.close(); 
   }

   /**
    * Builds the same pages as one HTML fragment under a heading with the panel name, with the
    * current page last and a trailing break.
    */
   public String writeContents(String pname) {
       String s = new String("<h2>Panel " + pname + "</h2>");

       if (history.size() > 0)
           for (int i = 0; i < history.size(); i++) {
               s += ("<hr><br>" + (String) history.get(i));
           }

       s += (contents + "<br>");

       return s;

   }

   /**
    * Prints every element of the document tree to standard output.
    */
   public void printelements() {
       Element elem= doc.getDefaultRootElement();
       ElementIterator iterator=new ElementIterator(elem);
       while ((elem=iterator.next())!=null) System.out.println(elem);
   }
   
}
