/*
 * Displays HTML text in a read-only scrollable JTextPane and, when the marathi flag is on,
 * transliterates roman-letter input into Devanagari through the unicodes table, which setFramework
 * fills from a file and createOtherSymbols extends with vowel-sign, halant and punctuation
 * entries. The message methods bang, colon, doubleColon and hyphen run the converter when the flag
 * is set and then replace or extend contents, rendering it between header and footer with the
 * newest piece wrapped in hStart/hEnd. bang also pushes the old page onto history, which the arrow
 * keys browse. Text selections are broadcast to the framework as activate/deActivate messages, and
 * H and U add or strip a background-colour font around a tagged span.
 */
import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyledDocument;

public class DevnagriPanel extends JPanel implements Actor, KeyListener, MouseListener, HyperlinkListener{
	private JTextPane textArea;
	private String selectedText;
	/**
	 * contents holds the page body without header, footer or highlight wrapper; each render
	 * rebuilds the full HTML from it.
	 */
	private String contents;
	/**
	 * header is rebuilt by setColors and extended by setFont; hStart/hEnd wrap only the most
	 * recently added text.
	 */
	private String color, bgcolor, hiColor, hStart, hEnd, header, footer;
	/**
	 * history holds earlier contents strings pushed by setText; histIndex is the page shown by
	 * arrow-key browsing, equal to history.size() when the current contents is shown.
	 */
	private Vector history;
	public Hashtable unicodes;
	private int histIndex = 0;
	private StyledDocument doc;
	/**
	 * Because a variable obscures a type of the same name, Framework in the expressions below
	 * refers to this field, which setFramework sets.
	 */
	private Framework Framework;
	private boolean marathi = true;

	public DevnagriPanel(String x, String y, String w, String h){
		init(x,y,w,h,"black","white","red");
	}
	
	public DevnagriPanel(String x, String y, String w, String h, String fc, String bgc, String hic){
		init(x,y,w,h,fc,bgc,hic);
	}
	
	private void init(String x, String y, String w, String h, String fc, String bgc, String hic){
		// Bounds arrive as strings and are trimmed then parsed, so a non-numeric value throws
		// NumberFormatException out of the constructor.
		setBounds(Integer.parseInt(x.trim()), Integer.parseInt(y.trim()), Integer.parseInt(w.trim()), Integer.parseInt(h.trim()));
		setLayout(new BorderLayout());
		doc = new DefaultStyledDocument();
		textArea = new JTextPane(doc);
		textArea.setContentType("text/html");
		textArea.setEnabled(true);
		textArea.setEditable(false);
		textArea.addKeyListener(this);
		textArea.addMouseListener(this);
		textArea.addHyperlinkListener(this);
		// footer and contents must be non-null before setColors, which renders header + contents +
		// footer into textArea.
		footer = new String("");
		contents = new String("");
		selectedText = new String("");
		history = new Vector();
		hEnd = new String("</font>");
		setColors(fc, bgc, hic);
		JScrollPane scroll = new JScrollPane(textArea);
		add(scroll, "Center");
		unicodes = new Hashtable();
	}
	
	public String convertStringToUnicode(String s) {
		if(s == null) 
			return s;
		StringBuffer sb = new StringBuffer( s.length( ) );
		String hex4 = s.substring(2);  //getting rid of "\\u"	
		char tchar = (char)0;
		try
	      {
	         tchar = (char) Integer.parseInt( hex4, 16 );
	      }
		catch( NumberFormatException nfe )
		{
			System.out.println(nfe);
		}
		if (Character.isDefined(tchar))
			sb.append( tchar );
		return sb.toString( );
 } 
	
