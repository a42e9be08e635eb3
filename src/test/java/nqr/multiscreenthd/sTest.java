package nqr.multiscreenthd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import anywheresoftware.b4a.BA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class sTest {
	private BA ba;

	@Before
	public void start() {
		ba = Robolectric.buildActivity(main.class).setup().get().activityBA;
	}

	@Test
	public void stringHelpers() throws Exception {
		assertEquals("The Quick  Brown Fox", s._proper(ba, "the quick  brown fox "));
		assertEquals("", s._proper(ba, "   "));
		assertEquals(4, s._at(ba, "the quick", "quick"));
		assertEquals(-1, s._instr(ba, "the quick", "slow"));
		assertEquals("the", s._left(ba, "the quick", 3));
		assertEquals("the quick", s._left(ba, "the quick", 30));
		assertEquals("quick", s._right(ba, "the quick", 5));
		assertEquals("qui", s._mid(ba, "the quick", 5, 3));
		assertEquals("", s._mid(ba, "", 5, 3));
		assertEquals(9, s._len(ba, "the quick"));
		assertEquals("abc", s._lower(ba, "AbC"));
		assertEquals("ABC", s._upper(ba, "AbC"));
		assertEquals("a b", s._trim(ba, "  a b "));
		assertEquals("a b ", s._ltrim(ba, "  a b "));
		assertEquals("  a b", s._rtrim(ba, "  a b "));
		assertEquals("the slow fox", s._stuff(ba, "the quick fox", "slow", "quick"));
		assertEquals("   ", s._space(ba, 3));
		assertEquals(12.0, s._val(ba, "12ab"), 0);
		assertEquals(1.0, s._val(ba, "1,250"), 0);
		assertEquals(7.0, s._val(ba, "7"), 0);
		assertEquals(0.0, s._val(ba, "x"), 0);
		assertEquals(0.0, s._val(ba, ""), 0);
		assertTrue(s._empty(ba, "   "));
		assertFalse(s._isempty(ba, " a "));
		assertEquals("yes", s._iif(ba, "true", "yes", "no"));
		assertEquals("no", s._iif(ba, "maybe", "yes", "no"));
	}

	@Test
	public void splitHelpers() throws Exception {
		assertEquals(Arrays.asList("a", "b", "c"), s._split(ba, "a,b,c", ",").getObject());
		assertEquals(Arrays.asList("a", "b"), s._split(ba, "a.b", "\\.").getObject());
		assertEquals("b", s._splitgetword(ba, "a,b,c", ",", 2));
		assertEquals("c", s._splitgetword(ba, "a,b,c", ",", 3));
		assertEquals("Invalid Element Selected", s._splitgetword(ba, "a,b,c", ",", 4));
	}

	@Test
	public void dateHelpers() throws Exception {
		assertEquals(new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date()), s._date(ba));
		assertEquals("02/01/2024", s._datenew(ba, "01/30/2024", 2));
		assertEquals("12/31/2023", s._datenew(ba, "01/30/2024", -30));
		assertEquals(5, s._datenod(ba, "03/06/2024", "03/01/2024"));
		assertEquals(-5, s._datenod(ba, "03/01/2024", "03/06/2024"));
		assertTrue(s._validdate(ba, "02/29/2024"));
		assertFalse(s._validdate(ba, "02/30/2024"));
		assertFalse(s._validdate(ba, "hello"));
		assertTrue(s._searchdate(ba, "03/01/2024", "03/05/2021", 7));
		assertFalse(s._searchdate(ba, "03/01/2024", "03/09/2024", 7));
		assertFalse(s._searchdate(ba, "03/01/2024", "02/28/2024", 7));
		assertFalse(s._searchdate(ba, "hello", "03/05/2024", 7));
	}

	@Test
	public void randomLetters() throws Exception {
		for (int i = 0; i < 20; i++) {
			assertTrue(s._rndchrgen(ba, 30, 0).matches("[A-Za-z]{30}"));
			assertTrue(s._rndchrgen(ba, 30, 1).matches("[A-Z]{30}"));
			assertTrue(s._rndchrgen(ba, 30, 2).matches("[a-z]{30}"));
		}
	}

	@Test
	public void fileExists() throws Exception {
		File file = File.createTempFile("exists", ".txt");
		assertTrue(s._exist(ba, file.getAbsolutePath()));
		file.delete();
		assertFalse(s._exist(ba, file.getAbsolutePath()));
	}

	@Test
	public void messageBoxes() throws Exception {
		s._mb(ba, "Hello");
		assertEquals("Hello", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		s._asciicodes(ba);
		AlertDialog codes = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(codes).getMessage().toString();
		assertEquals("Ascii Codes", shadowOf(codes).getTitle().toString());
		assertTrue(message.startsWith("1: \u0001\n2: \u0002\n"));
		assertTrue(message.contains("\n65: A\n66: B\n"));
		assertTrue(message.endsWith("\n254: \u00fe\n255: \u00ff\n"));
	}
}
