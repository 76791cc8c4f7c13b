import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

/** One parsed script line.

   symbol   meaning
   ------  -----------------------------------------------------
   =        create an actor of the class named by actorMethod and give it a name
   .        call actorMethod on the named actor
   -        call "hyphen" on the named actor
   !        call "bang" on the named actor
   :        call "colon" on the named actor
   ::       call "doubleColon" on the named actor

   Blank lines, directives and continuation lines are kept as records
   that do nothing when processed.
 */
public class ParsedInfo{
	private String symbol;
	private String objectName;
	private String actorMethod;
	private String file;
	private String printvalue;
	private Vector parameters;
	private int lineNumber;

	public ParsedInfo(
					String type, 
					String objName,
					String method,
					Vector params,
					String fileName,
					int number,
					String printValue)
	{
		symbol = type;
		objectName = objName;
		actorMethod = method;
		parameters = params;
		lineNumber = number;
		file = fileName;
		printvalue = printValue;
	}

	/**
	 * This constructor leaves file null and lineNumber 0. Parser fills them in afterwards with
	 * setFileName and setLineNumber.
	 */
	public ParsedInfo(
					String type, 
					String objName,
					String method,
					Vector params,
					String printValue)
	{
		symbol = type;
		objectName = objName;
		actorMethod = method;
		parameters = params;
		printvalue = printValue;
	}

	public String toString(){
		return printvalue;
	}

	public void setSymbol(String type){
		symbol = type;
	}

	public void setLineNumber(int number){
		lineNumber = number;
	}

	public void setFileName(String fileName){
		file = fileName;
	}

	public String getObjectName(){
		return objectName;
	}

	public String getActorMethod(){
		return actorMethod;
	}
	
	public Vector getParameters(){
		return parameters;
	}
	
	public String getSymbol(){
		return symbol;
	}
	
	public int getLineNumber(){
		return lineNumber;
	}

	public String getFileName(){
		return file;
	}
	
	/**
	 * Joins a continuation line onto the single text parameter. With no parameters the line
	 * becomes the first one; with two or more the line is dropped.
	 */
	public void add(String line){
		if(parameters.size()==0){
			parameters.add(line);
		}
		else if(parameters.size()==1){
			parameters.set(0,(String)parameters.get(0)+line);
		}
	}

	/**
	 * Replaces the list of names with one element: a Vector holding the actors those names denote
	 * in "gui". A Group constructor therefore receives a single Vector argument.
	 */
	public void changeParamsForGroup(Hashtable actorStore)
	{
		Vector v= new Vector ();
		Object guiObj=actorStore.get("gui");
		for(int i=0;i<parameters.size();i++)
		{
			v.add(((Actor)guiObj).get((String)parameters.get(i)));
		}
		parameters = new Vector();
		parameters.add(v);
		
	}

