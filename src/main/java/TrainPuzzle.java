/**
 * Moves an engine and two bogies along curves, switching the engine between upper and lower
 * trajectories and coupling bogie A when it is close. settrains and settracks must run before the
 * other methods, which read the fields they set. Each switch or coupling calls resetLimits, which
 * bounds the engine's curve so it stops short of uncoupled bogies on its track.
 */
public class TrainPuzzle extends Geometry {
    SlantedRectangle Engine,BogieA,BogieB;
    Function uptrack,dntrack,uptraj,dntraj;
    ArithElement eleft,eright;
    /**
     * A coupled bogie follows the engine's curve and no longer limits the engine.
     */
    boolean joinedA=false;
    boolean joinedB=false;
    boolean trackdn=true;

    public TrainPuzzle(String X,String Y,String W,String H) {
      setBounds(Integer.parseInt(X.trim()),Integer.parseInt(Y.trim()),
                Integer.parseInt(W.trim()),Integer.parseInt(H.trim()));
    }

    public void settrains(SlantedRectangle e,SlantedRectangle a,SlantedRectangle b,
                          ArithElement el,ArithElement er) {
        Engine=e;
        BogieA=a;
        BogieB=b;
        eleft=el;
        eright=er;
    }

    public void settracks(Function u,Function d,Function ut,Function dt) {
        uptrack=u;
        dntrack=d;
        uptraj=ut;
        dntraj=dt;
    }

    public void setUpper() {
      // Switches only when the engine sits on the upper track, and moves a coupled bogie A onto
      // that track.
      if (uptrack.contains(Engine.getP())) {
        Engine.getP().setFunction(uptraj);
        if (joinedA) BogieA.getP().setFunction(uptrack);
        resetLimits();
      }
    }

    public void setLower() {
      if (dntrack.contains(Engine.getP())) {
        Engine.getP().setFunction(dntraj);
        if(joinedA) BogieA.getP().setFunction(dntrack);
        resetLimits();
      }
    }

    /**
     * Starts from plus and minus 450 and narrows the range toward any uncoupled bogie on the track
     * that matches the engine's trajectory, on whichever side of the engine it lies. On the upper
     * trajectory the engine also stays on its own side of x=0. The curve then gets limits 40
     * inside each bound. Example: the engine is at 100 on the upper trajectory with uncoupled A at
     * -200 on the upper track. The left bound becomes -200, then 0, giving limits 40 to 410.
     */
    public void resetLimits() {
        double leftlimit=-450,rightlimit=450;
        double ex=Engine.getP().getX();
        double ax=BogieA.getP().getX();
        double bx=BogieB.getP().getX();

        if (!joinedA && (dntraj==((CurvePoint) Engine.getP()).getFunction() && dntrack.contains(BogieA.getP())
                      || uptraj==((CurvePoint) Engine.getP()).getFunction() && uptrack.contains(BogieA.getP())))
          if (ax<ex) leftlimit=Math.max(ax,leftlimit);
          else rightlimit=Math.min(ax,rightlimit);

        System.out.println("After joinedA: "+leftlimit+","+rightlimit);

        if (!joinedB && (dntraj==((CurvePoint) Engine.getP()).getFunction() && dntrack.contains(BogieB.getP())
                      || uptraj==((CurvePoint) Engine.getP()).getFunction() && uptrack.contains(BogieB.getP())))
          if (bx<ex) leftlimit=Math.max(bx,leftlimit);
          else rightlimit=Math.min(bx,rightlimit);

        System.out.println("After joinedA: "+leftlimit+","+rightlimit);
        
        if (uptraj==((CurvePoint) Engine.getP()).getFunction())
          if (ex>0) leftlimit=Math.max(0,leftlimit);
          else rightlimit=Math.min(0,rightlimit);

        ((CurvePoint) Engine.getP()).getFunction().setLimits(leftlimit+40,rightlimit-40);
        System.out.println(leftlimit+","+rightlimit);
    }

    public void joinA() {
      // Couples only within a distance of 100. A takes the engine's curve, with eright passed when
      // the engine is left of A and eleft otherwise.
      if (Engine.getP().distance(BogieA.getP())<100) {
        joinedA=true;
        BogieA.getP().setFunction(Engine.getP().getFunction());
        if (Engine.getP().getX()<BogieA.getP().getX())
          ((CurvePoint) BogieA.getP()).setxdist(eright);
        else 
          ((CurvePoint) BogieA.getP()).setxdist(eleft);
        resetLimits();
      }
    }
}
