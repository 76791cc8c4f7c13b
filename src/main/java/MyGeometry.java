import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import javax.swing.JOptionPane;

public class MyGeometry extends Geometry implements MouseListener, MouseMotionListener
{

	Group grp1;
	int number = 121;
	Text t;
	String text = "";
	Group grp;

	Note selNote = null;

	public MyGeometry(String X, String Y, String W, String H)
	{
		super();
		// Each argument is trimmed before parsing; a non-numeric value throws
		// NumberFormatException.
		setBounds(Integer.parseInt(X.trim()),Integer.parseInt(Y.trim()),Integer.parseInt(W.trim()), Integer.parseInt(H.trim()));

		//Initializing the group grp1 for containing all the notes that were picked
		grp1 = new Group();

		//placing text
		BasePoint tempP1 = new BasePoint(50.0,50.0);
		// Must run before the Text is built, because it fills in text.
		question();
		t = new Text(text, tempP1);
		t.setFontSize(18);
		registerObject("t", t);

	}
	public void mouseClicked(MouseEvent	e)
	{
	}
	public void mouseReleased(MouseEvent	e)
	{
		// getSelectedObject returns only a Note or null, so this cast holds.
		selNote = (Note)getSelectedObject(e.getX(), e.getY());
		if(selNote != null)
		{
			// Clicking a picked copy removes it. Clicking any other note adds a copy.
			if(grp1.contains(selNote))  //if Note is already present in group grp1
			{
				grp1.remove(selNote);  //remove from grp1
				removeObject(selNote); //remove from work
			}
			else
			{
				displayAndAdd(selNote);  //add a copy to grp1 and display it
			}
		}
		repaint();
	}

	public void mousePressed(MouseEvent	e)
	{
	}
	public void mouseEntered(MouseEvent	e)
	{
	}
	public void mouseExited(MouseEvent	e)
	{
	}
	public void mouseDragged(MouseEvent	e)
	{
	}
	public void mouseMoved(MouseEvent	e)
	{
	}


	//************************************************************************
	//Function : displayAndAdd
	//Arguments: selNote - is the Note selected
	//Action   : Adds a copy of selNote in grp1 and uses canPlace()
	//			 to determine where the note should be placed
	//************************************************************************

	public void displayAndAdd(Note selNote)
	{
	
		// The copy goes 100 below the original and moves down 30 at a time until no note has
		// exactly that corner.
		double x1 = selNote.getX1();
		double y1 = selNote.getY1() + 100;
		while(!canPlace(x1, y1))  //gives the place where the note image can be placed
		{
			y1 = y1 + 30; 
		}
		BasePoint tempP = new BasePoint(x1, y1);
		tempP.update();
		Note newNote = new Note(tempP, selNote.getText(), String.valueOf(selNote.getValue()));
		newNote.H(selNote.getColor());
		grp1.add(newNote);
		registerObject("n1",newNote);
	}


	//*****************************************
	//Function : checkAnswer
	//Action   : Check for correct answer. And
	//			 reset the note images and points
	//*****************************************

	public String checkAnswer()
	{
		String toReturn = "";

		{
			int j;
			int total = 0;
			// getValue parses the note's string, so a non-numeric value throws here.
			for(j = 0; j < grp1.size(); j++)
			{
				Object o1 = grp1.get(j);
				total += ((Note)o1).getValue();
			}
			// Yes starts a new question. No asks whether to close the framework.
			if(total == number)  //compare total sum of note images and the entered number
			{
				toReturn = "Correct\nDo you want to continue";
				if(Notifier.showConfirm("Answer:" , toReturn) == JOptionPane.YES_OPTION)
				{
					reset();
				}
				else
				{
					Notifier.showEnd("Exit", Framework);
				}
			}
			else
			{
				toReturn = "Wrong!\nPlease try again!";
				Notifier.showMessage("Answer:" , toReturn);
			}
		}
		return toReturn;
	}

	public void question()
	{
		generateRandomNumber();
		// Only updates the field; the Text on screen changes only when t.setText is called, as
		// reset does.
		text = "Find the change of Rs.  " + String.valueOf(number);
		
	}


	public String getQuestion()
	{
		return "The number to be found is =" + number;
	}

	public void generateRandomNumber()
	{
		// Math.random is below 1, so number is 0 to 299. At 0, an empty group is already correct.
		number = (int)(Math.random() * 300);
	}

	//**************************************************
	//Function : getSelectedObject
	//Arguments: x1: x coordinate of the point selected
	//			 y1: y coordinate of the point selected
	//Action   : Gives the Note selected. uses the
	//			function isContainingPoint of Note
	//**************************************************


	public Object getSelectedObject(int x1, int y1)
	{
		BasePoint p = new BasePoint(x1, y1);
		Object o1;
		Object toReturn = null;
		int j;
		// The whole list is scanned, so where notes overlap, the last one in work wins.
		for(j = 0; j < work.size(); j++)
		{
			o1 = work.get(j);
			if(o1 instanceof Note)
			{
				if(((Note)o1).isContainingPoint(p) == true) 
				{
					toReturn = o1;
				}
			}
		}
		return toReturn;
	}

	//*************************************************************
	//Function : canPlace
	//Arguments: x1 - x coordinate of the Note selected
	//           y1 - y coordinate of the Note selected
	//Action   : Tells whether the Note selected can be placed or
	//           not depending upon the positions of the other
	//			 Notes
	//*************************************************************
	
	



	public boolean canPlace(double x1, double y1)
	{
		boolean toReturn  = true;
		Object o1;
		int j;     //j for counting
		double xp;
		double yp;
		for(j = 0; j < work.size(); j++)
		{
			o1 = work.get(j);
			if(o1 instanceof Note)
			{
				xp = ((Note)o1).getX1();
				yp = ((Note)o1).getY1();
				// Only an exact corner match blocks a position; partly overlapping notes do not.
				if(xp == x1 && yp == y1)
				{
					toReturn = false;
				}
			}
		}
		return toReturn;
	}

	public void reset()
	{
		// The copies are removed from work before the group is cleared, while their indices still
		// point at them.
		for(int j = 0; j < grp1.size(); j++)
		{
			removeObject(grp1.get(j));
		}
		grp1.removeAllElements();       //removes all the notes from the group
		question();                     //generates a new random number
		t.setText(text);                // displays the new random number generated
		repaint();
	}

	

}
