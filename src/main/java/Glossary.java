/*
 * Stores glossary terms and their meanings, each optionally linked to a lesson file, and shows a
 * term in a small HTML dialog when it is activated. read fills the store from a text file, and
 * activate looks up a term and passes it to showInformation. showInformation builds the dialog
 * and, when a file is linked, a button whose click reaches actionPerformed. The filename and
 * command fields carry the last dialog's lesson to that handler, which either starts a separate
 * java process or opens a new Framework.
 */
import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JEditorPane;

public class Glossary implements Actor,ActionListener {
    /**
     * store and fileStore are keyed by the upper-cased term, so lookups ignore case and redefining
     * a term overwrites it. glossaryItems keeps the original spelling in insertion order and lists
     * a repeated term again.
     */
    private Hashtable store;
    private Hashtable fileStore;
    private Vector glossaryItems;
    String filename;
    String command = null;
    JDialog dialog;
    private Framework Framework;

    public Glossary() {
        store=new Hashtable();
        fileStore=new Hashtable();
        glossaryItems = new Vector();
    }

    public void define(String term, String meaning) {
        define(term,meaning,null);
    }

    public void define(String term, String meaning, String filename) {
        Debug.write(1,term+" : "+meaning);
        glossaryItems.add(term);
        store.put(term.toUpperCase(),meaning);
        if(filename!=null) fileStore.put(term.toUpperCase(),filename);
    }

    /**
     * Each entry is a blank line, then a term line, then a meaning line, and any further lines are
     * appended to the meaning with a space. For example, the lines "", "Cat", "A small", "animal"
     * define Cat as "A small animal". Lines before the first blank line never form an entry,
     * because term is still empty.
     */
    public void read(String file) {
        try {
        String term = new String(""),meaning = new String("");
            BufferedReader in=new BufferedReader(new FileReader(file));

            for(String line=in.readLine();line!=null;line=in.readLine()) {
                if(line.equals("")) {
                    if(!(term.equals("") || meaning.equals("")))
                        define(term,meaning);
                    term = in.readLine();
                    meaning = in.readLine();
                    }
                else meaning+=" "+line;
            }
            // The last entry has no following blank line, so it is defined here; the null checks
            // cover a blank line that ends the file.
            if(!(term == null || meaning == null || term.equals("") || meaning.equals("")))
                define(term,meaning);
            in.close();
        }
        catch(IOException e) {
            // Terms defined before the failure stay in the store.
            Debug.write(1,e.toString());
            Notifier.showError("Glossary File Error","Error occured while reading file "+file);
        }
    }

    public void receiveBroadcast(String[] target) {
            // Only "activate" acts, and it then needs target[1].
            if(target[0].equals("activate"))
                activate(target[1]);
    }


    public Object get(String s){
          return s;
    }

    public void registerObject(String name,Object o) {}

    public void setFramework(Framework framework) {
        Framework = framework;
    }

    /**
     * An unknown term does nothing; the dialog shows the upper-cased term in red and its meaning
     * in blue.
     */
    public void activate(String target) {
        target = target.toUpperCase();
        Debug.write(1,"activate called for Glossary");
        Debug.write(1,"target = "+target);
        if(store.get(target)!=null) {
            String message = new String("<br><font color=red>" + target + "</font> : <font color=blue>" + store.get(target) + "</font>");
            String filename= (String) fileStore.get(target);
            showInformation("Glossary",message,filename);

        }
    }

    public void showInformation(String title, String message,String name) {
        filename = name;
        Debug.write(1,"Non-modal dialog titled " + title);

        dialog = new JDialog();
		// The null layout places the content by hand: a 400 by 150 pane on top and the button
		// below it.
		dialog.getContentPane().setLayout(null);
        dialog.setTitle(title);
        dialog.setBounds(300,300,400,250);

        JEditorPane content = new JEditorPane("text/html","");
        content.setBounds(0,0,400,150);
        content.setEnabled(true);
        content.setEditable(false);
        content.setText(message);

		dialog.getContentPane().add(content);

        if(filename != null) {
            Button b1 = new Button("Go to Lesson");
            b1.setBounds(160,160,100,30);
			dialog.getContentPane().add(b1);
			b1.addActionListener(this);
            // command is set only when a file is linked, so a later dialog with no file leaves the
            // earlier command in place.
            command = "java shikav "+filename;
        }
        dialog.show();
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

    }

    /**
     * Outside applet mode the stored command runs as a separate process. In applet mode the
     * filename is split on spaces into a lesson name and an optional bookmark, so "lesson3 intro"
     * opens lesson3 at intro. Any other action command is treated as a term to activate, and
     * IOException from exec is ignored.
     */
    public void actionPerformed(ActionEvent e) {
        String event = e.getActionCommand();
        if(event == "Go to Lesson") {
            try {



                if(command != null) {
                    if(!Framework.isFrameworkApplet)
                        Runtime.getRuntime().exec(command);
                    else {
                        String bookmark = null;
                        String name = filename.trim();
                        StringTokenizer tokenizer = new StringTokenizer(filename," ");
                        name = tokenizer.nextToken();
                        if(tokenizer.hasMoreTokens())
                            bookmark = tokenizer.nextToken();
                        new Framework(name,Framework.path,bookmark,Framework.isFrameworkApplet);
                    }
                }
                else
                    System.out.println("No File selected");
            }
            catch (IOException eio) {}
        }
        else {
            activate(event);
        }
    }

    public Vector getGlossaryItems() {
        return glossaryItems;
    }

	/**
	 * Replaces all three collections, so a vector returned earlier by getGlossaryItems keeps the
	 * old terms.
	 */
	public void reset() {
		store = new Hashtable();
		fileStore = new Hashtable();
		glossaryItems = new Vector();
	}


}
