/*
 * Checks the game's rules under Robolectric: war odds and country choice, refusals when money
 * falls short, shortened price labels, endings for a clock set back or a long absence, war and
 * defence results, keeping a saved game, and a one-time map victory. Most tests start with
 * newGame, change stored rows through sql, launch an activity, click its views, then read the
 * latest dialog or the stored values. Pausing an activity comes before reading money or rows where
 * the test checks what was stored after the action.
 */
package com.solbevia.russia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The rules the jobs rest on: war odds, prices, money limits, offline time and endings. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends GameTestBase {

	@Test
	public void warRatesTheChanceAndPicksOnlyCountriesNotAnnexed() {
		WAR war = new WAR(RuntimeEnvironment.getApplication());
		war.countCountry = 16;
		// With sixteen countries counted the chance is 29, the same figure the war dialog shows in
		// aWarBelowFiftyPercentIsAlwaysLost.
		assertEquals(29, war.getChanceWin());

		annexAll("china");
		// annexAll("china") leaves only China open, and twenty calls must each find it, so a
		// choice that varied between calls would show here.
		for (int i = 0; i < 20; i++) {
			assertTrue(war.isCountryOnMap());
			assertEquals("China", war.returnCountryName());
		}
		// Flagging China in armyWARUpdate as well leaves no open country, so the map check must
		// turn false.
		sql("UPDATE armyWARUpdate SET china = 1");
		assertFalse(war.isCountryOnMap());
	}

	@Test
	public void aPurchaseOrWarNeedsMoneyAboveItsPrice() {
		// Corruption 100 leaves no income, so the money stays at the price (or below it).
		newGame("100000", 1, 100, 50);
		ActivityController<GeneralStaff> staff = launch(GeneralStaff.class);
		click(staff.get(), R.id.lineararmylevel1);
		assertEquals("Not enough money.", message(latestDialog()));
		// The refused upgrade must leave the tank level unchanged.
		assertEquals("Level: 1", label(staff.get(), R.id.m_AMOUNT_LEVEL_TANK).getText().toString());
		staff.pause();

		// The money is set too low for the war that butan confirms, so confirming it brings the
		// same refusal.
		sql("UPDATE generalinfo SET money = '136800'");
		GeneralStaff gs = launch(GeneralStaff.class).get();
		click(gs, R.id.button);
		latestDialog().findViewById(R.id.butan).performClick();
		idle();
		assertEquals("Not enough money.", message(latestDialog()));

		sql("UPDATE generalinfo SET money = '1000'");
		Map map = launch(Map.class).get();
		click(map, R.id.lineararmy1);
		assertEquals("Not enough money.", message(latestDialog()));
		// The army price label still reads 1395 because the purchase at money 1000 was refused.
		assertEquals("1395", label(map, R.id.lineararmy1).getText().toString());
	}

	@Test
	public void savedPricesAreShortened() {
		newGame("1000", 1, 0, 50);
		sql("INSERT INTO generalstaff (costtank, costhelicopter, costistrebitel, costkreyser, costsubmarina, costbalistychna, "
				+ "amounttank, amounthelicopter, amountistrebitel, amountkreyser, amountsubmarina, amountbalistychna) "
				+ "VALUES (?, ?, ?, ?, ?, ?, 2, 1, 1, 1, 1, 7)",
				"999999", "994999", "994", "1000000000000", "2500000000000000000000000", "6400000000");
		GeneralStaff gs = launch(GeneralStaff.class).get();
		// Stored prices are strings, shown negated and shortened to one decimal: 999999 rounds to
		// -1.0M, 994999 to -995.0k, and 994 stays -994.0 with no suffix.
		assertEquals("-1.0M", label(gs, R.id.textView52).getText().toString());
		assertEquals("-995.0k", label(gs, R.id.textView50).getText().toString());
		assertEquals("-994.0", label(gs, R.id.textView51).getText().toString());
		assertEquals("-1.0T", label(gs, R.id.textView54).getText().toString());
		assertEquals("-2.5Y", label(gs, R.id.textView55).getText().toString());
		assertEquals("-6.4G", label(gs, R.id.textView53).getText().toString());
		assertEquals("Level: 7", label(gs, R.id.m_AMOUNT_LEVEL_RAKETA).getText().toString());
	}

	@Test
	public void aClockTurnedBackOrAYearAwayEndsTheGame() {
		// One start time is ten minutes in the past, the other 366 days ago, just over a year.
		for (long away : new long[] {-600_000L, 366L * 24 * 3600 * 1000}) {
			newGame("1000", 1, 0, 50);
			ActivityController<GeneralStaff> staff = launch(GeneralStaff.class, away);
			AlertDialog lie = shownWithMessage(str(R.string.presidentlie));
			assertNotNull(lie);
			assertEquals("Game over", title(lie));
			assertEquals(0, rows("generalinfo"));
			staff.pause();
			// The row count is checked again after pause, so pausing must not write the ended game
			// back.
			assertEquals(0, rows("generalinfo"));
		}
	}

	@Test
	public void aWarBelowFiftyPercentIsAlwaysLost() {
		newGame("1000000", 1, 100, 50);
		annexAll("china");
		ActivityController<GeneralStaff> staff = launch(GeneralStaff.class);
		click(staff.get(), R.id.button);
		latestDialog().findViewById(R.id.china).performClick();
		idle();
		assertTrue(message(latestDialog()).startsWith("Chance of victory: 29%"));
		press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("Defeat", title(latestDialog()));
		assertTrue(message(latestDialog()).startsWith("We lost the war. Our losses:\nTanks: -"));
		staff.pause();
		// The war's 712800 and the losses both come off the money; the 0.5 delta allows for the
		// stored value being read as a float.
		assertEquals(1000000 - 712800 - losses(), money(), 0.5);
		assertEquals("0", value("armyWARUpdate", "china"));
		assertTrue(Float.parseFloat(value("generalinfo", "popularity")) <= 50);
	}

	@Test
	public void noCountryLeftToAttackIsSaid() {
		newGame("1000", 1, 0, 50);
		annexAll();
		GeneralStaff gs = launch(GeneralStaff.class).get();
		click(gs, R.id.button);
		assertEquals("No country is left to attack.", message(latestDialog()));
	}

	@Test
	public void fightingBackAnAttackWinsOrEndsTheGame() {
		newGame("1000", 1, 100, 50);
		annexAll("china");
		ActivityController<GeneralStaff> staff = launch(GeneralStaff.class);
		AlertDialog attack = tickUntilTitle(staff, "China", 6000);
		// The first four characters of the negative button text are dropped, leaving the tribute
		// as a number.
		int tribute = Integer.parseInt(attack.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString().substring(4));
		press(attack, AlertDialog.BUTTON_POSITIVE);
		AlertDialog sure = latestDialog();
		assertEquals("Are you sure?", title(sure));
		assertTrue(sure.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString().startsWith("No, -"));
		// The negative button of "Are you sure?" is the one that goes on to fight, since the
		// positive one offers paying.
		press(sure, AlertDialog.BUTTON_NEGATIVE);
		// The roll 0..99 wins at 29 or less.
		if (title(latestDialog()).equals("Victory")) {
			assertEquals("We repelled the attack!", message(latestDialog()));
			staff.pause();
			// Fighting pays no tribute.
			assertEquals(1000 - losses() + tribute, money(), 0.5);
		} else {
			assertEquals(str(R.string.warlose), message(latestDialog()));
			// A lost defence removes the saved game, so generalinfo ends with no rows.
			assertEquals(0, rows("generalinfo"));
		}
	}

	@Test
	public void theLauncherKeepsASavedGame() {
		newGame("1234", 1, 0, 50);
		track(Robolectric.buildActivity(MainActivity.class).setup());
		assertEquals("1234", value("generalinfo", "money"));
		assertEquals(1, rows("generalinfo"));
	}

	@Test
	public void onTheMapPopularityAbove99AlsoWinsOnce() {
		// Popularity 99.5 lies above 99, which is enough for the map to show the victory message.
		newGame("1000", 1, 0, 99.5f);
		ActivityController<Map> map = launch(Map.class);
		assertNotNull(shownWithMessage(str(R.string.MsgPEREMOHA)));
		assertEquals(1, rows("userWin"));
		// After a pause and resume, userWin keeps one row and only one "Victory!" dialog was
		// shown, so the win is not recorded twice.
		pauseAndResume(map);
		assertEquals(1, rows("userWin"));
		assertEquals(1, countTitled("Victory!"));
	}

	/**
	 * Counts every shown alert whose title matches exactly, so a repeated victory dialog would
	 * give a count above one.
	 */
	private static int countTitled(String title) {
		int n = 0;
		for (AlertDialog d : shownAlerts()) {
			if (title(d).equals(title)) n++;
		}
		return n;
	}
}
