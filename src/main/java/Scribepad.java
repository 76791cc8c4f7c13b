/*
 * A rich text pane that records what the user types, with each run's character attributes, and
 * replays it as appendText commands through a Framework. insertUpdate adds one Elem per insertion
 * to lastEvent, holding the text and a colon-separated attribute string, and removeUpdate drops
 * entries for deleted text past lastEnd. next, triggered by a NEXT or addFrame broadcast or by the
 * save action, merges neighbouring entries that have equal attributes and sends each run to the
 * framework. appendText parses such a string back into a style and appends the text. setFramework
 * must have been called before next sends anything.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.TextAction;

/**
 * Scribepad is a simple rich text editor
 */
public class Scribepad extends  Notepad implements Actor,KeyListener,DocumentListener {

    /**
     * Loaded once by the static block below; the process exits if the bundle cannot be found.
     */
    private static ResourceBundle resources;
	/**
	 * Gains "<INS>" plus the first inserted character on every insertion.
	 */
	private String buffer;
	Framework parent;
	/**
	 * Document length at the last appendText or next. Entries in lastEvent cover only the text
	 * after this offset.
	 */
	int lastEnd;
	StyleContext sc;
	/**
	 * Pending Elem records since lastEnd. removeUpdate indexes them by document offset minus
	 * lastEnd.
	 */
	Vector lastEvent;
	/**
	 * Prefix that insertCommand puts before every command sent to the framework.
	 */
	String name;

    static {
        try {
            resources = ResourceBundle.getBundle("resources.Scribepad");
        } catch (MissingResourceException mre) {
            System.err.println("Scribepad.properties not found");
            System.exit(0);
        }
    }

	/**
	 * A recorded run of text paired with its serialized attributes, in the "name:value:" form
	 * built by insertUpdate.
	 */
	class Elem {
		String str;
		String att;

		public Elem(String s,String a) {
			str = s;
			att = a;
		}

		public String getString() {
			return str;
		}

		public String getAttributes() {
			return att;
		}

	}

    /**
     * The key and document listeners attach to the document present now; a document installed
     * later by NewAction does not get them.
     */
    public Scribepad(String x,String y,String w,String h,String n) {
		super(x,y,w,h);
		name = n;
		buffer="";
		lastEnd =0;
	    getEditor().addKeyListener(this);
	    getEditor().getDocument().addDocumentListener(this);
		lastEvent = new Vector();
    }

	public void setFramework(Framework parent) {
		this.parent = parent;
    }

	/**
	 * Only the first element is examined.
	 */
	public void receiveBroadcast(String target[]) {
		if(target[0].equals("NEXT") || target[0].equals("addFrame")) {
			next();
		}
	}

	public Object get(String s) {
		return s;
	}

	public void registerObject(String name,Object o) {;}

