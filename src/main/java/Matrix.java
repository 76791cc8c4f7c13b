/*
 * Keeps a table of strings as a list of row lists, filled from comma-separated text one row or one
 * column at a time. Items wrapped in double quotes may contain commas: the split pieces are joined
 * back up to the closing quote, and the quotes are dropped. Cells are read by row and column
 * index, and reset empties the table.
 */
import java.util.StringTokenizer;
import java.util.Vector;

class Matrix {
    private Vector matrix = new Vector();

    public Matrix() {
    }
    public void reset() {
	matrix.clear();
    }
    private Vector parseParameters(String line) {
        Vector parameters   = new Vector();
	Vector temp = new Vector();
        // StringTokenizer skips empty fields, so "a,,b" yields two items, not three.
        StringTokenizer st  = new StringTokenizer(line,",");
        String token;
        while( st.hasMoreTokens() ) {
          token=st.nextToken();
	  temp.add(token);
          Debug.write(1,"next Token='" + token + "'");
	}
        token=new String("");
        for(int i=0;i<temp.size();i++) {
          token += (String)temp.get(i);
          // A piece starting with a quote is rejoined, with the comma the tokenizer removed, until
          // the text ends with a quote. For a,"b,c",d the items are a, b,c and d. Unquoted items
          // keep their spaces.
          if( token.trim().startsWith("\"") ) {
            if( token.trim().endsWith("\"") ) {
              token = token.trim().substring(1,token.trim().length()-1);
            } else {
              token += ",";
              continue;
            }
          }
	  parameters.add(token);
          token = "";
        }
        Debug.write(1,"token ending=" + token);
        // A quote that is never closed leaves its joined text, which is added as the last item
        // with its opening quote and a trailing comma.
        if( ! token.equals("") )  parameters.add(token); 
        return(parameters);
      }
      public void addRow(String row) {
        matrix.add(parseParameters(row));
      }
      public void addColumn(String col) {
        // On an empty table each item starts a new row. Otherwise item i is appended to row i. An
        // item past the last row throws inside the try, so it and any later items are dropped
        // after a debug message.
        boolean empty = false;
        if(matrix.size() == 0) empty = true;
	Vector params = parseParameters(col);
	try {
	  for(int i = 0; i<params.size(); i++) {
	    if(empty) matrix.add(new Vector());
            getRow(i).add(params.get(i));
          }
        } catch (Exception e) {
	  Debug.write(1,e.getMessage());
	}
      }
      public Object get(int r, int c) {
        return ((Vector)matrix.get(r)).get(c);
      }
      public Vector getMatrix() {
	return matrix;
      }
      public Vector getRow(int r) {
	return (Vector)matrix.get(r);
      }
      /**
       * Throws if any row is shorter than c+1.
       */
      public Vector getColumn(int c) {
        Vector col = new Vector();
        for(int i=0;i<matrix.size();i++) {
	  col.add(this.get(i,c));
	}
	return col;
      }
      public void print() {
	 for(int i=0;i<matrix.size();i++) {
	    for(int j=0;j<this.getRow(i).size();j++) {
               Debug.write(1,"a[" + i + "][" + j + "] = " + this.get(i,j));
            }
         }
      } 
        
}
