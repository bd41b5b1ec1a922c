/*
 * Plays the game under Robolectric as a player would: the launcher writes a new save, General
 * Staff or Police opens, and each test waits for the one-second tick. It then checks labels and
 * dialogs, and checks the tables only after a pause has saved the game. GameTestBase helpers set
 * up the save and can mark countries annexed so that no foreign attack can fire. Random events
 * either have their money subtracted through damage() and losses(), or are provoked by ticking
 * until the wanted dialog appears.
 */
package com.solbevia.russia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

import java.util.Arrays;

/** One short test for each job of the game, through the screens as a player reaches them. */
@RunWith(RobolectricTestRunner.class)
public class GameTest extends GameTestBase {

	/**
	 * With an empty database the launcher inserts the new-game row: money 1000, income 1,
	 * corruption 0 and popularity 50. The launcher's intent then opens General Staff.
	 */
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
		// The ad takes no room from the first tab, whose last row is reached by scrolling.
		assertTrue(gs.findViewById(R.id.linearLayout).getHeight() > 0);
		assertTrue(gs.findViewById(R.id.nuclearprogramm).getHeight() > 0);

		// This first pause writes the default tables, so their starting values can be read back:
		// tank price 100000, 1395 tanks, attack 5 and no country annexed.
		staff.pause();
		assertEquals(1001.0 - losses(), money(), 0.01);
		assertEquals("100000", value("generalstaff", "costtank"));
		assertEquals("0", value("armyWARUpdate", "china"));
		assertEquals("1395", value("armytech", "amounttank"));
		assertEquals(5f, Float.parseFloat(value("nachshtaba", "atack")), 0f);
	}

	@Test
	public void tickPaysIncomeLessCorruptionAndShowsTheWarnings() {
		// Income 100 at corruption c pays 100 × (100 − c)/100 in a tick, where c already includes
		// the tick's growth of 0.0035 to 0.0235. At c = 20.01 that adds 79.99.
		newGame("1000", 100, 20, 50.051f);
		annexAll();
		ActivityController<GeneralStaff> staff = launch(GeneralStaff.class);
		GeneralStaff gs = staff.get();
		// Both warnings stay hidden because corruption is under 50 and popularity over 30.
		assertEquals(View.GONE, gs.findViewById(R.id.imageView2).getVisibility());
		assertEquals(View.GONE, gs.findViewById(R.id.imageView4).getVisibility());
		staff.pause();
		float corruption = Float.parseFloat(value("generalinfo", "corruption"));
		assertTrue(corruption >= 20.0035f && corruption < 20.0235f);
		assertEquals(1000 + (100 - corruption) - damage(), money(), 0.01);
		// Popularity loses 0.0015 a tick, so 50.051 becomes 50.0495, which the label rounds to
		// 50.0%.
		assertEquals(50.051 - 0.0015, Double.parseDouble(value("generalinfo", "popularity")), 1e-4);
		assertEquals("50.0%", label(gs, R.id.textView4).getText().toString());

		// After the next tick, corruption just above 50 and popularity at 29.9995 cross both
		// thresholds.
		sql("UPDATE generalinfo SET corruption = 50, popularity = 30.001");
		resumeAndTick(staff);
		// At 30% the country may default at once, which starts a new game with no warnings.
		int shown = shownWithMessage(str(R.string.MsgPROGRASH)) == null ? View.VISIBLE : View.GONE;
		assertEquals(shown, gs.findViewById(R.id.imageView2).getVisibility());
		assertEquals(shown, gs.findViewById(R.id.imageView4).getVisibility());
	}

	@Test
	public void resumePaysThreeQuartersOfTheIncomeForTheTimeAway() {
		newGame("1000", 2, 20, 50);
		// An hour at 2 a second, 75%; corruption grows 0.02 a second to 92, so 23% of 5400
		// is 1242; then the first tick's 0.16.
		GeneralStaff gs = launch(GeneralStaff.class, 3600_000).get();
		assertEquals("92.0%", label(gs, R.id.textView2).getText().toString());
		// The tick pays 2 × 8/100 = 0.16 at corruption 92, so the total is 1000 + 1242 + 0.16 =
		// 2,242.16.
		assertEquals("2,242.16 (+2.00)", label(gs, R.id.textView).getText().toString());
	}

	@Test
	public void upgradesRaiseTheLevelAndDoubleThePrice() {
		// Corruption 100 leaves no income. The two upgrades take money from 3,000,000 down to
		// 900,000: 100,000 plus 2,000,000, whose doubles then show as 200.0k and 4.0M.
		newGame("3000000", 1, 100, 50);
		annexAll();
		ActivityController<GeneralStaff> staff = launch(GeneralStaff.class);
		GeneralStaff gs = staff.get();
		click(gs, R.id.lineararmylevel1);
		click(gs, R.id.lineararmylevel2);
		assertEquals("Level: 2", label(gs, R.id.m_AMOUNT_LEVEL_TANK).getText().toString());
		assertEquals("-200.0k", label(gs, R.id.textView52).getText().toString());
		assertEquals("-4.0M", label(gs, R.id.textView50).getText().toString());
		// The missile level costs more than what is left, so it stays at Level: 1.
		click(gs, R.id.lineararmylevel6);
		assertEquals("Not enough money.", message(latestDialog()));
		assertEquals("Level: 1", label(gs, R.id.m_AMOUNT_LEVEL_RAKETA).getText().toString());
		staff.pause();
		assertEquals(900000 - damage(), money(), 0.5);

		// A new screen reloads the saved levels and the doubled prices.
		GeneralStaff again = launch(GeneralStaff.class).get();
		assertEquals("Level: 2", label(again, R.id.m_AMOUNT_LEVEL_HELICOPTER).getText().toString());
		assertEquals("-200.0k", label(again, R.id.textView52).getText().toString());
	}

	@Test
	public void trainingRaisesAttackOrDefenseUpTo25() {
		newGame("1000", 1, 0, 50);
		ActivityController<GeneralStaff> staff = launch(GeneralStaff.class);
		GeneralStaff gs = staff.get();
		// 500 clicks are far more than needed, so both values must stop at 25, and the cap must
		// survive a save and a reload.
		for (int i = 0; i < 500; i++) gs.findViewById(R.id.trenuvaty).performClick();
		assertEquals("Attack: 25.0", label(gs, R.id.textView420).getText().toString());
		assertEquals("Defense: 25.0", label(gs, R.id.textView42).getText().toString());
		staff.pause();
		assertEquals(25f, Float.parseFloat(value("nachshtaba", "defense")), 0f);
		assertEquals("Attack: 25.0", label(launch(GeneralStaff.class).get(), R.id.textView420).getText().toString());
	}

	@Test
	public void aWonWarAnnexesTheCountry() {
		newGame("500000", 1, 0, 50);
		ActivityController<GeneralStaff> staff = launch(GeneralStaff.class);
		GeneralStaff gs = staff.get();
		AlertDialog won = null;
		// The war against butane is tried up to three times, so a chance of 99 fails every time
		// with probability 0.02³, about 8 in a million.
		for (int i = 0; i < 3 && won == null; i++) {
			click(gs, R.id.button);
			AlertDialog list = latestDialog();
			if (i == 0) {
				assertEquals(0xFF93CE93, colour(list, R.id.textView89));
				assertEquals(0xFFDF8686, colour(list, R.id.textView100));
				// The war costs one hour of the country's income: 38 × 3600 = 136800.
				assertEquals("Chance of victory: 99%\n-136800", text(list, R.id.textView89));
			}
			list.findViewById(R.id.butan).performClick();
			idle();
			AlertDialog war = latestDialog();
			assertEquals("War", title(war));
			assertTrue(message(war).contains("+38 per second after victory"));
			press(war, AlertDialog.BUTTON_POSITIVE);
			// A chance of 99 wins on 98 rolls in 100.
			if (title(latestDialog()).equals("Victory")) won = latestDialog();
		}
		assertTrue(message(won).startsWith("Our losses:\nTanks: -"));
		staff.pause();
		// Winning adds the country's 38 to the income of 1, giving 39.
		assertEquals(39f, Float.parseFloat(value("generalinfo", "plusplus")), 0f);
		assertEquals("1", value("armyWARUpdate", "butane"));

		GeneralStaff again = launch(GeneralStaff.class).get();
		click(again, R.id.button);
		// An annexed country is hidden from the list, and the countries not yet taken stay
		// visible.
		assertEquals(View.GONE, latestDialog().findViewById(R.id.butan).getVisibility());
		assertEquals(View.VISIBLE, latestDialog().findViewById(R.id.china).getVisibility());
	}

	@Test
	public void nuclearProgramForGameMoneyUnlocksMissilesAndBuyingStaysUnpaid() {
		newGame("1000", 1, 0, 50);
		ActivityController<GeneralStaff> poor = launch(GeneralStaff.class);
		// With 1000 the game-money button is refused. The store purchase on the neutral button
		// cannot complete either, so no nuclearbomb row is written.
		click(poor.get(), R.id.nuclearprogramm);
		press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("Not enough money.", message(latestDialog()));
		click(poor.get(), R.id.nuclearprogramm);
		// The billing library finds no store here, so the purchase does not go through.
		press(latestDialog(), AlertDialog.BUTTON_NEUTRAL);
		assertEquals(View.VISIBLE, poor.get().findViewById(R.id.nuclearprogramm).getVisibility());
		assertEquals(0, rows("nuclearbomb"));
		poor.pause();

		// The program takes 200,000,000 and leaves 100,000,000, within 100 for the tick's income
		// and any damage. The button hides, both now and after a reload.
		sql("UPDATE generalinfo SET money = '300000000'");
		ActivityController<GeneralStaff> staff = launch(GeneralStaff.class);
		click(staff.get(), R.id.nuclearprogramm);
		press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(View.GONE, staff.get().findViewById(R.id.nuclearprogramm).getVisibility());
		assertEquals(1, rows("nuclearbomb"));
		staff.pause();
		assertEquals(100000000, money(), 100);
		assertEquals(View.GONE, launch(GeneralStaff.class).get().findViewById(R.id.nuclearprogramm).getVisibility());
	}

	@Test
	public void aCatastropheTakesMoney() {
		newGame("1000", 1, 100, 50);
		annexAll();
		ActivityController<GeneralStaff> staff = launch(GeneralStaff.class);
		// 6 in 1000 a tick; with no income (corruption 100) only the damage moves the money.
		AlertDialog catastrophe = tickUntilTitle(staff, "Catastrophe: ", 3000);
		String city = title(catastrophe).substring("Catastrophe: ".length());
		// The city comes from m_City, and the message opens with an entry of m_TechSituation;
		// damage() sums the damage named in that message.
		assertTrue(Arrays.asList(MyApplication.m_City).contains(city));
		String message = message(catastrophe);
		assertTrue(message.matches(".+ in " + city + " took the lives of \\d+ people, injured: \\d+\nDamage: \\d+"));
		assertTrue(Arrays.asList(MyApplication.m_TechSituation).contains(message.substring(0, message.indexOf(" in "))));
		staff.pause();
		assertEquals(1000 - damage(), money(), 0.5);
	}

	@Test
	public void aForeignAttackOffersFightOrPay() {
		newGame("1000", 1, 100, 50);
		annexAll("china");
		ActivityController<GeneralStaff> staff = launch(GeneralStaff.class);
		// 9 in 5000 a tick; China is the one country left to attack.
		AlertDialog attack = tickUntilTitle(staff, "China", 6000);
		assertEquals("Mr President, China has attacked us! Our chance to win is 29%.", message(attack));
		assertEquals("Fight back", attack.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertTrue(attack.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString().matches("Pay \\d+"));
		// Paying takes the tribute named on the button, and losses() reads that amount back.
		press(attack, AlertDialog.BUTTON_NEGATIVE);
		staff.pause();
		assertEquals(1000 - losses(), money(), 0.5);
	}

	@Test
	public void popularityAbove99WinsOnceAndStartAgainBeginsANewGame() {
		newGame("5000", 3, 40, 99.5f);
		ActivityController<GeneralStaff> staff = launch(GeneralStaff.class);
		// Popularity 99.5 is above 99, so the first tick shows the win and writes a userWin row.
		// While that row exists, a later tick does not show the win again.
		AlertDialog win = shownWithMessage(str(R.string.MsgPEREMOHA));
		assertNotNull(win);
		assertEquals(1, rows("userWin"));
		ShadowDialog.reset();
		pauseAndResume(staff);
		assertNull(shownWithMessage(str(R.string.MsgPEREMOHA)));

		// Starting again deletes the save and opens the launcher, which inserts the new-game
		// values once more.
		win.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, rows("generalinfo"));
		Intent restart = shadowOf(staff.get()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		staff.pause();
		track(Robolectric.buildActivity(MainActivity.class, restart).setup());
		assertEquals("1000", value("generalinfo", "money"));
		assertEquals(50f, Float.parseFloat(value("generalinfo", "popularity")), 0f);
	}

	@Test
	public void lowPopularityMayDefault() {
		newGame("1000", 1, 0, 0);
		ActivityController<GeneralStaff> staff = launch(GeneralStaff.class);
		// 40 in 1000 a tick at popularity 0.
		AlertDialog over = tickUntilTitle(staff, "Game over", 1000);
		assertEquals(str(R.string.MsgPROGRASH), message(over));
		assertEquals(0, rows("generalinfo"));
	}

	@Test
	public void aPresidentAtRiskMayBeKilled() {
		newGame("1000", 1, 0, 50);
		// A president value of 0.2 lies below 0.5, so the killing can happen, and the police row
		// is deleted when it does.
		sql("INSERT INTO police (president) VALUES (?)", 0.2);
		ActivityController<GeneralStaff> staff = launch(GeneralStaff.class);
		// 50 in 1000 a tick while police.president is below 0.5.
		AlertDialog over = tickUntilTitle(staff, "Game over", 1000);
		assertEquals(str(R.string.VBYLY), message(over));
		assertEquals(0, rows("police"));
	}

	@Test
	public void tappingTheStatsAndWarningsExplainsThem() {
		newGame("1000", 1, 60, 50);
		ActivityController<GeneralStaff> staff = launch(GeneralStaff.class);
		GeneralStaff gs = staff.get();
		// Tapping the corruption figure explains each stat, using the current values.
		click(gs, R.id.textView2);
		String faq = message(latestDialog());
		assertTrue(faq.contains(" - the treasury\n1.00 income per second\n60.0% - corruption"));
		assertTrue(faq.endsWith("50.0% - popularity: at 30% or less the country may default"));

		// Corruption 60 is over 50, so the warning shows from the first tick. Its positive button
		// opens Police.
		assertEquals(View.VISIBLE, gs.findViewById(R.id.imageView2).getVisibility());
		click(gs, R.id.imageView2);
		assertEquals("Corruption is above 50%.", message(latestDialog()));
		press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Police.class.getName(), shadowOf(gs).getNextStartedActivity().getComponent().getClassName());

		staff.pause();
		sql("UPDATE generalinfo SET popularity = 30.001");
		resumeAndTick(staff);
		// At 30% the country may default at once, which starts popularity again at 50.
		int shown = shownWithMessage(str(R.string.MsgPROGRASH)) == null ? View.VISIBLE : View.GONE;
		assertEquals(shown, gs.findViewById(R.id.imageView4).getVisibility());
		click(gs, R.id.imageView4);
		// The pattern accepts 29.999… when no default happened, or 50.0 when a default restarted
		// the game.
		assertTrue(message(latestDialog()).matches("Your popularity is (29\\.999\\d*|50\\.0)%\\. At 30% or less the country may default\\."));
	}

	@Test
	public void aPurgeLowersMoneyAndCorruptionThatGeneralStaffThenShows() {
		newGame("10000", 1, 60, 50);
		annexAll();
		ActivityController<GeneralStaff> staff = launch(GeneralStaff.class);
		staff.pause();
		// Money is read after the pause, so it already includes the first tick. At income 1 the
		// purge costs 1 × 60 × 60 = 3600.
		double before = money();
		Police police = track(Robolectric.buildActivity(Police.class).setup()).get();
		assertEquals("60.0%", label(police, R.id.policecorruption).getText().toString());
		assertEquals("-3600", label(police, R.id.policecost).getText().toString());
		clickButton(police);
		assertTrue(police.isFinishing());
		assertEquals(before - 3600, money(), 0.01);
		float president = Float.parseFloat(value("police", "president"));
		// The new value comes from nextFloat, so it lies in [0, 1).
		assertTrue(president >= 0 && president < 1);

		// Resuming General Staff reloads the corruption of 0 that Police wrote.
		resumeAndTick(staff);
		assertEquals("0.0%", label(staff.get(), R.id.textView2).getText().toString());
		// The purge's price less, one tick's income more, a catastrophe's damage (under 30) at most.
		String shown = label(staff.get(), R.id.textView).getText().toString();
		double now = Double.parseDouble(shown.substring(0, shown.indexOf(' ')).replace(",", ""));
		assertTrue(now <= before - 3600 + 2 && now > before - 3600 - 30);
	}

	@Test
	public void aPurgeWithoutEnoughMoneyChangesNothing() {
		// 3600 − 3600 leaves 0, which is not above 0, so the purge is refused and no table
		// changes.
		newGame("3600", 1, 60, 50);
		Police police = track(Robolectric.buildActivity(Police.class).setup()).get();
		clickButton(police);
		assertEquals("Not enough money.\nYou need: 3600", message(latestDialog()));
		assertFalse(police.isFinishing());
		assertEquals("3600", value("generalinfo", "money"));
		assertEquals(60f, Float.parseFloat(value("generalinfo", "corruption")), 0f);
		assertEquals(0, rows("police"));
	}

	@Test
	public void backFromGeneralStaffOpensTheLauncher() {
		newGame("1000", 1, 0, 50);
		GeneralStaff gs = launch(GeneralStaff.class).get();
		gs.onBackPressed();
		assertTrue(gs.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(gs).getNextStartedActivity().getComponent().getClassName());
	}

	private static void clickButton(Police police) {
		// Takes the last child of the cost label's parent as the purge button, then idles so that
		// its dialog or finish is processed.
		android.view.ViewGroup root = (android.view.ViewGroup) police.findViewById(R.id.policecost).getParent();
		root.getChildAt(root.getChildCount() - 1).performClick();
		idle();
	}

	private static String text(AlertDialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	private static int colour(AlertDialog d, int id) {
		// The text must be Spanned and carry at least one foreground span. The colour of the first
		// span is returned.
		Spanned s = (Spanned) ((TextView) d.findViewById(id)).getText();
		return s.getSpans(0, s.length(), ForegroundColorSpan.class)[0].getForegroundColor();
	}
}
