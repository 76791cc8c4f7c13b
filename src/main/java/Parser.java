/*
 * Turns a script into a Lesson in two passes. readIntoScriptStore first loads raw lines, following
 * # includes, into scriptStore. parse then walks that store in order through getLine,
 * macro-expanding each line before classifying it, so a \macro directive only affects later lines.
 * Blank runs become one record, backslash lines run at once as directives, lines starting with -
 * join the previous command, and other lines go through parseCommand.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

/** Reads a script file and parses it into a Lesson.
 */
public class Parser {
	
	/** Reads a whole scriptfile into store
	 */
	private void readIntoScriptStore(String scriptFile){
		try {
			String fileName = Framework.path + scriptFile;
			URL url = new URL(fileName);
			InputStream ins = url.openStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(ins));
			String line;
			// lineNo counts every physical line, including dropped comments and include lines, so
			// stored numbers match the file.
			int lineNo = 1;
			while ((line=in.readLine())!=null){
				if (line.indexOf("//")==0){
					// Do nothing (Throw line away)
				}else if (line.indexOf("#")==0){
					// The included file is read recursively into the same store at this point,
					// ahead of the rest of this file; blankLineAdded is shared, so blank
					// collapsing carries across the boundary.
					readIntoScriptStore(line.substring(1).trim());
				}else if (!(blankLineAdded && line.equals(""))) { // To remove many continuous blank lines
					scriptStore.add(new Line(line,scriptFile,lineNo)) ;
					blankLineAdded = line.equals("");
				}
				lineNo++;
			}
			in.close(); 
		}
		catch(Exception e){	
			// A failed read, including a failed include, is reported and stops only that file;
			// lines already stored are kept.
			Debug.write(1,e.toString());
			Notifier.showError("While reading scriptfile", e.toString());
		}
	}

	public Parser(Framework framework){
		// Inside this class the simple name Framework means this field, because a variable takes
		// precedence over a type of the same name.
		Framework = framework;
	}

	private Vector scriptStore;
	private int scriptStoreIndex;

	private Line getLine(){
		Line line = null;
		try {
			// Past the end, Vector.get throws ArrayIndexOutOfBoundsException; the null returned
			// here is what ends the loop in parse.
			line = (Line) scriptStore.get(scriptStoreIndex++);
		} catch(ArrayIndexOutOfBoundsException e) {
			Debug.write(1,e.getMessage());
			line = null;
		}
		return line;
	}

	private boolean blankLineAdded;

	private MacroProcessor macroProcessor;

	private Framework Framework; 

	public Lesson parse(String file){
		scriptStore = new Vector();
		scriptStoreIndex =0;
		blankLineAdded = false;
		macroProcessor = new MacroProcessor();

		/* stuff the basic scene */
		scriptStore.add(new Line("\\scene(Default)","none",0));
		readIntoScriptStore(file);
			
		Lesson lesson = new Lesson(file,Framework);
		String line;
		boolean blankLineOccured = false ; 
		Line thisLine;
		while((thisLine = getLine())!=null){
			thisLine.setLine(macroProcessor.expand(thisLine.contents())); 
			line = thisLine.contents();
			// Only the first of consecutive blank or whitespace-only lines becomes a record;
			// blankLineOccured is recomputed at the end of each pass.
			if (line.trim().equals("")){
				if(!blankLineOccured) { 
				lesson.add(
					new ParsedInfo(
						"blank line", "", "null", null, 
						thisLine.file(), thisLine.number(),
						thisLine.contents()
					)
				);
				blankLineOccured = true ; 
				}
			} 
			else if (line.substring(0,1).equals("\\")){
				// The directive is acted on now, then recorded as a record that does nothing when
				// processed.
				parseDirective(thisLine,lesson);
				lesson.add(
					new ParsedInfo(
						"directive", null, "null", null,
						thisLine.file(), thisLine.number(),
						thisLine.contents()
					)
				);
			}
			else if (line.substring(0,1).equals("-")) {
				line = line.substring(1);
				lesson.appendToLast(line);
				lesson.add(
					new ParsedInfo(
						"continuation line","","null",null,
						thisLine.file(), thisLine.number(),
						thisLine.contents()
					)
				);
			}
			else {
				lesson.add(parseCommand(line, thisLine));
			}
			blankLineOccured = line.trim().equals("");
		}

		return lesson ; 
	}

	/**	Handles "\name(Params)" type commands
	 */
	private void parseDirective(Line thisLine,Lesson lesson){
		String line = thisLine.contents();
		String type, param;
		int lBracket = line.indexOf("(");
		int rBracket = line.lastIndexOf(")");
		if (lBracket == -1 || rBracket == -1)
			showError("Missing parenthesis", thisLine) ;
		else  {
			type = line.substring(1,lBracket);
			param = line.substring(lBracket+1,rBracket);
	
			if (type.equals("scene")) lesson.addBookmark(param);  
			else if (type.equals("macro")) macroProcessor.define(param,thisLine);
			else if (type.equals("glossary")) {
				Vector glossaryItems = parseParameters(param,thisLine);
				if (glossaryItems.size()<2)
				{
					showError("Malformed Glossary Definition", thisLine);
				}
				else {
					String key = (String)glossaryItems.get(0);
					String meaning = (String)glossaryItems.get(1);
					String filename = null;
					if (glossaryItems.size()>2)
						filename = (String)glossaryItems.get(2);
					Framework.glossary.define(key,meaning,filename);
				}
			}
			else showError("Unknown Control Word: " + type, thisLine) ; 
		}
	}

	public ParsedInfo parseCommand(String line, Line thisLine){
		ParsedInfo toReturn = null ; 
		if (line.equals("")) { 
			/** empty line in command section results in no-op **/
			Vector v=null;
			toReturn=new ParsedInfo("","","",v,"");
			return toReturn;
		}		

		try{
		StringTokenizer st =
			new StringTokenizer(line,".=(!:-",true); // true - for sending the symbols also
		if(st.hasMoreTokens()) {
			String token1,token2,params; // Token2 is the symbol here

			token1 = st.nextToken().trim();
			token2 = st.nextToken().trim();

			/* position of the symbol within the line */
			int start = line.indexOf(token2);
			String remainingData =line.substring(start+1);
			if (token2.equals("=") || token2.equals(".")){
				toReturn = parseMethodNameAndParams(remainingData,thisLine,token1,token2);	
			}
			else if (token2.equals("(")) {
				/* name(params) is a call of that method on the "gui" actor */
				int rightBrac = remainingData.lastIndexOf(")");
				Vector parameters = parseParameters(
					remainingData.substring(0,rightBrac),thisLine
				);
				toReturn = new ParsedInfo(".", "gui", token1, parameters, thisLine.contents());
			}
			else {
				/* if there's a space after the symbol we remove it. */
				if ( line.length()>start+2&&line.substring(start+1,start+2).equals(" ")) {
				  // For a! hello the parameter is hello: one space is removed and the rest stays
				  // one unsplit parameter; an empty rest gives no parameter.
				  params=line.substring(start+2);
				  }
				else params=line.substring(start+1);
				Vector parameters = new Vector();
				if(!params.equals(""))parameters.add(params);
				if(token2.equals("-"))
				toReturn = new ParsedInfo("-",token1,"hyphen",parameters,thisLine.contents());
				else
				if(token2.equals("!"))
				toReturn = new ParsedInfo("!",token1,"bang",parameters,thisLine.contents());
				else if(token2.equals(":")) {
				if ( start < line.length()-1) {
				  // For a::text, params is :text here; dropping the colon and trimming gives text,
				  // which replaces the first parameter. A line ending in one colon is a plain
				  // colon call.
				  if (line.substring(start+1,start+2).equals(":")) {
					params=params.substring(1).trim() ;
					parameters.setElementAt(params, 0);
					toReturn = new ParsedInfo("::",token1,"doubleColon",parameters,thisLine.contents());
				    }
				  else
					toReturn = new ParsedInfo(":",token1,"colon",parameters,thisLine.contents());
				  }
				else
				toReturn = new ParsedInfo(":",token1,"colon",parameters,thisLine.contents());
				}
				else Notifier.showError(
					"Symbol Error",
					"File: " + thisLine.file() + "\nLine: " + thisLine.number()
					+ "\nError: Symbol " + token2 + " is not supported"
				);	
			}
		} // Line is handled
		// The five-argument ParsedInfo constructors leave file and line number unset, so they are
		// filled in here.
		toReturn.setFileName(thisLine.file());
		toReturn.setLineNumber(thisLine.number());
		} // Try block ended;
		catch(Exception e){
			Notifier.showError(
				"Parsing Error", 
				"File: " + thisLine.file() + "\nLine: " + thisLine.number() + "\nError: " + e.getMessage()
			);
		}
		return toReturn;
	}

	/* get the method name via the substring bounded by the operator and the parentheses */
	private ParsedInfo parseMethodNameAndParams(String line, Line thisLine, String objectName, String Symbol){
		int leftBrac = line.indexOf("(") ;
		int rightBrac = line.lastIndexOf(")") ; 
		// The name is the text before the first ( and the parameters lie up to the last ); a
		// missing ( makes substring throw, which parseCommand reports.
		String actorMethod = line.substring(0,leftBrac).trim() ;
		Vector parameters = parseParameters(line.substring(leftBrac+1, rightBrac), thisLine) ; 
		return new ParsedInfo(Symbol,objectName,actorMethod,parameters,thisLine.contents()) ; 
	}

	public static void showError(String message, Line thisLine) {
		Notifier.showError(
			message,
			"File: " + thisLine.file() + "\nLine: " + thisLine.number()
		);
	}

	public static Vector parseParameters(String line, Line thisLine) { 
		Vector parameters = new Vector();
		Vector temp = new Vector() ;  // Pieces split at ","; quoted strings are joined again below
		String token;

		StringTokenizer st = new StringTokenizer(line,",");
		while(st.hasMoreTokens()) {
			token = st.nextToken() ; 
			temp.add(token) ;
			Debug.write(1,"next Token='" + token + "'");
		}
		token = new String("") ; 
		for(int i=0; i < temp.size(); i++) {
			token = token + (String)temp.get(i) ;
			// Pieces are rejoined while the text starts with a double quote but does not yet end
			// with one. So "a,b",c splits into "a and b" and c, then becomes "a,b" and c. Pieces
			// are not trimmed, and StringTokenizer drops empty pieces between commas.
			if (!(token.trim().startsWith("\"") && (!token.trim().endsWith("\""))))  {
				parameters.add(token) ; 
				token = "" ; 
			}
			else 
				token = token + "," ; // replace removed "," 
		}
		// An unclosed quote ends up here as one last parameter with a trailing comma.
		if(!token.equals("")) parameters.add(token) ; 
		return parameters ;
	}

	public Line createLine(String line, String fileName, int number){
		// Line is an inner class, so outside code needs a Parser instance to create one.
		Line dummy = new Line(line,fileName,number);
		return dummy;
	}

	public class Line{

		String scriptLine;
		String file;
		int lineNumber;

		public Line(String line, String fileName, int number){
			scriptLine = line;
			file = fileName;
			lineNumber = number;
		}

		public void setLine(String line) {
			scriptLine = line;
		}

		public String contents(){
			return scriptLine;
		}

		public String file(){
			return file;
		}

		public int number(){
			return lineNumber;
		}
	}
}
