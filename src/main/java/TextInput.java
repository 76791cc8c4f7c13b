/*
 * A panel holding a label and a 20-column text field at parsed bounds; setValue and getValue read
 * and write the field's text. Its Actor methods do nothing, except get, which returns its
 * argument.
 */
import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TextInput extends JPanel implements Actor {
        private JTextField value;
	private JLabel label;
        
        public TextInput(String nlabel,String X,String Y,String W,String H) {                                    
		int x = Integer.parseInt(X.trim());
		int y = Integer.parseInt(Y.trim());
		int w = Integer.parseInt(W.trim());
		int h = Integer.parseInt(H.trim());
                setBounds(x,y,w,h);     
		label = new JLabel(nlabel);
                value = new JTextField(20);

		try
                {
                        // JPanel's default FlowLayout ignores the BorderLayout constraint, so the
                        // label and field appear in the order they are added. A ClassCastException
                        // is reported through Notifier.
                        this.add(label,BorderLayout.WEST);
                }
                catch (ClassCastException e)
                {
                        Notifier.showError("While adding component",""+label);

                }
                try
                {
                        add(value,BorderLayout.EAST);
                }
                catch (ClassCastException e)
                {
                        Notifier.showError("While adding component",""+value);
                }

		this.setVisible(true);
        }

	/**
	 * Returns its argument rather than the field's text.
	 */
	public String setValue(String p) {
		value.setText(p);
		return p;
	}

        public String getValue() {
                return value.getText();
        }

	public void receiveBroadcast(String[] target) {
	}

	public Object get(String s) {
		return s;
	}

	public void registerObject(String name, Object o) {
	}

	public void setFramework(Framework framework) {
	}
}
