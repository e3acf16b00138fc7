/*
 * Tests for MyPanel's geometry and mouse handling, with circles built from a centre and radius and
 * compared within a 1e-6 tolerance. The geometry cases use layouts whose answers can be worked by
 * hand: extreme points on an axis, three unit circles at the corners of an equilateral triangle,
 * or one circle that holds the others. The mouse cases send synthetic events straight to the panel
 * and check the circle list or drawmode afterwards.
 */
import static org.junit.Assert.*;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;

import org.junit.Test;

public class MyPanelTest {

	/**
	 * E is the slack allowed for rounding in the containment and disjointness checks.
	 */
	static final double E = 1e-9, S3 = Math.sqrt(3);

	/**
	 * An Ellipse2D's frame starts at its top-left corner, so the centre is shifted back by r and
	 * the width and height are 2r.
	 */
	static Ellipse2D c(double x, double y, double r) {
		return new Ellipse2D.Double(x - r, y - r, 2 * r, 2 * r);
	}

	static void same(Ellipse2D C, double x, double y, double r) {
		assertEquals(x, C.getCenterX(), 1e-6);
		assertEquals(y, C.getCenterY(), 1e-6);
		assertEquals(r, C.getWidth() / 2, 1e-6);
	}

	static void mouse(MyPanel p, int id, int x, int y, int mods) {
		p.dispatchEvent(new MouseEvent(p, id, 0, mods, x, y, 1, false));
	}

	@Test
	public void enclosingCircleOfTwoAndOfThree() {
		MyPanel p = new MyPanel();
		// Extremes are -2-1=-3 and 2.5+0.5=3, and the other two circles lie inside, so the answer
		// is centre 0 with radius 3.
		p.circles.add(c(-2, 0, 1));
		p.circles.add(c(0, 0.5, 0.2));
		p.circles.add(c(2.5, 0, 0.5));
		p.circles.add(c(1, -0.3, 0.3));
		same(p.smallestEnclosingCircle(), 0, 0, 3);

		p.circles.clear();
		// The outer circles have centres 2/√3 from the centroid (0,1/√3), which gives radius
		// 1+2/√3.
		p.circles.add(c(-1, 0, 1));
		p.circles.add(c(0, 1 / S3, 0.1));
		p.circles.add(c(1, 0, 1));
		p.circles.add(c(0, S3, 1));
		same(p.smallestEnclosingCircle(), 0, 1 / S3, 1 + 2 / S3);

		p.circles.clear();
		p.circles.add(c(0, 0, 1));
		p.circles.add(c(-0.5, -0.5, 0.2));
		p.circles.add(c(-0.5, 0, 0.2));
		p.circles.add(c(0.5, 0, 0.2));
		same(p.smallestEnclosingCircle(), 0, 0, 1);
	}

	@Test
	public void apolloniusOfThree() {
		MyPanel p = new MyPanel();
		Ellipse2D A = c(-1, 0, 1), B = c(1, 0, 1), C = c(0, S3, 1);
		// Sign +1 asks for the circle touching all three from outside, with radius 2/√3-1; sign -1
		// asks for the one that encloses them, with radius 2/√3+1.
		same(p.apollonius(A, 1, B, 1, C, 1), 0, 1 / S3, 2 / S3 - 1);
		same(p.apollonius(A, -1, B, -1, C, -1), 0, 1 / S3, 2 / S3 + 1);
		// Centres on one line are expected to give null.
		assertNull(p.apollonius(c(0, 0, 0.1), 1, c(1, 0, 0.2), 1, c(2, 0, 0.1), 1));
	}

	@Test
	public void randomInstanceIsDisjointInUnitDisc() {
		MyPanel p = new MyPanel();
		p.randomInstance(10);
		assertEquals(10, p.circles.size());
		for (Ellipse2D C : p.circles) {
			double r = C.getWidth() / 2;
			assertTrue(Math.hypot(C.getCenterX(), C.getCenterY()) + r <= 1 + E);
			for (Ellipse2D D : p.circles)
				if (D != C) assertTrue(Math.hypot(C.getCenterX() - D.getCenterX(),
						C.getCenterY() - D.getCenterY()) >= r + D.getWidth() / 2 - E);
		}
	}

	@Test
	public void dragMovesInsideAndResizesAtRim() {
		MyPanel p = new MyPanel();
		p.setSize(400, 400);
		p.circles.add(c(0, 0, 0.5));
		// The test expects a 400-pixel panel to scale 40 pixels to 0.2 units with y flipped, so
		// pressing at the centre and moving by (40,20) gives (0.2,-0.1).
		mouse(p, MouseEvent.MOUSE_PRESSED, 200, 200, 0);
		mouse(p, MouseEvent.MOUSE_DRAGGED, 240, 220, 0);
		mouse(p, MouseEvent.MOUSE_RELEASED, 240, 220, 0);
		same(p.circles.get(0), 0.2, -0.1, 0.5);

		p.circles.set(0, c(0, 0, 0.5));
		// Pixel 299 is 0.495 units out, near the rim of the 0.5 circle, so the drag is expected to
		// resize it to radius 0.7 and leave the centre unchanged.
		mouse(p, MouseEvent.MOUSE_PRESSED, 299, 200, 0);
		mouse(p, MouseEvent.MOUSE_DRAGGED, 340, 200, 0);
		mouse(p, MouseEvent.MOUSE_RELEASED, 340, 200, 0);
		same(p.circles.get(0), 0, 0, 0.7);
	}

	@Test
	public void shiftAndCtrlStepDrawmode() {
		MyPanel p = new MyPanel();
		p.randomInstance(3);
		mouse(p, MouseEvent.MOUSE_RELEASED, 0, 0, InputEvent.SHIFT_DOWN_MASK);
		assertEquals(1, p.drawmode);
		mouse(p, MouseEvent.MOUSE_RELEASED, 0, 0, InputEvent.CTRL_DOWN_MASK);
		mouse(p, MouseEvent.MOUSE_RELEASED, 0, 0, InputEvent.CTRL_DOWN_MASK);
		assertEquals(255, p.drawmode);
	}
}