	/**
	 * attrb alternates names and values separated by ':', for example
	 * "foreground:java.awt.Color[r=255,g=0,b=0]". Tokens are consumed in pairs, so an odd count
	 * throws NoSuchElementException.
	 */
	public void appendText(String str,String attrb) {;
		// A fresh unnamed style in the same StyleContext as the document, so every parsed
		// attribute applies only to this insertion.
		Style st=sc.addStyle(null,null);
		AttributeSet as1 = StyleContext.getDefaultStyleContext().getEmptySet();

		StringTokenizer s = new StringTokenizer(attrb,":");
		// This second tokenizer only prints the tokens; s does the parsing.
		StringTokenizer s1 = new StringTokenizer(attrb,":");

		while(s1.hasMoreTokens()) {
			System.out.println(s1.nextToken());
		}
		System.out.println("**********************");
		while(s.hasMoreTokens()) {;
			String at= s.nextToken();
			String val= s.nextToken();

			if(at.equals("foreground")) {
				// Each colour channel is cut from the text between the markers. In
				// "java.awt.Color[r=255,g=0,b=0]" the text between "r=" and ",g" gives 255, "g="
				// to ",b" gives 0, and "b=" to "]" gives 0.
				int r= Integer.parseInt(val.substring(val.indexOf("r=")+2,val.indexOf(",g")));
				int g= Integer.parseInt(val.substring(val.indexOf("g=")+2,val.indexOf(",b")));
				int b= Integer.parseInt(val.substring(val.indexOf("b=")+2,val.indexOf("]")));
				System.out.println(r + ":" + g + ":" + b);
				as1 = StyleContext.getDefaultStyleContext().addAttribute(as1,at,new Color(r,g,b));
				StyleConstants.setForeground(st,new Color(r,g,b));
			}

			if(at.equals("background")) {
				int r= Integer.parseInt(val.substring(val.indexOf("r=")+2,val.indexOf(",g")));
				int g= Integer.parseInt(val.substring(val.indexOf("g=")+2,val.indexOf(",b")));
				int b= Integer.parseInt(val.substring(val.indexOf("b=")+2,val.indexOf("]")));
				System.out.println(r + ":" + g + ":" + b);
				as1 = StyleContext.getDefaultStyleContext().addAttribute(as1,at,new Color(r,g,b));
				StyleConstants.setBackground(st,new Color(r,g,b));
			}

			if((at.equals("bold")) && (val.equals("true"))) {
				StyleConstants.setBold(st,true);
			}
			if((at.equals("italic")) && (val.equals("true"))) {
				StyleConstants.setItalic(st,true);
			}
			if((at.equals("underline")) && (val.equals("true"))) {
				StyleConstants.setUnderline(st,true);

			}
			if(at.equals("size")) {
				StyleConstants.setFontSize(st,Integer.parseInt(val));
			}
			if(at.equals("family")) {
				StyleConstants.setFontFamily(st,val);
			}
			// The value is a class name, instantiated with its no-argument constructor and
			// embedded as a component. Any failure is ignored and the text is inserted unstyled by
			// it.
			if(at.equals("comp")) {;
				try {
					Class c = Class.forName(val);
			                StyleConstants.setComponent(st,(Component)c.newInstance());
				}
				catch(Exception e) {};
			}
		}
		Document d= getEditor().getDocument();
		try {
			d.insertString(d.getLength(),str,st);
		}
		catch(Exception eee) { System.out.println(eee);};
		// insertString fires insertUpdate, which records the appended text. Moving lastEnd and
		// clearing lastEvent discards that record, so replayed text is not sent again.
		lastEnd = d.getLength();
		lastEvent.clear();
	}

	/**
	 * Merges consecutive entries with equal attribute strings. For example
	 * [("a",A),("b",A),("c",B)] becomes [("ab",A),("c",B)]. The loop bound is i<=size so the final
	 * run is flushed by the i==size branch.
	 */
	public void next() {;
		System.out.println("************************");
		for(int j=0;j<lastEvent.size();j++) {
			String lastStr = ((Elem) lastEvent.elementAt(j)).getString();
			String lastAttr = ((Elem) lastEvent.elementAt(j)).getAttributes();
			System.out.println(lastStr +" ---- " + lastAttr);
		}
		System.out.println("************************");
		Vector temp = new Vector();
		if(lastEvent.size()>0) {
			String lastStr = ((Elem) lastEvent.elementAt(0)).getString();
			String lastAttr = ((Elem) lastEvent.elementAt(0)).getAttributes();
			for(int i=1;i<=lastEvent.size();i++) {;
				while(( i< lastEvent.size()) && (((Elem)lastEvent.elementAt(i)).getAttributes().equals(lastAttr))) {
					lastStr = lastStr + ((Elem) lastEvent.elementAt(i)).getString();
					i++;
					if(i == lastEvent.size()) break;
				}
				if(i==lastEvent.size()) {
				    temp.add(new Elem(lastStr,lastAttr));
					break;
				}
				else {
					temp.add(new Elem(lastStr,lastAttr));
					lastStr = ((Elem) lastEvent.elementAt(i)).getString();
					lastAttr = ((Elem) lastEvent.elementAt(i)).getAttributes();
				}
			}
		}
		for(int i=0;i<temp.size();i++) {
			// Each run becomes a command such as appendText("ab","…") and is queued under this
			// pad's name.
			insertCommand("appendText(\"" + ((Elem) temp.elementAt(i)).getString() + "\",\"" + ((Elem)temp.elementAt(i)).getAttributes()+"\")");
			System.out.println("appendText(\"" + ((Elem) temp.elementAt(i)).getString() + "\",\"" + ((Elem)temp.elementAt(i)).getAttributes()+"\")");
		}
		// Everything typed so far now counts as sent.
		lastEvent.clear();
		lastEnd=getEditor().getDocument().getLength();
    }

    /**
     * When the caret is before lastEnd, the character before the caret is removed. '$' or 'q' also
     * inserts a quad component at the end of the document.
     */
    public void keyTyped(KeyEvent e) {
		int cpos = getEditor().getCaretPosition();;
		try {
			if(cpos < lastEnd) getEditor().getDocument().remove(cpos-1,1);
		}
		catch(Exception ee) {System.out.println(ee);};
		if(e.getKeyChar()=='$' || e.getKeyChar()=='q') {
			insComp();
		}
    }

