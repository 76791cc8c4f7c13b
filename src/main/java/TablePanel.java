/*
 * Shows a Matrix as an HTML table in a scrollable, disabled editor pane. Each addRow or addColumn,
 * and their aliases colon and doubleColon, updates the matrix and then rebuilds the whole HTML
 * from the header, the rows and the footer.
 */
import java.awt.BorderLayout;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TablePanel extends JPanel {
	private JEditorPane textArea;
        private Matrix matrix;
	private JScrollPane scroll;
        private String contents;
	private String color;
	private String bgcolor;
	private String hStart;
	private String hEnd;
        private String header;
        private String footer;

        public TablePanel(String x,String y,String w,String h,String Caption,String bgc,String hi) {                                    
                // Bounds arrive as strings and are trimmed before parsing; a non-number throws
                // NumberFormatException.
                setBounds(Integer.parseInt(x.trim()), Integer.parseInt(y.trim()), Integer.parseInt(w.trim()), Integer.parseInt(h.trim()));     
                setLayout(new BorderLayout());
		bgcolor = bgc;
                // Caption and background colour are fixed in the header here and cannot change
                // later.
                header = new String("<table align=\"center\" bgcolor=\""+bgcolor+"\" border=2><caption>"+Caption+"</caption>");
                footer = new String("</table>");
                matrix = new Matrix();
                contents = new String(header+footer);
		textArea = new JEditorPane("text/html","");
		// Disabled so the user cannot edit the rendered table.
		textArea.setEnabled(false);
		scroll = new JScrollPane(textArea);
		this.add(scroll,BorderLayout.CENTER);
        }

        public void addRow(String r) {
                matrix.addRow(r);
		display();
        }

        public void addColumn(String c) {
                matrix.addColumn(c);
		display();
        }

        public void colon(String s) {
                addRow(s);
        }
        public void doubleColon(String s) {
                addColumn(s);
        }

        /**
         * Rebuilds from scratch on every call. Each row emits as many cells as that row holds, so
         * rows may differ in length.
         */
        private void display() {
                contents = header;
                for(int i=0;i<matrix.getMatrix().size();i++) {
                        contents += "<tr>";
                        for(int j=0;j<matrix.getRow(i).size();j++) {
                                contents += "<td>"+matrix.get(i,j)+"</td>";
                        }
                        contents += "</tr>";
                }
                contents += footer;
               	textArea.setText(contents); 
        }

}
