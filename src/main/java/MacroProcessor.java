/*
 * Stores text macros as key and value pairs and expands them in input lines. define reads exactly
 * two parameters, and expand replaces each backslash followed by a key with that key's value. Keys
 * are kept in a list, in order of first definition, beside the table.
 */
import java.util.Hashtable;
import java.util.Vector;

class MacroProcessor {
  private Vector    keys   = new Vector();
  private Hashtable store  = new Hashtable();

  public MacroProcessor() {
  }
  public void define(String params,Parser.Line thisLine) {
    String key,value;
    Vector info = Parser.parseParameters(params,thisLine);
    if( info.size() != 2 ) {
      Parser.showError("Malformed macro Definition",thisLine);
    } else {
      key   = (String) info.get(0);
      value = (String) info.get(1);
      Debug.write(1,"Macro def: Key='" + key + "',.Value='" + value + "'");
      // put returns the old value, so a redefined key only gets its value overwritten and keeps
      // its first place in the list.
      if( store.put(key,value) == null ) keys.add(key);
    }
  }
  public String expand(String host) {
    String key,target;
    int n;

    Debug.write(1,"Macro: host=" + host);
    // Don't do macro expansions of macro definitions
    if( host.indexOf("\\macro") == 0 ) return(host);
    // Keys are tried newest first, so text brought in by a newer macro can still be expanded by an
    // older one.
    for(int i = keys.size()-1; i >=0; i--) {
      key = (String) keys.get(i);
      target = "\\" + key;
      n = 0;
      while( (n=host.indexOf(target,n)) != -1 ) {
        host = host.substring(0,n) + store.get(key) 
	                   + host.substring(n+target.length());
        // The search resumes after the inserted value, so a value that contains its own reference
        // is not expanded again and the loop ends.
        n += ((String) store.get(key)).length();
        Debug.write(1,"Macro: now host=" + host);
      }
    }
    Debug.write(1,"Macro: returnedhost=" + host);
    return(host);
  }

}
