/*
 * Builds styled text from a printf-like template. Each recognized placeholder is replaced by the
 * next argument's string value, and the spans the callback returns for that argument's index cover
 * exactly the inserted text. For example, "Hi %s!" with "Bob" yields "Hi Bob!" with spans over
 * characters 3 to 6.
 */
package love.wintrue.com.agr.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class SpannableUtils {

    public interface OnApplySpanCallback {
        Object[] apply(int index);
    }

    public static CharSequence applySpan(String template, OnApplySpanCallback callback, Object ...args) {
        int argAt = 0;
        int argSize = args.length;
        int current = 0;
        final int length = template.length();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        while (current < length) {
            int c = template.indexOf('%', current);
            // Plain text up to the next '%', or to the end, is copied in one step.
            if (template.charAt(current) != '%') {
                if (c == -1) {
                    c = length;
                }
                builder.append(template.substring(current, c));
                current = c;
                continue;
            }else if (current+1 < length && argAt < argSize) {
                final char conversion = template.charAt(current+1);

                switch (conversion) {
                    case 's':
                    case 'S':
                    case 'd':
                    case 'D':
                    case 'f':
                    case 'F':
                        String argument = String.valueOf(args[argAt]);
                        int pos = builder.length();
                        builder.append(argument);
                        // The callback should return new span objects for each index, since
                        // setting a span object that is already attached moves it.
                        Object[] results = callback.apply(argAt++);
                        for (Object spannable : results) {
                            builder.setSpan(spannable, pos, pos + argument.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        // skip the conversion character
                        current++;
                        break;
                    default:
                        builder.append(template.charAt(current));
                        break;
                }
            }else {
                builder.append(template.charAt(current));
            }
            current++;
        }
        return builder;
    }
}
