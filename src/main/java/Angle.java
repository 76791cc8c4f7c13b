/**
 * Exposes a line's current direction, converted to degrees, as its value.
 */
class Angle extends ArithElement {
    
    BaseLine obj;
    public Angle(BaseLine t) {
        obj = t;
    }

    public void update() {
        val = Math.toDegrees(obj.angle());
    }
}