	/**
	 * Loads the base table from Framework.path + unicodeFile opened as a URL: each non-blank line
	 * holds an escape token and then a roman key, stored as key to character. Any exception, such
	 * as a line with a single token, is printed and ends loading, which also skips
	 * createOtherSymbols.
	 */
	public void readUnicodeFile(String unicodeFile){
		String fileName = Framework.path+unicodeFile;
		try{
			URL url = new URL(fileName);
			InputStream ins = url.openStream();
			BufferedReader in  = new BufferedReader(new InputStreamReader(ins));
	
			String line;
		    while ((line = in.readLine()) != null) {
		    	if(line.equals("")) continue;
		    	StringTokenizer st = new StringTokenizer(line);
		        String unicode = convertStringToUnicode(st.nextToken().trim());
		        String key = st.nextToken().trim();
		        unicodes.put(key , unicode);
		    }
//		  Read file ends
		    createOtherSymbols();
			return;
		}catch(Exception e){
			System.out.println(e) ;
		}
	}
		
	/**
	 * Expands the base table: each key loses its last letter (a key "ka" with value V gives stem
	 * "k"), and the stem gets nine vowel-sign forms ("kaa" gives V+U+093E, and so on through
	 * "kau"), a halant form ("k" gives V+U+094D) and a space form ("k " gives V+&nbsp;).
	 */
	private void createOtherSymbols(){
		// to add other symbols too; like .m  etc
		String otherSyms[] = {"a","aa","i","ii","u","uu","e","ai","o","au","am","a:",".m",".n","~","+","-","*","=","<",">","</",",",".",":",";","(",")","%","R^i","R^I",".c",".C",".N", " "};
		String otherSymsVal[] = {"\u0905","\u0906","\u0907","\u0908","\u0909","\u090A","\u090F","\u0910","\u0913","\u0914","\u0905\u0902","\u0905\u0903","\u0902","\u0902","\u200C","+","-","*","=","<",">","</",",",".",":",";","(",")","%","\u090B","\u0960","\u0945","\u0949","\u0901","&nbsp;" };
		String sym[] = {"aa","i","ii","u","uu","e","ai","o","au"};
		String val[] = {"\u093E", "\u093F","\u0940","\u0941","\u0942","\u0947","\u0948","\u094B","\u094C"};
		//add matras separately
		String oldsym[] = new String[unicodes.size()];
		Enumeration keys = unicodes.keys();
		int ct=0;
		while (keys.hasMoreElements()){
			oldsym[ct] = (String)keys.nextElement();
			ct++;
		}
		for (int i=0; i< oldsym.length;i++){
			String part1= (String) unicodes.get(oldsym[i]);
			String newSym = oldsym[i].substring(0, oldsym[i].length()-1);
			for (int j=0; j< sym.length; j++){
				String key = newSym + sym[j];
				String newVal = part1+val[j];
				unicodes.put(key, newVal);
			}
		}	
		//add halant
		for (int i=0; i< oldsym.length;i++){
			String part1= (String) unicodes.get(oldsym[i]);
			String newSym = oldsym[i].substring(0, oldsym[i].length()-1);
			String halant ="\u094D";
			String key = newSym;
			String newVal = part1+halant;
			unicodes.put(key, newVal);
			key = newSym+" ";
			newVal = part1+"&nbsp;";
			unicodes.put(key, newVal);
		}
		// Independent vowels, punctuation and the markers "<" and "</" go in last, overriding any
		// derived entry with the same key; parseAndReplaceSring relies on "<" and "</" being keys
		// to spot tags, and " " maps to &nbsp;.
		for (int i=0; i<otherSyms.length; i++){
			unicodes.put(otherSyms[i], otherSymsVal[i]);
		}
	}
		
	/**
	 * Appends a font tag to header; setColors rebuilds header and discards it, and nothing is
	 * redrawn until the next render.
	 */
	public void setFont(String fontname, String size){
		header = header + "<font size=" + size + " face=" + fontname + ">";
	}
	
	/**
	 * Rebuilds header and the highlight opener from the colours and redraws the current contents
	 * without highlighting.
	 */
	public void setColors(String fc, String bgc, String hic){
		color=fc; bgcolor=bgc; hiColor=hic;
		header= new String("<body color=" + color + " bgcolor=" + bgcolor + " >");
		hStart= new String("<font color=" + hiColor + " bgcolor= FFFFBB >");
		textArea.setText(header + contents + footer);
	}
	
