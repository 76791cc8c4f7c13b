/*
 * Holds the shared drawing state that subclasses read in draw: current color, saved colors, and
 * the hidden, label and highlight flags. H and U pair up to mark an element and undo the mark.
 * setActivate and resetActivate snapshot and restore visibility, highlight and color around a
 * temporary reveal, and blink cycles H and U three times.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.util.Vector;

public abstract class GeometryElement extends GeometryArithmeticElement {
    protected String label;
    protected Color color=Color.black;
    /**
     * prevColor is overwritten by every setColor and by setActivate; baseColor is saved only by
     * the no-argument H.
     */
    protected Color prevColor = Color.black;
    protected Color baseColor = Color.black;
    protected Color hicolor = new Color(255,0,100,50);
    protected boolean hidden=false;
    protected boolean prevHidden=false;
    protected boolean prevHighlighted=false;
    protected boolean hideLabel=false;
    protected boolean highlighted=false;
    protected boolean selected=false;
    protected boolean firstDraw=false;
    public abstract void draw(Graphics g);
    public void moveBy(double dx, double dy){}
    public Vector getPoints(){return null;}
    public abstract String getclass();
    /**
     * Saves the current color in baseColor so U can restore it, then shows the element red and
     * selected.
     */
    public void H()             {
            baseColor = getColor();
            color = Color.red;
            selected=true;
    }

    public void H(String name)      {
            Color c = MyColor.getColor(name);
            setColor(c);

            highlighted=true;
    }

    public void H(Color c)    {
        setColor(c);
        highlighted=true;
    }

    /**
     * Restores the color by case. Highlighted and selected restores baseColor but leaves
     * highlighted set. Highlighted only clears it and restores prevColor, which the setColor
     * inside H(String) or H(Color) saved. For example, black then H(blue) then U gives black
     * again. Any other state restores baseColor.
     */
    public void U() {
        if (highlighted & selected) {
            selected=false;
            color=baseColor;
        }
        else if (highlighted) {
            highlighted=false;
            color=prevColor;

        }
        else {
            color=baseColor;
        }

        selected=false;
    }

    public String toString(){
        return "";
    }

    public void setColor(Color c)
    {
        prevColor = getColor();
        color=c;
    }

    public void setSelected(boolean bool)
    {
        selected = bool;
    }
    
    public void setColor(String name)
    {
        Color c = MyColor.getColor(name);
        prevColor = getColor();
        color = c;
    }

    /**
     * Runs three H and U cycles with GlobalConstants.timer.colon calls between steps, ending
     * unhighlighted.
     */
    public void blink(String name) {
        Color c = MyColor.getColor(name);
        H(c);
        GlobalConstants.timer.colon("0.2");
        U();
        GlobalConstants.timer.colon("0.2");

        H(c);
        GlobalConstants.timer.colon("0.2");
        U();
        GlobalConstants.timer.colon("0.2");

        H(c);
        GlobalConstants.timer.colon("0.2");
        U();

    }

    public boolean isClose(BasePoint p){
        return false;
    }

    public boolean isClose(BasePoint p,double dist){
        return false;
    }

    public Color getColor()
    {
        return color;
    }

    public void hide() {
        hidden=true;
    }

    /**
     * Calling this twice overwrites the snapshot, and a setColor before resetActivate changes the
     * prevColor it restores.
     */
    public void setActivate(){
        prevHidden = hidden;
        prevHighlighted = highlighted;
        prevColor = getColor();
        hidden = false;
   	}

   	public void resetActivate(){
        hidden = prevHidden;
        color = prevColor;
        highlighted = prevHighlighted;
    }

    public void unhide() {
        hidden=false;
    }

    public void hideLabel() {
        hideLabel=true;
    }

    public void unhideLabel() {
        hideLabel=false;
    }

    public void setLabel(String name) {
        label=name;
    }

    public String getLabel() {
        return label;
    }

    public void setFirstDraw(){
        firstDraw=true;
    }

    public void resetFirstDraw(){
        firstDraw=false;
    }



}
