/*
 * Keeps a list of circles in world coordinates, draws them, and computes circles tangent to them:
 * Apollonius circles for the first three and a brute-force smallest circle enclosing all of them.
 * Mouse events are mapped to world coordinates with the same transform that paint applies: origin
 * at the center, y pointing up, and the shorter side spanning -1 to 1. A press picks the circle
 * under the cursor, and the drags that follow either move it or resize it. Each release restores
 * the pick mode, updates the drawmode bitmask from Shift or Ctrl, and repaints.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.util.Vector;

import javax.swing.JPanel;

class MyPanel extends JPanel implements MouseListener, MouseMotionListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Values for mouseMode: a press in PICKCIRCLE mode chooses between MOVECIRCLE and SCALECIRCLE
	 * for the drags that follow it.
	 */
	public final int PICKCIRCLE=1,MOVECIRCLE=2,SCALECIRCLE=3;
	/**
	 * Circles in world coordinates; whenever the list is non-empty, paint needs at least three,
	 * since it reads indices 0 to 2.
	 */
	Vector<Ellipse2D> circles = new Vector<Ellipse2D>();

	/**
	 * Eight-bit mask of which sign combinations of Apollonius circles paint draws; 0 draws none.
	 */
	int drawmode = 0;

	Point2D lastPoint=null;
	/**
	 * Cursor position, in world coordinates, at the previous press or drag event; moves use the
	 * difference from it.
	 */
	Point2D dragPoint = new Point2D.Double();
	/**
	 * pickCircle is the index of the circle grabbed by the last press, or -1 when that press hit
	 * none.
	 */
	int mouseMode,pickCircle;


	public MyPanel() {
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
		mouseMode=PICKCIRCLE;
		pickCircle=-1;
	}


	/**
	 * Inverse of the paint transform; for w=500 and h=400, pixel (250, 0) maps to (0, 1).
	 */
	Point2D worldCoord(int x, int y){
		int w=getWidth();
		int h=getHeight();
		double px,py;
		if (w>h){
			px=(2.0*x-w)/h;
			py=1.0-2.0*y/h;
		}else {
			px=2.0*x/w-1.0;
			py=(h-2.0*y)/w;
		}
		return new Point2D.Double(px,py);
	}

	// Circle tangent to C1 and C2 along the line through their centers;
	// the signs s1, s2 choose inner or outer tangency.
	public Ellipse2D apollonius(Ellipse2D C1, int s1, Ellipse2D C2, int s2) {
		double x1 = C1.getCenterX();
		double y1 = C1.getCenterY();
		double r1 = C1.getWidth() / 2;
		double x2 = C2.getCenterX();
		double y2 = C2.getCenterY();
		double r2 = C2.getWidth() / 2;

		double d = Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));

		// With s1=s2=-1, centers (0,0) and (4,0) with radii 1 and 2 give center 2+(-1+2)/2=2.5 and
		// r=(4+1+2)/2=3.5, so both circles touch the result from inside.
		double x = (x1 + x2) / 2 + (s1 * r1 - s2 * r2) / 2 * (x2 - x1) / d;
		double y = (y1 + y2) / 2 + (s1 * r1 - s2 * r2) / 2 * (y2 - y1) / d;
		double r = (d - s1 * r1 - s2 * r2) / 2;

		return new Ellipse2D.Double(x - r, y - r, 2 * r, 2 * r);
	}

	// Circle tangent to C1, C2 and C3 with the given tangency signs;
	// null if the centers are (nearly) collinear or no non-negative radius exists.
	public Ellipse2D apollonius(Ellipse2D C1, int s1, Ellipse2D C2, int s2, Ellipse2D C3, int s3) {
		double x1 = C1.getCenterX();
		double y1 = C1.getCenterY();
		double r1 = C1.getWidth() / 2;
		// Shifting by C1's center puts C1 at the origin; each sign s makes a center distance
		// r+s·ri (+1 touches Ci from outside, -1 holds Ci inside). Subtracting C1's equation
		// x²+y²=(r+s1·r1)² from the others leaves equations that are linear in x, y and r.
		double x2 = C2.getCenterX() - x1;
		double y2 = C2.getCenterY() - y1;
		double r2 = C2.getWidth() / 2;
		double x3 = C3.getCenterX() - x1;
		double y3 = C3.getCenterY() - y1;
		double r3 = C3.getWidth() / 2;
		
		// This row, a·x+b·y+c·r=d, comes from C2, and the next row from C3.
		double a = -2 * x2;
		double b = -2 * y2;
		double c = 2 * (s1 * r1 - s2 * r2);
		double d = -(r1 * r1) - (x2 * x2 + y2 * y2 - r2 * r2);

		double aa = -2 * x3;
		double bb = -2 * y3;
		double cc = 2 * (s1 * r1 - s3 * r3);
		double dd = -(r1 * r1) - (x3 * x3 + y3 * y3 - r3 * r3);

		// w equals four times the cross product of the shifted centers, so it is near zero when
		// the three centers are nearly collinear.
		double w = a * bb - b * aa;

		if (Math.abs(w)<0.001) return null;
		
		// Cramer's rule gives x=(u1+v1·r)/w and y=(u2+v2·r)/w as functions of the still unknown r.
		double u1 = bb * d - b * dd;
		double v1 = b * cc - bb * c;
		double u2 = a * dd - aa * d;
		double v2 = aa * c - a * cc;

		// Substituting those into x²+y²=(r+s1·r1)² and multiplying by w² yields
		// alpha·r²+beta·r+gamma=0.
		double alpha = w * w - v1 * v1 - v2 * v2;
		double beta = 2 * (s1 * r1 * w * w - u1 * v1 - u2 * v2);
		double gamma = r1 * r1 * w * w - u1 * u1 - u2 * u2;

		double dis = beta * beta - 4 * alpha * gamma;
		if (dis < 0) return null;

		// The root with +sqrt is tried first, and the other only if the first is negative.
		double r = (-beta + Math.sqrt(dis)) / (2 * alpha);
		if (r < 0) r = (-beta - Math.sqrt(dis)) / (2 * alpha);
		if (r < 0) return null;

		// Adds C1's center back to undo the translation.
		double x = (u1 + v1 * r) / w + x1;
		double y = (u2 + v2 * r) / w + y1;

		return new Ellipse2D.Double(x-r, y-r, 2*r,  2*r);
	}

	public void randomInstance(int n) {
		double[] x = new double[n];
		double[] y = new double[n];
		circles.clear();

		int i;

		for (i = 0; i < n; i++) { 
			x[i] = 2 * Math.random() - 1;
			y[i] = 2 * Math.random() - 1;
		}
		// dmin is the smallest pair distance divided by (i+1)+(j+1), the sum of the radii the two
		// circles will get; scaling by 1/dmin puts every pair at least that far apart, so no
		// circles overlap.
		double dmin = 1e100;
		for(i=0;i<n;i++){
			for (int j=i+1;j<n;j++){
				double d=(x[i]-x[j])*(x[i]-x[j])+(y[i]-y[j])*(y[i]-y[j]);
				d/=((i+j+2.0)*(i+j+2.0));
				if (d<dmin) dmin=d;
			}
		}
		dmin=Math.sqrt(dmin);
		
		double rmax = 0;
		// rmax is the farthest any circle reaches from the origin; dividing by it keeps every
		// circle inside the unit disk, with radius (i+1)/rmax growing with the index.
		for(i=0;i<n;i++){
			x[i]/=dmin;
			y[i]/=dmin;
			double d=Math.sqrt(x[i]*x[i]+y[i]*y[i])+i+1;
			if (d>rmax) rmax=d;
		}
		for(i=0;i<n;i++){
			x[i]/=rmax;
			y[i]/=rmax;
			double d=(i+1)/rmax;
			Ellipse2D C=new Ellipse2D.Double(x[i]-d,y[i]-d,2*d,2*d);
			circles.add(C);			
		}
	}



	/**
	 * True when no circle is larger than C and every circle other than i, j and k lies inside it;
	 * those three are tangent by construction and so are left out of the distance test. Passing -1
	 * skips nothing, since no index is negative.
	 */
	public boolean contains(Ellipse2D C, int i, int j, int k) {
		boolean allcontained = true;
		
		int n = circles.size();
		double cx = C.getCenterX();
		double cy = C.getCenterY();
		double cr = C.getWidth() / 2;

		for (int l = 0; l < n; l++) {
			Ellipse2D Cl = circles.get(l);
			double dr = Cl.getWidth() / 2;
			if (dr>cr) {allcontained = false; break;}
			if ((l != i) && (l != j) && (l != k)) {
				double dx = cx - Cl.getCenterX();
				double dy = cy - Cl.getCenterY();
				// Inside means a center distance of at most cr-dr, compared as squares; dr<=cr at
				// this point, so cr-dr is not negative.
				if ((dx * dx + dy * dy) > (cr - dr) * (cr - dr)) {
					allcontained = false;
					break;
				}
			}
		}
		return allcontained;
	}
	/**
	 * Tries each pair's enclosing circle and each triple's circle holding all three inside (all
	 * signs -1), keeping the smallest one that contains every circle. Returns null when none
	 * passes, as with fewer than two circles; the work grows with the fourth power of the count.
	 */
	public Ellipse2D smallestEnclosingCircle() {
		int n = circles.size();

		double Rmin = Double.POSITIVE_INFINITY;
		Ellipse2D Cmin = null;
		for (int i = 0; i < n; i++) {
			Ellipse2D Ci = circles.get(i);
			for (int j = i + 1; j < n; j++) {
				Ellipse2D Cj = circles.get(j);
				Ellipse2D C = apollonius(Ci, -1, Cj, -1);
				// When one circle of the pair lies inside the other, the tangent circle comes out
				// smaller, so the larger circle of the pair is used instead.
				if (C.getWidth() < Ci.getWidth()) C = Ci;
				if (C.getWidth() < Cj.getWidth()) C = Cj;
				if (contains(C, i, j, -1)) {
					double cr=C.getWidth() / 2;
					if (cr< Rmin){
						Rmin=cr;
						Cmin=C;
					}		
				}
				for (int k = j + 1; k < n; k++) {
					Ellipse2D Ck = circles.get(k);
					C = apollonius(Ci, -1, Cj, -1, Ck, -1);
					if (C!=null && contains(C, i, j, k)) {
						double cr=C.getWidth() / 2;
						if (cr< Rmin){
							Rmin=cr;
							Cmin=C;
						}		
					}
				}
			}
		}
		return Cmin;
	}

	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;

		int w = getWidth();
		int h = getHeight();

		g2.setColor(Color.white);
		g2.fillRect(0, 0, w, h);

		if (circles.size() == 0)
			return;

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		
		// The negative y scale makes y point up, and the 0.004 stroke width is in world units.
		g2.translate(w/2.0,h/2.0);

		if (w > h) {
			g2.scale(h / 2.0, -h / 2.0);
		} else {
			g2.scale(w / 2.0, -w / 2.0);
		}

		g2.setStroke(new BasicStroke(0.004f));

		// Circles
		for (int i = circles.size() - 1; i >= 0; i--) {
			Ellipse2D C = circles.get(i);
			// Drawing from the last index down leaves circle 0 on top, matching mousePressed,
			// which picks the lowest index containing the point; fill colors cycle with the index.
			switch (i % 4) {
			case 0:
				g2.setColor(Color.red);
				break;
			case 1:
				g2.setColor(Color.green);
				break;
			case 2:
				g2.setColor(Color.blue);
				break;
			case 3:
				g2.setColor(Color.yellow);
				break;
			}
			g2.fill(C);
			g2.setColor(Color.black);
			g2.draw(C);
		}

		g2.setColor(Color.black);

		Ellipse2D C1 = circles.get(0);
		Ellipse2D C2 = circles.get(1);
		Ellipse2D C3 = circles.get(2);

		// Apollonius circles
		for (int s1 = 0; s1 < 2; s1++) {
			for (int s2 = 0; s2 < 2; s2++) {
				for (int s3 = 0; s3 < 2; s3++) {
					// Bit 4·s1+2·s2+s3 selects signs 1-2·s, where 0 gives +1 (outside) and 1 gives
					// -1 (enclosing); drawmode 128 draws only the circle enclosing all three, and
					// drawmode 1 only the one touching all three from outside.
					if ((drawmode & (1 << (4 * s1 + 2 * s2 + s3))) != 0) {
						Ellipse2D C=apollonius(C1, 1 - 2 * s1, C2, 1 - 2 * s2, C3, 1 - 2* s3);
						if (C!=null) g2.draw(C);
					}
				}
			}
		}
		
		if (circles.size()>3) {
			Ellipse2D C=smallestEnclosingCircle();
			if (C!=null) g2.draw(C);
			
		}
		
	}

	

	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}
	public void mouseMoved(MouseEvent e) {}

	public void mousePressed(MouseEvent e) {
		Point2D q=worldCoord(e.getX(),e.getY());
		if (mouseMode==PICKCIRCLE){
	
			dragPoint.setLocation(q);
			pickCircle=-1;
			int i=0;
			// The first circle in index order that contains the point wins; a press on empty space
			// leaves pickCircle at -1, so drags move nothing.
			for (Ellipse2D C:circles){
				if (C.contains(q)) {
					pickCircle=i;
					double dx = q.getX() - C.getCenterX();
					double dy = q.getY() - C.getCenterY();
					double r=C.getWidth()/2;
					// Near the rim: resize, otherwise move
					if (Math.abs(Math.sqrt(dx*dx+dy*dy)-r)<0.02) {
						mouseMode = SCALECIRCLE;
					}else {
						mouseMode = MOVECIRCLE;
					}
					return;
				}
				i++;
			}
		}
		if (mouseMode == MOVECIRCLE) {
			dragPoint.setLocation(q);
			return;
		}	

	}

	public void mouseReleased(MouseEvent e) {
		boolean shift = e.isShiftDown();
		boolean ctrl = e.isControlDown();
		// Shift steps the mask up and Ctrl steps it down, wrapping within 0..255; adding 255 keeps
		// the result non-negative, so Ctrl from 0 gives 255, which draws all eight circles.
		if (shift) drawmode = (drawmode + 1) % 256;
		if (ctrl) drawmode = (drawmode + 255) % 256;

		mouseMode = PICKCIRCLE;
		repaint();
	}

	public void mouseDragged(MouseEvent e) {
		
		Point2D q=worldCoord(e.getX(),e.getY());
		
		if (pickCircle<0) return;
		
		Ellipse2D C=circles.get(pickCircle);
		if (mouseMode==MOVECIRCLE) {
			// Moves by the cursor's change since the previous event, because dragPoint is updated
			// at the end of every drag.
			double cx=C.getCenterX()+q.getX()-dragPoint.getX();
			double cy=C.getCenterY()+q.getY()-dragPoint.getY();
			double cr=C.getWidth()/2;			
			Ellipse2D Cnew=new Ellipse2D.Double(cx-cr,cy-cr,2*cr,2*cr);
			// Entries are replaced with new ellipses rather than changed in place.
			circles.set(pickCircle,Cnew);
		}
		if (mouseMode==SCALECIRCLE) {
			double cx=C.getCenterX();
			double cy=C.getCenterY();
			double dx=cx-q.getX();
			double dy=cy-q.getY();
			// Resizing keeps the center and sets the radius to the cursor's distance from it.
			double cr=Math.sqrt(dx*dx+dy*dy);
			Ellipse2D Cnew=new Ellipse2D.Double(cx-cr,cy-cr,2*cr,2*cr);
			circles.set(pickCircle,Cnew);			
		}
		dragPoint.setLocation(q);
		repaint();
	}
}
