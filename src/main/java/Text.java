/*
 * A geometry element that draws a string centred above a point. The text may be fixed, taken from
 * a point's id or label, or rebuilt on every getText from a Group of arithmetic elements and
 * strings. Strings in the group pass through convertStringToUnicode, which turns numeric character
 * references into characters. isClose tests a click against the same box that draw paints.
 */
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class Text extends GeometryElement {
	BasePoint p;
	String text="";
	Group grp = null;
	int fontSize = 13;

	ArithElement x,y;
	public Text(String t,ArithElement x1, ArithElement y1) {
		text=t;
		x=x1;
		y=y1;
		p = new Point(x,y);
		p.update();
	}

	public Text(String t,BasePoint p1) {
		// A leading "text" is stripped, so "textHello" shows as "Hello".
		if (t.startsWith("text")) {
			text = t.substring(4);
		}
		else {
			text = t;
		}
		p = p1;
	}

	/**
	 * No point and hidden, so draw paints nothing.
	 */
	public Text(String t) { 
		text = t;
		p = null;
		hidden = true;
	}

	public Text(BasePoint p1) {
		text = (p1.getId() != null) ? p1.getId() : p1.getLabel();
		label = "display" + text;
		p = p1;
	}

	public String toString() {
		String pLabel = (p.getId() != null) ? p.getId() : p.getLabel();
		return label + " = Text(" + pLabel + ")"; 
	}


	public Text(String s,String t,BasePoint p1) {
		label = s;
		text = t;
		p = p1;
	}

	public Text(Group g, BasePoint p1) {
		grp = g;
		p = p1;
	}

	public void setText(String s) {
		text = s;
	}

	public void setFontSize(String s) {
		fontSize = Integer.parseInt(s);
	}

	public void setFontSize(int s) {
		fontSize = s;
	}

	/**
	 * With a group, text is overwritten on every call; each String part is followed by five
	 * spaces.
	 */
	public String getText() {
		if(grp != null) {
			this.text="";
			for(int i=0;i<grp.size();i++) {
				Object obj = grp.get(i);
				if(obj instanceof ArithElement) {
					text += ((ArithElement)obj).text();
				} else if (obj instanceof String) {
					text += convertStringToUnicode((String)obj) + "     " ;
				}
			}
		}
		return text;
	}

	public BasePoint getP() {
		return p;
	}

	public String getclass() {
		return "Text";
	}


	/**
	 * Each "&#" is read as four decimal digits, or as three if that fails to parse. The index then
	 * skips past the digits and one terminator character (7 or 6 places), so "&#1234;" yields
	 * character 1234.
	 */
	public static String convertStringToUnicode(String s) {
		if(s==null)
			return s;

		String decoded = s;
		try {
			int sindex = s.indexOf("&#");

			int osindex = 0;
			if(sindex >=0) {
				String dec = null;
				char tchar='\0';
				StringBuffer sb2 = new StringBuffer(s.length());
				while(sindex >= 0 && sindex < s.length()) {
					sb2.append( s.substring( osindex, sindex ) );
					osindex = sindex;
					dec = s.substring(sindex+2, sindex+6);
					try {
						tchar = (char)Integer.parseInt(dec, 10);
						sindex += 7;
					} catch (NumberFormatException nfe) {
						dec = s.substring(sindex+2, sindex+5);
						tchar = (char)Integer.parseInt(dec, 10);
						sindex += 6;
					}
					if (Character.isDefined(tchar)) {
						sb2.append(tchar);
					}
					else {
						System.out.println("'" +  tchar + "' was not defined as a unicode character");
					}
					osindex = sindex;
					sindex = s.indexOf("&#", sindex);
				}
				if (sindex < 0) {
					sb2.append( s.substring( osindex ) );
				}
				decoded = sb2.toString();
				sb2 = null;
			}
		} catch(StringIndexOutOfBoundsException | NumberFormatException e) {
			return s;
		}
		return decoded;
	}

    public boolean isClose(Graphics g, int x, int y) {
	FontMetrics fm = g.getFontMetrics();
        if (text == null) return false;
        int l = fm.stringWidth(text);
	int h = fm.getHeight();
	l = l/2;
	l = (l==0) ? 5 : l;
	// The hit box spans half the text width on each side (5 if that is 0) and runs from h+5 above
	// the point up to 5 above it, matching the baseline draw uses at y-5.
	if( (p.getX() -l <= x) && (x <= p.getX()+l ) && (p.getY() - (h+5) <= y) && (y <= p.getY() -5))
	  return true;
	else
	  return false;
    }

	public void draw(Graphics g) {
		if (!hidden) {
			int x1 = (int)p.getX();
			int y1 = (int)p.getY();
			g.setColor(color);
			String f = g.getFont().getName();
			g.setFont(new Font(f,Font.PLAIN,fontSize));
                	FontMetrics fm = g.getFontMetrics();
                	// The width is measured on text after getText has refreshed it, so the
                	// centring matches the drawn string.
                	if(getText() != null)
                        	g.drawString(getText() , x1-fm.stringWidth(text)/2,y1-5);
			// Restores size 13 so later drawing is not affected by this element's font size.
			g.setFont(new Font(f,Font.PLAIN,13));
		}
	}
}
