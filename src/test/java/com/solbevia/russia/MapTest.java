/*
 * Plays the Map screen under Robolectric with native graphics, so the map can be drawn into a
 * bitmap and checked pixel by pixel, and touches can be sent at set points. Like General Staff,
 * the map runs the one-second tick, pays income for time away, sells units and starts wars. A tap
 * opens the war for the country under the point, and a drag scrolls the map so that the same point
 * falls on another country. openMap reaches the map through General Staff, whose pause saves the
 * game before the map loads it.
 */
package com.solbevia.russia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The map screen: its shapes come from raw/mappath, a grid of 150 x 100 cells 160 x 110 apart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapTest extends GameTestBase {

	@Test
	public void theMapOpensFromGeneralStaffAndTicks() {
		newGame("1000", 1, 0, 50);
		Map map = openMap().get();
		assertTrue(label(map, R.id.textView).getText().toString().endsWith(" (+1.00)"));
		assertEquals("0.0%", label(map, R.id.textView2).getText().toString());
		assertEquals("50.0%", label(map, R.id.textView4).getText().toString());
		// The first unit label shows the starting 1395 tanks.
		assertEquals("1395", label(map, R.id.lineararmy1).getText().toString());
	}

	@Test
	public void theMapCountsCorruptionAndIncomeForTheTimeAway() {
		newGame("1000", 1, 0, 50);
		// An hour at 0.02 a second takes corruption to 72, leaving 28% of 2700; then the tick's 0.28.
		Map map = launch(Map.class, 3600_000).get();
		assertEquals("72.0%", label(map, R.id.textView2).getText().toString());
		// 28% of 2700 is 756, and the tick adds 1 × 0.28, so the total is 1000 + 756 + 0.28 =
		// 1,756.28.
		assertEquals("1,756.28 (+1.00)", label(map, R.id.textView).getText().toString());
	}

	@Test
	public void aTapOnACountryOpensItsWarAndDragsScroll() {
		newGame("10000000", 1, 0, 50);
		View view = mapView(launch(Map.class).get());
		tap(view, 75, 50);
		assertEquals("Azerbaijan", title(latestDialog()));
		// The war costs one hour of the country's income: 132 × 3600 = 475200.
		assertTrue(message(latestDialog()).startsWith("Chance of victory: 40%\nCost of the war: -475200\n+132"));

		// Line 21 is the player's own country: no war.
		ShadowAlertDialog.reset();
		tap(view, 875, 270);
		assertNull(latestDialog());

		// Dragging 100 up and to the left moves the map, so the point (75, 50) then falls on
		// Afghanistan. A drag alone opens no dialog.
		drag(view, 200, 200, 100, 100);
		assertNull(latestDialog());
		tap(view, 75, 50);
		assertEquals("Afghanistan", title(latestDialog()));
	}

	@Test
	public void aWarFromTheMapAnnexesAndPaintsTheCountryInThePlayersColour() {
		newGame("10000000", 1, 0, 50);
		ActivityController<Map> controller = openMap();
		View view = mapView(controller.get());
		// Before the war the country is drawn in its own colour, and after a victory in the
		// player's colour.
		assertEquals(Color.rgb(99, 187, 87), pixel(view, 395, 50));
		AlertDialog result = null;
		// Georgia (line 2): a chance of 47, under 50, always loses.
		tap(view, 395, 50);
		press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("Defeat", title(latestDialog()));
		// Bhutan (line 11): a chance of 99 wins on 98 rolls in 100.
		for (int i = 0; i < 3 && result == null; i++) {
			tap(view, 555, 160);
			press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
			if (title(latestDialog()).equals("Victory")) result = latestDialog();
		}
		assertTrue(message(result).startsWith("Our losses:"));
		assertEquals(Color.rgb(39, 156, 253), pixel(view, 555, 160));
		ShadowAlertDialog.reset();
		tap(view, 555, 160);
		assertNull(latestDialog());
		controller.pause();
		assertEquals("1", value("armyWARUpdate", "butane"));
		// 1 + 38 = 39, the same gain as the war from General Staff.
		assertEquals(39f, Float.parseFloat(value("generalinfo", "plusplus")), 0f);
		assertEquals(Color.rgb(39, 156, 253), pixel(mapView(launch(Map.class).get()), 555, 160));
	}

	@Test
	public void aTapWithoutEnoughMoneySaysWhatTheWarCosts() {
		newGame("475200", 1, 100, 50);
		tap(mapView(launch(Map.class).get()), 75, 50);
		// Money exactly equal to the cost is refused, since 475200 − 475200 leaves 0. Corruption
		// 100 stops the tick from adding income first.
		assertEquals("Not enough money.\nYou need: 475200", message(latestDialog()));
	}

	@Test
	public void unitsAreBoughtOnTheMapAndMissilesNeedTheNuclearProgram() {
		newGame("1000000", 1, 0, 50);
		ActivityController<Map> controller = openMap();
		Map map = controller.get();
		// One click on each of the five unit rows buys one unit of each kind.
		for (int id : new int[] {R.id.lineararmy1, R.id.lineararmy2, R.id.lineararmy3, R.id.lineararmy4, R.id.lineararmy5}) {
			click(map, id);
		}
		assertEquals("1,396", label(map, R.id.lineararmy1).getText().toString());
		assertEquals("6", label(map, R.id.lineararmy5).getText().toString());
		click(map, R.id.lineararmy6);
		assertEquals("Ballistic missiles need a nuclear program.", message(latestDialog()));
		assertEquals("0", label(map, R.id.lineararmy6).getText().toString());
		controller.pause();
		assertEquals("153", value("armytech", "amounthelicopter"));
		// The five units cost 221000 together. The +2 is the income from the first tick of each of
		// the two screens, and losses() removes any damage or tribute shown.
		assertEquals(1000000 - 221000 + 2 - losses(), money(), 0.5);

		// A nuclearbomb row unlocks missiles the next time the map loads.
		sql("INSERT INTO nuclearbomb (status) VALUES (1)");
		Map armed = launch(Map.class).get();
		assertEquals("1396", label(armed, R.id.lineararmy1).getText().toString());
		click(armed, R.id.lineararmy6);
		assertEquals("1", label(armed, R.id.lineararmy6).getText().toString());
	}

	@Test
	public void backFromTheMapOpensGeneralStaff() {
		newGame("1000", 1, 0, 50);
		Map map = launch(Map.class).get();
		map.onBackPressed();
		assertTrue(map.isFinishing());
		assertEquals(GeneralStaff.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
	}

	/** The player opens the map from the General Staff, which pauses (saving the game). */
	private ActivityController<Map> openMap() {
		ActivityController<GeneralStaff> staff = launch(GeneralStaff.class);
		click(staff.get(), R.id.map);
		// Pausing General Staff saves the game, so the map loads current values; the intent
		// General Staff started becomes the map's.
		staff.pause();
		return launch(Map.class, shadowOf(staff.get()).getNextStartedActivity(), 0);
	}

	private static View mapView(Map map) {
		// The drawn map is the first child of maplayout.
		return ((LinearLayout) map.findViewById(R.id.maplayout)).getChildAt(0);
	}

	private static int pixel(View view, int x, int y) {
		// Draws the whole view into a 1280 × 540 bitmap and reads one pixel, so x and y must fall
		// inside it.
		Bitmap bitmap = Bitmap.createBitmap(1280, 540, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel(x, y);
	}

	private static void touch(View view, long down, int action, float x, float y) {
		// All events of one gesture share the down time, so the view treats them as one touch.
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private static void tap(View view, float x, float y) {
		long down = SystemClock.uptimeMillis();
		touch(view, down, MotionEvent.ACTION_DOWN, x, y);
		// A down and an up at the same point, with no move between, make a tap. idle then lets the
		// main looper process what the tap queued.
		touch(view, down, MotionEvent.ACTION_UP, x, y);
		idle();
	}

	private static void drag(View view, float x0, float y0, float x1, float y1) {
		long down = SystemClock.uptimeMillis();
		touch(view, down, MotionEvent.ACTION_DOWN, x0, y0);
		// The move to the midpoint gives the view two steps of motion before the release.
		touch(view, down, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
		touch(view, down, MotionEvent.ACTION_MOVE, x1, y1);
		touch(view, down, MotionEvent.ACTION_UP, x1, y1);
		idle();
	}
}
