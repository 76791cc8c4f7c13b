import java.io.BufferedReader;
import java.io.CharConversionException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * This class handles certain escape sequences used in string literals.
 */
public final class EscapeDecoder {
    /** The path to the Unicode Data file */
    public static final String UNICODE_DATA_FILE 
				= "jephyr/util/UnicodeData.txt";  // NOI18N
    /** A mapping from Unicode character names to Unicode characters */
    private static Map char_map = null;
    /**
     * Guards the lazy creation of char_map so the data file is read only once.
     */
    private static final Object mapLock = new Object();

    // No instances of this class
    private EscapeDecoder() {}

    /**
     * This method loads up a map which is used in large-character
     * unicode escape sequences when needed.  This is an example
     * of a lazy load.
     * @return a map of the Unicodedata.txt file
     */
    private static Map initMap() {
      // Lines are "hex;name;...". "<control>" entries and code points over four hex digits are
      // skipped, since a char holds only four. Any exception, including a missing file, ends
      // loading with the entries read so far. An empty result makes every lookup fail.
      Map c = new HashMap();
      try {
	  ClassLoader cl = EscapeDecoder.class.getClassLoader();
	  if(cl == null) cl = ClassLoader.getSystemClassLoader();
	  URL url = cl.getResource(UNICODE_DATA_FILE);
	  InputStream stream = url.openStream();
	  BufferedReader reader = new BufferedReader
	    (new InputStreamReader (stream));
	  String line = reader.readLine();
	  while(line != null) {
	    StringTokenizer st = new StringTokenizer(line, ";");  // NOI18N
	    String hex = st.nextToken();
	    String name = st.nextToken();
	    if ("<control>".equals(name)) {                      // NOI18N
	      line = reader.readLine(); continue;
	    }
	    char tchar = 0;
	    try {
	      tchar = (char) Integer.parseInt(hex, 16);
	    } catch (NumberFormatException nfe) {
	      // The outer catch swallows this, so a malformed line stops the load but keeps the
	      // earlier entries.
	      throw nfe;                 // data file corrupted        
	    }
	    if(hex.length() > 4 || !Character.isDefined(tchar)) {
	      line = reader.readLine(); continue;
	    }
	    c.put(name, new Character(tchar));
	    line = reader.readLine();
	  }
      }catch (Exception n) { }catch (Throwable t) { }
      return Collections.unmodifiableMap(c);
    }

    /**
     * Take the string literal as from a file and do some unicode 
     * escape sequence processing.
     * @param  s  a string literal
     * @return a processed string
     */
    public static String unescapeAll(String s) {
	return( unescapeUnicodeFull(unescapeUnicode(s)) );
    }

    /**
     * This is FAIL SOFT.  It processes Unicode escape
     * sequences of the four-hexadecimal-digit formats of
     * <code>\u23E8</code>
     * If there is any problem, the input string is returned.
     * @param  s  a string literal
     * @return a processed string
     */
    public static String unescapeUnicode(String s) {
	if(s == null) return s;

	String decoded = s;

	try {
	  // skip it unless we hit a unicode escape sequence
	  int sindex = s.indexOf( "\\u");             // NOI18N
	  if (sindex < 0 ) return decoded;

	  String hex4 = null;
	  char    tchar = '\0';
	  int    osindex = 0;            // start of past last scan
	  StringBuffer sb2 = new StringBuffer(s.length());
	  while(sindex >= 0 && sindex < s.length()) {
	    sb2.append(s.substring(osindex, sindex));
	    osindex = sindex;
	    if (sindex > 0 &&  s.charAt(sindex - 1) == '\\') { // NOI18N
	      sindex = sindex + 2;                               // u esc
	      sb2.append( "u" );                                 // NOI18N
	    } else {
	      // Any bad escape makes the whole input come back unchanged, not just that escape.
	      if( sindex + 6 > s.length()) {
		throw new StringIndexOutOfBoundsException();
	      }
	      hex4 = s.substring( sindex + 2, sindex + 6);
	      try {
		tchar = (char) Integer.parseInt(hex4, 16);
	      } catch (NumberFormatException nfe) {
		throw new StringIndexOutOfBoundsException(); 
	      }
	      if(!Character.isDefined(tchar)) {
		throw new StringIndexOutOfBoundsException();
	      }
	      sb2.append(tchar);
	      sindex = sindex + 6;
	    }//else
	    osindex = sindex;
	    sindex = s.indexOf("\\u", sindex);          // NOI18N
	  }//while
          if(sindex < 0) sb2.append(s.substring(osindex));
	  decoded  = sb2.toString();
	  sb2 = null;
	} catch (StringIndexOutOfBoundsException e)  {
	  return s;
	}
	return decoded;
    }

  /**
   * This is FAIL SOFT.  It processes Unicode escape
   * sequences of the named character sets such as <code>\N{SECTION SIGN}</code>.
   * If there is any problem, the input string is returned.
   * @param  s  a string literal
   * @return a processed string
   */
    public static String unescapeUnicodeFull(String s) {
	if(s == null) return s;

	String decoded = s;

	try {
	  // skip it unless we hit a unicode escape sequence
      int sindex = s.indexOf( "\\N{");             // NOI18N
	  if (sindex < 0) return decoded;
  
      String name = null;
      char    tchar = '\0';
	  int    osindex = 0;   // start of past last scan
      StringBuffer sb2 = new StringBuffer(s.length());
      while(sindex >= 0 && sindex < s.length()) {
        sb2.append(s.substring(osindex, sindex));
	    osindex = sindex;
        if (sindex > 0 &&  s.charAt(sindex - 1) == '\\') { // NOI18N
          sindex = sindex + 3;                               // N{ esc
          sb2.append( "N{" );                                // NOI18N
        } else {
	      int eindex = s.indexOf("}", sindex);
	      // Without a closing brace, indexOf returns -1 and the whole input is returned unchanged.
	      if(eindex < sindex) {
		    throw new StringIndexOutOfBoundsException();
		   }
          // "\N{SECTION SIGN}" gives "SECTION SIGN". It must exactly match a name in the data
          // file.
          name = s.substring( sindex + 3, eindex);
		  try {
		    tchar = unicodeCharFor(name);
		  } catch(CharConversionException cce) {
		     throw new StringIndexOutOfBoundsException(); 
	          }
          sb2.append(tchar);
          sindex = eindex + 1;
        }//else
	    osindex = sindex;
        sindex = s.indexOf("\\N{", sindex);          // NOI18N
      }//while
      if(sindex < 0) sb2.append(s.substring(osindex));
	  decoded  = sb2.toString();
	  sb2 = null;
	} catch (StringIndexOutOfBoundsException e)  {
	  return s;
	}
	return decoded;
    }

    /**
     * This takes a string description of a character and returns
     * the Unicode character for that description.  <code>fullName</code> is
     * the description.  It returns the Unicode character or 
     * it throws an exception if it cannot complete the request.
     * @param fullName a string description of a Unicode character
     * @return the Unicode character
     * @throws CharConversionException
     */
    public static 
	    char unicodeCharFor(String fullName)
	    throws CharConversionException {
      if(fullName == null) {
	throw new CharConversionException("no null mappings ");  // NOI18N
	  }
      // The first caller loads the map while holding the lock. Later callers only read the
      // unmodifiable map.
      synchronized (mapLock) {
	    if(char_map == null) char_map = initMap();
	    Character c = (Character)char_map.get(fullName);
	    if(c == null) {
          throw new CharConversionException
	       ("no mapping for " + fullName);                  // NOI18N
        }
        return c.charValue();
      }
    }//unicodeCharFor

}//EscapeDecoder
