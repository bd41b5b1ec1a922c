package com.solbevia.russia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTabHost;

/** One short test for each job of the game, through the screens as a player reaches them. */
@RunWith(RobolectricTestRunner.class)
public class GameTest extends GameTestBase {

	@Test
	public void startOpensGeneralStaffWithANewGame() {
		MainActivity main = track(Robolectric.buildActivity(MainActivity.class).setup()).get();
		click(main, R.id.start);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(GeneralStaff.class.getName(), next.getComponent().getClassName());

		ActivityController<GeneralStaff> staff = launch(GeneralStaff.class, next, 0);
		GeneralStaff gs = staff.get();
		ShadowTabHost tabs = shadowOf((TabHost) gs.findViewById(android.R.id.tabhost));
		assertEquals("General Staff", shadowOf(tabs.getSpecByTag("tag1")).getIndicatorLabel());
		assertEquals(R.id.linearLayout30, shadowOf(tabs.getSpecByTag("tag2")).getContentViewId());
		// 1,000 plus one tick's income at almost no corruption.
		assertEquals("1,001.00 (+1.00)", label(gs, R.id.textView).getText().toString());
		assertEquals("0.0%", label(gs, R.id.textView2).getText().toString());
		assertEquals("50.0%", label(gs, R.id.textView4).getText().toString());
		assertEquals(View.VISIBLE, gs.findViewById(R.id.adView).getVisibility());

		staff.pause();
		assertEquals(1001.0, Double.parseDouble(value("generalinfo", "money")), 0.01);
		assertEquals("100000", value("generalstaff", "costtank"));
		assertEquals("0", value("armyWARUpdate", "china"));
		assertEquals("1395", value("armytech", "amounttank"));
		assertEquals(5f, Float.parseFloat(value("nachshtaba", "atack")), 0f);
	}
}
