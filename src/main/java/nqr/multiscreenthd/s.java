/*
 * Static text, date and message helpers for a code module, written in a BASIC-like style. Most
 * string helpers build on _left, _right, _len and _at, and _stuff and _proper combine them. Date
 * helpers parse text with DateTime.DateParse, so they depend on the runtime's current date format.
 * Several helpers pass flags and numbers as strings and compare them as text or parse them back to
 * numbers. The class keeps no shared state between calls.
 */
package nqr.multiscreenthd;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class s {
    private static s mostCurrent = new s();

	public Common __c = null;
    public static Object getObject() {
        // Code modules are used only through their static methods, so no wrapped object exists.
        throw new RuntimeException("Code module does not support this method.");
    }
	public main _main = null;
/**
 * Builds one line per code from 1 to 255 as "code: character" and shows them all in a single
 * message box.
 */
public static String _asciicodes(BA ba) throws Exception{
int i = 0;
String _s = "";
for (i = 1; i <= 255; i++) {
_s = _s+BA.NumberToString(i)+": "+BA.ObjectToString(Common.Chr(i))+"\n";
 }
Common.Msgbox(_s,"Ascii Codes",ba);
return "";
}
/**
 * Gives a zero-based index, or -1 when the text is not found.
 */
public static int  _at(BA ba,String _searchstring,String _searchfor) throws Exception{
return _searchstring.indexOf(_searchfor);
}
public static String  _date(BA ba) throws Exception{
return Common.DateTime.Date(Common.DateTime.getNow());
}
public static String  _datenew(BA ba,String _dt,int _days) throws Exception{
// Adds the given days to the parsed date (zero years and months) and formats it back as a date
// string.
return Common.DateTime.Date(Common.DateTime.Add(Common.DateTime.DateParse(_dt),0,0,_days));
}
public static int  _datenod(BA ba,String _dt1,String _dt2) throws Exception{
// The tick difference is divided by the milliseconds in a day and truncated toward zero, so dates
// two and a half days apart give 2.
return (int) ((Common.DateTime.DateParse(_dt1)-Common.DateTime.DateParse(_dt2))/(double)86400000);
}
public static boolean  _empty(BA ba,String _mystring) throws Exception{
return (_trim(ba,_mystring).length()<1);
}
public static boolean  _exist(BA ba,String _fileandpath) throws Exception{
return Common.File.Exists("",_fileandpath);
}
public static String _globals(BA ba) throws Exception{
return "";
}
public static String  _iif(BA ba,String _condition,String _truepart,String _falsepart) throws Exception{
// The condition is compared with the text form of Common.True, so only that exact text picks the
// true part.
if (_condition.equals(BA.ObjectToString(Common.True))) { 
return _truepart;
 }else {
return _falsepart;
 }
}
public static long  _instr(BA ba,String _mystring,String _foundstring) throws Exception{
return _mystring.indexOf(_foundstring);
}
public static boolean  _isempty(BA ba,String _mystring) throws Exception{
return (_trim(ba,_mystring).length()<1);
}
public static String  _left(BA ba,String _lftstring,long _lftlen) throws Exception{
if (_lftlen>_lftstring.length()) { 
_lftlen = _lftstring.length();}
// Asking for more characters than exist returns the whole string.
return _lftstring.substring(0,(int) _lftlen);
}
public static long  _len(BA ba,String _mylen) throws Exception{
return _mylen.length();
}
public static String  _lower(BA ba,String _lowerstring) throws Exception{
return _lowerstring.toLowerCase();
}
public static String  _ltrim(BA ba,String _ltrimstring) throws Exception{
// Removes one leading space per pass; an empty string stops the loop because _left then returns an
// empty string.
while (_left(ba,_ltrimstring,1).equals(" ")) {
_ltrimstring = _right(ba,_ltrimstring,_len(ba,_ltrimstring)-1L);
 }
return _ltrimstring;
}
public static String  _mb(BA ba,String _msg) throws Exception{
Common.Msgbox(_msg,"",ba);
return "";
}
public static String  _mid(BA ba,String _midstring,int _start,int _count) throws Exception{
if (_len(ba,_midstring)==0) { 
return "";}
// Start is one-based: _mid("abcd", 2, 2) takes substring(1, 3) and gives "bc".
return _midstring.substring(_start-1,_start+_count-1);
}
public static String _process_globals() throws Exception{
return "";
}
public static String  _proper(BA ba,String _text) throws Exception{
String _tdata = "";
while (_right(ba,_text,1).equals(BA.ObjectToString(Common.Chr(32)))) {
_text = _left(ba,_text,_len(ba,_text)-1);
 }
// Chr(160) marks already handled word starts until all spaces are processed
while (_at(ba,_text,BA.ObjectToString(Common.Chr(32)))>-1) {
// Takes the space and the letter after it; for "ab cd" the space is at index 2, so _mid starts at
// 3 and yields " c".
_tdata = _mid(ba,_text,_at(ba,_text,BA.ObjectToString(Common.Chr(32)))+1,2);
// Replaces " c" with Chr(160) plus "C", giving "ab", Chr(160), "Cd".
_text = _stuff(ba,_text,BA.ObjectToString(Common.Chr(160))+_upper(ba,_right(ba,_tdata,1)),_tdata);
 }
// Upper-cases the first character; Math.max keeps the length from going negative for an empty
// string.
_text = _upper(ba,_left(ba,_text,1))+_right(ba,_text,Math.max(_len(ba,_text)-1,0));
while (_at(ba,_text,BA.ObjectToString(Common.Chr(160)))>-1) {
// Turns each marker back into a space, so "ab cd" ends as "Ab Cd".
_text = _stuff(ba,_text,BA.ObjectToString(Common.Chr(32)),BA.ObjectToString(Common.Chr(160)));
 }
return _text;
}
public static String  _right(BA ba,String _rightstring,long _rightlen) throws Exception{
if (_rightlen>_rightstring.length()) { 
_rightlen = _rightstring.length();}
// Asking for more characters than exist returns the whole string.
return _rightstring.substring((int) (_rightstring.length()-_rightlen));
}
public static String  _rndchrgen(BA ba,int _howmany,int _usechar) throws Exception{
String _min = "";
String _max = "";
String _tmp = "";
String _cval = "";
int _i = 0;
// Mode 0 draws mixed-case letters, mode 1 only uppercase codes 65 to 90, and any other value only
// lowercase codes 97 to 122.
if (_usechar==0) { 
_min = BA.NumberToString(65);
_max = BA.NumberToString(122);}
else if(_usechar==1) { 
_min = BA.NumberToString(65);
_max = BA.NumberToString(90);}
else {
_min = BA.NumberToString(97);
_max = BA.NumberToString(122);}
for (_i = 1; _i <= _howmany; _i++) {
// Keeps drawing until the string reaches the requested length, since the filter can reject a draw.
while (_len(ba,_tmp)<_howmany) {
// Rnd excludes its upper bound, so one is added to reach the maximum code; mode 0 draws from codes
// 65 to 122, and the filter below keeps only letters.
_cval = BA.NumberToString(Common.Rnd((int)(Double.parseDouble(_min)),(int)(Double.parseDouble(_max))+1));
// codes 91-96 are the punctuation between upper and lower case letters
if (Double.parseDouble(_cval)<91 || Double.parseDouble(_cval)>96) { 
_tmp = _tmp+BA.ObjectToString(Common.Chr((int)(Double.parseDouble(_cval))));}
 }
 }
return _tmp;
}
public static String  _rtrim(BA ba,String _rtrimstring) throws Exception{
while (_right(ba,_rtrimstring,1).equals(" ")) {
_rtrimstring = _left(ba,_rtrimstring,_len(ba,_rtrimstring)-1);
 }
return _rtrimstring;
}
public static boolean  _searchdate(BA ba,String _startdate,String _enddate,int _srchdays) throws Exception{
boolean _rslt = false;
String _y = "";
_rslt = Common.False;
if (_validdate(ba,_startdate)==Common.True && _validdate(ba,_enddate)==Common.True) { 
_y = BA.NumberToString(Common.DateTime.GetYear(Common.DateTime.DateParse(_startdate)));
// moves the end date into the start date's year and compares days of the year
_enddate = BA.NumberToString(Common.DateTime.GetMonth(Common.DateTime.DateParse(_enddate)))+"/"+BA.NumberToString(Common.DateTime.GetDayOfMonth(Common.DateTime.DateParse(_enddate)))+"/"+_y;
// Both dates are compared by day of year; an end day before the start day counts in the next year.
_enddate = BA.NumberToString(Common.DateTime.GetDayOfYear(Common.DateTime.DateParse(_enddate)));
_startdate = BA.NumberToString(Common.DateTime.GetDayOfYear(Common.DateTime.DateParse(_startdate)));
// For start day 360 and end day 5, the end becomes 5 plus the year's last day number, 370 in a
// 365-day year.
if (Double.parseDouble(_enddate)<Double.parseDouble(_startdate)) { 
_enddate = BA.NumberToString(Double.parseDouble(_enddate)+Common.DateTime.GetDayOfYear(Common.DateTime.DateParse("12/31/"+_y)));}
// True when the end day falls within srchdays days on or after the start day; with 360 and 370
// this needs srchdays of at least 10.
if (Double.parseDouble(_enddate)>=Double.parseDouble(_startdate) && Double.parseDouble(_enddate)<=Double.parseDouble(_startdate)+_srchdays) { 
_rslt = Common.True;
 }
 }
return _rslt;
}
public static String  _space(BA ba,int _spaces) throws Exception{
String _tmp = "";
// A zero or negative count returns an empty string.
while (_len(ba,_tmp)<_spaces) {
_tmp = _tmp+" ";
 }
return _tmp;
}
public static anywheresoftware.b4a.objects.collections.List  _split(BA ba,String _splstr,String _splchar) throws Exception{
// The separator goes to Regex.Split, so it is read as a regular expression and characters such as
// "." or "|" must be escaped.
return Common.ArrayToList(Common.Regex.Split(_splchar,_splstr));
}
public static String  _splitgetword(BA ba,String _splstr,String _splchar,int _el) throws Exception{
anywheresoftware.b4a.objects.collections.List _builtupst = Common.ArrayToList(Common.Regex.Split(_splchar,_splstr));
// The element number is one-based: splitting "a,b,c" on "," with 2 gives "b", and with 4 gives
// "Invalid Element Selected".
boolean _inrange = _el-1<=_builtupst.getSize()-1;
return _iif(ba,BA.ObjectToString(_inrange),_inrange ? BA.ObjectToString(_builtupst.Get(_el-1)) : "","Invalid Element Selected");
}
public static String  _stuff(BA ba,String _sstuff,String _nstuff,String _atstr) throws Exception{
// Replaces the first occurrence: _stuff("abcde", "X", "cd") finds index 2 and joins "ab", "X" and
// the last 5-2-2=1 character, giving "abXe".
return _left(ba,_sstuff,_at(ba,_sstuff,_atstr))+_nstuff+_right(ba,_sstuff,_len(ba,_sstuff)-_at(ba,_sstuff,_atstr)-_len(ba,_atstr));
}
public static String  _trim(BA ba,String _mystring) throws Exception{
return _mystring.trim();
}
public static String  _upper(BA ba,String _upperstring) throws Exception{
return _upperstring.toUpperCase();
}
public static double  _val(BA ba,String _mystring) throws Exception{
double _returnval = 0;
if (_len(ba,_mystring)>1) { 
// Drops trailing characters until the rest is a number, then parses it; for example, "12ab" gives
// 12 and "1,5" gives 1.
while (Common.IsNumber(_mystring)!=Common.True && _len(ba,_mystring)>0) {
_mystring = _left(ba,_mystring,_len(ba,_mystring)-1);
 }
 }else if(_len(ba,_mystring)==1) { 
// A single character is kept only if it is a digit; otherwise the result is 0.
if (Common.IsNumber(_mystring)) { 
 }else {
_mystring = "";
 }
 }else {
_mystring = "";
 }
if (_len(ba,_mystring)>0) { 
// Strings that lose every character give 0.
_returnval = _returnval+Double.parseDouble(_mystring);
 }
return _returnval;
}
public static boolean  _validdate(BA ba,String _strdate) throws Exception{
String _err = "";
_err = BA.NumberToString(0);
try {
Common.DateTime.DateParse(_strdate);
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);
_err = BA.NumberToString(1);
 }
// The flag stays "0" only when parsing succeeded.
return (_err).equals(BA.NumberToString(0));
}
}
