/*
 * Null-tolerant string helpers: comparisons, blank and empty tests, and index and substring
 * lookups that return -1, null or empty instead of throwing on null input. Also span attachment
 * for SpannableString and masking of account names for display.
 */
package love.wintrue.com.agr.utils;

import android.text.SpannableString;
import android.text.Spanned;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class StringUtils {

	public static final String EMPTY_STRING = "";

	public static boolean equals(String str1, String str2) {
		return str1 == null ? str2 == null : str1.equals(str2);
	}

	public static boolean equalsIgnoreCase(String str1, String str2) {
		return str1 == null ? str2 == null : str1.equalsIgnoreCase(str2);
	}

	public static boolean isBlank(String string) {
		if (null == string) {
			return true;
		}
		final int length = string.length();
		if (0 == length) {
			return true;
		}
		for (int i = 0; i < length; i++) {
			if (!Character.isWhitespace(string.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the position of the first blank argument, or -1 when every one has text; for example
	 * ("a", " ", "") gives 1.
	 */
	public static int isBlank(String... params) {
		for (int i = 0; i < params.length; i++) {
			if (isBlank(params[i])) {
				return i;
			}
		}
		return -1;
	}

	public static boolean isNotBlank(String string) {
		if (string == null) {
			return false;
		}

		int length = string.length();

		if (length == 0) {
			return false;
		}

		for (int i = 0; i < length; ++i) {
			if (!Character.isWhitespace(string.charAt(i))) {
				return true;
			}
		}

		return false;
	}

	public static boolean isEmpty(String string) {
		return string == null || string.length() == 0;
	}

	public static boolean isNotEmpty(String string) {
		return string != null && string.length() > 0;
	}

	public static int indexOf(String string, String value) {
		if (string == null || value == null) {
			return -1;
		}
		return string.indexOf(value);
	}

	public static int indexOf(String string, String value, int start) {
		if (string == null || value == null) {
			return -1;
		}
		// An empty search value starting beyond the end matches at the string's length.
		if (value.length() == 0 && start >= string.length()) {
			return string.length();
		}

		return string.indexOf(value, start);
	}

	public static String substring(String string, int start, int end) {
		if (string == null) {
			return null;
		}
		// Negative indices count back from the end: for "hello", (-3, -1) becomes (2, 4) and gives
		// "ll". Indices still negative are then clamped to 0, an end past the length is cut to it,
		// and a start past the end gives the empty string.
		if (end < 0) {
			end += string.length();
		}

		if (start < 0) {
			start += string.length();
		}

		if (end > string.length()) {
			end = string.length();
		}
		if (start > end) {
			return EMPTY_STRING;
		}

		if (start < 0) {
			start = 0;
		}
		if (end < 0) {
			end = 0;
		}
		return string.substring(start, end);
	}

    public static boolean contains(String str, String searchStr) {
        if (str == null || searchStr == null) {
            return false;
        }
        return str.indexOf(searchStr) >= 0;
    }

    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }

        // An empty string passes because no character fails the digit test; Character.isDigit also
        // accepts digits from non-Latin scripts.
        int sz = str.length();

        for (int i = 0; i < sz; i++) {
            if (!Character.isDigit(str.charAt(i)))
                return false;
        }

        return true;
    }

    public static SpannableString spannable(String string, Object spannable, int start, int end) {
        SpannableString spannableString = null;
        // Blank input gives null rather than an unstyled string.
        if(string != null && string.trim().length() > 0) {
            spannableString = new SpannableString(string);
            spannable(spannableString, spannable, start, end);
        }
        return spannableString;
    }

    public static void spannable(SpannableString spannableString, Object spannable, int start, int end) {
        if(spannableString != null && spannableString.length() > 0 && spannable != null && start >= 0 && end >= start) {
            // Only the end is clamped; the span is exclusive at both edges, so text inserted at
            // either boundary does not take the style.
            if(end >= spannableString.length()) {
                end = spannableString.length();
            }
            spannableString.setSpan(spannable, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**从列表转换为数组**/
    public static String[] stringListToArray(List<String> list) {
    	if (list == null) throw new NullPointerException("data is null");
		String[] array = new String[list.size()];
		for (int i = 0, count = list.size(); i < count; i++) {
			array[i] = list.get(i);
		}
    	return array;
	}

    public static String getUTF8XMLString(String xml) {
        // A StringBuffer Object
        StringBuffer sb = new StringBuffer();  sb.append(xml);
        String xmString = "";
        String xmlUTF8="";
        // Round-trips the text through UTF-8 bytes and the platform charset, then percent-encodes
        // it as UTF-8; an encoding failure yields the empty string.
        try {
            xmString = new String(sb.toString().getBytes("UTF-8"));
            xmlUTF8 = URLEncoder.encode(xmString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return xmlUTF8;
    }

    public static String handleAccount(String account) {
        if (isBlank(account)) {
            return "";
        }
        // An 11-digit number keeps its first three and last four digits, so "13812345678" becomes
        // "138****5678".
        if (isNumeric(account) && account.length() == 11) {
            return account.substring(0, 3) + "****" + account.substring(7, 11);
        } else if (account.contains("(微信登录)")) {
            return hidePartInfo(account.substring(0, account.indexOf("(微信登录)"))) + "(微信登录)";
        } else if (account.contains("(QQ登录)")) {
            return hidePartInfo(account.substring(0, account.indexOf("(QQ登录)"))) + "(QQ登录)";
        } else {
            return hidePartInfo(account);
        }
    }

    private static String hidePartInfo(String partInfo) {
        // Replaces the second character with '*' and keeps the rest, so "alice" becomes "a*ice".
        // Two characters become the first plus "*", one character is left as is, and an empty
        // string gives null.
        if (partInfo.length() > 2) {
            return partInfo.substring(0, 1) + "*" + partInfo.substring(2, partInfo.length());
        } else if (partInfo.length() == 2) {
            return partInfo.substring(0, 1) + "*";
        } else if (partInfo.length() == 1) {
            return partInfo;
        } else {
            return null;
        }
    }
}
