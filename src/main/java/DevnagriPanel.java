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
	private String contents;
	private String color, bgcolor, hiColor, hStart, hEnd, header, footer;
	private Vector history;
	public Hashtable unicodes;
	private int histIndex = 0;
	private StyledDocument doc;
	private Framework Framework;
	private boolean marathi = true;

	public DevnagriPanel(String x, String y, String w, String h){
		init(x,y,w,h,"black","white","red");
	}
	
	public DevnagriPanel(String x, String y, String w, String h, String fc, String bgc, String hic){
		init(x,y,w,h,fc,bgc,hic);
	}
	
	private void init(String x, String y, String w, String h, String fc, String bgc, String hic){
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
		for (int i=0; i<otherSyms.length; i++){
			unicodes.put(otherSyms[i], otherSymsVal[i]);
		}
	}
		
	public void setFont(String fontname, String size){
		header = new StringBuffer(header).append("<font size=").append(size).append(" face=").append(fontname).append(">").toString();
	}
	
	public void setColors(String fc, String bgc, String hic){
		color=fc; bgcolor=bgc; hiColor=hic;
		header= new String(new StringBuffer("<body color=").append(color).append(" bgcolor=").append(bgcolor).append(" >").toString());
		hStart= new String(new StringBuffer("<font color=").append(hiColor).append(" bgcolor= FFFFBB >").toString());
		textArea.setText(new StringBuffer(header).append(contents).append(footer).toString());
	}
	
	public String parseAndReplaceSring(String toConvert){
		String convertedStr="", tag;
		int i=0,j=1, n, endTag, stTag;
		toConvert = new StringBuffer(String.valueOf(toConvert)).append(" ").toString();
		while (toConvert.length() != 0){
			if (toConvert.startsWith("&")){
				while(toConvert.startsWith("&") && ((endTag = toConvert.indexOf(";"))!= -1)){
					stTag = toConvert.indexOf("&");
					tag = toConvert.substring(stTag, endTag+1);
					toConvert = toConvert.substring(endTag+1);
					convertedStr = new StringBuffer(convertedStr).append(tag).toString();
				}
			}
			while (j<= toConvert.length() && !check(toConvert.substring(i,j))){
				j++;
			}
			if (j<=toConvert.length()){
				while (j<= toConvert.length() && check(toConvert.substring(i,j))){
					j++;
				}
				j--;
				String tempStr = code(toConvert.substring(i,j));
				if (tempStr.equals("<") && toConvert.indexOf(">", j+1) != -1){
					n = toConvert.indexOf(">", j+1);
					if ((tag = toConvert.substring(j, n)).equals("e")){
            int closeIndex = toConvert.indexOf("</e>",n);
						if (closeIndex == -1) {
							convertedStr = new StringBuffer(convertedStr).append(toConvert).toString();
              System.out.println("There is no closing tag for <e>");
							return convertedStr;
						}
						convertedStr = new StringBuffer(convertedStr).append(toConvert.substring(n+1, closeIndex)).toString();
						toConvert = toConvert.substring(closeIndex+4);
					}
					else {
						tag = new StringBuffer("<").append(tag).append(">").toString();
						convertedStr = new StringBuffer(convertedStr).append(tag).toString();
						toConvert = toConvert.substring(tag.length());
					}
				}
				else if (tempStr.equals("</") && toConvert.indexOf(">", j+1) != -1){
					n= toConvert.indexOf(">", j+1);
					if (n != -1){
						tag = toConvert.substring(j-2, n+1);
						convertedStr = new StringBuffer(convertedStr).append(tag).toString();
						toConvert = toConvert.substring(tag.length());
					}
				}
				else{
					convertedStr = new StringBuffer(convertedStr).append(tempStr).toString();
					toConvert = toConvert.substring(j);
				}
				j=1;
			}
			else {
				if(j<=5){
					convertedStr = new StringBuffer(convertedStr).append(toConvert).toString();
					break;
				}
				convertedStr = new StringBuffer(convertedStr).append(toConvert.substring(0, 1)).toString();
				toConvert = toConvert.substring(1);
				j=1;
			}
		}
		return convertedStr;
	}
	
	public boolean check(String s){
		return unicodes.containsKey(s);
	}
	
	public String code(String s){
		return unicodes.containsKey(s)? (String)(unicodes.get(s)): s;
	}

	public void setText(String s) {
		history.add(new String(contents));
		histIndex = history.size();
		textArea.setText(new StringBuffer(header).append(hStart).append(s).append(hEnd).append(footer).toString());
		contents = s;
	}
  
	public void add(String s) {
  	s = new StringBuffer("<br>").append(s).toString();
    textArea.setText(new StringBuffer(header).append(contents).append(hStart).append(s).append(hEnd).append(footer).toString());
		String contents = this.contents;
		this.contents = new StringBuffer(String.valueOf(contents)).append(s).toString();
	}

	public void append(String s){
	  	textArea.setText(new StringBuffer(header).append(contents).append(hStart).append(s).append(hEnd).append(footer).toString());
		String contents = this.contents;
		this.contents = new StringBuffer(String.valueOf(contents)).append(s).toString();		
	}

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
		add(new StringBuffer("<br>").append(s).toString());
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
	
	public void marathi(String s){
		if (s.equals("true"))
			marathi = true;
		else
			marathi = false;
	}
	
	public void hyperlinkUpdate(HyperlinkEvent e){
		if(e.getEventType() == HyperlinkEvent.EventType.ACTIVATED){
			Framework.refer(e.getURL().toString().trim().substring(5));
		}
	}
	
	public void mouseClicked(MouseEvent m) {
			selectedText = "";
	}
	
	public void mousePressed(MouseEvent m) {
		if( !(selectedText.equals("")) && (selectedText!=null)) {
			String[] message = {"deActivate", selectedText};
			Framework.broadcast(message, this);
		}
		selectedText = "";
	}
	
	public void mouseReleased(MouseEvent m) {
		if (textArea.getSelectedText() != null) {
			selectedText = textArea.getSelectedText().trim();
			Debug.write(1, new StringBuffer("Selected Text= ").append(selectedText).toString());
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
	
	public void H(String s, String col) {
		String target = new StringBuffer("<").append(s.trim()).append(">").toString();
		int mark = contents.indexOf(target);
		int end =  contents.indexOf(new StringBuffer("</").append(s.trim()).append(">").toString(), mark);
		try {
			String transcol = MyColor.getTransparentColor(col);
			contents = new StringBuffer(contents.substring(0,mark)).append(contents.substring(mark,mark+target.length())).append("<font bgcolor=").append(transcol).append(">").append(contents.substring(mark+target.length(), end)).append("</font>").append(contents.substring(end)).toString();
			textArea.setText(new StringBuffer(header).append(contents).append(footer).toString());
		}
		catch (StringIndexOutOfBoundsException e) {
			if (mark == -1)
				Notifier.showError("Highlighting Error", new StringBuffer("Start highlight tag <").append(s.trim()).append("> not found. There should be no space before or after the tag name.").toString());
			else if (end == -1)
				Notifier.showError("Highlighting Error", new StringBuffer("End highlight tag </").append(s.trim()).append("> not found. There should be no space before or after the tag name.").toString());
			else
				Notifier.showError("Highlighting Error", new StringBuffer("Problem encountered for highlighting '").append(s.trim()).append("'").toString());
		}
	}
	
	public void U(String s) {
		String target = new StringBuffer("<").append(s.trim()).append(">").toString();
		int mark1 = contents.indexOf(target);
		int mark2 = contents.indexOf("<font bgcolor=",mark1+target.length());
		int end1 = contents.indexOf(new StringBuffer("</").append(s.trim()).append(">").toString(),mark2);
		int end2 = contents.lastIndexOf("</font>", end1);
		int mark = mark2;
		int end = end2;
		if (mark > end)
			mark=-1;  // so that it gives the right error message
		try {
			contents = new StringBuffer(contents.substring(0, mark)).append(contents.substring(contents.indexOf(">",mark)+1, end)).append(contents.substring(end+7)).toString();
			textArea.setText(new StringBuffer(header).append(contents).append(footer).toString());
		}
		catch (StringIndexOutOfBoundsException e) {
			if (mark == -1 || end == -1)
				Notifier.showError("Unhighlighting Error", new StringBuffer("Highlighting not found for tag <").append(s.trim()).append(">").toString());
			else
				Notifier.showError("Unhighlighting Error", new StringBuffer("Problem encountered for unhighlighting '").append(s.trim()).append("'").toString());
		}
	}

	public void receiveBroadcast(String[] target) {	}
	
	public  Object get(String object) {
		return(object);
	}
	
	public void registerObject(String name, Object o) {}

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