	/**
	 * Transliterates toConvert by scanning from the front: HTML entities like &amp; are copied
	 * verbatim, a matched key is replaced by its value, tags recognised via the "<" and "</" keys
	 * pass through unchanged, and text between <e> and </e> is copied without conversion.
	 */
	public String parseAndReplaceSring(String toConvert){
		String convertedStr="", tag;
		int i=0,j=1, n, endTag, stTag;
		// The extra space lets a word-final stem such as "k" match its derived "k " entry; the
		// space itself converts to &nbsp;.
		toConvert = toConvert + " ";
		while (toConvert.length() != 0){
			if (toConvert.startsWith("&")){
				while(toConvert.startsWith("&") && ((endTag = toConvert.indexOf(";"))!= -1)){
					stTag = toConvert.indexOf("&");
					tag = toConvert.substring(stTag, endTag+1);
					toConvert = toConvert.substring(endTag+1);
					convertedStr = convertedStr + tag;
				}
			}
			// Grows j until the prefix toConvert[0,j) is a key; j ends at length+1 if no prefix
			// matches.
			while (j<= toConvert.length() && !check(toConvert.substring(i,j))){
				j++;
			}
			if (j<=toConvert.length()){
				// Extends the match while each next longer prefix is still a key, stopping at the
				// first that is not, then steps back one to the last matching length.
				while (j<= toConvert.length() && check(toConvert.substring(i,j))){
					j++;
				}
				j--;
				String tempStr = code(toConvert.substring(i,j));
				if (tempStr.equals("<") && toConvert.indexOf(">", j+1) != -1){
					n = toConvert.indexOf(">", j+1);
					// tag is the text between the "<" at index 0 and the next ">".
					if ((tag = toConvert.substring(j, n)).equals("e")){
            int closeIndex = toConvert.indexOf("</e>",n);
						if (closeIndex == -1) {
							convertedStr = convertedStr + toConvert;
              System.out.println("There is no closing tag for <e>");
							return convertedStr;
						}
						convertedStr = convertedStr + toConvert.substring(n+1, closeIndex);
						toConvert = toConvert.substring(closeIndex+4);
					}
					else {
						// Other tags are copied raw and cut from the front, which works because
						// the "<" sits at index 0.
						tag = "<" + tag + ">";
						convertedStr = convertedStr + tag;
						toConvert = toConvert.substring(tag.length());
					}
				}
				else if (tempStr.equals("</") && toConvert.indexOf(">", j+1) != -1){
					n= toConvert.indexOf(">", j+1);
					if (n != -1){
						// j is 2 here, so j-2 is the start of "</" and the whole closing tag
						// through ">" is copied.
						tag = toConvert.substring(j-2, n+1);
						convertedStr = convertedStr + tag;
						toConvert = toConvert.substring(tag.length());
					}
				}
				else{
					convertedStr = convertedStr + tempStr;
					toConvert = toConvert.substring(j);
				}
				j=1;
			}
			else {
				// Here j is length+1, so j<=5 means at most four characters remain with no key at
				// their start; they are copied as they are and scanning stops, while a longer
				// remainder advances by one raw character.
				if(j<=5){
					convertedStr = convertedStr + toConvert;
					break;
				}
				convertedStr = convertedStr + toConvert.substring(0, 1);
				toConvert = toConvert.substring(1);
				j=1;
			}
		}
		return convertedStr;
	}
	
	public boolean check(String s){
		return unicodes.containsKey(s);
	}
	
	/**
	 * Returns s itself when it is not a key.
	 */
	public String code(String s){
		return unicodes.containsKey(s)? (String)(unicodes.get(s)): s;
	}

