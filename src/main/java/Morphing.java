/**
 * Moves the first freehand's points toward the second's, measuring from start positions copied in
 * the constructor. Each target is a DividerPoint between a saved start and a second-freehand point
 * at parameter n, and the live point is moved to it. The larger-over-smaller size ratio, rounded
 * to one decimal then to an integer r, sets run length: 10 and 4 points give 2.5, r = 3, t = 5. If
 * the first is larger, runs of r of its points share each target; otherwise each point moves
 * through r targets, the last holding. The last index absorbs leftovers.
 */
public class Morphing
{
	Freehand free1,free2;
	BasePoint p1dash[],q1dash[];
	BasePoint tempP[];
	double n=1;
	
	public  Morphing() {}
	
	public Morphing(Freehand freeh1,Freehand freeh2)
	{
		free1=freeh1;
		free2=freeh2;
		int i;
		p1dash=new BasePoint[free1.getSize()];
		
		// keep a copy of the starting positions of the first freehand
		for(i=0 ; i<free1.getSize() ;i++)
		{
			BasePoint temp=free1.getP(i);
			p1dash[i]=new BasePoint(temp.x,temp.y);
			
		}
		return;
		
	}
	public void morph(double n)
	{
		int i,j,k,r,t;
		BasePoint p,q,tp,temp,p1,q1,temp1;
		int s1=free1.size;
		int s2=free2.size;
		double d;
		double ratio;
		if(s1>s2)
		{
			ratio=(double)s1/(double)s2;
			
		}
		else
		{
			ratio=(double)s2/(double)s1;
		}
		d=Math.round(ratio*10);
		d=d/10.0;
		r=(int)Math.round(d);
		int pts = (Math.round((r*s2)-s1));
		t = Math.abs((int) Math.round(s1/(double)(pts)));
		k=0;
		if(s1>s2)
		{
			for(i=0 ; i<s2 ;i++)
			{
				j=k;
				while(j<(k+r))
				{
					if(j<s1)
					{
						p =free1.getP(j);
						tp=p1dash[j];
						q =free2.getP(i);
						temp=new DividerPoint(tp,q,new doubleconstant(n));
						temp.update();
						p.move(temp);
						if(j%t==0)
						{
							if(j<(s1-1))
							{
								j++;
							}
							p1=free1.getP(j);
							tp=p1dash[j];
							temp=new DividerPoint(tp,q,new doubleconstant(n));
							temp.update();
							p1.move(temp);
						}
						if(i==(s2-1) && j<s1-1)
						{
							for(int x=j ; x<s1 ;x++)
							{
								p1=free1.getP(x);
								tp=p1dash[x];
								q1=free2.getP(i);
								temp=new DividerPoint(tp,q1,new doubleconstant(n));
								temp.update();
								p1.move(temp);
							}
						}
						j++;

					}
					else
					{
						p=  free1.getP(s1-1);
						tp= p1dash[s1-1];
						q=  free2.getP(s2-1);
						temp=new DividerPoint(tp,q,new doubleconstant(n));
						temp.update();
						p.move(temp);
						break;
					}
				}
				k=j;
			}
		}
		else
		{
		
			if(t==0)
			{
				t=1;
			}
			for(i=0 ; i<s1 ;i++)
			{
				j=k;
				while(j<(k+r) && j<s2)
				{
					p =free1.getP(i);
					tp=p1dash[i];
					q =free2.getP(j);
					temp=new DividerPoint(tp,q,new doubleconstant(n));
					temp.update();
					p.move(temp);
					if(j%t==0)
					{
						
						p1=free1.getP(i);
						tp=p1dash[i];
						q1=free2.getP(j);
						temp1=new DividerPoint(tp,q1,new doubleconstant(n));
						temp1.update();
						p1.move(temp1);
					}		
					if(i==(s1-1) && j<s2)
					{
						for(int x=j ; x<s2 ;x++)
						{
							p1=free1.getP(i);
							tp=p1dash[i];
							q1=free2.getP(x);
							temp=new DividerPoint(tp,q1,new doubleconstant(n));
							temp.update();
							p1.move(temp);
						}
						
					
					}
					j++;
				
				}
				k=j;
			}
		}
	}
			
}
