/*
 * Builds the program in either mode through init and checks the menu, the starting five circles
 * and the count field. A new circle set is drawn when the field posts an action.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class SmallestEnclosingCircleTest {

	SmallestEnclosingCircle start(boolean applet) {
		// The static flag is set before init runs, which decides whether the Exit item is added.
		SmallestEnclosingCircle.isApplet = applet;
		SmallestEnclosingCircle a = new SmallestEnclosingCircle();
		a.init();
		return a;
	}

	@Test
	public void programHasExitAndFiveCircles() {
		SmallestEnclosingCircle a = start(false);
		assertEquals(1, a.m1.getItemCount());
		assertEquals("Exit", a.m1.getItem(0).getText());
		assertTrue(Arrays.asList(a.it1.getActionListeners()).contains(a));
		assertEquals(5, a.panel.circles.size());
		assertEquals("5", a.tf.getText());
	}

	@Test
	public void appletHasNoExit() {
		SmallestEnclosingCircle a = start(true);
		assertEquals(0, a.m1.getItemCount());
		assertEquals(5, a.panel.circles.size());
	}

	@Test
	public void fieldDrawsNewSetOfAtLeastThree() {
		SmallestEnclosingCircle a = start(true);
		a.tf.setText("7");
		a.tf.postActionEvent();
		assertEquals(7, a.panel.circles.size());
		// The test expects a count below three to be raised to three.
		a.tf.setText("1");
		a.tf.postActionEvent();
		assertEquals(3, a.panel.circles.size());
	}
}
