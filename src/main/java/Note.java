/**
 * Labelled 50 by 20 rectangle holding a text and a value kept as a string; getValue parses that
 * string, so a non-numeric value throws NumberFormatException. update copies the anchor point into
 * x1 and y1, and isContainingPoint tests strictly inside, so a point on the border is not
 * contained.
 */
public class Note extends BaseRectangle
{
	BasePoint p;
	String value;
	
	public Note() {}
	
	public Note(BasePoint P,String str1, String val)
	{
		p=  P;
		width=50;
		height=20;
		text = str1;
		value = val;
	}
	public Note(BasePoint P,String str1)
	{
		p = P;
		width = 50;
		height = 20;
		text = str1;
		value = str1;
	}
	public String getText()
	{
		return text;
	}
	public int getValue()
	{
		return (Integer.parseInt(value));
	}
	public String getStringValue()
	{
		return value;
	}
	public BasePoint getStartingPoint1()
	{
		return p;
	}
	public void setX1(double x)
	{
		x1 = x;
	}
	public void setY1(double y)
	{
		y1 = y;
	}
	
	public void setText(String t)
	{
		text = t;
	}
	
	public void setValue(String s)
	{
		value = s;
	}
	public void update()
	{
		x1 = p.getX();
		y1 = p.getY();
	}
	

	public boolean isContainingPoint(BasePoint p)
	{
		if(p.getX() > x1 && p.getX() < x1 + width)
		{
			if(p.getY() > y1 && p.getY() < y1 + height)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}
}