    public void keyPressed(KeyEvent e) {}

    /**
     * The typed 'q' is deleted and replaced in the record by a single space carrying "comp:quad".
     * appendText later turns that into a quad instance through Class.forName.
     */
    public void keyReleased(KeyEvent e) {;
		try {
			if(e.getKeyChar()=='q') {
				Document d = getEditor().getDocument();
				int caret = getEditor().getCaretPosition();
				d.remove(caret-1,1);
				Elem el = new Elem(" ","comp:quad");
				lastEvent.add(el);
			}
		}
		catch(Exception e1){}
    }

    public void changedUpdate(DocumentEvent e) {
    }

    /**
     * Reads the attributes of the character element at the insertion offset and serializes them as
     * "name:value:" pairs for appendText to parse.
     */
    public void insertUpdate(DocumentEvent e) {

		int cpos= e.getOffset();
		DefaultStyledDocument td = (DefaultStyledDocument)getEditor().getDocument();

		System.out.print( td.getFont(td.getCharacterElement(cpos).getAttributes()).getName() + "::");
		AttributeSet as = td.getCharacterElement(cpos).getAttributes();

		Enumeration en = as.getAttributeNames();
		System.out.println(td.getCharacterElement(cpos).getAttributes().getAttributeCount());
		try {
				String attributeString ="";
				Elem el;
				String text;
				Object s;

				System.out.println("AS :: "+as);
				while(en.hasMoreElements()) {
				s=en.nextElement();
				attributeString =attributeString + s + ":"+as.getAttribute(s) +":";
				}
				text = getEditor().getText(e.getOffset(),e.getLength());
				// A newline is stored as the two characters backslash and n, so the generated
				// command stays on one line.
				if(!text.equals("\n")) el =new Elem(text + "",attributeString);
				else el = new Elem("\\n",attributeString);
			    lastEvent.add(el);
		}
		catch(Exception ee){System.out.println(ee);};
		System.out.println();

	try {
			buffer = buffer.concat("<INS>"+getEditor().getText(e.getOffset(),1));
		}
		catch(Exception ee) {System.out.println(ee);};
    }

    /**
     * Only deletions at or after lastEnd touch the record. Indices are removed from highest to
     * lowest so earlier ones do not shift. For example, with lastEnd=10 and 2 characters deleted
     * at offset 12, indices 3 and then 2 are removed.
     */
    public void removeUpdate(DocumentEvent e) {
			System.out.println(lastEvent);
			System.out.println("**********************");
			for(int i=e.getLength()-1;i>=0;i--) {
			    if(e.getOffset()>=lastEnd)lastEvent.remove(e.getOffset()-lastEnd+i);
			}
			System.out.println(lastEvent);
			System.out.println("**********************");
    }

	public void insertCommand(String cmd) {
		// Sends "name . cmd" for parsing and queueing; parent must be set first.
		parent.vParseAndAddToExecutionQ(name + " . " + cmd);
	}

    public Action[] getActions() {
		Action[] defaultActions = {
				new NewAction(this),
				new OpenAction(this),
				new SaveAction(this),
				new AddAction(this),
				new StyledEditorKit.FontFamilyAction("font-family-LucidaSans","Lucida Sans")

		};
		// In augmentList the second list wins, so these actions replace any Notepad actions with
		// the same names.
		Action[] a = TextAction.augmentList(super.getActions(),defaultActions);
		return a;
    }

    /**
     * Fetch a resource string for a given key.
     * This is a convenience method.
     */
    protected String getResourceString(String nm) {
		// Keys missing from this bundle fall back to Notepad's lookup.
		String str;
		try {
			str = resources.getString(nm);
		} catch (MissingResourceException mre) {
			str = super.getResourceString(nm);
		}
		return str;
    }

	/*
	 * Get the JTextComponent, a JTextPane in this case.
	 */
    protected JTextComponent createEditor() {
		// Kept in sc so that appendText and insComp create styles in the context this document
		// uses.
		sc =new StyleContext();
		DefaultStyledDocument doc = new DefaultStyledDocument(sc);
		JTextPane p = new JTextPane(doc);
		p.setLayout(null);
		p.setDragEnabled(true);
		return p;
    }

    protected JMenu createMenu(String key) {
		if (key.equals("color")) {
			return createColorMenu();
		}
		return super.createMenu(key);
    }

