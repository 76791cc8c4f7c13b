import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;

import javax.swing.JFileChooser;

/**
 * An ordered list of ParsedInfo with a cursor. currentIndex points just after the last item
 * returned by getNext.
 */
class ExecutionQueue
{
	private Vector executionQueue;  /** the vector of the parsed information */
	private int currentIndex;       /** the index into the vector */

	/** Construct an execution queue without a parameter
	 * @see ExecutionQueue
	 */
	public ExecutionQueue()
	{
		executionQueue = new Vector();      // list of parsedinfo objects
		currentIndex = 0;
	}




/**
 * Writes one item per line. writeBytes keeps only the low eight bits of each char. Cancelling the
 * dialog writes nothing.
 */
public void printlecfile(String name)
{
JFileChooser jfc = new JFileChooser(".");

		jfc.setSelectedFile(new File(name));
		jfc.setDialogType(JFileChooser.SAVE_DIALOG);

		int returnVal = jfc.showSaveDialog(null);

         if (returnVal == JFileChooser.APPROVE_OPTION)
         {
            try
             {
                 FileOutputStream fos = new FileOutputStream(jfc.getSelectedFile());
                 DataOutputStream dos = new DataOutputStream(fos);

				 String s;
		for(int i=0;i<executionQueue.size();i++)
		{
			s = ((ParsedInfo)executionQueue.get(i)).toString()+"\n";
			dos.writeBytes(s);
			System.out.println(((ParsedInfo)executionQueue.get(i)).toString());
		}

       dos.close();
             }
             catch(Exception e){Notifier.showError("File Error","Could not save the lesson to "+jfc.getSelectedFile()+"\n"+e);}
         }
}




       /**  when user enters a continuation line, it is typically
        *   a parameter, or a nested function. The control comes to here
        *   and the parameter is assigned to the last object.
        *   This method depends on the convention that this is being
        *   called only for certain primitives.
        */

		public void appendToLast(String value)
		{
			// The value is attached only when the last meaningful item has one of these symbols.
			// Otherwise it is dropped.
			ParsedInfo PI = getPrev();
			String symbol = PI.getSymbol();
			if (symbol.equals(":") || symbol.equals("::") ||symbol.equals("!") || symbol.equals("-"))
            { PI.add(value); }
		}



	/** for debugging. displays the contents */
	public void print()
	{
		Debug.write(1,"");
		Debug.write(1,"***************");
		for( int i=0; i<executionQueue.size(); i++)
		{
			try
			{
				ParsedInfo p =(ParsedInfo) executionQueue.get(i);
				Debug.write(1,"object " + p.toString());
				System.out.print(p.getSymbol()+";");
				System.out.print(p.getObjectName()+";");
				Debug.write(1,p.getActorMethod()+";");
				System.out.print("params= "+ p.getParameters().toString());
			}
			catch(NullPointerException e)
			{
				Debug.write(1,"count " + i);
				Debug.write(1,"Inside ExecQ " + e.getMessage());
			}
		}
		Debug.write(1,"***************");
		Debug.write(1,"");
	}


	public void setQueue(Vector p)
	{
		// The given vector itself becomes the queue, so later changes through either reference are
		// seen by both.
		executionQueue = p;
		currentIndex=0;
	}

	public void add(Vector v)
	{
       for (int i=0; i< v.size(); i++){
           // Each element must be a ParsedInfo. A cast failure leaves the earlier elements already
           // added.
           executionQueue.add((ParsedInfo) v.get(i));
       }
	}

	/** move the index to start */
	public void reset()
	{
		currentIndex=0;
	}
	/** get the value of current index
	   @return the current index
	 */
	public int getIndex()
	{
		return currentIndex;
	}

	/** add a parsedInfo object.
	    @param e the parsed information object
	*/
	public void add(ParsedInfo e)
	{
		executionQueue.add(e);

	}

	/** get the next parsed info object
	   @return the parsed information object
	  */
	public ParsedInfo getNext()
	{
		ParsedInfo p = null;
		try
		{
			// At the end of the queue this returns null and the cursor stays at size().
			if (currentIndex < executionQueue.size())
			{

				p = (ParsedInfo) executionQueue.get(currentIndex++);
				if (currentIndex > executionQueue.size())
					currentIndex = executionQueue.size();

			}
		} catch (Exception e)
		{
			Debug.write(1,"Execution Queue error " + e.getMessage());
		}
		return p;
	}

	/** remove all from the execution queue. */
	public void clear()
	{
		executionQueue.clear();
	}
    /** This method searches for the most previous instructions in the
      * execution queue AFTER the most previous "blank line".
      * currentIndex needs to be pointing to the object after the
      * last executed object.
      *
      * @returns the index after the first "blank line" Symbol it finds
      *          going backwards, or 1 if none is found.
      */
    public int getPrevFrameNo()
    {
        // Skips the item just executed. With index 5 the scan starts at 3 and stops at 1, so index
        // 0 is never checked. Below index 2 the loop does not run and the result is getIndex() -
        // 1.
        int frameNo = getIndex()-2;//goes to right end of execution queue
        ParsedInfo PI = null;
        while (frameNo > 0)   //get out after the first blank line is found
        {
            if(frameNo < executionQueue.size())
                PI = (ParsedInfo)executionQueue.get(frameNo);
            else
                PI = (ParsedInfo)executionQueue.get(executionQueue.size()-1);
            if (PI.getSymbol().equals("blank line"))
                break;
            frameNo -= 1;
        }
        return frameNo+1;//highest index pointing to prev. frame
    }
    /**  This method is provided as a compromise to the defects incurred by the user
      *  when entering continuation symbols, ie, ;,}, return statement etc.
      *  It skips the continuation symbols and just gets the last encountered symbol
      *  that is meaningfully operable.
      */
     public ParsedInfo getPrev()
    {
      // The queue must not be empty, or get(-1) throws. The scan stops at index 0 even if that
      // item is blank or a continuation.
      int i=executionQueue.size()-1;
      ParsedInfo prev=(ParsedInfo)executionQueue.get(i);
      while ( ( prev.getSymbol().equals("continuation line") ||   prev.getSymbol().equals("blank line") ) && i > 0)
           prev = (ParsedInfo)executionQueue.get(--i);
        return prev;
    }
    /**  Returns the parsed information object at the given index.
     */
       public ParsedInfo get(int i)
    {
        return (ParsedInfo)executionQueue.get(i);
    }
         /**  finds the size of the execuQ*/
        public int size()
    {
        return executionQueue.size();
    }
   
    public void addAfterCurrentIndex(ParsedInfo piNew)
    {
        // The new item goes where the cursor is, and the cursor moves past it. getNext therefore
        // still returns the item that was next before the insert.
        executionQueue.add(currentIndex, piNew);
        currentIndex++;
        
    }
    /**
      * Inserts at the end when the index is at the end of the queue,
      * otherwise before the most recently returned object.
      */

    public void addAtCurrentIndex(ParsedInfo piNew)
    {
     // When the queue is not empty, the cursor must be above 0, or add(-1) throws.
     if (currentIndex == executionQueue.size())
         executionQueue.add(currentIndex, piNew);
        else
            executionQueue.add(currentIndex-1, piNew);

        // Advancing keeps the cursor after the same item it pointed past before the insert.
        currentIndex++;
    }




}
