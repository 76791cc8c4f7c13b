/**
 * Point held on line l at signed distance dist from its first endpoint: update adds dist to x on a
 * horizontal line, to y when slope is 100000 or more, and along the line's angle otherwise. The
 * move methods work backwards, writing dist rather than x and y; move(x, y) and moveby skip fixed
 * points. move(BasePoint) adds the x offset over the cosine, or the y offset when the cosine is
 * under 0.001 in size: at 60 degrees, 10 units right adds 20. slowMove steps dist by 2 with a
 * timer pause until it reaches the target or suppressTimer is set, then calls move.
 */
class OnlinePoint extends BasePoint{
	BaseLine l;
	ArithElement dist;
	
	public OnlinePoint(BaseLine line, ArithElement distance){
		l=line;
		dist=distance;
	}
	
	public OnlinePoint(String s, BaseLine line, ArithElement distance){
		label=s;
		l=line;
		dist=distance;
	}
	
	public void update(){
		if(l.slope()==0)
		{
			x=l.getX1() + dist.dvalue();
			y=l.getY1();
		}
		else if(l.slope()>=100000)
		{
			x=l.getX1();
			y=l.getY1() + dist.dvalue();
		}
		else
		{
			double angle=l.angle();
			x=l.getX1() + (dist.dvalue()) * Math.cos(angle);
			y=l.getY1() + (dist.dvalue()) * Math.sin(angle);
		}
	}
	
	public void move(double xnew, double ynew)
	{
		if(!fixed)
		{
			if(l.slope()==0)
			{
				dist.setValue(xnew-l.getX1());
			}
			else if(l.slope()==100000)
			{
				dist.setValue(ynew-l.getY1());
			}
			else
			{
				double angle=l.angle();
				dist.setValue((xnew-l.getX1())/Math.cos(angle));
			}
		}
	}
		
	public void moveby(ArithElement xnew, ArithElement ynew)
	{
		if(!fixed)
		{
			if(l.slope()==0)
			{
				dist.setValue(xnew.dvalue()-l.getX1());
			}
			else if(l.slope()==100000)
			{
				dist.setValue(ynew.dvalue()-l.getY1());
			}
			else
			{
				double angle=l.angle();
				dist.setValue((xnew.dvalue()-l.getX1())/Math.cos(angle));
			}
		}

    }
	   
	public void move(BasePoint q)
	{
		double angle= l.angle();
		double xdiff=q.getX() - this.getX();
		double cosx=Math.cos(angle);
		if((int)(cosx * 1000)!= 0)
		{	
			dist.setValue(dist.dvalue()+(xdiff/cosx));
		}
		else
		{
			double ydiff=q.getY() - this.getY();
			dist.setValue(dist.dvalue()+ydiff);
		}
	}

	public void slowMove(BasePoint q)
	{
		double angle=l.angle();
		double xdiff=q.getX()-this.getX();
		double cosx=Math.cos(angle);
		double newdist=0.0;
		double ydiff;
		if((int)(cosx * 1000) != 0)
		{
			newdist=dist.dvalue()+(xdiff/cosx);
		}
		else
		{
			ydiff = q.getY() - this.getY();
			newdist=dist.dvalue()+ydiff;
		}
		double tempdist = dist.value();
		if(tempdist < newdist)
		{
			while(tempdist < newdist && GlobalConstants.suppressTimer == false)
			{
				tempdist = tempdist + 2.0;
				dist.setValue(tempdist);
				GlobalConstants.timer.colon("0.00001");
			}
		}
		else
		{
			while(tempdist > newdist && GlobalConstants.suppressTimer == false)
			{
				tempdist = tempdist - 2.0;
				dist.setValue(tempdist);
				GlobalConstants.timer.colon("0.00001");
			}
		}
		this.move(q);
	}
	public String toString()
	{
		String strSelf = "" + strIdentifier + " = OnlinePoint(" + l.getId() + "," + dist.getId()+")";
		return strSelf;
	}
}