    /**
     * Each item applies its colour as foreground to the current selection through StyledEditorKit.
     */
    JMenu createColorMenu() {
		JMenu menu = new JMenu(getResourceString("colorLabel"));
		JMenuItem mi = new JMenuItem(resources.getString("Red"));
		mi.setHorizontalTextPosition(JButton.RIGHT);
		mi.setIcon(new ColoredSquare(Color.red));
		ActionListener a = new StyledEditorKit.ForegroundAction("set-foreground-red", Color.red);
		mi.addActionListener(a);
		menu.add(mi);
		mi = new JMenuItem(resources.getString("Green"));
		mi.setHorizontalTextPosition(JButton.RIGHT);
		mi.setIcon(new ColoredSquare(Color.green));
		a = new StyledEditorKit.ForegroundAction("set-foreground-green", Color.green);
		mi.addActionListener(a);
		menu.add(mi);
		mi = new JMenuItem(resources.getString("Blue"));
		mi.setHorizontalTextPosition(JButton.RIGHT);
		mi.setIcon(new ColoredSquare(Color.blue));
		a = new StyledEditorKit.ForegroundAction("set-foreground-blue", Color.blue);
		mi.addActionListener(a);
		menu.add(mi);
		return menu;
    }

    JComboBox createFamilyChoices() {
		JComboBox b = new JComboBox();
		String[] fonts = getToolkit().getFontList();
		for (int i = 0; i < fonts.length; i++) {
			b.addItem(fonts[i]);
		}
		return b;
	}

	/**
	 * Appends the word "sample" in red through the same path a replayed command uses.
	 */
	static class OpenAction extends AbstractAction {
		final private Scribepad scribepad;

		OpenAction(Scribepad scribepad) {
			super("open");
			this.scribepad = scribepad;
		}

		public void actionPerformed(ActionEvent e) {
			scribepad.appendText("sample","foreground:java.awt.Color[r=255,g=0,b=0]");
		}

	}

	/**
	 * Flushes the pending record to the framework.
	 */
	static class SaveAction extends AbstractAction {
		final private Scribepad scribepad;

		SaveAction(Scribepad scribepad) {
			super("save");
			this.scribepad = scribepad;
		}

		public void actionPerformed(ActionEvent e) {
			scribepad.next();
		}
	}

	static class AddAction extends AbstractAction {
		final private Scribepad scribepad;

		public AddAction(Scribepad scribepad) {
			super("add");
			this.scribepad = scribepad;
		}

		public void actionPerformed(ActionEvent e) {
			JFrame j = new JFrame();
			JDialog jd = new JDialog(j,"Test");
			System.out.println("Add-action has been called ");
			jd.show();
		}
	}

	/**
	 * Inserts a space carrying a new quad component at the document end, not at the caret.
	 */
	public void insComp() {
		try {
			Style s =sc.addStyle(null,null);
			quad quad1 = new quad();
			StyleConstants.setComponent(s,quad1);
			StyledDocument d =(StyledDocument) getEditor().getDocument();
			d.insertString(d.getLength()," ",s);
			getEditor().getCaretPosition();
		}
		catch(Exception ia) {System.out.println(ia); };
		
	}

	/**
	 * Moves the undo listener to a fresh styled document and resets undo history.
	 */
	static class NewAction extends AbstractAction {
		final private Scribepad scribepad;

		NewAction(Scribepad scribepad) {
			super("new");
			this.scribepad = scribepad;
		}

		public void actionPerformed(ActionEvent e) {
			if (scribepad.getEditor().getDocument() != null) {
				scribepad.getEditor().getDocument().removeUndoableEditListener(scribepad.undoHandler);
			}
			scribepad.getEditor().setDocument(new DefaultStyledDocument());
			scribepad.getEditor().getDocument().addUndoableEditListener(scribepad.undoHandler);
			scribepad.resetUndoManager();
			scribepad.validate();
		}
	}

    /**
     * A 12×12 raised square in the given colour. The graphics colour is restored after painting.
     */
    class ColoredSquare implements Icon {
		Color color;

		public ColoredSquare(Color c) {
			color = c;
		}

		public void paintIcon(Component c, Graphics g, int x, int y) {
			Color oldColor = g.getColor();
			g.setColor(color);
			g.fill3DRect(x, y, getIconWidth(), getIconHeight(), true);
			g.setColor(oldColor);
		}

		public int getIconWidth() {
			return 12;
		}

		public int getIconHeight() {
			return 12;
		}
    }
}