	/**
	 * Pushes the old contents before replacing it, so history[0] is the empty initial page; the
	 * new text is shown highlighted but stored without the wrapper.
	 */
	public void setText(String s) {
		history.add(new String(contents));
		histIndex = history.size();
		textArea.setText(header + hStart + s + hEnd + footer);
		contents = s;
	}
  
	/**
	 * Renders the old contents plain and the new line highlighted, then stores both; add and
	 * append do not touch history, and the local contents shadows the field.
	 */
	public void add(String s) {
  	s = "<br>" + s;
    textArea.setText(header + contents + hStart + s + hEnd + footer);
		String contents = this.contents;
		this.contents = contents + s;
	}

	public void append(String s){
	  	textArea.setText(header + contents + hStart + s + hEnd + footer);
		String contents = this.contents;
		this.contents = contents + s;		
	}

	/**
	 * colon starts a new line, doubleColon leaves a blank line, hyphen continues the line and bang
	 * replaces the page; each transliterates first when marathi is set, while raw never does.
	 */
	public void colon(String s){
		if(marathi) 
			s = parseAndReplaceSring(s);
		add(s);
	}

	public void colon(){
		add("");
	}
	
	public void doubleColon(String s){
		if(marathi) 
			s = parseAndReplaceSring(s);
		add("<br>" + s);
	}
 	
	public void doubleColon(){
		add("<br>");
	}
	
	public void hyphen(String s){
		if(marathi) 
			s = parseAndReplaceSring(s);
		append(s);
	}

	public void hyphen(){
		append(" ");
	}
        	
  	public void bang(String s){
		if(marathi) 
			s = parseAndReplaceSring(s);
		setText(s);
	}
  	
  	public void bang(){
		setText("");
	}
  	
  	public void raw(String s){
		append(s);
	}
	
	/**
	 * Only the exact string "true" turns transliteration on; any other value turns it off.
	 */
	public void marathi(String s){
		if (s.equals("true"))
			marathi = true;
		else
			marathi = false;
	}
	
	public void hyperlinkUpdate(HyperlinkEvent e){
		if(e.getEventType() == HyperlinkEvent.EventType.ACTIVATED){
			// Drops the first five characters of the link URL, e.g. "file:intro" becomes "intro",
			// and hands the rest to Framework.refer.
			Framework.refer(e.getURL().toString().trim().substring(5));
		}
	}
	
	/**
	 * A plain click arrives as press, release, click, so clearing here stops the next press from
	 * deactivating text that was never kept as a selection.
	 */
	public void mouseClicked(MouseEvent m) {
			selectedText = "";
	}
	
	public void mousePressed(MouseEvent m) {
		// Before a new selection starts, the previous one is announced as deActivate.
		if( !(selectedText.equals("")) && (selectedText!=null)) {
			String[] message = {"deActivate", selectedText};
			Framework.broadcast(message, this);
		}
		selectedText = "";
	}
	
	public void mouseReleased(MouseEvent m) {
		// A drag selection is broadcast as activate and kept until the next press.
		if (textArea.getSelectedText() != null) {
			selectedText = textArea.getSelectedText().trim();
			Debug.write(1, "Selected Text= " + selectedText);
			if( !(selectedText.equals("")) ) {
				String[] message = {"activate", selectedText};
				Framework.broadcast(message, this);
			}
		}
	}
	
	public void mouseEntered(MouseEvent m) {
	}
	
	public void mouseExited(MouseEvent m) {
	}
	
	public void keyPressed(KeyEvent keyEvent) {}
	
	public void keyTyped(KeyEvent keyEvent) {}
	 