	/** Creates an actor by reflection when the symbol is "=", otherwise
	    invokes the named method on the named actor. String parameters are
	    looked up as actor names in the gui actor. If the class named by
	    actorMethod does not exist, the first parameter is tried as the
	    actor to call the method on.
			*/
	public Object createOrExecute(Hashtable actorStore){

		Object toReturn=null;
		Object object=null;
                Vector prevParameter=new Vector ();

		if(actorMethod.equals("Group")) {
		   // The name list is put back at the end, so the record still holds names if it is
		   // processed again.
		   prevParameter =parameters;
		   changeParamsForGroup(actorStore);
		 }
		Object[] args = new Object[parameters.size()];
		Class[] paramsClass = new Class[parameters.size()];
		try{			
			for(int i = 0; i < parameters.size(); i++) {
				Object value= parameters.get(i);
				Object guiObj=actorStore.get("gui");
				// Strings are actor names resolved through "gui". A GeometryArithmeticElement
				// reports its class through getCls, and that class is used to match the signature.
				// An unknown name yields null, and the getClass call then ends in the
				// NullPointerException handler.
				if(value instanceof String) {
				    args[i] = ((Actor)guiObj).get((String)value);
                                    if(args[i] instanceof GeometryArithmeticElement)
					 paramsClass[i] = ((GeometryArithmeticElement)args[i]).getCls();
				    else
					 paramsClass[i]=args[i].getClass();
				}
 			    else {args[i] = value;
					paramsClass[i] = value.getClass();}
				
			}
			if(symbol.equals("=")) {
                                Constructor selectedConstructor=null;
				Class actorClass = Class.forName(actorMethod);
				// getConstructor and getMethod match the declared parameter types exactly, so an
				// argument of a subclass does not select a constructor declared with its
				// supertype.
				selectedConstructor = actorClass.getConstructor(paramsClass);
				toReturn = selectedConstructor.newInstance(args);
			}
			else {
                                Object guiObj=actorStore.get("gui");
				object = ((Actor)guiObj).get(objectName);
				 Method selectedMethod=null;

				selectedMethod = object.getClass().getMethod(actorMethod,paramsClass);
				toReturn = selectedMethod.invoke(object,args);
			}
		} 

		catch(NoSuchMethodException e) {
			Debug.write(1,e.toString());
			String message; 
			if(object!=null)
                        {
			    message =new String ("Either there is no method like '"+actorMethod + java.util.Arrays.toString(paramsClass)
								+ "' in class '" + object.getClass().getName() + "' \n"
								+ "or parameters are not given properly.\nOr " +
								  "No matching constructor for actor '" + objectName + "'");
                        }
                        else
                        {
                            message=new String ("No matching constructor for actor '" + objectName 
                                                            + "'");
                        }
			Notifier.showError("Error ", this, message);
		}catch(InstantiationException e) {
			Debug.write(1,e.toString());
			Notifier.showError("Creation Error ", this, "Cannot instantiate actor '" + objectName 
					+ "' \nbecause its type '" + actorMethod + "' is an interface or an abstract class");
		}catch(ClassNotFoundException e) {
			// If the class does not exist, "x = m(a, b)" is retried as "a.m(b)". The fields are
			// then restored; symbol can only have been "=" here, since only that branch calls
			// Class.forName.
			String temp=objectName;
			if(!parameters.isEmpty()) {
			objectName=(String)parameters.get(0);
			parameters.remove(0);
			symbol=".";
			toReturn=createOrExecute(actorStore);
			parameters.insertElementAt(objectName,0);
                        objectName=temp;
			symbol="=";
			}
			Debug.write(1,e.toString());
			// The error appears only if the retry returned null, so a method that returns null
			// also reports "not found".
			if(toReturn==null)
			Notifier.showError("Creation Error ", this, "Class '" + actorMethod + "' not found");
		}
		
		catch(InvocationTargetException e) {
			Debug.write(1,e.getTargetException().toString());
			Notifier.showError("Error Occurred ", this, 
					e.getTargetException().toString());
		}

		catch(NullPointerException e) {
			Debug.write(1,e.toString());
			Notifier.showError("Execution Error ", this, "Actor '" + objectName +
					"' not defined or is deleted");

		}

		catch(ClassCastException e) {
			Notifier.showError("Execution Error Occured \n" + "ClassCastException Error", this, e.getMessage());
		}
		catch(Exception e) {
			Debug.write(1,e.toString());
			Notifier.showError("Error Occured ", this, e.getMessage());
		}
		if(actorMethod.equals("Group")) {
		   parameters=prevParameter;
		}
		return toReturn;
	}

	/** Runs the command unless the record is a blank line, a directive or a
	    continuation line, registers a newly created actor, stores the result
	    as the last value and refreshes the GUI.
	 */

public String processParsedInfo(Hashtable actorStore, Framework framework) {
		// Placeholder records do nothing here. The symbol is returned in every case.
		if (!symbol.equals("null") && !symbol.equals("blank line")
				&& !symbol.equals("continuation line") && !symbol.equals("directive"))
		{
			Object toReturn=null;
			try {
				toReturn = createOrExecute(actorStore);
				// createOrExecute reports its own errors and returns null, so a failed creation
				// still reaches registerObject, with null.
				if(symbol.equals("=")) framework.registerObject(objectName,toReturn);
			} catch (Exception e) {
				System.out.println(e);
				Notifier.showError("Execution Error", this, e.getMessage());
				Debug.write(1,
						"processParsedInfo error " + e.getMessage());
			}
			// valueOfLastCommand takes every result, including null, while "\lastval" keeps the
			// last non-null one.
			framework.valueOfLastCommand = toReturn;
			if (toReturn!=null) {
				framework.store.put("\\lastval",toReturn);
			}
			framework.gui.repaint();
			framework.gui.getContentPane().validate();
		}
		return symbol;
	}

}
