// Stand-in for the host's runtime (anywheresoftware.b4a): the keywords of Common that this project calls.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Random;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	private static final Random random = new Random();

	public static char Chr(int UnicodeValue) {
		return (char) UnicodeValue;
	}

	/** A random integer from Min, included, to Max, excluded. */
	public static int Rnd(int Min, int Max) {
		return Min + random.nextInt(Max - Min);
	}

	public static boolean IsNumber(String Text) {
		try {
			Double.parseDouble(Text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static List ArrayToList(Object[] Array) {
		List list = new List();
		list.setObject(Arrays.asList(Array));
		return list;
	}

	public static void Msgbox(CharSequence Message, CharSequence Title, BA ba) {
		// Returns as soon as the dialog is shown, unlike B4A's Msgbox, which is modal and waits
		// until it is closed.
		new AlertDialog.Builder(ba.context).setTitle(Title).setMessage(Message).setPositiveButton("OK", null).show();
	}

	public static class DateTime {
		public static long getNow() {
			return System.currentTimeMillis();
		}

		private static SimpleDateFormat format() {
			// The pattern is fixed to MM/dd/yyyy here, unlike B4A, where Date and DateParse follow
			// the settable DateTime.DateFormat.
			SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", BA.cul);
			format.setLenient(false);
			return format;
		}

		public static String Date(long Ticks) {
			return format().format(new java.util.Date(Ticks));
		}

		/** Reads a date in the MM/dd/yyyy format; text that is no date throws ParseException. */
		public static long DateParse(String Date) throws ParseException {
			return format().parse(Date).getTime();
		}

		private static Calendar calendar(long Ticks) {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(Ticks);
			return c;
		}

		public static long Add(long Ticks, int Years, int Months, int Days) {
			Calendar c = calendar(Ticks);
			c.add(Calendar.YEAR, Years);
			c.add(Calendar.MONTH, Months);
			c.add(Calendar.DAY_OF_MONTH, Days);
			return c.getTimeInMillis();
		}

		public static int GetYear(long Ticks) {
			return calendar(Ticks).get(Calendar.YEAR);
		}

		public static int GetMonth(long Ticks) {
			return calendar(Ticks).get(Calendar.MONTH) + 1;
		}

		public static int GetDayOfMonth(long Ticks) {
			return calendar(Ticks).get(Calendar.DAY_OF_MONTH);
		}

		public static int GetDayOfYear(long Ticks) {
			return calendar(Ticks).get(Calendar.DAY_OF_YEAR);
		}
	}

	public static class File {
		public static boolean Exists(String Dir, String FileName) {
			return new java.io.File(Dir, FileName).exists();
		}
	}

	public static class Regex {
		public static String[] Split(String Pattern, String Text) {
			return java.util.regex.Pattern.compile(Pattern).split(Text);
		}
	}
}