	/**
	 * Arrow keys browse history: LEFT steps back but never below index 1, so the empty page at 0
	 * is never shown; UP jumps to index 1; RIGHT steps forward and, past the last stored page,
	 * shows contents with histIndex set to size; DOWN returns to contents. After bang p1, p2, p3,
	 * history is ["",p1,p2], and LEFT, LEFT show p2 then p1. Pages are shown without header or
	 * footer.
	 */
	public void keyReleased(KeyEvent keyEvent) {
		int code = keyEvent.getKeyCode();
		if(code == KeyEvent.VK_LEFT) {
			if(histIndex <= 1 ){
				histIndex = 1;
				Notifier.showMessage("Reached First Page");
			}else
				textArea.setText( (String) history.get(--histIndex));
		} else if( (code == KeyEvent.VK_UP) && history.size() > 1 ) {
			textArea.setText ( (String) (history.get(1)) );
			histIndex = 1;
		} else if (  code == KeyEvent.VK_RIGHT) {
			if (histIndex >= (history.size()-1) ){
				histIndex = history.size();
				textArea.setText (contents);
			}else
				textArea.setText( (String) history.get(++histIndex));
		} else if( code == KeyEvent.VK_DOWN){
			textArea.setText (contents);
			histIndex = history.size();
		}
	}
	
	/**
	 * Wraps the text between the first <s> and the following </s> in a font tag whose bgcolor
	 * comes from MyColor.getTransparentColor(col). A missing tag leaves an index at -1, so
	 * substring throws and the catch picks its message by which index was -1.
	 */
	public void H(String s, String col) {
		String target = "<" + s.trim() + ">";
		int mark = contents.indexOf(target);
		int end =  contents.indexOf("</" + s.trim() + ">", mark);
		try {
			String transcol = MyColor.getTransparentColor(col);
			contents = contents.substring(0,mark) + contents.substring(mark,mark+target.length()) + "<font bgcolor=" + transcol + ">" + contents.substring(mark+target.length(), end) + "</font>" + contents.substring(end);
			textArea.setText(header + contents + footer);
		}
		catch (StringIndexOutOfBoundsException e) {
			if (mark == -1)
				Notifier.showError("Highlighting Error", "Start highlight tag <" + s.trim() + "> not found. There should be no space before or after the tag name.");
			else if (end == -1)
				Notifier.showError("Highlighting Error", "End highlight tag </" + s.trim() + "> not found. There should be no space before or after the tag name.");
			else
				Notifier.showError("Highlighting Error", "Problem encountered for highlighting '" + s.trim() + "'");
		}
	}
	
	/**
	 * Reverses H: removes the first "<font bgcolor=" tag after <s> through its ">" and the last
	 * "</font>" (7 characters) before </s>, so "<t><font bgcolor=X>w</font></t>" becomes
	 * "<t>w</t>".
	 */
	public void U(String s) {
		String target = "<" + s.trim() + ">";
		int mark1 = contents.indexOf(target);
		int mark2 = contents.indexOf("<font bgcolor=",mark1+target.length());
		int end1 = contents.indexOf("</" + s.trim() + ">",mark2);
		int end2 = contents.lastIndexOf("</font>", end1);
		int mark = mark2;
		int end = end2;
		if (mark > end)
			mark=-1;  // so that it gives the right error message
		try {
			contents = contents.substring(0, mark) + contents.substring(contents.indexOf(">",mark)+1, end) + contents.substring(end+7);
			textArea.setText(header + contents + footer);
		}
		catch (StringIndexOutOfBoundsException e) {
			if (mark == -1 || end == -1)
				Notifier.showError("Unhighlighting Error", "Highlighting not found for tag <" + s.trim() + ">");
			else
				Notifier.showError("Unhighlighting Error", "Problem encountered for unhighlighting '" + s.trim() + "'");
		}
	}

	public void receiveBroadcast(String[] target) {	}
	
	/**
	 * Returns the name it is given.
	 */
	public  Object get(String object) {
		return(object);
	}
	
	public void registerObject(String name, Object o) {}

	/**
	 * Transliteration needs this call first: it stores the framework that readUnicodeFile uses for
	 * its path and then loads the table.
	 */
	public void setFramework(Framework framework) {
		this.Framework = framework;
		readUnicodeFile("devnagriunicodes.txt");
	}
	
	public void hide() {
		Framework.hide( this );
	}
	
	public void show() {
		Framework.show( this );
	}
}
