/**
 * Sets val to poly's value at x's current value when update runs.
 */
class Ftracker extends ArithElement {
  Function poly;
  ArithElement x;

  public Ftracker(Function function, ArithElement start) {
      poly=function;
      x=start;
  }

  public void update() {
     val=poly.value(x.dvalue());
  }


}
