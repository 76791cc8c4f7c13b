/*
 * A Swing panel shows plain text that cannot be edited and keeps earlier pages, which the arrow
 * keys browse. setText and bang save the current contents to history before they replace it. add,
 * colon and doubleColon append text after a newline, and append and hyphen append without one;
 * none of these touch history. hide and show call the Framework, so setFramework must run first.
 */
import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PlainText extends JPanel implements Actor, KeyListener,Serializable{

		// Text box...
		private  JEditorPane textArea;
		private JScrollPane scroll;
		private String contents;
		
		private Vector history;
		/**
		 * Equals history.size() while the live contents are shown; a smaller value indexes a saved
		 * page.
		 */
		private int histIndex = 0;
		Framework Framework;
		
		public PlainText(String x, String y, String w, String h){
			
			// Each argument is an integer string; parseInt throws NumberFormatException on
			// anything else, even after trimming.
			setBounds(Integer.parseInt(x.trim()), Integer.parseInt(y.trim()),Integer.parseInt( w.trim()),Integer.parseInt(h.trim()));
			setLayout(new BorderLayout());
		  
			textArea = new JEditorPane("text/plain","");
			textArea.setEnabled(true);
			// Stays enabled though not editable, so it can still take focus and deliver the key
			// events used for page navigation.
			textArea.setEditable(false);
			textArea.addKeyListener(this);
			
			contents = new String("");
			history = new Vector();
			
			scroll = new JScrollPane(textArea);
			this.add(scroll,BorderLayout.CENTER);
		  
		}

		public void keyPressed(KeyEvent keyEvent){
			
		}
		public void keyTyped(KeyEvent keyEvent){
			
		}
		public void keyReleased(KeyEvent keyEvent){
		  	
			int code = keyEvent.getKeyCode();
			
			if(code == KeyEvent.VK_LEFT){
			
				// Index 0 holds the empty contents saved by the first setText, so navigation never
				// goes below 1; with size 3 and index 3, pressing left shows history[2].
				if(histIndex <= 1) {
					histIndex = 1;
					Notifier.showMessage("Reached First Page");
				}
				else {
					textArea.setText((String)history.get(--histIndex));
				}
			}
			else if(code == KeyEvent.VK_UP && history.size() > 1){
				textArea.setText((String)history.get(1));
				histIndex = 1;
			}
			else if(code == KeyEvent.VK_RIGHT){
			       // From the newest saved page, right returns to the live contents and restores
			       // the index to size, as down does.
			       if(histIndex >= history.size()-1) {
		    		   histIndex = history.size();
		    		   textArea.setText(contents);
		    	   }
		    	   else {
		    		   textArea.setText((String)history.get(++histIndex));
		    	   }
			}
			else if(code == KeyEvent.VK_DOWN){
				textArea.setText(contents);
				histIndex = history.size();
			}

		}
		
		public void setText(String s){
			  
			  // The outgoing page is saved before it is replaced, so after n calls history holds n
			  // entries, the first being "".
			  history.add(new String(contents));
			  histIndex = history.size();
			  
			  textArea.setText(s);
			  contents = s;
		  }
		  
		  public void add(String s){
			  
			  s = "\n"+s;
			  
			  textArea.setText(contents+s);
			  contents = contents + s;
		  }
		  
		  public void append(String s){
			  
			  textArea.setText(contents+s);
			  contents = contents + s;
		  }
		  
		  public void colon(String s){
			  
			  add(s);
		  }
		  
		  public void colon(){
			  	add("");	
		  }
		  
		  public void doubleColon(String s){
			  
			  add("\n"+s);
		  }
		  
		  public void doubleColon(){
			  
			  add("\n");
		  }
		  
		  public void hyphen(String s){
			  
			  append(s);
		  }
		  
		  public void hyphen(){
			  
			  append(" ");
		  }
		  
		  public void bang(String s){
			  setText(s);
		  }
		  
		  
		  public void bang(){
			  setText("");
		  }

		  public void receiveBroadcast(String[] target){
		  }
		
		  /**
		   * Returns its argument unchanged.
		   */
		  public Object get(String s){
			  
			  return s;
		  }

		  public void registerObject(String name, Object o){
			  
		  }
		  
		  public void setFramework(Framework framework) {
			  Framework = framework;
		  }
		  
		  public void hide() {
			  Framework.hide(this);
		  }
		  
		  public void show() {
			  Framework.show(this);
		  }
		  
}
